/*
 * Fills one level by adding its coins, enemies, hazards, bridges, item boxes, transports and a
 * boss to collections owned by the GameRunner passed in. The constructor copies the runner's
 * shared vectors, layer manager, design and tile size into fields, then calls init, which does all
 * the work; the class exposes nothing beyond its constructor. Most objects get pixel positions,
 * computed as a tile column or row times the tile width or height. BoxItem and BoxTransport
 * instead receive bare integers. Because the vectors are the runner's own references, each
 * addElement changes the runner's lists directly, in the order written.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Boss;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy2;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Flame1;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene12 {
    /**
     * Each of these holds the same Vector object as the runner's field, not a copy, so appending
     * here is how the scene's objects reach the runner.
     */
    private Vector objectVector, effectVector, boxVector, boxTransport;
    private GameDesign gameDesign;
    private LayerManager layerManager;
    /**
     * Tile size in pixels, read once at construction; a tile index times this gives a pixel
     * coordinate, e.g. column 26 with 16-pixel tiles gives x = 416. If either value is 0, every
     * scaled position collapses to 0.
     */
    private int tileWidth;
    private int tileHeight;

    /**
     * The fields must be assigned before init runs, since init reads all of them. If any object
     * constructor in init throws IOException, it propagates out of here and the runner's vectors
     * keep whatever was already added.
     */
    public Scene12(GameRunner gameRunner) throws IOException{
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
     * Uses fixed tile coordinates only; building a second Scene12 on the same runner appends a
     * second, duplicate set of objects to the same vectors.
     */
    private void init(GameRunner gameRunner) throws IOException {
        // Coin grid: rows 1 to 3, columns 26 to 41, sixteen coins per row, each at its tile's
        // top-left pixel. The last argument is 0 for all coins except two.
        objectVector.addElement( new Gold1(layerManager, gameDesign, 26*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 27*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 28*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 29*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 30*tileWidth, 1*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 31*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 32*tileWidth, 1*tileHeight, 0) );
        // This coin (column 33, row 1) and the next one pass 1 as the last argument. The next
        // coin, at column 136, row 12, sits between row 1 entries only in insertion order; on the
        // map it is far from the grid.
        objectVector.addElement( new Gold1(layerManager, gameDesign, 33*tileWidth, 1*tileHeight, 1) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 136*tileWidth, 12*tileHeight, 1) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 34*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 35*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 36*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 37*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 38*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 39*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 40*tileWidth, 1*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 1*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 26*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 27*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 28*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 29*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 30*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 31*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 32*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 33*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 34*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 35*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 36*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 37*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 38*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 39*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 40*tileWidth, 2*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 2*tileHeight, 0) );

        objectVector.addElement( new Gold1(layerManager, gameDesign, 26*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 27*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 28*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 29*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 30*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 31*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 32*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 33*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 34*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 35*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 36*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 37*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 38*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 39*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 40*tileWidth, 3*tileHeight, 0) );
        objectVector.addElement( new Gold1(layerManager, gameDesign, 41*tileWidth, 3*tileHeight, 0) );

        // Enemies get the whole runner instead of the layer manager and design, with a GameIndex
        // constant choosing the variant. Both Enemy1 instances stand on row 10, at columns 30 and
        // 41.
        objectVector.addElement( new Enemy1(gameRunner, GameIndex.ENEMY_1_3, 30*tileWidth, 10*tileHeight) );
        objectVector.addElement( new Enemy1(gameRunner, GameIndex.ENEMY_1_3, 41*tileWidth, 10*tileHeight) );

        // One Enemy2 is on row 10 at column 118; the other three are on row 13 at columns 11, 23
        // and 52.
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 118*tileWidth, 10*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 11*tileWidth, 13*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 23*tileWidth, 13*tileHeight) );
        objectVector.addElement( new Enemy2(gameRunner, GameIndex.ENEMY_2_3, 52*tileWidth, 13*tileHeight) );

        // The two flowers on row 7 sit on whole tiles. The three on row 9 add 6 pixels to x, e.g.
        // 35 * 16 + 6 = 566 with 16-pixel tiles, and are spaced four columns apart (35, 39, 43).
        objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,98*tileWidth, 7*tileHeight) );
         objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,104*tileWidth, 7*tileHeight) );
          objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,35*tileWidth+6, 9*tileHeight) );
           objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,39*tileWidth+6, 9*tileHeight) );
            objectVector.addElement( new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1,43*tileWidth+6, 9*tileHeight) );

        // Box items go to boxVector, not objectVector, and their numbers are passed as written
        // rather than multiplied by the tile size, unlike the positions elsewhere in this method.
        // Two of the three use GOLD2 and one uses FLOWER, all with 50 as the last argument.
        boxVector.addElement(new BoxItem(4, 10, GameIndex.FLOWER, 50));
        boxVector.addElement(new BoxItem(6, 10, GameIndex.GOLD2, 50));
        boxVector.addElement(new BoxItem(8, 10, GameIndex.GOLD2, 50));
        // Transports go to their own boxTransport vector in this order; the first ends its
        // arguments with 0 and the second with 1.
        boxTransport.addElement(new BoxTransport( 93,11, 44, 2, 0) );
        boxTransport.addElement(new BoxTransport(2,2, 109, 11, 1) );


        // Three BRIDGE_3 bridges, all on row 13, at columns 64, 69 and 80; like the enemies, they
        // take the runner.
        objectVector.addElement( new Bridge(gameRunner, GameIndex.BRIDGE_3, 64*tileWidth, 13*tileHeight) );
        objectVector.addElement( new Bridge(gameRunner, GameIndex.BRIDGE_3, 69*tileWidth, 13*tileHeight) );
        objectVector.addElement( new Bridge(gameRunner, GameIndex.BRIDGE_3, 80*tileWidth, 13*tileHeight) );
        

        // Nine flames, all on row 18, in three groups: columns 14, 17 and 20, then 49 and 56, then
        // 125, 132, 133 and 140. The group at 132 and 133 places two flames on adjacent tiles.
        objectVector.addElement( new Flame1(layerManager, gameDesign,14*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,17*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,20*tileWidth, 18*tileHeight) );

        objectVector.addElement( new Flame1(layerManager, gameDesign,49*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,56*tileWidth, 18*tileHeight) );


        objectVector.addElement( new Flame1(layerManager, gameDesign,125*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,132*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,133*tileWidth, 18*tileHeight) );
        objectVector.addElement( new Flame1(layerManager, gameDesign,140*tileWidth, 18*tileHeight) );

        // Added last, so it is the final element of objectVector from this scene. It sits at
        // column 135, row 14, next to the column 136 coin on row 12, and takes only the runner and
        // a position, with no GameIndex variant.
        objectVector.addElement( new Boss(gameRunner, 135*tileWidth, 14*tileHeight) );

    }
}
