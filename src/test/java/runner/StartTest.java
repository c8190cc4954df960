package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class StartTest {

    /** Splash, then the sound question (answered yes), then the story, skipped to the main menu. */
    @Test
    public void splashSoundQuestionStoryThenMainMenu() throws Exception {
        start();
        waitFor("the splash", 3000, () -> showing("runner.flash.PipoFLash"));
        waitFor("the sound question", 6000, () -> showing("runner.FlashInGame"));
        Object story = screen();
        assertEquals(Boolean.TRUE, get(story, "askingSound"));
        set(midlet(), "isSound", false);
        press(SOFT_LEFT);
        waitFor("the answer", 3000, () -> !(Boolean) get(story, "askingSound"));
        assertEquals(Boolean.TRUE, get(midlet(), "isSound"));
        Thread.sleep(1000);
        assertEquals("the story plays until skipped", story, screen());
        press(SOFT_RIGHT);
        waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
    }
}
