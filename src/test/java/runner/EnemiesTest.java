package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class EnemiesTest {

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        toMainMenu(false);
    }

    /** Plays the level with only the first object of the given class left in the scene. */
    @SuppressWarnings("unchecked")
    private static Object onlyThe(Object runner, String className) throws Exception {
        Vector<Object> objects = (Vector<Object>) get(runner, "objectVector");
        Object found = null;
        for (Object object : objects) {
            if (found == null && object.getClass().getName().equals(className)) {
                found = object;
            }
        }
        objects.removeAllElements();
        objects.addElement(found);
        return found;
    }

    /** A killed boss (level 4) and a killed shell enemy (level 1) fall away and score 100 once. */
    @Test
    public void aKilledBossOrShellEnemyScores() throws Exception {
        int[] levels = {4, 1};
        String[] classes = {"core.frame.object.complex.Boss", "core.frame.object.complex.Enemy4"};
        for (int i = 0; i < classes.length; i++) {
            Object runner = continueAt(levels[i], 3);
            Object enemy = onlyThe(runner, classes[i]);
            call(enemy, "setDie");
            waitFor("the fall", 5000, () -> getInt(enemy, "setDestroy") == 1);
            assertEquals(classes[i], 100, ((int[]) get(runner, "status"))[3]);
            quitToMainMenu(runner);
        }
    }

    /**
     * A knocked-down walker of game id 2 (Enemy2 on level 5, Enemy3 on level 7), and a kicked shell
     * stomped still (Enemy4 on level 1), walk again after 8000 ms at 2 px a frame both ways.
     */
    @Test
    public void aRevivedWalkerWalksAtOneSpeedBothWays() throws Exception {
        int[] levels = {5, 7, 1};
        String[] classes = {"core.frame.object.complex.Enemy2", "core.frame.object.complex.Enemy3",
                "core.frame.object.complex.Enemy4"};
        for (int i = 0; i < classes.length; i++) {
            Object runner = continueAt(levels[i], 3);
            Object enemy = onlyThe(runner, classes[i]);
            if (i == 2) {
                set(enemy, "speedLeft", -8);
                set(enemy, "speedRight", 8);
            }
            set(enemy, "objectState", 0);
            set(enemy, "timeReborn", System.currentTimeMillis() - 8000);
            waitFor("the revival", 2000, () -> getInt(enemy, "objectState") == 1);
            assertEquals(classes[i], -2, getInt(enemy, "speedLeft"));
            assertEquals(classes[i], 2, getInt(enemy, "speedRight"));
            quitToMainMenu(runner);
        }
    }

    /** On the water level, a fish left 320 px behind the player is dropped and gives no points. */
    @Test
    public void aFishLeftBehindGivesNoPoints() throws Exception {
        Object runner = continueAt(9, 3);
        ((Vector<?>) get(runner, "objectVector")).removeAllElements();
        waitFor("a fish", 10000, () -> ((Vector<?>) get(runner, "objectVector")).size() > 0);
        Object fish = onlyThe(runner, "core.frame.object.simple.Fish");
        call(call(fish, "getMainSpr"), "setPosition", spriteInt(runner, "getX") - 400, spriteInt(runner, "getY"));
        waitFor("the fish dropped", 3000, () -> getInt(fish, "setDestroy") == 1);
        Thread.sleep(300);
        assertEquals(0, ((int[]) get(runner, "status"))[3]);
        quitToMainMenu(runner);
    }
}
