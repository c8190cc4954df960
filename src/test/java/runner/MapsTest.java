/*
 * Builds each of the 16 tile maps directly and checks them against their own byte matrix. The
 * checks cover the stage's layout, its animated tiles, and the floor and castle layers each kind
 * of level has. It then runs a dozen animation steps on each map.
 */
package runner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static runner.Harness.*;

import org.junit.Test;

public class MapsTest {

    /**
     * Every map's stage matches its matrix, sits at (0,0) with 160 columns of 16 px, shows fire
     * and '?' cells as animated tiles, has the floors and castle its kind of level needs, and
     * animates without error.
     */
    @Test
    public void everyMapMatchesItsMatrixAndAnimates() throws Exception {
        // gameClass needs the running MIDlet's class loader.
        start();
        for (int level = 1; level <= 16; level++) {
            Object map = gameClass("core.map.tile.Map" + level).getConstructor().newInstance();
            byte[][] matrix = (byte[][]) call(map, "getMatrix_map");
            Object stage = call(map, "getStage");
            assertEquals(0, call(map, "getOffsetDx"));
            assertEquals(0, call(map, "getOffsetDy"));
            assertEquals(16, call(map, "getTileWidth"));
            assertEquals(160, call(stage, "getColumns"));
            assertEquals(matrix.length, call(stage, "getRows"));
            for (int row = 0; row < matrix.length; row++) {
                for (int col = 0; col < 160; col++) {
                    int cell = (Integer) call(stage, "getCell", col, row);
                    int tile = matrix[row][col];
                    // Tiles 2, 53 and 54 are stored as animated-tile indexes. For these the stage
                    // cell maps back to the matrix value through getAnimatedTile, while other
                    // cells hold the matrix value directly.
                    boolean animated = tile == 2 || tile == 53 || tile == 54;
                    assertEquals("level " + level + " cell " + col + "," + row, animated ? tile : cell,
                            animated ? call(stage, "getAnimatedTile", cell) : tile);
                }
            }
            // These six levels, and only they, get a floor2 layer and a castle.
            boolean sky = level == 1 || level == 3 || level == 5 || level == 7 || level == 11 || level == 13;
            assertEquals("level " + level + " floor2", sky, get(map, "floor2") != null);
            assertEquals("level " + level + " castle", sky, get(map, "castle") != null);
            // Level 9 alone has floor1 and the grass-water animation.
            if (level == 9) {
                assertNotNull(get(map, "floor1"));
                assertNotNull(get(map, "animation_grass_water"));
            } else {
                assertNull("level " + level + " floor1", get(map, "floor1"));
            }
            // Twelve steps advance the fire animation.
            for (int i = 0; i < 12; i++) {
                call(map, "action");
            }
            // After these steps the first fire tile must show 55 or 53.
            assertTrue(call(stage, "getAnimatedTile", ((int[]) get(map, "animation_fire"))[0]).equals(55)
                    || call(stage, "getAnimatedTile", ((int[]) get(map, "animation_fire"))[0]).equals(53));
        }
    }
}
