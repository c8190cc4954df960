/*
 * Runs a power-up that rises out of a block, then slides along the ground and drops off ledges
 * until the player touches it or it falls below the map. action() first moves it up 2 px per frame
 * for eight frames, then brings its sprite to the front, checks for pickup, and walks or falls
 * before the superclass gravity step. foward() and backward() turn it around whenever a wall
 * blocks the step.
 */
package core.frame.object.complex;

import core.frame.game.EffectBuilder;
import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class MushRoom extends ComplexMovingObject {

	private int upward = 0;
	private int[] sequence_run;

	public MushRoom(GameDesign gameDesign, int dx, int dy) throws IOException {

		mainSpr = new Sprite(gameDesign.getItem_0(), 16, 16);
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		mainSpr.setFrameSequence(gameDesign.box_mushroom);
		sequence_run = gameDesign.box_mushroom;

		// Moves right first.
		rightkey = 1;

		setPosition(dx, dy);
	}

	public void addLayer(LayerManager layerManager) {
		// Appended at the back, so it is drawn behind other layers while it emerges.
		layerManager.append(mainSpr);
	}

	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		// dy is the bottom edge: the sprite's top is placed one sprite height above it.
		mainSpr.setPosition(dx, dy - mainSpr.getHeight());
	}

	/**
	 * Returns 1 after a step of speedRight and 0 when blocked; a block flips rightkey and leftkey,
	 * so the next frame goes the other way.
	 */
	public int foward(int[] sequence_run) {

		// Dat lai chieu va hinh
		if (direct != RIGHT_DIRECT) {
			direct = RIGHT_DIRECT;

			if (sequence_run != null)
				mainSpr.setFrameSequence(sequence_run);

			mainSpr.setTransform(direct - 1);
		}

		if (isAbleFoward(mainSpr.getX(), mainSpr.getY())) {
			mainSpr.move(speedRight, 0);
			mainSpr.nextFrame();
			return 1;
		}

		// Dat lai chieu va hinh
		rightkey = 0;
		leftkey = 1;

		mainSpr.nextFrame();

		return 0;
	}

	public int backward(int[] sequence_run) {

		// Dat lai chieu va hinh
		if (direct != LEFT_DIRECT) {
			direct = LEFT_DIRECT;
			if (sequence_run != null)
				mainSpr.setFrameSequence(sequence_run);
			mainSpr.setTransform(direct - 1);
		}

		if (isAbleBackward(mainSpr.getX(), mainSpr.getY())) {
			// Uses speedRight mirrored, so both directions share one speed.
			mainSpr.move(-speedRight, 0);
			mainSpr.nextFrame();

			return 1;

		}

		// Dat lai chieu va hinh
		rightkey = 1;
		leftkey = 0;

		mainSpr.nextFrame();

		return 0;
	}

	/**
	 * Rises by speedJump * markJump, with markJump counting down from LIMIT_JUMP, and switches to
	 * falling when it reaches 0; horizontal steps run first in the current direction.
	 */
	public int jump(int[] sequence_jump, int[] sequence_jump_right,
			int[] sequence_jump_left) {
		int valueReturn = 0;

		if (jumping == 0) {

			jumping = 1;
			markJump = LIMIT_JUMP;

			mainSpr.setFrameSequence(sequence_jump);
		}

		if (rightkey == 1) {
			foward(sequence_jump_right);
		}

		if (leftkey == 1) {
			backward(sequence_jump_left);
		}

		if (isAbleJump(mainSpr.getX(), mainSpr.getY())) {
			valueReturn = 1;
			mainSpr.move(0, -speedJump * markJump);

			if (markJump > 0) {
				markJump--;
			} else {
				jumping = 0;
				falling = 1;

				markFall = 0;
				movingState = FALLING_STATE;

			}

			return valueReturn;
		}

		// Can chinh lai cho vua o
		int dy = mainSpr.getY() - differ_up;
		int diff = dy - (dy / tileHeight) * tileHeight;

		if (diff > 0) {
			mainSpr.move(0, -(diff));
		} else {
			jumping = 0;
			falling = 1;

			markFall = 0;
			movingState = FALLING_STATE;
		}

		return valueReturn;

	}

	public int fall(int[] sequence_fall, int[] sequence_fall_right,
			int[] sequcence_fall_left) {
		int valueReturn = 0;

		// Fall speed grows by speedFall each frame, up to LIMIT_FALL times speedFall.
		if (markFall < LIMIT_FALL)
			markFall++;

		mainSpr.move(0, speedFall * markFall);

		if (rightkey == 1) {
			foward(sequence_fall_right);
		}

		if (leftkey == 1) {
			backward(sequcence_fall_left);
		}

		return valueReturn;
	}

	public void action(MainBuilder mario) {

		// Neu nam da bi huy thi an di
		if (setDestroy == 1) {
			mainSpr.setVisible(false);
			return;
		}

		// Neu mario dang tang hinh
		if (mario.status[4] <= 0) {
			// The item stays frozen while the player's status[4] is zero or below.
			return;
		}

		if (mainSpr.getY() + mainSpr.getHeight() >= limit_dy) {
			setDestroy = 1;
			return;
		}

		// Emerges 2 px per frame for 8 frames, 16 px in all (its height); on the eighth frame it
		// is inserted at index 0 so it draws in front.
		if (upward < 8) {
			upward++;
			mainSpr.move(0, -2);
			if (upward == 8) {
				mario.layerManager.insert(mainSpr, 0);
			}
			return;
		} else {
			// Neu mario va cham voi nam
			if (mainSpr.collidesWith(mario.getMainSpr(), true)) {
				// Pickup shows 1000, adds MUSHROOM_SCORE, raises the player's state, and ends the
				// item.
				mario.getEffectVector().addElement(
						new EffectBuilder(mainSpr.getX(), mainSpr.getY(),
								"1000", -1));
				mario.upScore(GameIndex.MUSHROOM_SCORE);
				mario.upState();
				setDestroy = 1;
				return;
			}
		}

		if (movingState == this.ON_GROUND_STATE) {

			if (rightkey == 1) {
				foward(sequence_run);
			} else {
				backward(sequence_run);
			}

		} else if (movingState == FALLING_STATE) {
			fall(sequence_run, sequence_run);
		}

		gravity(sequence_run);

	}
}
