package runner;

import static runner.Harness.*;

import org.junit.Test;

public class SubMenuTest {

    /** The right soft key opens the submenu; it toggles sound, closes, and quits to the menu. */
    @Test
    public void togglesSoundClosesAndQuits() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(1, 3);
        openSubMenu(runner);
        press(DOWN);
        press(DOWN);
        press(FIRE);
        waitFor("sound on", 2000, () -> (Boolean) get(midlet(), "isSound"));
        press(FIRE);
        waitFor("sound off", 2000, () -> !(Boolean) get(midlet(), "isSound"));
        press(DOWN);
        press(DOWN);
        press(FIRE);
        waitFor("the submenu closed", 2000, () -> getInt(runner, "isSubMenu") == 0);
        quitToMainMenu(runner);
    }
}
