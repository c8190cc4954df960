/*
 * Sets up a level that ends with a Boss. The constructor caches the runner's lists, design, layer
 * manager and tile sizes, then init appends two gold pieces, Enemy2s, eater-flowers, bridges,
 * flames and the Boss to objectVector, and one moving-box entry to boxTransport. Every position is
 * in pixels except the BoxTransport, which takes tile units: (57, 0) and (113, 8).
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Boss;
import core.frame.object.complex.Enemy2;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Flame1;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene16
{
    private Vector objectVector;
    private Vector effectVector;
    private Vector boxVector;
    private Vector boxTransport;

    private GameDesign gameDesign;
    private LayerManager layerManager;

    private int tileWidth;
    private int tileHeight;

    public Scene16(GameRunner gr) throws IOException
    {
        objectVector = gr.objectVector;
        effectVector = gr.effectVector;
        boxVector = gr.boxVector;
        boxTransport = gr.boxTransport;

        gameDesign = gr.gameDesign;
        layerManager = gr.layerManager;

        tileWidth = gr.tileWidth;
        tileHeight = gr.tileHeight;

        // Keep this last, since init needs every field cached above.
        init(gr);
    }

    /**
     * Appends in source order with the Boss last, so the Boss gets the highest index among this
     * level's objects. An IOException partway through leaves the earlier objects added and
     * propagates out of the constructor.
     */
    private void init(GameRunner gr) throws IOException
    {
        // Both gold pieces here use final argument 1. This one is one row above tile (113, 8), the
        // second point given to the box transport.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 113*tileWidth, 7*tileHeight, 1));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 143*tileWidth, 10*tileHeight, 1));

        //enemy
        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 40*tileWidth, 11*tileHeight));
        // Enemy2 takes the runner and a pixel position. The four are listed by row, not by column.
        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 99*tileWidth, 11*tileHeight));
        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 63*tileWidth, 13*tileHeight));
        objectVector.addElement(new Enemy2(gr, GameIndex.ENEMY_2_3, 29*tileWidth, 15*tileHeight));

        //eaterflower
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 18*tileWidth, 8*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 49*tileWidth, 11*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 50*tileWidth, 11*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 60*tileWidth, 12*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 66*tileWidth, 12*tileHeight));

        //bridge
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_2, 68*tileWidth, 9*tileHeight));
        // Unlike the BRIDGE_2 at column 68 row 9, these two use BRIDGE_1, placed on rows 3 and 5.
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 62*tileWidth, 3*tileHeight));
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 65*tileWidth, 5*tileHeight));

        //box
        boxTransport.addElement(new BoxTransport(57, 0, 113, 8, 0));

        //flame
        objectVector.addElement(new Flame1(layerManager, gameDesign, 14*tileWidth, 18*tileHeight));
        // Flames sit on row 18 with no pixel offset, so each starts at its tile's left edge.
        objectVector.addElement(new Flame1(layerManager, gameDesign, 23*tileWidth, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 27*tileWidth, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 29*tileWidth, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 31*tileWidth, 18*tileHeight));

        //boss
        objectVector.addElement(new Boss(gr, 139 * tileWidth, 12 * tileHeight));
    }
}
