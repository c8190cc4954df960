/*
 * Sets up another level with the same pattern. The constructor copies the runner's shared vectors,
 * design, layer manager and tile sizes, then init appends gold, eater-flowers, Enemy1 walkers,
 * three bridges and two flames to objectVector, and one moving-box entry to boxTransport. Pixel
 * positions are tile index times tile size, except the BoxTransport, which takes tile units.
 * Nothing is added to boxVector here.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy1;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Flame1;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene15
{
    /**
     * These alias the runner's lists, so init's appends land in the runner's lists directly.
     */
    private Vector objectVector;
    private Vector effectVector;
    private Vector boxVector;
    private Vector boxTransport;

    private GameDesign gameDesign;
    private LayerManager layerManager;

    private int tileWidth;
    private int tileHeight;

    /**
     * Building this object is the level load; apart from caching fields and calling init, the
     * constructor does nothing.
     */
    public Scene15(GameRunner gr) throws IOException
    {
        objectVector = gr.objectVector;
        effectVector = gr.effectVector;
        boxVector = gr.boxVector;
        boxTransport = gr.boxTransport;

        gameDesign = gr.gameDesign;
        layerManager = gr.layerManager;

        tileWidth = gr.tileWidth;
        tileHeight = gr.tileHeight;

        // Must follow the assignments above, because init reads every cached field.
        init(gr);
    }

    /**
     * Adds objects in source order, so their indices in objectVector follow this listing. An
     * IOException from any constructor halts the rest and propagates, leaving the earlier objects
     * in place.
     */
    private void init(GameRunner gr) throws IOException
    {
        objectVector.addElement(new Gold1(layerManager, gameDesign, 4*tileWidth, 6*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 5*tileWidth, 6*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 6*tileWidth, 6*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 67*tileWidth, 6*tileHeight, 0));
        // The middle gold of the three-by-two block at columns 67..69, rows 6 and 7, is the only
        // one in this scene built with final argument 1.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 68*tileWidth, 6*tileHeight, 1));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 69*tileWidth, 6*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 67*tileWidth, 7*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 68*tileWidth, 7*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 69*tileWidth, 7*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 9*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 10*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 11*tileWidth, 8*tileHeight, 0));

        // Gold in columns 127..139 alternates rows: odd columns on row 8, even columns on row 9.
        // Each row's pieces are two tiles apart, so the two rows form a zigzag.
        objectVector.addElement(new Gold1(layerManager, gameDesign, 127*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 129*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 131*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 133*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 135*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 137*tileWidth, 8*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 139*tileWidth, 8*tileHeight, 0));

        
        objectVector.addElement(new Gold1(layerManager, gameDesign, 14*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 15*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 16*tileWidth, 9*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 128*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 130*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 132*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 134*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 136*tileWidth, 9*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 138*tileWidth, 9*tileHeight, 0));

        objectVector.addElement(new Gold1(layerManager, gameDesign, 19*tileWidth, 12*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 20*tileWidth, 12*tileHeight, 0));
        objectVector.addElement(new Gold1(layerManager, gameDesign, 21*tileWidth, 12*tileHeight, 0));
        
        //add eater-flower
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 68*tileWidth, 7*tileHeight));
        // The first flower, at column 68 row 7, shares its tile with a gold piece from the block
        // above. This one is two rows below the gold at columns 4..6.
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 5*tileWidth, 8*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 15*tileWidth, 8*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 57*tileWidth, 9*tileHeight));
        objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_3, 84*tileWidth, 11*tileHeight));

        //add enemy
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 24*tileWidth, 9*tileHeight));
        // Enemy1 receives the whole runner and a pixel position. The ones at columns 24 and 31
        // share row 9 with the gold at columns 14..16.
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 31*tileWidth, 9*tileHeight));
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 62*tileWidth, 10*tileHeight));
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 101*tileWidth, 11*tileHeight));
        objectVector.addElement(new Enemy1(gr, GameIndex.ENEMY_1_3, 109*tileWidth, 11*tileHeight));

        // Bridges take the runner like enemies. This one is on row 16, and the other two are on
        // row 17 at columns 72 and 77.
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 56*tileWidth, 16*tileHeight));
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 72*tileWidth, 17*tileHeight));
        objectVector.addElement(new Bridge(gr, GameIndex.BRIDGE_1, 77*tileWidth, 17*tileHeight));

        // In tile units. Both points are in column 57, at rows 11 and 13, the column of the
        // eater-flower placed at row 9.
        boxTransport.addElement(new BoxTransport(57, 11, 57, 13, 1));
        
        // No +8 offset here, so each flame starts exactly at its tile's left edge, with x =
        // 92*tileWidth for the first.
        objectVector.addElement(new Flame1(layerManager, gameDesign, 92*tileWidth, 18*tileHeight));
        objectVector.addElement(new Flame1(layerManager, gameDesign, 116*tileWidth, 18*tileHeight));
    }
}
