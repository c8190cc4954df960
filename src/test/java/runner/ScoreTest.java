/*
 * Fills a Score's ranked table and saves a status, then builds a second Score by reflection with
 * the same string and reloads it, so the assertions pass only on what was stored.
 */
package runner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static runner.Harness.*;

import org.junit.Test;

public class ScoreTest {

    /** Entries rank by level, then score; only ranking ones are stored; a new Score reloads them. */
    @Test
    public void ranksStoresAndReloads() throws Exception {
        start();
        Object score = score();
        assertTrue((Boolean) call(score, "isHighScore", 2, 250L));
        call(score, "updateScores", 2, 250L, "PI");
        call(score, "updateScores", 1, 50L, "LOW");
        // PI's 250 at level 2 outranks 200 at the same level, so this entry would not place.
        assertFalse((Boolean) call(score, "isHighScore", 2, 200L));
        call(score, "updateScores", 9, 10L, "TOP");
        call(score, "saveDataGame", (Object) new int[]{6, 2, 30, 4000, 2, 7});

        Object reloaded = gameClass("core.data.Score").getConstructor(String.class).newInstance("MARIO_BGATE");
        call(reloaded, "loadScores");
        // LOW at level 1 fell out, and TOP's level 9 ranks above MARIO's level 3 despite scoring
        // 10 against 300.
        assertArrayEquals(new String[]{"TOP", "MARIO", "PI"}, (String[]) call(reloaded, "getNames"));
        assertArrayEquals(new int[]{9, 3, 2}, (int[]) call(reloaded, "getStage"));
        assertArrayEquals(new long[]{10, 300, 250}, (long[]) call(reloaded, "getScores"));
        assertArrayEquals(new int[]{6, 2, 30, 4000, 2, 7}, (int[]) call(reloaded, "getStatus"));
        assertEquals(1234, call(reloaded, "getCheckActived"));
    }
}
