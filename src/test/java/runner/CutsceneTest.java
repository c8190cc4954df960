/*
 * Checks that the FlashInGame1 cutscene hands over to the main menu when its last line ends. It
 * also checks that Designer's 13-argument drawString, when drawing from an offset into a string,
 * gives the same pixels as drawing that tail by itself.
 */
package runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static runner.Harness.*;

import java.lang.reflect.Method;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class CutsceneTest {

    @BeforeClass
    public static void startAtTheMainMenu() throws Exception {
        toMainMenu(false);
    }

    /** The five-stage cutscene ends after the last line of stage five and hands on to the main menu. */
    @Test
    public void theCutsceneEndsOnTheMainMenu() throws Exception {
        // The class is reached by reflection because the emulator loaded it.
        Object cutscene = gameClass("runner.FlashInGame1").getConstructor(gameClass("runner.GameMidlet"))
                .newInstance(midlet());
        Display.getDisplay(midlet()).setCurrent((Displayable) cutscene);
        // The fields below are set only once the cutscene is on screen.
        waitFor("the cutscene", 3000, () -> screen() == cutscene);
        set(cutscene, "currentFormat", 5);
        set(cutscene, "indexDialog", 3);
        set(cutscene, "timeDialog", 0L);
        waitFor("the main menu", 10000, () -> showing("runner.GameMainMenu"));
        // A null gameThread shows that the cutscene's own loop has stopped.
        assertNull(get(cutscene, "gameThread"));
    }

    /** Wrapped text drawn from an offset into the string shows the same as that text on its own. */
    @Test
    public void wrappedTextDrawsFromItsOffset() throws Exception {
        int[] fromOffset = drawn("Level Hello", 6), alone = drawn("Hello", 0);
        boolean inked = false;
        for (int pixel : alone) {
            // Without ink the equality check below would pass on two blank images.
            inked |= (pixel & 0xffffff) != 0xffffff;
        }
        assertTrue(inked);
        assertArrayEquals(alone, fromOffset);
    }

    private static int[] drawn(String text, int offset) throws Exception {
        Image image = Image.createImage(120, 30);
        for (Method m : gameClass("core.frame.tool.Designer").getMethods()) {
            // Only the overload with 13 parameters is called.
            if (m.getName().equals("drawString") && m.getParameterCount() == 13) {
                m.invoke(null, image.getGraphics(), text, offset, 5, (byte) 0, false, false, 0,
                        Font.getDefaultFont(), 0, 0, 120, 30);
            }
        }
        int[] pixels = new int[120 * 30];
        // Reads back every pixel of the 120 by 30 image for comparison.
        image.getRGB(pixels, 0, 120, 0, 0, 120, 30);
        return pixels;
    }
}
