/*
 * Runs a 64x8 platform of one of three kinds, chosen by GAME_ID. BRIDGE_1 sinks once Mario lands
 * on it, BRIDGE_2 moves up and down, and BRIDGE_3 moves left and right. The moving kinds carry
 * Mario through MainBuilder.stopFalling, which holds the id of the bridge he stands on, or 0 when
 * he stands on none.
 */
package core.frame.object.simple;

import core.frame.game.GameRunner;
import core.frame.game.MainBuilder;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.game.Sprite;

public class Bridge extends GameObject {

	boolean up;
	private int limitMoving = 3 * 16;

	public Bridge(GameRunner gameMaster, int bridgeType, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		CLASS_ID = GameIndex.BRIDGE;
		// Takes a new id from the global counter. stopFalling compares this id to tell which
		// bridge has claimed Mario.
		GameIndex.ID_IN_GAME++;
		id = GameIndex.ID_IN_GAME;
		this.dx = dx;
		this.dy = dy;
		mainSpr = new Sprite(gameMaster.gameDesign.getItem_2(), 64, 8);
		offsetX = gameMaster.offsetX;
		offsetY = gameMaster.offsetY;
		limit_dx = gameMaster.limit_dx;
		limit_dy = gameMaster.limit_dy;
		tileWidth = gameMaster.tileWidth;
		tileHeight = gameMaster.tileHeight;
		setPosition(dx, dy);
		GAME_ID = bridgeType;
		if (bridgeType == GameIndex.BRIDGE_1) {// bridge falls when stood on
			speedFall = 0;
		} else if (bridgeType == GameIndex.BRIDGE_2) {// bridge move up - down
			speedRight = 0;
			speedFall = 2;
		} else if (bridgeType == GameIndex.BRIDGE_3) {// bridge move forward - backward
			speedRight = 2;
			speedFall = 0;
		}
		gameMaster.layerManager.insert(mainSpr, 0);
	}

	/**
	 * speedFall starts at 0, so the bridge stays still until Mario lands on it. Each frame with a
	 * landing adds 2, up to 4 (0, 2, 4), and Mario is set so his bottom sits on the bridge top
	 * plus speedFall. Once the bridge reaches limit_dy it is hidden and stops moving.
	 */
	private void bridge1Action(MainBuilder mainBuilder) {
		if (mainSpr.getY() >= limit_dy) {
			mainSpr.setVisible(false);
			return;
		}
		mainSpr.move(0, speedFall);
		if (mainSpr.collidesWith(mainBuilder.getMainSpr(), false)
				&& (mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight() <= mainSpr.getY()
						+ mainSpr.getHeight()
						+ 2 * mainBuilder.getMarkFall())) {
			mainBuilder.stopFalling();
			mainBuilder.getMainSpr()
					.move(0, mainSpr.getY() - (mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight())
							+ speedFall);
			if (speedFall < 4)
				speedFall += 2;
		}
	}

	/**
	 * Returns early when another bridge already holds Mario. A landing counts when the boxes
	 * overlap and Mario's bottom is no lower than the bridge bottom plus twice the fall mark, and
	 * it records this bridge's id.
	 */
	private void stopFalling(MainBuilder mainBuilder) {
		if (mainBuilder.status[4] <= 0)
			return;
		if ((mainBuilder.stopFalling > 0) && (mainBuilder.stopFalling != id))
			return;
		if (mainSpr.collidesWith(mainBuilder.getMainSpr(), false)
				&& (mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight() <= mainSpr.getY()
						+ mainSpr.getHeight()
						+ 2 * mainBuilder.getMarkFall())
				&& (mainBuilder.stopFalling == 0)) {
			mainBuilder.stopFalling = id;
			mainBuilder.stopFalling();
			mainBuilder.getMainSpr()
					.move(0, mainSpr.getY() - mainBuilder.getMainSpr().getHeight()
							- mainBuilder.getMainSpr().getY());
		}
		if (mainBuilder.stopFalling == 0)
			return;
		// The distances are measured before Mario is snapped. Mario is let go when his reference x
		// leaves the bridge span or his bottom is more than 4 px from the bridge top.
		int leftDistance = mainBuilder.getMainSpr().getRefPixelX() - mainSpr.getX();
		int rightDistance = mainBuilder.getMainSpr().getRefPixelX() - mainSpr.getX() - mainSpr.getWidth();
		int belowDistance = Math.abs(mainBuilder.getMainSpr().getY() + mainBuilder.getMainSpr().getHeight() - mainSpr.getY());
		int aboveDistance = mainSpr.getY() - mainBuilder.getMainSpr().getHeight() - mainBuilder.getMainSpr().getY();
		// For BRIDGE_3, (upkey - 2) * speedRight gives -2 when upkey is 1 and +2 when it is 3,
		// which matches the way the bridge itself moves.
		if (GAME_ID == GameIndex.BRIDGE_2)
			mainBuilder.getMainSpr().move(0, aboveDistance);
		else
			mainBuilder.getMainSpr().move((upkey - 2) * speedRight, aboveDistance);
		if ((leftDistance < 0) || (rightDistance > 0) || (belowDistance > 4))
			mainBuilder.stopFalling = 0;
	}

	/**
	 * Moves 2 px per call between dy - 48 and dy + 48, which takes 48 calls from one end to the
	 * other. On a turning call it returns before stopFalling, so Mario is not carried on that
	 * frame.
	 */
	private void bridge2Action(MainBuilder mainBuilder) {
		//Bridge move up-down
		if (upkey == 1) {
			mainSpr.move(0, -speedFall);
			if (mainSpr.getY() <= dy - limitMoving) {
				upkey = 3;
				return;
			}
		} else {
			mainSpr.move(0, speedFall);
			if (mainSpr.getY() >= dy + limitMoving) {
				upkey = 1;
				return;
			}
		}
		stopFalling(mainBuilder);
	}

	/**
	 * Works like bridge2Action but along x. With 2 px steps from dx, it turns at dx - 48 on the
	 * left and at dx + 50 on the right, because the right-hand test is strict.
	 */
	private void bridge3Action(MainBuilder mainBuilder) {
		if (upkey == 1) {
			mainSpr.move(-speedRight, 0);
			if (mainSpr.getX() <= dx - limitMoving) {
				upkey = 3;
				return;
			}
		} else {
			mainSpr.move(speedRight, 0);
			if (mainSpr.getX() > dx + limitMoving) {
				upkey = 1;
				return;
			}
		}
		stopFalling(mainBuilder);
	}

	public void action(MainBuilder mainBuilder) {
		if (GAME_ID == GameIndex.BRIDGE_1)
			bridge1Action(mainBuilder);
		else if (GAME_ID == GameIndex.BRIDGE_2)
			bridge2Action(mainBuilder);
		else if (GAME_ID == GameIndex.BRIDGE_3)
			bridge3Action(mainBuilder);
	}

}
