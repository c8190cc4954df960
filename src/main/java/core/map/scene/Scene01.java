/*
 * Fills one level by appending Gold1, BoxItem, EaterFlower and enemy objects to collections held
 * by the GameRunner. The constructor first copies the runner's vectors, design, layer manager and
 * tile size into fields, then calls init, which needs tileWidth and tileHeight already set to turn
 * tile columns and rows into pixel positions. Nothing is cleared first, so the new elements come
 * after whatever the runner's vectors already hold.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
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

public class Scene01
{
	/**
	 * The same Vector object as the runner's, so every element added here is one the runner sees.
	 */
	private Vector objectVector;
	private Vector effectVector;
	/**
	 * Shared with the runner like objectVector; it receives the BoxItem entries.
	 */
	private Vector boxVector;

	private Vector boxTransport;
	
	private GameDesign gameDesign;
	private LayerManager layerManager;
		private int tileWidth;
	private int tileHeight;

	public Scene01(GameRunner gameRunner) throws IOException{
		objectVector=gameRunner.objectVector;
		effectVector=gameRunner.effectVector;
		boxVector=gameRunner.boxVector;
		boxTransport=gameRunner.boxTransport;
		gameDesign=gameRunner.gameDesign;
		layerManager=gameRunner.layerManager;
	
		tileWidth=gameRunner.tileWidth;
		tileHeight=gameRunner.tileHeight;


		// Runs last because it reads the references and tile size set above; an IOException from
		// any object constructor ends it, and elements added before the failure stay in the
		// runner's vectors.
		init(gameRunner);
	}
	private void init(GameRunner gameRunner) throws IOException{
		// Gold1 takes pixel positions, tile column and row times tile size: with 16-pixel tiles,
		// column 99 and row -3 give (1584, -48), above row 0.
		objectVector.addElement(new Gold1(layerManager,gameDesign,99*tileWidth,-3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,100*tileWidth,-3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,-3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,112*tileWidth,-3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,113*tileWidth,-3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,114*tileWidth,-3*tileHeight,0));
		// Row -2 repeats the columns of row -3, forming two 3-by-2 blocks at columns 99 to 101 and
		// 112 to 114.
		objectVector.addElement(new Gold1(layerManager,gameDesign,99*tileWidth,-2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,100*tileWidth,-2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,-2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,112*tileWidth,-2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,113*tileWidth,-2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,114*tileWidth,-2*tileHeight,0));
		// Row -1, columns 7 to 10, sits over the wider row 0 run at columns 6 to 11.
		objectVector.addElement(new Gold1(layerManager,gameDesign,7*tileWidth,-tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,8*tileWidth,-tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,9*tileWidth,-tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,10*tileWidth,-tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,7*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,8*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,9*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,10*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,11*tileWidth,0,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,31*tileWidth,0,0));
		// Columns 42 to 44 are filled in rows 1 and 2, and boxes follow at the same columns in row
		// 4.
		objectVector.addElement(new Gold1(layerManager,gameDesign,42*tileWidth,tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,43*tileWidth,tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,44*tileWidth,tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,70*tileWidth,tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,72*tileWidth,tileHeight,0));
		// Row 2 holds the longest runs: columns 98 to 102 and 111 to 115.
		objectVector.addElement(new Gold1(layerManager,gameDesign,29*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,33*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,42*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,43*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,44*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,69*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,71*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,73*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,98*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,99*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,100*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,102*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,111*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,112*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,113*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,114*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,115*tileWidth,2*tileHeight,0));
		// A 4-by-2 block at columns 81 to 84, rows 3 and 4.
		objectVector.addElement(new Gold1(layerManager,gameDesign,81*tileWidth,3*tileHeight,0));
		// The only Gold1 in this scene whose last argument is 1; every other one passes 0.
		objectVector.addElement(new Gold1(layerManager,gameDesign,82*tileWidth,3*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager,gameDesign,83*tileWidth,3*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,84*tileWidth,3*tileHeight,0));
		// Row 4 columns 7 to 10 repeat row -1, enclosing the row 0 run from below.
		objectVector.addElement(new Gold1(layerManager,gameDesign,7*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,8*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,9*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,10*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,81*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,82*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,83*tileWidth,4*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,84*tileWidth,4*tileHeight,0));
	
		// BoxItem takes the tile column and row as given, not multiplied by tile size, unlike
		// Gold1 and enemy positions; every box here passes 4 as its last argument.
		boxVector.addElement(new BoxItem(31,1,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(7,0,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(10,0,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(29,3,GameIndex.GOLD2,4));
		// Unlike the GOLD2 boxes around it, this one holds a FLOWER.
		boxVector.addElement(new BoxItem(33,3,GameIndex.FLOWER,4));
		boxVector.addElement(new BoxItem(97,3,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(103,3,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(111,3,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(115,3,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(6,4,GameIndex.GOLD2,4));
		// The two MUSHROOM boxes sit at (11,4) and (98,3).
		boxVector.addElement(new BoxItem(11,4,GameIndex.MUSHROOM,4));
		boxVector.addElement(new BoxItem(98,3,GameIndex.MUSHROOM,4));
		boxVector.addElement(new BoxItem(102,3,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(42,4,GameIndex.GOLD2,4));
		// The only STAR box in this scene.
		boxVector.addElement(new BoxItem(44,4,GameIndex.STAR,4));
	
		// Added after every Gold1, so objectVector meets the gold first; EaterFlower takes
		// layerManager and gameDesign like Gold1, while the enemy classes below take the whole
		// GameRunner.
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,37*tileWidth,3*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,82*tileWidth,3*tileHeight));		
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,83*tileWidth,3*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,130*tileWidth,3*tileHeight));			
		// The two Enemy1 at row 3 share columns 111 and 115 with boxes in that row.
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,111*tileWidth,3*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,115*tileWidth,3*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,41*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,10*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,46*tileWidth,8*tileHeight));
		// Enemy2 uses ENEMY_2_1 and sits on row 8 like most enemies.
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_1,29*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_1,70*tileWidth,8*tileHeight));
		// The only Enemy4 in this scene, with index ENEMY_4_1.
		objectVector.addElement(new Enemy4(gameRunner,GameIndex.ENEMY_4_1,113*tileWidth,8*tileHeight));
	}
}
