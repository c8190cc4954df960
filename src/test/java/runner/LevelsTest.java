package runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class LevelsTest {

    private static final int[] START_ROW = {9, 8, 6, 10, 9, 3, 8, 9, 6, 6, 13, 5, 9, 10, 10, 4};

    /**
     * Continue resumes the saved status; every level loads its map and scene with the player
     * standing on the ground at the start. The submenu's last item leaves to the main menu.
     */
    @Test
    public void continueLoadsEveryLevelWithThePlayerOnGround() throws Exception {
        toMainMenu(false);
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
            openSubMenu(runner);
            press(UP);
            press(FIRE);
            waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
        }
    }
}
