package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class GameOverTest {

    /** Losing the last life opens GameOver; the name entered there is stored as a high score. */
    @Test
    public void lastLifeLeadsToNameEntryAndHighScore() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(4, 1);
        set(runner, "currentTime", 0L);
        waitFor("game over", 15000, () -> showing("core.frame.game.GameOver"));
        press(UP);
        press(RIGHT);
        press(DOWN);
        press(FIRE);
        waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
        assertEquals("B9AAAAA", ((String[]) call(score(), "getNames"))[0]);
        assertEquals(4, ((int[]) call(score(), "getStage"))[0]);
    }
}
