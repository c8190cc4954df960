package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class BuyLivesTest {

    /** "Mua 10 Mạng": the SMS stand-in gives no number, so nothing is sent and no life added. */
    @Test
    public void buyingLivesSendsNothingAndAddsNoLife() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(3, 2);
        openSubMenu(runner);
        press(DOWN);
        press(FIRE);
        Thread.sleep(1500);
        assertEquals(2, ((int[]) get(runner, "status"))[1]);
        assertEquals(1, getInt(runner, "isSubMenu"));
    }
}
