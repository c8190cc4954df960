/*
 * Places one scene's fixed set of Gold1, Enemy1, Enemy3, EaterFlower, BoxItem and BoxTransport
 * objects into the game runner's shared lists. The constructor copies the runner's Vector
 * references, rendering handles and tile size, then runs init, which appends every object at a
 * hard-coded position. objectVector positions are multiples of tileWidth and tileHeight, while
 * BoxItem and BoxTransport take unscaled numbers. No Bridge is created here, and only one
 * BoxTransport entry is added.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy3;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

/**
 * Like Scene10, it keeps no state beyond aliases to the runner's data; constructing it is its
 * whole effect.
 */
public class Scene11 
{
	/**
	 * References to the runner's own Vectors, so appends here land directly in the runner's lists.
	 */
	private Vector objectVector, effectVector, boxVector, boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth, tileHeight;
	/**
	 * IOException from any object constructor in init passes through, leaving already appended
	 * elements in place.
	 */
	public Scene11(GameRunner gameRunner) throws IOException
	{
		objectVector=gameRunner.objectVector;       
        effectVector=gameRunner.effectVector;
        boxVector=gameRunner.boxVector;
        boxTransport=gameRunner.boxTransport;
        gameDesign=gameRunner.gameDesign;
        layerManager=gameRunner.layerManager;
        tileWidth= gameRunner.tileWidth;
        tileHeight= gameRunner.tileHeight;
        // Must run after the assignments above, since init reads layerManager, gameDesign and the
        // tile size; earlier, those would still be null or 0.
        init(gameRunner);
	}
	/**
	 * Appends in listing order without clearing or de-duplicating, after anything the runner
	 * already held.
	 */
	private void init(GameRunner gameRunner) throws IOException
	{
	  // Worked example: with 16-pixel tiles, this Gold1 lands at x 54*16 = 864, y 2*16 = 32. Rows
	  // 2 and 3 over columns 54 to 60 give a 7-by-2 block of 14 coins.
	  objectVector.addElement(new Gold1(layerManager,gameDesign,54*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,55*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,56*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,57*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,58*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,59*tileWidth,2*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,60*tileWidth,2*tileHeight,0));
      
      // Row 3 has two groups, 34 to 36 and 38 to 40, with multiplier 37 skipped; the first Enemy1
      // below uses 37*tileWidth one row lower.
      objectVector.addElement(new Gold1(layerManager,gameDesign,34*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,35*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,36*tileWidth,3*tileHeight,0));
     
      objectVector.addElement(new Gold1(layerManager,gameDesign,38*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,39*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,40*tileWidth,3*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,54*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,55*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,56*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,57*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,58*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,59*tileWidth,3*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,60*tileWidth,3*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,24*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,26*tileWidth,8*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,116*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,117*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,118*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,119*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,121*tileWidth,8*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,122*tileWidth,8*tileHeight,0));
    
      objectVector.addElement(new Gold1(layerManager,gameDesign,24*tileWidth,9*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,9*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,26*tileWidth,9*tileHeight,0));
      
      // Columns 74 and 75 repeat on rows 10 to 13, giving a two-wide stack of 8 coins listed in
      // interleaved order.
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,10*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,75*tileWidth,10*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,11*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,75*tileWidth,11*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,75*tileWidth,12*tileHeight,0));
      // Row 12 continues with groups 79 to 81, 84 to 86 and 89 to 91. The middle column of each
      // group, 80, 85 and 90, matches an EaterFlower x one row up.
      objectVector.addElement(new Gold1(layerManager,gameDesign,79*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,80*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,81*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,84*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,85*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,86*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,89*tileWidth,12*tileHeight,0));
      // The only Gold1 in this scene with last argument 1; the rest pass 0.
      objectVector.addElement(new Gold1(layerManager,gameDesign,90*tileWidth,12*tileHeight,1));
      objectVector.addElement(new Gold1(layerManager,gameDesign,91*tileWidth,12*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,13*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,75*tileWidth,13*tileHeight,0));
      
      // All five Enemy1 use ENEMY_1_3 and receive the runner itself, not layerManager and
      // gameDesign.
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,37*tileWidth,4*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,11*tileWidth,5*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,119*tileWidth,10*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,99*tileWidth,14*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,119*tileWidth,14*tileHeight));
      
      // Enemy3 takes the same runner-based constructor shape, here with ENEMY_3_3 for all five.
      objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_3,49*tileWidth,2*tileHeight));
      objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_3,22*tileWidth,3*tileHeight));
      objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_3,83*tileWidth,10*tileHeight));
      objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_3,88*tileWidth,10*tileHeight));
      objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_3,128*tileWidth,12*tileHeight));
      
      // Unlike Scene10, none of these flower x values has a pixel offset, so each sits exactly on
      // a tileWidth multiple.
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,68*tileWidth,2*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,65*tileWidth,4*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,44*tileWidth,6*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,80*tileWidth,11*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,85*tileWidth,11*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,90*tileWidth,11*tileHeight));
      
      // BoxItem arguments are unscaled, so a different tile size does not change them. The last
      // argument is 4 in every entry.
      boxVector.addElement(new BoxItem(46,3,GameIndex.FLOWER,4));
      boxVector.addElement(new BoxItem(47,3,GameIndex.STAR,4));
      
      // First arguments step by 2 from 116 to 122 on the same second argument 11; only 118 uses
      // MUSHROOM.
      boxVector.addElement(new BoxItem(116,11,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(118,11,GameIndex.MUSHROOM,4));
      boxVector.addElement(new BoxItem(120,11,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(122,11,GameIndex.GOLD2,4));
      // The single BoxTransport here passes 0 as its fifth argument.
      boxTransport.addElement(new BoxTransport(72,6,108,13,0));
	}
}
