/*
 * Breaks a brick into four 8x8 pieces after clearing its map cell and tile. Each action call
 * pushes the left pieces (0 and 2) 4 px left and the others 4 px right, and moves them vertically
 * by -speedJump times falling. Once piece 0 drops below limit_dy, setDestroy stops all movement.
 */
package core.frame.object.simple;

import core.frame.game.MainBuilder;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class BrickDestroy extends GameObject {
	Sprite smallBrick[];

	public BrickDestroy(MainBuilder mainBuilder, int row, int column) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		mainBuilder.getMapMatrix()[row][column] = 0;
		mainBuilder.tiledLayer.setCell(column, row, 0);
		limit_dy = mainBuilder.getLimit_dy();
		dx = column * mainBuilder.tiledLayer.getCellWidth();
		dy = row * mainBuilder.tiledLayer.getCellHeight();
		smallBrick = new Sprite[4];
		for (int i = 0; i < 4; i++) {
			smallBrick[i] = new Sprite(mainBuilder.gameDesign.getItem_1(), 8, 8);
			// Lays the pieces out as a 2x2 grid over the cell, with index 0 at top-left, 1 at
			// top-right, 2 at bottom-left and 3 at bottom-right.
			smallBrick[i].setPosition(dx + (i % 2) * smallBrick[i].getWidth(), dy + (i / 2) * smallBrick[i].getHeight());
			mainBuilder.layerManager.insert(smallBrick[i], 0);
		}
		falling = LIMIT_JUMP;
	}

	private void brickMoving() {
		if (setDestroy == 1)
			return;
		// falling starts at LIMIT_JUMP and drops by one per call down to -8, so the pieces first
		// rise, then slow, then fall at a steady rate.
		if (falling > -8)
			falling--;
		for (int i = 0; i < smallBrick.length; i++) {
			if ((i == 0) || (i == 2))
				smallBrick[i].move(-4, -speedJump * falling);
			else
				smallBrick[i].move(4, -speedJump * falling);
			smallBrick[i].nextFrame();
		}
		if (smallBrick[0].getY() > limit_dy)
			setDestroy = 1;
	}

	public void action(MainBuilder mainBuilder) {
		brickMoving();
	}

}
