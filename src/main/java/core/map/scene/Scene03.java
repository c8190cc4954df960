/*
 * Builds the contents of one scene by appending pre-placed gold coins, enemies, a bridge, item
 * boxes and box transports to lists owned by the GameRunner. The constructor copies the runner's
 * shared vectors, layer manager, design and tile size, then calls init, which only appends and
 * never clears or reads back. Objects in objectVector get pixel positions made from tile column
 * and row times tile size, while BoxItem and BoxTransport receive bare integers. Because the
 * vectors are shared, the runner sees every added element as soon as the constructor returns.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy2;
import core.frame.object.complex.Enemy3;
import core.frame.object.complex.Enemy4;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene03 {
	/**
	 * These four Vector fields point at the GameRunner's own lists rather than copies, so each
	 * addElement in init changes the running game's state directly.
	 */
	private Vector objectVector;
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * Tile size read from the runner, used to turn tile column and row numbers into pixel
	 * coordinates for objects in objectVector.
	 */
	private int tileWidth;
	private int tileHeight;
	
	/**
	 * All fields must be assigned before init runs, since init reads layerManager, gameDesign and
	 * the tile sizes; calling init first would hand default null and zero values to every
	 * constructor.
	 */
	public Scene03(GameRunner gr) throws IOException{
		objectVector = gr.objectVector;
		effectVector = gr.effectVector;
		boxVector = gr.boxVector;
		boxTransport = gr.boxTransport;
		gameDesign = gr.gameDesign;
		layerManager = gr.layerManager;
		tileWidth = gr.tileWidth;
		tileHeight = gr.tileHeight;
		init(gr);
	}
	
	/**
	 * Appends in a fixed order: coins, enemies, boxes, the bridge, then transports; the order of
	 * objectVector is the order the runner will find them.
	 */
	private void init(GameRunner gr) throws IOException{
		// Item
		objectVector.addElement(new Gold1(layerManager, gameDesign,9*tileWidth,6*tileHeight,0));
		// Each coin's x is column times tileWidth and y is row times tileHeight; with a tileWidth
		// of 16, column 10 gives x = 160, so neighbouring coins in a row sit one tile apart.
		objectVector.addElement(new Gold1(layerManager, gameDesign,10*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,11*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,12*tileWidth,6*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,5*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,6*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,7*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,8*tileWidth,7*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,13*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,14*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,15*tileWidth,7*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,16*tileWidth,7*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,55*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,56*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,57*tileWidth,9*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,119*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,120*tileWidth,10*tileHeight,0));
		// This coin passes 1 as the last argument where the rest of its row passes 0.
		objectVector.addElement(new Gold1(layerManager, gameDesign,121*tileWidth,10*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager, gameDesign,122*tileWidth,10*tileHeight,0));

		objectVector.addElement(new Gold1(layerManager, gameDesign,10*tileWidth,14*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,11*tileWidth,14*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,12*tileWidth,14*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,56*tileWidth,14*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,57*tileWidth,14*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,58*tileWidth,14*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,59*tileWidth,14*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,56*tileWidth,15*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,57*tileWidth,15*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,58*tileWidth,15*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,59*tileWidth,15*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,56*tileWidth,16*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,57*tileWidth,16*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,58*tileWidth,16*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,59*tileWidth,16*tileHeight,0));
		
		//Enemy
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,44*tileWidth,4*tileHeight));
		// Enemies take the whole GameRunner instead of the layer manager and design, plus a
		// GameIndex type constant and the same column-times-tile pixel position.
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,57*tileWidth,6*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,69*tileWidth,6*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,76*tileWidth,7*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,100*tileWidth,7*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,31*tileWidth,8*tileHeight));
		// The only Enemy4 and, on the next lines, the only Enemy2 in this scene; the rest are
		// Enemy3.
		objectVector.addElement(new Enemy4(gr,GameIndex.ENEMY_4_1,10*tileWidth,9*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,121*tileWidth,9*tileHeight));
		objectVector.addElement(new Enemy3(gr,GameIndex.ENEMY_3_1,137*tileWidth,11*tileHeight));
		objectVector.addElement(new Enemy2(gr,GameIndex.ENEMY_2_1,18*tileWidth,13*tileHeight));
		
		//Box
		boxVector.addElement(new BoxItem(36,5,GameIndex.GOLD2,0x04));
		// BoxItem receives the column and row unscaled, unlike objectVector entries, and goes into
		// boxVector; the neighbouring box at column 36 and this one share row 5.
		boxVector.addElement(new BoxItem(37,5,GameIndex.MUSHROOM,0x04));
		boxVector.addElement(new BoxItem(61,6,GameIndex.STAR,0x04));
		boxVector.addElement(new BoxItem(104,2,GameIndex.GOLD2,0x04));
		boxVector.addElement(new BoxItem(105,2,GameIndex.GOLD2,0x04));
		boxVector.addElement(new BoxItem(106,2,GameIndex.GOLD2,0x04));

		//Map Object
		objectVector.addElement(new Bridge(gr,GameIndex.BRIDGE_3,119*tileWidth,11*tileHeight));
		//Box transport
		boxTransport.addElement(new BoxTransport(76, 10,95, 10,0));
		// BoxTransport also takes plain unscaled integers: two column and row pairs and a final
		// flag, which is 0 here and 1 for the next transport.
		boxTransport.addElement(new BoxTransport(62, 15,70, 10,0));
		boxTransport.addElement(new BoxTransport(60, 9,60, 11,1));
	}
}
