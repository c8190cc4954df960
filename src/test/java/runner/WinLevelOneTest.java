/*
 * Holds right through level 1 and polls the player and the tile map about every 40 ms, tapping up
 * when it sees a wall, a pit or a stall. The loop ends when the level changes or two minutes pass,
 * then the test checks that level 2 was reached and saved.
 */
package runner;

import static org.junit.Assert.assertEquals;
import static runner.Harness.*;

import java.util.Vector;

import org.junit.Test;

public class WinLevelOneTest {

    /**
     * Walking right through level 1, jumping at walls and pits, reaches column 154 and wins: the
     * next level is saved. The scene's enemies are taken away first, in place of a player's skill.
     */
    @Test
    public void walkingToTheCastleWinsTheLevel() throws Exception {
        toMainMenu(false);
        Object runner = continueAt(1, 3);
        ((Vector<?>) get(runner, "objectVector")).removeAllElements();
        byte[][] map = (byte[][]) get(runner, "map_matrix");
        int[] status = (int[]) get(runner, "status");
        hold(RIGHT);
        long end = System.currentTimeMillis() + 120000;
        int lastX = -1, still = 0;
        while (status[0] == 1 && System.currentTimeMillis() < end) {
            int x = spriteInt(runner, "getX");
            // Column is taken from the sprite's centre, so x = 100 gives 108 / 16 = 6; feet is the
            // map row just under the sprite's bottom edge.
            int col = (x + 8) / 16, feet = (spriteInt(runner, "getY") + spriteInt(runner, "getHeight")) / 16;
            still = x == lastX ? still + 1 : 0;
            lastX = x;
            boolean onGround = getInt(player(runner), "movingState") == 1;
            boolean wall = col + 1 < 160 && feet >= 1 && feet <= map.length && map[feet - 1][col + 1] > 0;
            // A pit means no positive tile in column col + 2 from feet down to the map's last row.
            boolean pit = col + 2 < 160;
            for (int row = feet; row < map.length; row++) {
                pit &= map[row][col + 2] <= 0;
            }
            if (onGround && (wall || pit || still > 5)) {
                hold(UP);
                Thread.sleep(100);
                release(UP);
            }
            Thread.sleep(40);
        }
        release(RIGHT);
        assertEquals(2, status[0]);
        assertEquals(1, call(player(runner), "winner"));
        call(score(), "loadStage");
        assertEquals(2, ((int[]) call(score(), "getStatus"))[0]);
    }
}
