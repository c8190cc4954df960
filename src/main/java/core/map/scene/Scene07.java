/*
 * Builds one map scene by appending its pickups, plants, enemies, bridges and moving platforms
 * into collections owned by the GameRunner. The constructor copies the runner's shared vectors,
 * layer manager, design and tile size into fields, then calls init, which does all the placing.
 * Most objects get pixel positions made from a tile column and row times tileWidth and tileHeight.
 * The BoxItem and BoxTransport entries instead get their numbers unscaled.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.complex.Enemy1;
import core.frame.object.complex.Enemy3;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Bridge;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

public class Scene07 {
	/**
	 * These hold references to the runner's own Vector objects, not copies, so every addElement in
	 * init changes the runner's lists directly.
	 */
	private Vector objectVector;
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;
	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * The tile size converts a column and row into pixels; for example, if tileWidth were 16,
	 * column 57 would become x = 912. If either value is 0, every scaled object here lands on that
	 * axis's origin.
	 */
	private int tileWidth;
	private int tileHeight;

	public Scene07(GameRunner gameRunner) throws IOException {
		objectVector = gameRunner.objectVector;
		effectVector = gameRunner.effectVector;
		boxVector = gameRunner.boxVector;
		boxTransport = gameRunner.boxTransport;
		
		gameDesign = gameRunner.gameDesign;

		layerManager = gameRunner.layerManager;
		tileWidth = gameRunner.tileWidth;
		tileHeight = gameRunner.tileHeight;
		
		// This call has to come after the assignments above, because init reads layerManager,
		// gameDesign and the tile size from the fields. Any IOException passes out of the
		// constructor, and the objects added before the failure stay in the runner's vectors.
		init(gameRunner);
	}

	/**
	 * Appends entries in source order, so each vector's new elements follow the order of the calls
	 * below, after whatever the runner already held. Gold1 and EaterFlower take the layer manager
	 * and design directly, while Enemy1, Enemy3 and Bridge take the whole runner.
	 */
	private void init(GameRunner gameRunner) throws IOException {
		// ----------------------------------------------GOLD
		objectVector.addElement(new Gold1(layerManager, gameDesign, 57 * tileWidth, 8 * tileHeight, 1));

		// Columns 5 to 9 appear at row 2, but only columns 5 and 9 appear at row 1, which leaves
		// the middle of the upper row open. Every coin here passes 0 as its last argument, unlike
		// the single 1 above.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 5 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 9 * tileWidth, 1 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 5 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 6 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 7 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 8 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 9 * tileWidth, 2 * tileHeight, 0));

		// Rows 1 and 2 are both filled across columns 18 through 23, for twelve coins.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 18 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 19 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 20 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 21 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 22 * tileWidth, 1 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 23 * tileWidth, 1 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 18 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 19 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 20 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 21 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 22 * tileWidth, 2 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 23 * tileWidth, 2 * tileHeight, 0));

		// A row of three coins, centered on column 57, four tile rows below the lone coin at (57,
		// 8).
		objectVector.addElement(new Gold1(layerManager, gameDesign, 56 * tileWidth, 12 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 57 * tileWidth, 12 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 58 * tileWidth, 12 * tileHeight, 0));

		// EATER FLOWER
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 70 * tileWidth, 3 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 78 * tileWidth, 3 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 94 * tileWidth, 3 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 99 * tileWidth, 3 * tileHeight));

		// ---------------------------------------------ENEMY
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3, 34 * tileWidth, 11 * tileHeight));
		// All three Enemy1 entries share the index ENEMY_1_3 and differ only in their tile
		// position.
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3, 7 * tileWidth, 12 * tileHeight));
		objectVector.addElement(new Enemy1(gameRunner, GameIndex.ENEMY_1_3, 23 * tileWidth, 14 * tileHeight));

		// ********************************************************
		// SNAIL(VULNERABLE)

		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 97 * tileWidth, 2 * tileHeight));
		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 74 * tileWidth, 3 * tileHeight));
		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 135 * tileWidth, 9 * tileHeight));
		objectVector.addElement(new Enemy3(gameRunner, GameIndex.ENEMY_3_2, 57 * tileWidth, 11 * tileHeight));
		
		//--------------------------------------------------ENEMY BOX left, up, width, height
		boxVector.addElement(new BoxItem(6, 0, GameIndex.GOLD2, 4));
		// Unlike the objects above, these four-argument BoxItem calls get plain numbers that are
		// not multiplied by the tile size. They form two runs of three consecutive columns, 6 to 8
		// at row 0 and 68 to 70 at row 12.
		boxVector.addElement(new BoxItem(7, 0, GameIndex.GOLD2, 4));
		boxVector.addElement(new BoxItem(8, 0, GameIndex.GOLD2, 4));
		boxVector.addElement(new BoxItem(68, 12, GameIndex.GOLD2, 4));
		boxVector.addElement(new BoxItem(69, 12, GameIndex.GOLD2, 4));
		boxVector.addElement(new BoxItem(70, 12, GameIndex.GOLD2, 4));
		
		//-------------------------------------------BOX TRASPORTVECTOR left up end direction(0 trai phai, 1 tu duoi len, -1 tu tren xuong , 2 phai sang trai)
		boxTransport.addElement(new BoxTransport(129, 12, 27, 14,0));
		
		//Bridge
		objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_2,42*tileWidth,10*tileHeight));
		// Both Bridge entries on row 10 use BRIDGE_3, while BRIDGE_2 uses the same row at column
		// 42, six columns further left.
		objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_3,48*tileWidth,10*tileHeight));
		// This is the last object added, so it ends up at the tail of objectVector.
		objectVector.addElement(new Bridge(gameRunner,GameIndex.BRIDGE_3,134*tileWidth,10*tileHeight));
	};
}
