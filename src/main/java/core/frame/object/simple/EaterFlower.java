/*
 * Runs a plant enemy that sinks and rises between its anchor y and one sprite height below it. The
 * kind picks the frame sequence and the speed: 2 px per call for the first kind and 4 px for the
 * other two. After it sinks fully it waits 2000 ms, during which it neither moves nor hurts Mario,
 * then rises, and at the top it turns straight back down. It moves only while movingState is
 * ON_GROUND_STATE.
 */
package core.frame.object.simple;

import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class EaterFlower extends ComplexMovingObject {

	private int[] sequence_die, sequence_moving;
	private int isDestroy = 0;
	private int timeDestroy = 0;
	private long timeWait;

	public EaterFlower(LayerManager layerManager, GameDesign gameDesign, int kind, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ENEMY;
		CLASS_ID = GameIndex.EATER_FLOWER;
		GAME_ID = kind;
		GameIndex.ID_IN_GAME++;
		id = GameIndex.ID_IN_GAME;
		mainSpr = new Sprite(gameDesign.getFlowerEater(), 19, 28);
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2, mainSpr.getHeight() / 2);
		if (GAME_ID == GameIndex.EATER_FLOWER_1) {
			sequence_moving = gameDesign.image_flower_eater_green;
			speedJump = 2;
		} else if (GAME_ID == GameIndex.EATER_FLOWER_2) {
			sequence_moving = gameDesign.image_flower_eater_red;
			speedJump = 4;
		} else if (GAME_ID == GameIndex.EATER_FLOWER_3) {
			sequence_moving = gameDesign.image_flower_eater_total;
			speedJump = 4;
		}
		limitMoving = mainSpr.getHeight();
		mainSpr.setFrameSequence(sequence_moving);
		// Stores dy + 4 as the anchor, so the top stop sits 4 px below the given y. Setting
		// downkey makes the first motion a sink.
		setPosition(dx, dy + 4);
		addLayer(layerManager);
		downkey = 1;
	}

	public void addLayer(LayerManager layerManager) {
		// append places the sprite beneath every layer already in the manager.
		layerManager.append(mainSpr);
	}

	public void setPosition(int x, int y) {
		dx = x;
		dy = y;
		mainSpr.setPosition(x, y);
	}

	public int foward() {
		// Turns at the anchor. limitMoving is the sprite height of 28, so the limitMoving test
		// always passes here.
		if ((dy - mainSpr.getY()) >= 0) {
			if (limitMoving > 0) {
				upkey = 0;
				downkey = 1;
				return 1;
			}
		}
		mainSpr.move(0, -speedJump);
		mainSpr.nextFrame();
		return 1;
	}

	public int backward() {
		// A 28 px sprite needs 14 calls to sink at speed 2, or 7 calls at speed 4. The time is
		// stamped for the wait in action.
		if ((mainSpr.getY() - dy) >= mainSpr.getHeight()) {
			downkey = 0;
			upkey = 1;
			timeWait = System.currentTimeMillis();
			return 1;
		}
		mainSpr.move(0, speedJump);
		mainSpr.nextFrame();
		return 1;
	}

	public void setDie() {
		setDestroy = 1;
		mainSpr.setVisible(false);
	}

	public void downHP() {
		// EATER_FLOWER_3 ignores hits, so it can be removed only through setDie.
		if (GAME_ID == GameIndex.EATER_FLOWER_3) {
			return;
		}
		hitpoint--;
		if (hitpoint <= 0)
			setDie();
		return;
	}

	private void collidesWith(MainBuilder mario) {
		if (mario.status[4] <= 0)
			return;
		// Touching the shield uses a bounding-box test and kills the flower. Harm to Mario needs
		// pixel-level overlap and is skipped while getTimeChange is positive.
		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			setDie();
			return;
		}
		if (mario.getTimeChange() > 0)
			return;

		if (mario.getMainSpr().collidesWith(mainSpr, true)) {
			mario.downState();
			return;
		}

	}

	public void action(MainBuilder mario) {
		if (setDestroy > 0)
			return;
		// Skips the whole turn, including collision, for 2000 ms after the flower has fully sunk.
		if ((timeWait > 0) && ((System.currentTimeMillis() - timeWait) < 2000)) {
			if ((System.currentTimeMillis() - timeWait) >= 2000)
				timeWait = 0;
			return;
		}
		collidesWith(mario);
		if (movingState != ON_GROUND_STATE)
			return;
		if (upkey == 1)
			foward();
		else if (downkey == 1)
			backward();
		return;
	}

}
