package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class PipeTest {

    /** Pressing down on level 2's pipe entry (37,9) brings the player out at its exit (43,3). */
    @Test
    public void downOnTheEntryLeadsOutAtTheExit() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(2, 3);
        call(player(runner), "setPosition", 37 * 16, 9 * 16);
        Thread.sleep(300);
        hold(DOWN);
        waitFor("the exit", 8000, () -> spriteInt(runner, "getX") == 43 * 16
                && spriteInt(runner, "getY") + spriteInt(runner, "getHeight") <= 3 * 16
                && !(Boolean) get(player(runner), "goUpper"));
        release(DOWN);
        waitFor("standing on the exit", 3000, () -> getInt(player(runner), "falling") == 0
                && spriteInt(runner, "getY") + spriteInt(runner, "getHeight") == 3 * 16);
        assertEquals(43 * 16, spriteInt(runner, "getX"));
    }
}
