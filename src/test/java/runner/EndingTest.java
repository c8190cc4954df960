/*
 * Drives a save at level 16 through continue to a win, then follows the ending to the next LEVEL
 * screen. It asserts that the ending played, the roses were spent and the level moved on to 17.
 */
package runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static runner.Harness.*;

import java.util.Vector;

import org.junit.Test;

public class EndingTest {

    /** Winning level 16 plays the ending once, gives the roses, then the next LEVEL screen shows. */
    @Test
    public void winningTheLastLevelPlaysTheEnding() throws Exception {
        toMainMenu(false);
        // Level 16 with 5 roses in the last slot, which the ending sets to 0.
        call(score(), "saveDataGame", (Object) new int[]{16, 3, 0, 0, 1, 5});
        choose(1);
        Object runner = playing();
        ((Vector<?>) get(runner, "objectVector")).removeAllElements();
        int[] status = (int[]) get(runner, "status");
        // Column 148, row 12, in 16 px tiles.
        call(player(runner), "setPosition", 148 * 16, 12 * 16);
        waitFor("the win", 20000, () -> status[0] == 17);
        Thread.sleep(100);
        assertTrue((Boolean) get(runner, "endGame"));
        waitFor("the next LEVEL screen", 30000, () -> getInt(runner, "currentFormat") == LEVEL_SCREEN
                && !(Boolean) get(runner, "endGame"));
        // A count past 50 shows the ending was not cut short.
        assertTrue("the ending ran to its end", getInt(runner, "timeEndGame") > 50);
        assertEquals(0, status[5]);
        assertEquals(17, status[0]);
    }
}
