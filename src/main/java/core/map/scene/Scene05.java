/*
 * Places one level's coins, enemies, flowers, item boxes, transport boxes and bridges into the
 * collections owned by a GameRunner. The constructor copies the runner's vectors, rendering
 * objects and tile size into fields, then calls init, which appends each entity in turn. Because
 * the vectors are the runner's own instances, everything added here goes straight into the
 * runner's shared state rather than into a private copy. Sprite-based objects get pixel positions
 * computed as tile column times tileWidth and tile row times tileHeight. BoxItem and BoxTransport
 * get the bare numbers, unscaled.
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

public class Scene05{
    /**
     * Same Vector instance as gameRunner.objectVector, so every addElement in init appends to the
     * runner's list; building this scene twice on one runner adds every object twice.
     */
    private Vector objectVector;
    private Vector effectVector;
    /**
     * Receives BoxItem entries, whose position arguments are passed without multiplying by the
     * tile size.
     */
    private Vector boxVector;
    /**
     * Receives BoxTransport entries, each built from five integers that are never scaled by the
     * tile size.
     */
    private Vector boxTransport;
    private GameDesign gameDesign;
    private LayerManager layerManager;
	/**
	 * Multiplied by a column number to give an x coordinate, and tileHeight likewise with a row
	 * number for y.
	 */
	private int tileWidth;
	private int tileHeight;

	/**
	 * The fields must be assigned before init runs, because init reads layerManager, gameDesign
	 * and the tile sizes; calling init first would pass null objects and zero tile sizes, placing
	 * every sprite at x 0, y 0.
	 */
	public Scene05(GameRunner gameRunner) throws IOException{
		this.objectVector = gameRunner.objectVector;
		this.effectVector = gameRunner.effectVector;
		this.boxVector= gameRunner.boxVector;
		this.boxTransport= gameRunner.boxTransport;
		this.gameDesign = gameRunner.gameDesign;
		this.layerManager = gameRunner.layerManager;
		this.tileWidth = gameRunner.tileWidth;
		this.tileHeight = gameRunner.tileHeight;
		// An IOException thrown by any object constructor in init propagates out of here, and
		// objects appended before the failure stay in the runner's vectors.
		init(gameRunner);
    }
    /**
     * Populates the level by direct appends in source order, which Vector.addElement preserves.
     * For example, with tileWidth 16, the Gold1 at column 96, row 0 gets x = 96 * 16 = 1536 and y
     * = 0.
     */
    private void init(GameRunner gameRunner) throws IOException{
		// Rows 0 and 1 each get coins at every column from 96 to 102, forming a 7-by-2 block.
		objectVector.addElement(new Gold1(layerManager,gameDesign,96*tileWidth,0*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,97*tileWidth,0*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,98*tileWidth,0*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,99*tileWidth,0*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,100*tileWidth,0*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,0*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,102*tileWidth,0*tileHeight,0));
		// Rows 1 and 2 hold coins at staggered columns between 3 and 16, such as 4, 6, 8 in row 1
		// against 3, 5, 7 in row 2.
		objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,8*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,10*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,13*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,15*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,96*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,97*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,98*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,99*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,100*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,102*tileWidth,1*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,3*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,7*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,9*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,11*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,12*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,14*tileWidth,2*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,16*tileWidth,2*tileHeight,0));
		// Solid 9-by-2 block of coins covering columns 29 to 37 in rows 5 and 6.
		objectVector.addElement(new Gold1(layerManager,gameDesign,29*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,30*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,31*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,32*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,33*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,34*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,35*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,36*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,37*tileWidth,5*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,29*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,30*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,31*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,32*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,33*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,34*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,35*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,36*tileWidth,6*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,37*tileWidth,6*tileHeight,0));
		// Rows 8 and 9 get coins only at columns 96, 97, 101 and 102, leaving 98 to 100 empty; row
		// 9 also carries a run from column 42 to 49.
		objectVector.addElement(new Gold1(layerManager,gameDesign,96*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,97*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,102*tileWidth,8*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,42*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,43*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,44*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,45*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,46*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,47*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,48*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,49*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,96*tileWidth,9*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,97*tileWidth,9*tileHeight,0));
		// The only coin in this scene whose final argument is 1 instead of 0; its position
		// otherwise fits the surrounding block.
		objectVector.addElement(new Gold1(layerManager,gameDesign,101*tileWidth,9*tileHeight,1));
		objectVector.addElement(new Gold1(layerManager,gameDesign,102*tileWidth,9*tileHeight,0));


		// EaterFlower takes the layer manager, the design and a type constant, followed by pixel
		// coordinates.
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,56*tileWidth,9*tileHeight));
		objectVector.addElement(new EaterFlower(layerManager,gameDesign,GameIndex.EATER_FLOWER_1,99*tileWidth,11*tileHeight));

		// Enemy1, Enemy2 and Bridge receive the whole runner rather than the layer manager and
		// design passed to Gold1 and EaterFlower.
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,116*tileWidth,6*tileHeight));

		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,32*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,46*tileWidth,8*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,76*tileWidth,9*tileHeight));

		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,80*tileWidth,14*tileHeight));
		objectVector.addElement(new Enemy2(gameRunner,GameIndex.ENEMY_2_2,95*tileWidth,14*tileHeight));

		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,15*tileWidth,4*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,133*tileWidth,12*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner,GameIndex.ENEMY_1_1,142*tileWidth,12*tileHeight));

		// Positions here are unscaled: first values 73 to 79, each with 10 as the second. Contents
		// mix MUSHROOM at 74 and STAR at 78 with GOLD2 elsewhere, and each box has 4 as its last
		// value.
		boxVector.addElement(new BoxItem(73,10,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(74,10,GameIndex.MUSHROOM,4));
		boxVector.addElement(new BoxItem(75,10,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(76,10,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(77,10,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(78,10,GameIndex.STAR,4));
		boxVector.addElement(new BoxItem(79,10,GameIndex.GOLD2,4));

		// Two bridge variants, BRIDGE_1 and BRIDGE_3, are chosen by constant.
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_1, 21*tileWidth, 6*tileHeight));
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_3, 43*tileWidth, 11*tileHeight));

		// A second group of boxes, all with second value 12 and last value 4, and a MUSHROOM at
		// 14.
		boxVector.addElement(new BoxItem(4,12,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(5,12,GameIndex.GOLD2,4));
		boxVector.addElement(new BoxItem(14,12,GameIndex.MUSHROOM,4));
		boxVector.addElement(new BoxItem(15,12,GameIndex.GOLD2,4));

		// Each BoxTransport takes two unscaled number pairs and a final value: 1 in the first
		// entry, 0 in the other two.
		boxTransport.addElement(new BoxTransport(9,4,9,7,1));
		boxTransport.addElement(new BoxTransport(9,12,53,11,0));
		boxTransport.addElement(new BoxTransport(99,13,99,4,0));

		// Two 3-by-2 coin blocks, at columns 4 to 6 and 13 to 15 in rows 10 and 11. They are
		// appended after the boxes and bridges, so they come later in objectVector than the
		// earlier coins.
		objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,4*tileWidth,11*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,5*tileWidth,11*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,6*tileWidth,11*tileHeight,0));

		objectVector.addElement(new Gold1(layerManager,gameDesign,13*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,14*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,15*tileWidth,10*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,13*tileWidth,11*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,14*tileWidth,11*tileHeight,0));
		objectVector.addElement(new Gold1(layerManager,gameDesign,15*tileWidth,11*tileHeight,0));
    }
}
