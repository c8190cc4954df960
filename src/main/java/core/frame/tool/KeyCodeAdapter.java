package core.frame.tool;

/**
 * Maps the key codes the device delivers to the game's own codes: -201 and -202 for the left and
 * right soft keys, 221 to 225 for up, down, left, right and fire, and 200 + n for digit key n.
 * Any other code is returned unchanged.
 */
public class KeyCodeAdapter {

    private static KeyCodeAdapter instance;

    public static KeyCodeAdapter getInstance() {
        if (instance == null) {
            instance = new KeyCodeAdapter();
        }
        return instance;
    }

    public int adoptKeyCode(int keyCode) {
        switch (keyCode) {
            case -1:
                return 221;
            case -2:
                return 222;
            case -3:
                return 223;
            case -4:
                return 224;
            case -5:
                return 225;
            case -6:
                return -201;
            case -7:
                return -202;
        }
        if (keyCode >= '0' && keyCode <= '9') {
            return 200 + keyCode - '0';
        }
        return keyCode;
    }
}
