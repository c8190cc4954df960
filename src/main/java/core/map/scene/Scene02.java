/*
 * Fills another level by appending Gold1, EaterFlower, enemy and Bridge objects to the runner's
 * object list, BoxItem entries to its box list and one BoxTransport to its transport list. The
 * constructor copies the runner's shared vectors, design, layer manager and tile size into fields
 * and then calls init, which multiplies tile columns and rows by that tile size for every object
 * except BoxItem and BoxTransport. Elements are appended after whatever the vectors already hold.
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
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene02 {
		private Vector objectVector;
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
		private int tileWidth;
	private int tileHeight;

	/**
	 * Fields must be set before init runs, since init reads them; an IOException from any object
	 * constructor ends setup, and elements added before it stay in the runner's vectors.
	 */
	public Scene02(GameRunner gameRunner) throws IOException{
		objectVector=gameRunner.objectVector;
		effectVector=gameRunner.effectVector;
		boxVector=gameRunner.boxVector;
		boxTransport=gameRunner.boxTransport;
		gameDesign=gameRunner.gameDesign;
		layerManager=gameRunner.layerManager;
	
		tileWidth=gameRunner.tileWidth;
		tileHeight=gameRunner.tileHeight;


		init(gameRunner);
	}
	private void init(GameRunner gameRunner) throws IOException{
		// Columns 25 and 29 in row 2 widen to 24 and 30, then 23 and 31, in the next two rows.
		objectVector.addElement(new Gold1(layerManager,gameDesign,25*tileWidth,2*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,29*tileWidth,2*tileHeight,0));	
		
		objectVector.addElement(new Gold1(layerManager,gameDesign,24*tileWidth,3*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,30*tileWidth,3*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,23*tileWidth,4*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,31*tileWidth,4*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,87*tileWidth,4*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,90*tileWidth,4*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,93*tileWidth,4*tileHeight,0));	
		// Column 0 gives x = 0; row 5 runs through columns 0 to 6.
		objectVector.addElement(new Gold1(layerManager,gameDesign,0*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,1*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,2*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,3*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,5*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,5*tileHeight,0));	
		// Columns 55 and 61 in row 6 sit above 52, 58 and 64 in row 7.
		objectVector.addElement(new Gold1(layerManager,gameDesign,55*tileWidth,6*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,61*tileWidth,6*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,52*tileWidth,7*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,58*tileWidth,7*tileHeight,0));	
		objectVector.addElement(new Gold1(layerManager,gameDesign,64*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,128*tileWidth,9*tileHeight,0));	
		// The only Gold1 in this scene whose last argument is 1; every other one passes 0.
		objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,10*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager,gameDesign,128*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,120*tileWidth,11*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,128*tileWidth,11*tileHeight,0));	
		
		// Each enemy class takes the whole GameRunner, while EaterFlower takes layerManager and
		// gameDesign like Gold1.
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,71*tileWidth,10*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,84*tileWidth,10*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,20*tileWidth,11*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,34*tileWidth,11*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_1,90*tileWidth,11*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_1,58*tileWidth,12*tileHeight));
		// Passes ENEMY_1_3 rather than ENEMY_1_1; the one at column 120, row 9 shares that tile
		// with a Gold1.
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,120*tileWidth,9*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_3,133*tileWidth,9*tileHeight));
		
		// BoxItem coordinates are tile units, not pixels; both boxes pass 4 as their last
		// argument.
		boxVector.addElement(new BoxItem(96,6,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(97,6,GameIndex.MUSHROOM,4));
		
		// Bridge takes the GameRunner and pixel positions, both at row 9, eight columns apart.
		objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,104*tileWidth,9*tileHeight));
		objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,112*tileWidth,9*tileHeight));
		
		// The only entry added to the runner's transport list; its five integers are passed as
		// given, not multiplied by tile size.
		boxTransport.addElement(new BoxTransport(37,9,43,3,0));
	}
}
