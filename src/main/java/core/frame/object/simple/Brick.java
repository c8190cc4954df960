/*
 * Runs one brick that has been struck: it lifts the brick's tile out of the map into a sprite,
 * bounces the sprite up and then puts the tile back. The constructor either hands the brick to a
 * BrickDestroy or shows the sprite, and in both cases it spawns any hidden item. Each action call
 * runs one step of brickMoving on the shared object vector, map and tiled layer taken from
 * MainBuilder.
 */
package core.frame.object.simple;

import core.frame.game.MainBuilder;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;
import core.frame.object.complex.MushRoom;
import core.frame.object.complex.Star;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

public class Brick extends GameObject {

	byte[][] map_matrix;
	TiledLayer tiledLayer;
	private int indexFrame = 0, moving = 0, row = 0, column = 0;
	private Vector objectVector;
	private int isDestroyBrick = 0;
	private int prevState;

	public Brick(MainBuilder mainBuilder, int row, int column, int mario_state, int hiddenItem, int prevState) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		this.row = row;
		this.column = column;
		this.prevState = prevState;
		objectVector = mainBuilder.getObjectVector();
		map_matrix = mainBuilder.getMapMatrix();
		tiledLayer = mainBuilder.tiledLayer;
		offsetX = mainBuilder.getOffsetX();
		offsetY = mainBuilder.getOffsetY();
		limit_dx = mainBuilder.getLimit_dx();
		limit_dy = mainBuilder.getLimit_dy();
		tileWidth = tiledLayer.getCellWidth();
		tileHeight = tiledLayer.getCellHeight();
		// Clears the map and tile so only the sprite shows. The getCell on the next line must run
		// before setCell, or indexFrame would read as 0.
		map_matrix[row][column] = 0;
		indexFrame = tiledLayer.getCell(column, row);
		tiledLayer.setCell(column, row, 0);
		dx = column * tileWidth;
		dy = row * tileHeight;
		mainSpr = new Sprite(mainBuilder.gameDesign.getMap(), 16, 16);
		mainSpr.setPosition(column * tileWidth, row * tileHeight);
		// Breaks the brick only when mario_state is above 1 and the cell had no earlier state. A
		// broken brick's sprite is never added to the layer manager.
		if (((mario_state > 1) && (prevState == 0))) {
			isDestroyBrick = 1;
			objectVector.addElement(new BrickDestroy(mainBuilder, row, column));
		} else {
			// Tile indices start at 1 because 0 means an empty cell, while sprite frames start at
			// 0. For example, cell 5 with prevState above 0 becomes 4 and shows frame 3, and cell
			// 2 stays at 2 through the max and shows frame 1.
			if (prevState > 0)
				indexFrame = Math.max(2, indexFrame - 1);
			mainSpr.setFrame(indexFrame - 1);
			addLayer(mainBuilder.layerManager);
		}
		initHiddenItem(mainBuilder, hiddenItem);
	}

	/**
	 * A value of -1, or any value not listed, spawns nothing. Each item is placed at the brick's
	 * x, one sprite height below its top, is layered and is added to the object vector. Only
	 * MushRoom and Star also receive the map and its bounds.
	 */
	private void initHiddenItem(MainBuilder mainBuilder, int isHiddenItem) throws IOException {
		GameObject item = null;
		switch (isHiddenItem) {
		case -1:
			return;
		case GameIndex.MUSHROOM:
			item = new MushRoom(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());
			item.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
			item.addLayer(mainBuilder.layerManager);
			objectVector.addElement(item);
			return;
		case GameIndex.FLOWER:
			item = new Flower(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());
			item.addLayer(mainBuilder.layerManager);
			objectVector.addElement(item);
			return;
		case GameIndex.STAR:
			item = new Star(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());
			item.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
			item.addLayer(mainBuilder.layerManager);
			objectVector.addElement(item);
			return;
		case GameIndex.GOLD2:
			item = new Gold2(mainBuilder.gameDesign, dx, dy + mainSpr.getHeight());
			item.addLayer(mainBuilder.layerManager);
			objectVector.addElement(item);
		}
	}

	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	/**
	 * The moving counter runs from 0 to 4. Enemies and GOLD1 objects are tested with pixel-level
	 * collision, and the test uses the value before it is incremented.
	 */
	private void brickMoving() throws IOException{
		if (setDestroy == 1)
			return;
		GameObject object;
		for (int i = 0; i < objectVector.size(); i++) {
			object = (GameObject) objectVector.elementAt(i);
			if (object.getMainSpr() == null)
				continue;
			// Enemies and Gold1 objects that touch the brick in its first two bounce
			// steps are killed.
			if ((object.OBJECT_ID == GameIndex.OBJECT_ENEMY) || (object.CLASS_ID == GameIndex.GOLD1)) {
				if (object.getMainSpr().collidesWith(mainSpr, true) && (moving < 2))
					((GameObject) objectVector.elementAt(i)).setDie();
			}
		}
		// Four calls each lift the sprite by speedJump. On the fifth call the sprite is hidden and
		// setDestroy is set, so later calls do nothing.
		if (moving < 4) {
			moving++;
			mainSpr.move(0, -speedJump);
		} else {
			mainSpr.setVisible(false);
			setDestroy = 1;
			// Saves away what should be in cell
			if (isDestroyBrick == 0) {
				// The map keeps indexFrame before any prevState swap, so with prevState above 0
				// the map value and the drawn tile can differ.
				map_matrix[row][column] = (byte) indexFrame;
				if (prevState > 0)
					indexFrame = prevState;
				tiledLayer.setCell(column, row, indexFrame);
			}
		}
	}

	public void action(MainBuilder mainBuilder) {
		// An IOException is printed here and not passed on to the caller.
		try {
			brickMoving();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}

}
