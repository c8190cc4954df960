/*
 * Steps through the startup screens to the main menu, then pauses and resumes the MIDlet through
 * MIDletBridge to check that the menu and Score survive unchanged.
 */
package runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static runner.Harness.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class StartTest {

    /**
     * Splash, then the sound question (answered yes), then the story, skipped to the main menu; a
     * pause and resume leaves the main menu as it was.
     */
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
        // A second's wait shows the story does not advance on its own.
        Thread.sleep(1000);
        assertEquals("the story plays until skipped", story, screen());
        press(SOFT_RIGHT);
        waitFor("the main menu", 5000, () -> showing("runner.GameMainMenu"));
        Object menu = screen(), score = score();
        MIDletBridge.getMIDletAccess(midlet()).pauseApp();
        MIDletBridge.getMIDletAccess(midlet()).startApp();
        Thread.sleep(500);
        // assertSame checks identity, so a rebuilt menu or Score would fail even if it were equal.
        assertSame("a resume keeps the screen", menu, screen());
        assertSame("a resume keeps the scores", score, score());
    }
}
