package runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class LevelsTest {

    private static final int[] START_ROW = {9, 8, 6, 10, 9, 3, 8, 9, 6, 6, 13, 5, 9, 10, 10, 4};

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        toMainMenu(false);
    }

    /**
     * Continue resumes the saved status; every level loads its map and scene with the player
     * standing on the ground at the start. The submenu's last item leaves to the main menu.
     */
    @Test
    public void continueLoadsEveryLevelWithThePlayerOnGround() throws Exception {
        for (int level = 1; level <= 16; level++) {
            int[] saved = {level, 2, 40, 1200, 1, 3};
            call(score(), "saveDataGame", (Object) saved.clone());
            choose(1);
            waitFor("the game screen", 10000, () -> showing("core.frame.game.GameRunner"));
            assertArrayEquals(saved, (int[]) get(screen(), "status"));
            Object runner = playing();
            assertEquals("Map" + level, get(runner, "mapBuilder").getClass().getSimpleName());
            Thread.sleep(400);
            assertEquals("level " + level + " feet", START_ROW[level % 16] * 16,
                    spriteInt(runner, "getY") + spriteInt(runner, "getHeight"));
            assertEquals("level " + level + " standing", 0, getInt(player(runner), "falling"));
            quitToMainMenu(runner);
        }
    }

    /**
     * After a game over the saved status has no lives; continue plays that level with 3, and
     * winning it goes on to the next level instead of GameOver.
     */
    @Test
    public void continueAfterAGameOverPlaysWithThreeLives() throws Exception {
        Object runner = continueAt(1, 0);
        int[] status = (int[]) get(runner, "status");
        assertArrayEquals(new int[]{1, 3, 0, 0, 1, 0}, status);
        ((Vector<?>) get(runner, "objectVector")).removeAllElements();
        call(player(runner), "setPosition", 148 * 16, 8 * 16);
        waitFor("the win", 20000, () -> status[0] == 2);
        waitFor("the LEVEL 2 screen", 20000, () -> showing("core.frame.game.GameRunner")
                && getInt(runner, "currentFormat") == LEVEL_SCREEN);
        Object next = playing();
        assertEquals("Map2", get(next, "mapBuilder").getClass().getSimpleName());
        quitToMainMenu(next);
    }
}
