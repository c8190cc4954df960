/*
 * Fills a scene with pre-placed gold coins, enemies, item boxes, eater flowers and a boss by
 * appending them to lists owned by the GameRunner. The constructor copies the runner's shared
 * vectors, layer manager, design and tile size, then calls init, which only appends. Objects in
 * objectVector are positioned in pixels as tile column and row times tile size, while BoxItem gets
 * bare tile numbers. The runner sees all additions once construction ends because no list is
 * copied.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Boss;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy2;
import core.frame.object.complex.Enemy4;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene04 {
	private Vector objectVector;
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth;
	private int tileHeight;
	
	/**
	 * Fields are set before init because init reads layerManager, gameDesign and the tile sizes;
	 * reversing the order would pass null and zero.
	 */
	public Scene04(GameRunner gr) throws IOException{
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
	 * Appends coins, then enemies, boxes, eater flowers and finally the boss, so the boss is the
	 * last element added to objectVector.
	 */
	private void init(GameRunner gr) throws IOException{
		// Item
		objectVector.addElement(new Gold1(layerManager, gameDesign,43*tileWidth,3*tileHeight,0));
		// Coins along row 3 at columns 43 to 46; x is column times tileWidth, so column 44 with a
		// tileWidth of 16 gives x = 704.
		objectVector.addElement(new Gold1(layerManager, gameDesign,44*tileWidth,3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,45*tileWidth,3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,46*tileWidth,3*tileHeight,0));
		
		// These two coins pass 1 as the last argument instead of 0, and the second is far from
		// this row at column 108, row 1.
		objectVector.addElement(new Gold1(layerManager, gameDesign,51*tileWidth,3*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager, gameDesign,108*tileWidth,1*tileHeight,1));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,52*tileWidth,3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,53*tileWidth,3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,54*tileWidth,3*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,10*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,11*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,12*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,13*tileWidth,5*tileHeight,0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign,17*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,18*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,19*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager, gameDesign,20*tileWidth,5*tileHeight,0));

		//Enemy
		objectVector.addElement(new Enemy2(gr,GameIndex.ENEMY_2_1,48*tileWidth,6*tileHeight));
		// Enemy1 and Enemy2 both take the whole runner, a GameIndex type constant and a pixel
		// position.
		objectVector.addElement(new Enemy1(gr,GameIndex.ENEMY_1_1,10*tileWidth,10*tileHeight));
		objectVector.addElement(new Enemy1(gr,GameIndex.ENEMY_1_1,20*tileWidth,10*tileHeight));
		objectVector.addElement(new Enemy1(gr,GameIndex.ENEMY_1_1,115*tileWidth,10*tileHeight));
		
		objectVector.addElement(new Enemy2(gr,GameIndex.ENEMY_2_1,102*tileWidth,7*tileHeight));
		objectVector.addElement(new Enemy2(gr,GameIndex.ENEMY_2_1,88*tileWidth,9*tileHeight));
		objectVector.addElement(new Enemy2(gr,GameIndex.ENEMY_2_1,49*tileWidth,10*tileHeight));
		// Placed on the same tile, column 115 row 10, as the Enemy1 added above.
		objectVector.addElement(new Enemy4(gr,GameIndex.ENEMY_4_1,115*tileWidth,10*tileHeight));
		
		//Box
		boxVector.addElement(new BoxItem(44,4,GameIndex.STAR,0x04));
		// BoxItem takes the tile column and row unscaled; both boxes sit on row 4, directly below
		// coins at columns 44 and 53 on row 3.
		boxVector.addElement(new BoxItem(53,4,GameIndex.MUSHROOM,0x04));
		//Map Object
		objectVector.addElement(new EaterFlower(layerManager, gameDesign,GameIndex.EATER_FLOWER_2,29*tileWidth+6,6*tileHeight));
		// All four flowers share row 6; only the one at column 29 adds 6 to its x, the others use
		// the bare column multiple.
		objectVector.addElement(new EaterFlower(layerManager, gameDesign,GameIndex.EATER_FLOWER_2,57*tileWidth,6*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign,GameIndex.EATER_FLOWER_2,62*tileWidth,6*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign,GameIndex.EATER_FLOWER_2,67*tileWidth,6*tileHeight));
		//Boss
		objectVector.addElement(new Boss(gr,138*tileWidth,12*tileHeight));
	}
}
