package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class PipeTest {

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        toMainMenu(false);
    }

    /** Pressing down on level 2's pipe entry (37,9) brings the player out at its exit (43,3). */
    @Test
    public void downOnTheEntryLeadsOutAtTheExit() throws Exception {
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
        quitToMainMenu(runner);
    }

    /** Sliding left to an exit that is not a whole 16 px step away stops on the exit and rises. */
    @Test
    public void aLeftwardSlideStopsOnTheExit() throws Exception {
        Object runner = continueAt(2, 3);
        Object player = player(runner);
        call(sprite(runner), "setPosition", 43 * 16 + 8, 9 * 16);
        set(player, "nextDx", 43 * 16);
        set(player, "nextDy", 3 * 16);
        set(player, "moveUnder", -16);
        set(player, "direct", 3);
        set(player, "goUpper", true);
        waitFor("the exit", 5000, () -> spriteInt(runner, "getX") == 43 * 16 && !(Boolean) get(player, "goUpper"));
        quitToMainMenu(runner);
    }
}
