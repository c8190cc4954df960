package core.frame.tool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class KeyCodeAdapterTest {

    /** Device codes become the game's: arrows and fire, soft keys, digits; others pass through. */
    @Test
    public void mapsDeviceCodesToGameCodes() {
        KeyCodeAdapter adapter = KeyCodeAdapter.getInstance();
        int[][] pairs = {{-1, 221}, {-2, 222}, {-3, 223}, {-4, 224}, {-5, 225}, {-6, -201}, {-7, -202},
            {'0', 200}, {'2', 202}, {'5', 205}, {'9', 209}, {'*', '*'}, {-8, -8}};
        for (int[] pair : pairs) {
            assertEquals("code " + pair[0], pair[1], adapter.adoptKeyCode(pair[0]));
        }
    }
}
