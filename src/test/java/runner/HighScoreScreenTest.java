package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import org.junit.Test;

public class HighScoreScreenTest {

    /** The third item shows Score's table; any key goes back to the menu items. */
    @Test
    public void showsTheTableUntilAKey() throws Exception {
        toMainMenu(false);
        Object menu = screen();
        choose(2);
        waitFor("the table", 2000, () -> (Boolean) get(menu, "showScores"));
        press(LEFT);
        waitFor("the menu items", 2000, () -> !(Boolean) get(menu, "showScores"));
        assertEquals(2, getInt(menu, "indexMenu"));
    }
}
