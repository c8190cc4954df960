/*
 * A walking enemy in two variants chosen by gameID, each with its own image, frame size, animation
 * and speed. Once per tick, action hides the enemy when it leaves the map bounds. It then resolves
 * contact with the player and walks it along the ground or lets it fall, followed by gravity.
 * Walking turns the enemy around at ledges, at the patrol range and at blocked steps. Contact can
 * end in one of two death paths. A stomp makes the sprite blink and then vanish. A shield hit or
 * lost hitpoints flips the sprite and sends it in an arc off the bottom of the map.
 */
package core.frame.object.complex;

import core.frame.game.EffectBuilder;
import core.frame.game.GameRunner;
import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class Enemy1 extends ComplexMovingObject {
	private int sequence_die[];
	private int sequence_moving[];
	/**
	 * 0 means active, 1 means stomped and blinking, and 2 means flipped and falling off the map.
	 */
	private int isDestroy = 0;
	private int timeDestroy = 0;

	public Enemy1(GameRunner gameRunner, int gameID, int dx,
			int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ENEMY;
		CLASS_ID = GameIndex.ENEMY1;
		GAME_ID = gameID;
		GameIndex.ID_IN_GAME = GameIndex.ID_IN_GAME + 1;
		id = GameIndex.ID_IN_GAME;
		// ENEMY_1_3 walks twice as fast as ENEMY_1_1: 4 px per step against 2.
		if (gameID == GameIndex.ENEMY_1_1) {
			mainSpr = new Sprite(gameRunner.gameDesign.getNormalenemy1(), 18, 18);
			sequence_die = gameRunner.gameDesign.die_normal_1_1;
			sequence_moving = gameRunner.gameDesign.move_normal_1_1;
			leftkey = 1;
			speedRight = 2;
			speedLeft = -2;
			speedFallLeft = -2;
			speedFallRight = 2;
		} else if (gameID == GameIndex.ENEMY_1_3) {
			mainSpr = new Sprite(gameRunner.gameDesign.getNormalEnemy4(), 16, 16);
			sequence_die = gameRunner.gameDesign.die_normal_1_3;
			sequence_moving = gameRunner.gameDesign.move_normal_1_3;
			leftkey = 1;
			speedRight = 4;
			speedLeft = -4;
			speedFallLeft = -2;
			speedFallRight = 2;
		}
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		mainSpr.setFrameSequence(sequence_moving);
		addLayer(gameRunner.layerManager);
		referenceMap(gameRunner.map_matrix, gameRunner.offsetX,
				gameRunner.offsetY, gameRunner.limit_dx, gameRunner.limit_dy,
				gameRunner.tileWidth, gameRunner.tileHeight);
		setPosition(dx, dy);
		movingState = FALLING_STATE;
	}

	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		// setPosition places the top-left corner, so subtracting the height puts the sprite's
		// bottom edge on dy.
		mainSpr.setPosition(dx, dy - mainSpr.getHeight());
	}

	public int foward() {
		if (movingState == ON_GROUND_STATE) {
			// Probes one step past the right edge for a drop. For example, with X 100, width 18
			// and speed 2 it probes x 120. If the enemy could fall there, it turns left instead.
			if (isAbleFall(mainSpr.getX() + mainSpr.getWidth() + speedRight,
					mainSpr.getY()) == true) {
				rightkey = 0;
				leftkey = 1;
				return 0;
			}
		}
		if (mainSpr.getRefPixelX() - dx >= limitMoving && limitMoving > 0) {
			rightkey = 0;
			leftkey = 1;
			return 1;
		}

		if (foward(sequence_moving) == 0) {
			rightkey = 0;
			leftkey = 1;
			return 0;
		} else {
			return 1;
		}
	}

	public int backward() {
		if (movingState == ON_GROUND_STATE) {
			// Probes 8 px beyond the left edge plus one step. With X 100 and speedLeft -2, that is
			// x 90.
			if (isAbleFall(mainSpr.getX() - 8 + speedLeft, mainSpr.getY()) == true) {
				rightkey = 1;
				leftkey = 0;
				return 0;
			}
		}
		// A limitMoving of zero or less turns off the patrol range.
		if (dx - mainSpr.getRefPixelX() >= limitMoving && limitMoving > 0) {
			rightkey = 1;
			leftkey = 0;
			return 1;
		}

		if (backward(sequence_moving) == 0) {
			rightkey = 1;
			leftkey = 0;
			return 0;
		} else {
			return 1;
		}
	}

	/**
	 * A stomp leaves the sprite upright and starts the blink phase. setDie instead rotates it and
	 * starts the arc.
	 */
	private void setDestroy() {
		isDestroy = 1;
		mainSpr.setFrameSequence(sequence_die);
	}

	public void setDie() {
		isDestroy = 2;
		mainSpr.setFrameSequence(sequence_die);
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		markJump = LIMIT_JUMP;

	}

	public void downHP() {
		// Hits are ignored once either death path has started.
		if (isDestroy > 0)
			return;
		hitpoint--;
		if (hitpoint <= 0)
			setDie();
	}

	private void collidesWith(MainBuilder mario) {
		if (isDestroy > 0) {
			return;
		}
		if (mario.status[4] <= 0)
			return;

		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			setDie();
			return;
		}

		if (mario.getTimeChange() > 0)
			return;

		// Only these two variants can be stomped. Any other variant hurts the player on pixel
		// contact.
		if (GAME_ID == GameIndex.ENEMY_1_1 || GAME_ID == GameIndex.ENEMY_1_2) {
			// Stomping from above kills the enemy, any other touch hurts the player
			if (mario.getMainSpr().collidesWith(mainSpr, false)
					&& mario.getFalling() == 1) {
				// Distance between the player's bottom edge and the enemy's top edge. For example,
				// a player at Y 84 with height 16 has its bottom at 100. Against an enemy at Y 90
				// that gives 10, which is a stomp. A falling player overlapping by more than 20 px
				// is neither stomped nor hurt, because the else branch is skipped.
				int dif = Math.abs(mario.getMainSpr().getY()
						+ mario.getMainSpr().getHeight() - mainSpr.getY());
				if (dif <= 20) {
					mario.getEffectVector().addElement(
							new EffectBuilder(mainSpr.getX(), mainSpr
									.getY(), "200", -1));
					mario.upScore(GameIndex.ENEMEY_SCORE);
					mainSpr.setFrameSequence(sequence_die);
					// nextJump(4) bounces the player off the stomped enemy.
					mario.nextJump(4);
					setDestroy();
				}
			} else if (mario.getMainSpr().collidesWith(mainSpr, true)) {
				mario.downState();
			}

		} else {

			if (mario.getMainSpr().collidesWith(mainSpr, true)) {
				mario.downState();

			}
		}

	}

	public void action(MainBuilder mario) {
		if (isDestroy > 0) {
			if (isDestroy == 1) {
				// timeDestroy runs from 1 to 13, and odd values hide the sprite, so it is hidden 7
				// ticks and shown 6. The next tick raises setDestroy.
				if (timeDestroy < 13) {
					timeDestroy++;
					if (timeDestroy % 2 == 1) {
						mainSpr.setVisible(false);

					} else {
						mainSpr.setVisible(true);
					}
				} else {
					setDestroy = 1;

				}
			} else {
				// The same arc as the boss, and the score is added on the tick markJump reaches 7.
				if (markJump > -8) {
					markJump--;
				}
				mainSpr.move(0, -speedJump * markJump);
				if (markJump == 7) {
					mario.getEffectVector().addElement(
							new EffectBuilder(mainSpr.getX(), mainSpr.getY(),
									"200", -1));
					mario.upScore(GameIndex.ENEMEY_SCORE);
				}
				if (mainSpr.getY() >= limit_dy) {
					setDestroy = 1;
					mainSpr.setVisible(false);
					isDestroy = 0;
				}

			}

			return;
		}

		// A sprite hidden for leaving the bounds stays inactive from then on.
		if (mainSpr.isVisible() == false) {
			return;
		}
		if (mainSpr.getRefPixelY() >= limit_dy) {
			mainSpr.setVisible(false);
			return;
		}
		if (mainSpr.getRefPixelX() <= offsetX) {
			mainSpr.setVisible(false);
			return;
		}
		if (mainSpr.getRefPixelX() > limit_dx) {
			mainSpr.setVisible(false);
			return;
		}

		collidesWith(mario);

		// Only the ground and falling states move this enemy, so it never jumps.
		if (movingState == ON_GROUND_STATE) {
			if (rightkey == 1)
				foward();
			if (leftkey == 1)
				backward();
		} else {
			if (movingState == FALLING_STATE) {
				fall(sequence_moving, sequence_moving);
			}
		}
		gravity(sequence_moving);
	}
}
