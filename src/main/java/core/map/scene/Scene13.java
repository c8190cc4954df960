/*
 * Fills one level by adding coins, enemies, flowers, bridges, item boxes and a transport to
 * collections owned by the GameRunner passed in. It follows the same pattern as Scene12: the
 * constructor copies the runner's shared vectors, design, layer manager and tile size, then calls
 * init, which does the placing. Most objects get pixel positions, computed as tile index times
 * tile size. BoxItem and BoxTransport take bare integers. This level has no flames and no boss;
 * its enemies are Enemy3 and Enemy2.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy2;
import core.frame.object.complex.Enemy3;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene13 {
    /**
     * These share the runner's Vector objects, so anything appended in init lands directly in the
     * runner's collections.
     */
    private Vector objectVector, effectVector, boxVector, boxTransport;
    private GameDesign gameDesign;
    private LayerManager layerManager;
    /**
     * Pixel size of one tile, copied once; for example, column 41 with 16-pixel tiles puts a coin
     * at x = 656.
     */
    private int tileWidth;
    private int tileHeight;

    /**
     * init depends on every field above, so the assignments must stay ahead of the call. An
     * IOException from any object constructor leaves already-added objects in the runner's
     * vectors.
     */
    public Scene13(GameRunner gameRunner) throws IOException{
        this.objectVector = gameRunner.objectVector;
        this.effectVector = gameRunner.effectVector;
        this.boxVector = gameRunner.boxVector;
        this.boxTransport = gameRunner.boxTransport;
        this.gameDesign = gameRunner.gameDesign;
        this.layerManager = gameRunner.layerManager;
        this.tileWidth = gameRunner.tileWidth;
        this.tileHeight = gameRunner.tileHeight;
        init(gameRunner);
    }

    /**
     * Every coordinate is fixed. Constructing the scene twice on one runner duplicates all
     * objects, since nothing here checks or clears the vectors first.
     */
    private void init(GameRunner gameRunner) throws IOException {
        // Upper coins form two blocks three columns wide (41–43 and 48–50) over rows 3 to 6, with
        // columns 44 to 47 left empty: 24 coins, all with 0 as the last argument.
        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 42*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 43*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 48*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 49*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 50*tileWidth, 3*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 4*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 42*tileWidth, 4*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 43*tileWidth, 4*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 48*tileWidth, 4*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 49*tileWidth, 4*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 50*tileWidth, 4*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 5*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 42*tileWidth, 5*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 43*tileWidth, 5*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 48*tileWidth, 5*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 49*tileWidth, 5*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 50*tileWidth, 5*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 6*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 42*tileWidth, 6*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 43*tileWidth, 6*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 48*tileWidth, 6*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 49*tileWidth, 6*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 50*tileWidth, 6*tileHeight, 0) );

        // Lower coin block: columns 68 to 75 over rows 14 to 17, eight per row, 32 coins in all.
        objectVector.addElement( new Gold1(layerManager, gameDesign, 68*tileWidth, 14*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 69*tileWidth, 14*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 70*tileWidth, 14*tileHeight, 0) );
        // The only coin in this scene that passes 1 as the last argument.
        objectVector.addElement( new Gold1(layerManager, gameDesign, 71*tileWidth, 14*tileHeight, 1) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 72*tileWidth, 14*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 73*tileWidth, 14*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 74*tileWidth, 14*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 75*tileWidth, 14*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 68*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 69*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 70*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 71*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 72*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 73*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 74*tileWidth, 15*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 75*tileWidth, 15*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 68*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 69*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 70*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 71*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 72*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 73*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 74*tileWidth, 16*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 75*tileWidth, 16*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 68*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 69*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 70*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 71*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 72*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 73*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 74*tileWidth, 17*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 75*tileWidth, 17*tileHeight, 0) );
        
        // Three Enemy3 instances at scattered tiles: (62, 3), (122, 10) and (103, 6). The one at
        // column 122 shares a column with a row 12 flower.
        objectVector.addElement( new Enemy3(gameRunner, GameIndex.ENEMY_3_3, 62*tileWidth, 3*tileHeight) );
        objectVector.addElement( new Enemy3(gameRunner, GameIndex.ENEMY_3_3, 122*tileWidth, 10*tileHeight) );
        objectVector.addElement( new Enemy3(gameRunner, GameIndex.ENEMY_3_3, 103*tileWidth, 6*tileHeight) );

        // Four Enemy2 instances; the one at column 71, row 16 stands inside the lower coin block.
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 45*tileWidth, 12*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 17*tileWidth, 14*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 32*tileWidth, 14*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 71*tileWidth, 16*tileHeight) );


        // Five flowers, all on whole tiles with no pixel offset. The last three run along row 12,
        // six columns apart (116, 122, 128).
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,71*tileWidth, 3*tileHeight) );
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,12*tileWidth, 10*tileHeight) );
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,116*tileWidth, 12*tileHeight) );
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,122*tileWidth, 12*tileHeight) );
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,128*tileWidth, 12*tileHeight) );

        // Item boxes go to boxVector with unscaled numbers and 4 as the last argument, instead of
        // the 50 used in Scene12. Two are on row 7 and two on row 10, all between columns 105 and
        // 112.
        boxVector.addElement(new BoxItem(107, 7, GameIndex.FLOWER, 4));
        boxVector.addElement(new BoxItem(110, 7, GameIndex.GOLD2, 4));

        boxVector.addElement(new BoxItem(105, 10, GameIndex.GOLD2, 4));
        boxVector.addElement(new BoxItem(112, 10, GameIndex.GOLD2, 4));

        // The scene's only transport, ending its arguments with 0; its numbers are passed as
        // written.
        boxTransport.addElement(new BoxTransport( 45,7, 98, 9, 0) );

        // Two BRIDGE_2 bridges, at (56, 4) and (80, 12), added after everything else.
        objectVector.addElement( new Bridge(gameRunner, GameIndex.BRIDGE_2, 56*tileWidth, 4*tileHeight) );
        objectVector.addElement( new Bridge(gameRunner, GameIndex.BRIDGE_2, 80*tileWidth, 12*tileHeight) );

    }
}
