/*
 * Runs a bouncing power-up that rises 16 px out of a block, then jumps again each time it lands
 * and gives the player a shield on contact. action() ends it once it leaves the map bounds, and
 * switching from ON_GROUND to JUMPING keeps it bouncing.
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

public class Star extends ComplexMovingObject {

	private boolean isDestroy = false;
	private int[] sequence_run;
	private int upward = 0;

	public Star(GameDesign gameDesign, int dx, int dy) throws IOException {

		mainSpr = new Sprite(gameDesign.getItem_0(), 16, 16);
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		sequence_run = gameDesign.box_star;
		mainSpr.setFrameSequence(sequence_run);
		rightkey = 1;

		// Starts in the falling state, with jump and fall limits of 8 steps.
		movingState = FALLING_STATE;
		LIMIT_JUMP = 8;
		LIMIT_FALL = 8;

		setPosition(dx, dy);
	}

	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		mainSpr.setPosition(dx, dy - mainSpr.getHeight());
	}

	public void stateWalkToRun() {
		movingState = JUMPING_STATE;
	}

	/**
	 * Sets setDestroy to 1, and returns it, once the centre is at or below limit_dy, at or left of
	 * offsetX, or at or right of limit_dx.
	 */
	private int testLimitArea() {

		if (mainSpr.getRefPixelY() >= limit_dy) {
			setDestroy = 1;
		}

		if (mainSpr.getRefPixelX() <= offsetX) {// Kiem tra gioi han thung man
											// hinh
			setDestroy = 1;
		}

		if (mainSpr.getRefPixelX() >= limit_dx) {
			setDestroy = 1;
		}

		return setDestroy;
	}

	public void action(MainBuilder mario) {

		// Neu ngoi sao da bi huy
		if (setDestroy == 1) {
			return;
		}

		// Neu mario dang tang hinh
		if (mario.status[4] <= 0) {
			return;
		}

		if (testLimitArea() == 1) {
			return;
		}

		// Rises 2 px per frame for 8 frames before it can be collected or move.
		if (upward < 8) {
			upward++;
			mainSpr.move(0, -2);
			return;
		} else {
			// Neu mario va cham voi ngoi sao
			if (mainSpr.collidesWith(mario.getMainSpr(), true)) {
				mario.getEffectVector().addElement(
						new EffectBuilder(mainSpr.getX(), mainSpr.getY(),
								"1000", -1));
				mario.upScore(GameIndex.STAR_SCORE);
				// Pickup adds STAR_SCORE and activates the player's shield.
				mario.setShieldActive();
				setDestroy = 1;
				return;
			}
		}

		if (movingState == this.ON_GROUND_STATE) {

			// Landing starts another jump right away, so the star keeps bouncing.
			movingState = this.JUMPING_STATE;

		} else if (movingState == this.JUMPING_STATE) {

			jump(sequence_run, sequence_run);

		} else if (movingState == this.FALLING_STATE) {

			fall(sequence_run, sequence_run);

		}

		gravity(sequence_run);

	}
}
