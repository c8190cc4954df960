/*
 * Places one scene's fixed set of Gold1, Enemy1, Enemy2, Enemy4, EaterFlower, BoxItem,
 * BoxTransport and Bridge objects into the game runner's shared lists. The constructor copies the
 * runner's Vector references, rendering handles and tile size into fields, then calls init, which
 * builds each object at a hard-coded position and appends it. The fields point at the runner's own
 * Vectors, so every addition is visible to the runner once the constructor returns. Positions for
 * objectVector entries are integer multiples of tileWidth and tileHeight, sometimes with a small
 * pixel offset, while BoxItem and BoxTransport receive bare numbers.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy2;
import core.frame.object.complex.Enemy4;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

/**
 * Holds no game state of its own; its only effect is what init appends to the runner's lists
 * during construction.
 */
public class Scene10
{
	/**
	 * These refer to the runner's Vector objects themselves, not copies, so addElement here
	 * changes the runner's lists.
	 */
	private Vector objectVector, effectVector, boxVector, boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * Copied once as ints, so init always works with the tile size the runner had when this scene
	 * was built.
	 */
	private int tileWidth, tileHeight;
    
	/**
	 * Any IOException thrown by an object constructor inside init propagates out of here, and
	 * elements appended before the failure stay in the runner's lists.
	 */
	public Scene10(GameRunner gameRunner) throws IOException
	{
		objectVector=gameRunner.objectVector;       
        effectVector=gameRunner.effectVector;
        boxVector=gameRunner.boxVector;
        boxTransport=gameRunner.boxTransport;
    
        gameDesign=gameRunner.gameDesign;
        layerManager=gameRunner.layerManager;
        tileWidth= gameRunner.tileWidth;
        tileHeight= gameRunner.tileHeight;
        // init must come after every assignment above: it reads layerManager, gameDesign,
        // tileWidth and tileHeight, which would still be null and 0 if called earlier, putting
        // every scaled position at 0.
        init(gameRunner);
	}
	/**
	 * Appends in listing order and never clears the lists or checks for duplicates, so whatever
	 * the runner already held stays ahead of these entries. gameRunner is passed in because the
	 * enemy and Bridge constructors take the runner itself.
	 */
	private void init(GameRunner gameRunner) throws IOException
	{
      // Worked example: with tileWidth and tileHeight both 16, this Gold1 is built at x 21*16 =
      // 336, y 4*16 = 64. Row multiplier 4 covers column multipliers 21 to 26 and 115 to 120.
      objectVector.addElement(new Gold1(layerManager,gameDesign,21*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,22*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,23*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,24*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,26*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,115*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,116*tileWidth,4*tileHeight,0));
      // This is the only Gold1 in this scene whose last argument is 1; every other one passes 0.
      objectVector.addElement(new Gold1(layerManager,gameDesign,117*tileWidth,4*tileHeight,1));
      objectVector.addElement(new Gold1(layerManager,gameDesign,118*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,119*tileWidth,4*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,4*tileHeight,0));
      
      // Row 5 skips multipliers 23 and 24 in the 21 to 26 block, leaving a two-column gap between
      // rows 4 and 6.
      objectVector.addElement(new Gold1(layerManager,gameDesign,21*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,22*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,26*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,115*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,116*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,117*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,118*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,119*tileWidth,5*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,5*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,21*tileWidth,6*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,22*tileWidth,6*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,23*tileWidth,6*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,24*tileWidth,6*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,6*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,26*tileWidth,6*tileHeight,0));
      
      // Two 4-by-2 blocks follow: columns 3 to 6 on rows 9 and 10, then columns 72 to 74 on rows
      // 12 to 14.
      objectVector.addElement(new Gold1(layerManager,gameDesign,3*tileWidth,9*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,9*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,9*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,9*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,3*tileWidth,10*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,10*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,10*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,10*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,72*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,73*tileWidth,12*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,12*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,72*tileWidth,13*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,73*tileWidth,13*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,13*tileHeight,0));
      
      // Columns 39, 40, 47 and 48 on rows 14 and 15 form two separate 2-by-2 blocks, interleaved
      // in the listing with the 72 to 74 block.
      objectVector.addElement(new Gold1(layerManager,gameDesign,39*tileWidth,14*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,40*tileWidth,14*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,47*tileWidth,14*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,48*tileWidth,14*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,72*tileWidth,14*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,73*tileWidth,14*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,74*tileWidth,14*tileHeight,0));
      
      objectVector.addElement(new Gold1(layerManager,gameDesign,39*tileWidth,15*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,40*tileWidth,15*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,47*tileWidth,15*tileHeight,0));
      objectVector.addElement(new Gold1(layerManager,gameDesign,48*tileWidth,15*tileHeight,0));
      
      // Enemy constructors take the runner rather than layerManager and gameDesign; all five
      // Enemy1 here use ENEMY_1_3.
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,66*tileWidth,6*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,58*tileWidth,13*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,43*tileWidth,14*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,86*tileWidth,15*tileHeight));
      objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,109*tileWidth,15*tileHeight));
      
      objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_3,118*tileWidth,6*tileHeight));
      objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_3,23*tileWidth,7*tileHeight));
      objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_3,75*tileWidth,8*tileHeight));
      
      // The single Enemy4 sits between Enemy2 entries, and objectVector keeps exactly this listing
      // order.
      objectVector.addElement(new Enemy4(gameRunner,GameIndex.ENEMY_4_3,98*tileWidth,13*tileHeight));
      
      objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_3,102*tileWidth,13*tileHeight));
      
      // Three of these flowers add 6 to the scaled x. With tileWidth 16, the second one sits at
      // 39*16+6 = 630 instead of 624. No y value gets an offset.
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,33*tileWidth,8*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,39*tileWidth+6,8*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,43*tileWidth+6,8*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,47*tileWidth+6,8*tileHeight));
      objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,98*tileWidth,12*tileHeight));
      
      // BoxItem gets bare numbers with no tileWidth or tileHeight factor, so a different tile size
      // does not change them as it does the objectVector positions. The last argument is 4 in
      // every BoxItem here.
      boxVector.addElement(new BoxItem(23,4,GameIndex.FLOWER,4));
      boxVector.addElement(new BoxItem(24,4,GameIndex.STAR,4));
      
      // First arguments 96 to 100 share second argument 1; only the first of these five uses
      // FLOWER.
      boxVector.addElement(new BoxItem(96,1,GameIndex.FLOWER,4));
      boxVector.addElement(new BoxItem(97,1,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(98,1,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(99,1,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(100,1,GameIndex.GOLD2,4));
      
      boxVector.addElement(new BoxItem(88,13,GameIndex.GOLD2,4));
      boxVector.addElement(new BoxItem(89,13,GameIndex.GOLD2,4));
      
      // The second entry begins with the 98,5 pair that ends the first entry, and their fifth
      // arguments differ, 0 then 1.
      boxTransport.addElement(new BoxTransport(98,14,98,5,0));
      boxTransport.addElement(new BoxTransport(98,5,98,8,1));
      boxTransport.addElement(new BoxTransport(64,12,73,15,0));
      
      // Bridges are appended after all other objectVector entries, so they are the last elements
      // added. BRIDGE_1, BRIDGE_2 and BRIDGE_3 are mixed freely by position.
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_3,22*tileWidth,12*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,57*tileWidth,9*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_1,77*tileWidth,15*tileHeight));
      
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,109*tileWidth,10*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_3,116*tileWidth,14*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,123*tileWidth,11*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_1,127*tileWidth,9*tileHeight));
      objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_1,138*tileWidth,9*tileHeight));     
	}
}
