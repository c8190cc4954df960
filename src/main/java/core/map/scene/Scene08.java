/*
 * Fills a second map scene through the same pattern: the constructor copies the GameRunner's
 * shared vectors, design, layer manager and tile size into fields, then init appends objects. The
 * objects are coins, enemies, bridges, moving platforms, plants, flames and a boss. Positions are
 * a tile column and row multiplied by tileWidth and tileHeight, except the BoxTransport arguments,
 * which are passed unscaled. Because the vectors are the runner's own instances, the runner sees
 * every object added here once construction returns.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Boss;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy3;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Flame1;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene08 {
	/**
	 * Each field aliases the runner's collection, so appending here grows the runner's lists
	 * rather than any local copy.
	 */
	private Vector objectVector;
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	private int tileWidth;
	private int tileHeight;

	public Scene08(GameRunner gameRunner) throws IOException {
		objectVector = gameRunner.objectVector;
		effectVector = gameRunner.effectVector;
		boxVector = gameRunner.boxVector;
		boxTransport = gameRunner.boxTransport;
		
		gameDesign = gameRunner.gameDesign;

		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		// This call must run last, because init depends on the fields set above. An IOException
		// escapes the constructor and leaves any already-appended objects in place.
		init(gameRunner);
	}

	/**
	 * Appends in source order, grouped by kind. The Boss is added after every other object, so it
	 * is the final element that init puts in objectVector.
	 */
	private void init(GameRunner gameRunner) throws IOException {
		// ----------------------------------------------GOLD
		objectVector.addElement(new Gold1(layerManager, gameDesign, 83 * tileWidth, 1 * tileHeight, 0));
		// Rows 1 to 4 narrow from seven coins (columns 83 to 89) to five, then three, then three.
		// Together with row 1's first coin they give 18 coins around column 86.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 84 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 85 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 86 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 87 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 88 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 89 * tileWidth, 1 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 84 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 85 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 86 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 87 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 88 * tileWidth, 2 * tileHeight, 0));
		
		// Only the two outer coins of this row pass 1 as the last argument; every other coin in
		// this scene passes 0.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 85 * tileWidth, 3 * tileHeight, 1));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 86 * tileWidth, 3 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 87 * tileWidth, 3 * tileHeight, 1));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign, 85 * tileWidth, 4 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 86 * tileWidth, 4 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 87 * tileWidth, 4 * tileHeight, 0));
		
		// Five coins sit on row 5 across columns 3 to 7.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 3 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 4 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 5 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 6 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 7 * tileWidth, 5 * tileHeight, 0));
		
		// Rows 10 and 11 form a 7 by 2 block over columns 33 to 39, which is 14 coins.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 33*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 34*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 35*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 36*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 37*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 38*tileWidth, 10*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 39*tileWidth, 10*tileHeight, 0));
		
		objectVector.addElement(new Gold1(layerManager, gameDesign, 33*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 34*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 35*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 36*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 37*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 38*tileWidth, 11*tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 39*tileWidth, 11*tileHeight, 0));
		
		
		// ---------------------------------------------ENEMY
		// DRAGON(INVULNERABLE)
	
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3,80*tileWidth,10*tileHeight));
		// The three Enemy1 entries all use ENEMY_1_3 and sit on rows 10 and 11.
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3,47*tileWidth,11*tileHeight));
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3,99*tileWidth,11*tileHeight));
		
		//******************************************************************************
		//SNAIL(VUNERABLE)
		
		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 67 * tileWidth, 5 * tileHeight));
		// The first Enemy3, just above, starts at tile (67, 5). That is the same tile later given
		// to the EATER_FLOWER_1 entry.
		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 91 * tileWidth, 8 * tileHeight));
		
		// The two bridges use different indices, BRIDGE_1 and BRIDGE_2, at different heights.
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_1, 19* tileWidth, 9 * tileHeight));
		objectVector.addElement(new Bridge(gameRunner, GameIndex.BRIDGE_2, 57* tileWidth, 7 * tileHeight));
		
		// -------------------------------------------------------BOXTRANSPORT
		boxTransport.addElement(new BoxTransport(6,9,9,4,0));
		// The first two numbers of this platform equal the third and fourth numbers of the one
		// above it, 111 and 6 here. So this platform starts at the same point where the previous
		// one ends.
		boxTransport.addElement(new BoxTransport(105,11,111,6,0));
		// This platform again begins at (111, 6), and its direction argument is 0 like the other
		// two.
		boxTransport.addElement(new BoxTransport(111,6,98,2,0));
		//-------------------------------------------------------EATERFLOWER
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 67 * tileWidth, 5 * tileHeight));
		// One EATER_FLOWER_1 is followed by five EATER_FLOWER_2 entries spread over rows 6 to 9.
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_2, 31 * tileWidth, 6 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_2, 36 * tileWidth, 9 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_2, 41 * tileWidth, 7 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_2, 77 * tileWidth, 9 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_2, 86 * tileWidth, 9 * tileHeight));
		
		//-----------------------------------------------FIRE
		objectVector.addElement(new Flame1(layerManager,gameDesign,13 * tileWidth, 15 * tileHeight));
		// Every flame is on row 15, and columns 13, 14, 18 and 19 form two adjacent pairs.
		objectVector.addElement(new Flame1(layerManager,gameDesign,14 * tileWidth, 15 * tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,18 * tileWidth, 15 * tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,19 * tileWidth, 15 * tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,54 * tileWidth, 15 * tileHeight));
		objectVector.addElement(new Flame1(layerManager,gameDesign,96 * tileWidth, 15 * tileHeight));
		// This is the last flame; only the Boss at tile (141, 12) is appended after it.
		objectVector.addElement(new Flame1(layerManager,gameDesign,103 * tileWidth, 15 * tileHeight));
		
		//-------------------------------------------------BOSS
		objectVector.addElement(new Boss(gameRunner,141*tileWidth,(12)*tileHeight));

	};
}
