/*
 * Loads one level's entities into a GameRunner's shared vectors. The constructor copies the
 * runner's vectors, rendering objects and tile size, then init appends coins, three kinds of
 * enemy, flowers, item boxes, a transport box, bridges and flames. Sprite objects get pixel
 * positions as tile number times tile size, while BoxItem and BoxTransport get unscaled numbers.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy2;
import core.frame.object.complex.Enemy3;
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

public class Scene06{
    private Vector objectVector;
    private Vector effectVector;
    private Vector boxVector;
    private Vector boxTransport;
    private GameDesign gameDesign;
    private LayerManager layerManager;
	private int tileWidth;
	private int tileHeight;

	/**
	 * The fields must be set before init, which reads them. An IOException from any object
	 * constructor leaves the objects appended before it in the runner's vectors.
	 */
	public Scene06(GameRunner gameRunner) throws IOException{
		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector= gameRunner.boxVector;
		this.boxTransport= gameRunner.boxTransport;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;
		init(gameRunner);
    }
    private void init(GameRunner gameRunner) throws IOException{
		// 3-by-2 coin block at columns 108 to 110 over rows 6 and 7, the same columns as the three
		// boxes added later. The middle coin at 109, 7 takes 1 as its last argument instead of 0.
		objectVector.addElement(new Gold1(layerManager,gameDesign,108*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,109*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,110*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,108*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,109*tileWidth,7*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager,gameDesign,110*tileWidth,7*tileHeight,0));

		// 5-by-2 coin block covering columns 77 to 81 in rows 8 and 9.
		objectVector.addElement(new Gold1(layerManager,gameDesign,77*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,78*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,79*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,80*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,81*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,77*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,78*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,79*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,80*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,81*tileWidth,9*tileHeight,0));

		// Every Enemy1 in this scene uses the ENEMY_1_3 variant.
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,23*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,34*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,119*tileWidth,10*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,126*tileWidth,10*tileHeight));

		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,37*tileWidth,2*tileHeight));
		// The Enemy3 constructor takes the same runner-based argument pattern as Enemy1 and
		// Enemy2.
		objectVector.addElement(new Enemy3(gameRunner,GameIndex.ENEMY_3_1,104*tileWidth,2*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,89*tileWidth,11*tileHeight));


		// The -6 and +6 are applied after scaling, so they are pixel offsets. With tileWidth 16,
		// the x values become 954 and 1014, placing the two flowers 6 pixels further apart than
		// columns 60 and 63 alone would.
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,60*tileWidth-6,0*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,63*tileWidth+6,0*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,112*tileWidth,6*tileHeight));

		// Every box in this scene has 50 as its last argument, where Scene05 uses 4.
		boxVector.addElement(new BoxItem(35,0,GameIndex.GOLD2,50));
		boxVector.addElement(new BoxItem(37,0,GameIndex.STAR,50));
		boxVector.addElement(new BoxItem(39,0,GameIndex.MUSHROOM,50));

		boxVector.addElement(new BoxItem(108,5,GameIndex.GOLD2,50));
		boxVector.addElement(new BoxItem(109,5,GameIndex.GOLD2,50));
		boxVector.addElement(new BoxItem(110,5,GameIndex.GOLD2,50));

		// The only transport box here, with unscaled values and 0 as its final argument.
		boxTransport.addElement(new BoxTransport(48,5,61,2,0));

		// Both bridges use the BRIDGE_2 variant.
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_2,53*tileWidth,2*tileHeight));
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_2,102*tileWidth,3*tileHeight));
		// Flame1 is built from the layer manager and design like Gold1, with pixel positions on
		// row 13 at columns 6, 12 and 79.
		objectVector.addElement(new Flame1(layerManager,gameDesign,6*tileWidth,13*tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,12*tileWidth,13*tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,79*tileWidth,13*tileHeight));
	}
}
