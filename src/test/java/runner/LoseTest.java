package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class LoseTest {

    /** Running out of time takes one life, shows the lose result, and returns to the LEVEL screen. */
    @Test
    public void losingALifeReturnsToTheLevelScreen() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(2, 3);
        set(runner, "currentTime", 0L);
        waitFor("the lose result", 8000, () -> getInt(runner, "nextGame") == -1);
        assertEquals(3, call(player(runner), "winner"));
        assertEquals(2, ((int[]) get(runner, "status"))[1]);
        waitFor("the LEVEL screen", 10000, () -> getInt(runner, "currentFormat") == LEVEL_SCREEN);
        call(score(), "loadStage");
        assertEquals(2, ((int[]) call(score(), "getStatus"))[1]);
        playing();
        assertEquals(2, ((int[]) get(runner, "status"))[0]);
    }
}
