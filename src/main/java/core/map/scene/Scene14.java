/*
 * Populates one level by appending gold, eater-flowers, enemies, a bridge and flames to the game
 * runner's shared object list, plus box items and one moving-box entry to their own shared lists.
 * The constructor caches references and tile sizes taken from the GameRunner, then calls init
 * once, so every object is placed by the time construction returns. Most objects get pixel
 * positions built as column times tileWidth and row times tileHeight. BoxItem and BoxTransport get
 * raw tile column and row numbers instead. After setup the class keeps no state of its own; the
 * runner's vectors hold everything it created.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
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

public class Scene14
{
    /**
     * These fields alias the runner's own vectors rather than copies. Every addElement in init
     * therefore changes the runner's lists directly, and anything already in them stays ahead of
     * this level's objects.
     */
    private Vector objectVector;
    private Vector effectVector;
    private Vector boxVector;
    private Vector boxTransport;

    private GameDesign gameDesign;
    private LayerManager layerManager;

    /**
     * Pixel size of one map tile, read once from the runner. Every pixel coordinate in init is a
     * tile index multiplied by one of these, so they must be set before init runs.
     */
    private int tileWidth;
    private int tileHeight;

    /**
     * Constructing the object is what loads the level; there is no separate load call.
     */
    public Scene14(GameRunner gr) throws IOException
    {
        objectVector = gr.objectVector;
        effectVector = gr.effectVector;
        boxVector = gr.boxVector;
        boxTransport = gr.boxTransport;

        gameDesign = gr.gameDesign;
        layerManager = gr.layerManager;

        tileWidth = gr.tileWidth;
        tileHeight = gr.tileHeight;

        // init must stay last because it reads layerManager, gameDesign and the tile sizes. Called
        // any earlier, it would see null references and zero sizes, so every object would be built
        // with null collaborators at pixel position zero.
        init(gr);
    }

    /**
     * Appends in a fixed order: gold, flowers, enemies, box items, the moving box, the bridge,
     * then flames, so each object's index in objectVector follows that order. If any constructor
     * throws IOException, the method stops there and the exception leaves the constructor, but the
     * objects already appended stay in the runner's vectors.
     */
    private void init(GameRunner gr) throws IOException
    {
        // Example: column 20, row 8 gives x = 20*tileWidth and y = 8*tileHeight. This gold shares
        // its tile with the box item created at tile (20, 8) further down.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 20*tileWidth, 8*tileHeight, 0));

        // Gold is laid out row by row, one tile apart. Columns 55..58 across rows 10, 11 and 12
        // form a four-by-three block.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 55*tileWidth, 10*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 56*tileWidth, 10*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 57*tileWidth, 10*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 58*tileWidth, 10*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 17*tileWidth, 11*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 20*tileWidth, 11*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 23*tileWidth, 11*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 55*tileWidth, 11*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 56*tileWidth, 11*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 57*tileWidth, 11*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 58*tileWidth, 11*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 55*tileWidth, 12*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 56*tileWidth, 12*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 57*tileWidth, 12*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 58*tileWidth, 12*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 81*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 82*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 83*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 84*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 85*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 86*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 87*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 88*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 89*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 90*tileWidth, 13*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 107*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 108*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 109*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 110*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 111*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 112*tileWidth, 13*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 116*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 117*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 118*tileWidth, 13*tileHeight, 0));
        // This is the only gold in the scene built with a final argument of 1 instead of 0. It
        // sits on the same tile, column 119 row 13, where an Enemy2 is placed.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 119*tileWidth, 13*tileHeight, 1));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 120*tileWidth, 13*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 121*tileWidth, 13*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 81*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 82*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 83*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 84*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 85*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 86*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 87*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 88*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 89*tileWidth, 14*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 90*tileWidth, 14*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 81*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 82*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 83*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 84*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 85*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 86*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 87*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 88*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 89*tileWidth, 15*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 90*tileWidth, 15*tileHeight, 0));

        //add eater-flower
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 70*tileWidth, 7*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 85*tileWidth, 7*tileHeight));

        //add enemy
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 56*tileWidth, 12*tileHeight));
        // Enemy1 and Enemy2 take the whole runner instead of layerManager and gameDesign, and
        // still get pixel coordinates. The first Enemy1, at column 56 row 12, starts on the same
        // tile as a gold piece.
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 20*tileWidth, 14*tileHeight));
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 35*tileWidth, 14*tileHeight));

        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 109*tileWidth, 13*tileHeight));
        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 119*tileWidth, 13*tileHeight));
        
        //add box item
        boxVector.addElement(new BoxItem(17, 11, GameIndex.GOLD2, 50));
        // Unlike the other objects, BoxItem gets tile column and row directly, not pixels. Tiles
        // (17, 11), (20, 11), (23, 11) and (20, 8) are the same tiles that hold gold entries
        // above.
        boxVector.addElement(new BoxItem(20, 11, GameIndex.FLOWER, 50));
        boxVector.addElement(new BoxItem(23, 11, GameIndex.STAR, 50));
        boxVector.addElement(new BoxItem(20, 8, GameIndex.GOLD2, 50));

        // Also in tile units. Both points given lie in column 70, at rows 9 and 12, which is the
        // same column as the first eater-flower.
        boxTransport.addElement(new BoxTransport(70, 9, 70, 12, 1));

        // Like the enemies, the bridge is built from the runner itself rather than from the cached
        // layer manager and design.
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 59*tileWidth, 10*tileHeight));

        // The +8 is added after scaling, so it shifts the flame 8 pixels right of the tile's left
        // edge whatever tileWidth is. For example, column 12 gives x = 12*tileWidth + 8. All six
        // flames sit on row 18.
        objectVector.addElement(new Flame1(layerManager, gameDesign, 12*tileWidth+8, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 27*tileWidth+8, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 42*tileWidth+8, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 56*tileWidth+8, 18*tileHeight));

        objectVector.addElement(new Flame1(layerManager, gameDesign, 112*tileWidth+8, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 116*tileWidth+8, 18*tileHeight));
    }
}
