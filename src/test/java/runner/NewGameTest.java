/*
 * Seeds Score with saved progress and a high-score entry, then starts a new game from the main
 * menu. It checks that the runner and Score both begin from level 1's defaults, while the score
 * table is kept.
 */
package runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class NewGameTest {

    /** "No" to sound; new game shows the LEVEL screen, then plays level 1 from Score's defaults. */
    @Test
    public void newGameShowsLevelScreenThenPlaysLevelOne() throws Exception {
        toMainMenu(false);
        assertEquals(Boolean.FALSE, get(midlet(), "isSound"));
        // A distinct saved status, so the later checks can tell a reset from a reload.
        call(score(), "saveDataGame", (Object) new int[]{7, 1, 50, 900, 3, 4});
        call(score(), "updateScores", 9, 9000L, "PI");
        choose(0);
        waitFor("the game screen", 10000, () -> showing("core.frame.game.GameRunner"));
        Object runner = screen();
        assertEquals(LEVEL_SCREEN, getInt(runner, "currentFormat"));
        assertArrayEquals(new int[]{1, 3, 0, 0, 1, 0}, (int[]) get(runner, "status"));
        playing();
        assertEquals(1, ((int[]) get(runner, "status"))[0]);
        // The player's bottom edge sits at 8 * 16 = 128 px, the top of row 8.
        assertEquals(8 * 16, spriteInt(runner, "getY") + spriteInt(runner, "getHeight"));
        call(score(), "loadStage");
        assertArrayEquals(new int[]{1, 3, 0, 0, 1, 0}, (int[]) call(score(), "getStatus"));
        assertEquals("PI", ((String[]) call(score(), "getNames"))[0]);
    }
}
