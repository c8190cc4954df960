/*
 * Drives an enemy with three stages held in objectState: 2 hops in place, 1 walks and turns at
 * ledges, and 0 is a shell that rests, can be kicked, and then slides fast, breaking bricks and
 * killing other enemies. On each frame, action() first checks contact with other objects and with
 * the player, then moves according to the current state, and finally applies falling and gravity
 * from the superclass. A stomp from above lowers objectState by one, while side contact hurts the
 * player unless it kicks a resting shell. setDie() starts a fall off screen, after which
 * setDestroy marks the object for removal.
 */
package core.frame.object.complex;

import core.frame.game.EffectBuilder;
import core.frame.game.GameRunner;
import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;
import core.frame.object.simple.BrickDestroy;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class Enemy4 extends ComplexMovingObject {

	private int[] sequence_die;
	private int[] sequence_moving_1;
	private int[] sequence_moving_2;
	private int[] sequence_moving;
	/**
	 * Non-zero once setDie() has run; action() then only plays the death arc, and downHP() stops
	 * counting.
	 */
	private int isDestroy = 0;
	private int timeDestroy = 0;
	/**
	 * Time in milliseconds when the shell came to rest, or 0 when it is not resting; action()
	 * revives the enemy after 8000 ms, and a stomp or side contact kicks the shell by resetting
	 * this to 0.
	 */
	private long timeReborn = 0;
	private Vector objectVector;
	/**
	 * Starts at 2 (hopping) and loses one per stomp, down to 0 (shell); see collidesMain().
	 */
	private int objectState = 2;

	public Enemy4(GameRunner gameRunner, int GAME_ID, int dx, int dy)
			throws IOException {

		this.OBJECT_ID = GameIndex.OBJECT_ENEMY;
		this.CLASS_ID = GameIndex.ENEMY4;
		this.GAME_ID = GAME_ID;
		// Each enemy gets the next value of the global counter as its id, which collidesObject()
		// uses to skip itself.
		GameIndex.ID_IN_GAME++;
		this.id = GameIndex.ID_IN_GAME;

		if (GAME_ID == GameIndex.ENEMY_4_1) {
			mainSpr = new Sprite(gameRunner.gameDesign.getNormalenemy2(), 18,
					24);

			this.leftkey = 1;
			this.speedRight = 2;
			this.speedLeft = -2;
			this.speedFallLeft = -2;
			this.speedFallRight = 2;

		} else if (GAME_ID == GameIndex.ENEMY_4_2) {
			mainSpr = new Sprite(gameRunner.gameDesign.getNormalenemy3(), 18,
					24);

			this.leftkey = 1;
			this.speedRight = 4;
			this.speedLeft = -4;
			this.speedFallLeft = -2;
			this.speedFallRight = 2;

		} else if (GAME_ID == GameIndex.ENEMY_4_3) {
			mainSpr = new Sprite(gameRunner.gameDesign.getNormalenemy5(), 18,
					22);

			this.leftkey = 1;
			this.speedRight = 4;
			this.speedLeft = -4;
			this.speedFallLeft = -2;
			this.speedFallRight = 2;
		}

		// A centre reference pixel lets the patrol limit and the kick direction compare horizontal
		// centres.
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		sequence_moving_1 = gameRunner.gameDesign.move_1_normal_2;
		sequence_moving_2 = gameRunner.gameDesign.move_2_normal_2;
		sequence_die = gameRunner.gameDesign.move_3_normal_2;
		// Starts airborne with the hopping frames, matching objectState 2.
		sequence_moving = sequence_moving_2;
		this.movingState = JUMPING_STATE;
		mainSpr.setFrameSequence(sequence_moving_2);
		// These assignments apply to every variant and replace the speeds chosen in the branches
		// above.
		this.leftkey = 1;
		this.speedRight = 2;
		this.speedLeft = -2;
		this.speedFallLeft = -2;
		this.speedFallRight = 2;
		this.speedJumpLeft = -2;
		this.speedFallRight = 2;
		this.LIMIT_JUMP = 5;
		// Patrol range: the walk reverses once the centre is 80 px or more from the spawn x (dx);
		// the first stomp sets this to 0, which turns the limit off.
		this.limitMoving = 80;

		setPosition(dx, dy);
		addLayer(gameRunner.layerManager);
		referenceMap(gameRunner.map_matrix, gameRunner.offsetX,
				gameRunner.offsetY, gameRunner.limit_dx, gameRunner.limit_dy,
				gameRunner.tileWidth, gameRunner.tileHeight);
		setVector(gameRunner.objectVector);

	}

	public void addLayer(LayerManager layerManager) {
		// Index 0 puts the sprite in front of layers added earlier.
		layerManager.insert(mainSpr, 0);
	}

	public void setVector(Vector objectVector) {
		this.objectVector = objectVector;
	}

	public void addBrick(MainBuilder mainMario, int dx, int dy)
			throws IOException {
		// Only a shell (objectState 0 or below) breaks bricks.
		if (objectState > 0) {
			return;
		}

		// Points outside the map area are ignored, so the tile lookup below stays in range.
		if (dx <= 0 || dy <= 0 || dy >= limit_dy - offsetY
				|| dx >= limit_dx - offsetX) {
			return;
		}
		// Converts pixels to a tile cell; for example, dx 50 and dy 70 with 16 px tiles give row
		// 4, column 3.
		int row = dy / tileHeight;
		int column = dx / tileWidth;

		int value = map_matrix[row][column];

		// For tile values 1 or 49, a BrickDestroy for that cell is added to the shared object
		// list.
		if (value == 1 || value == 49) {
			GameObject brickTemp = new BrickDestroy(mainMario, row, column);
			objectVector.addElement(brickTemp);
		}
	}

	public int jumpFoward(int[] sequence_run) {

		// Once the centre is limitMoving px or more right of dx, the enemy turns left and reports
		// success; a limitMoving of 0 disables this check.
		if ((mainSpr.getRefPixelX() - dx) >= limitMoving && limitMoving > 0) {
			rightkey = 0;
			leftkey = 1;
			return 1;
		}

		return foward(sequence_run);
	}

	public int jumpBackward(int[] sequence_run) {

		if ((dx - mainSpr.getRefPixelX()) >= limitMoving && limitMoving > 0) {
			rightkey = 1;
			leftkey = 0;
			return 1;
		}

		return backward(sequence_run);
	}

	/**
	 * Returns 0 when the enemy turned around at a ledge or wall, which lets action() try breaking
	 * a brick, and 1 otherwise; every turn flips rightkey and leftkey.
	 */
	public int foward() {

		if ((mainSpr.getRefPixelX() - dx) >= limitMoving && limitMoving > 0) {
			rightkey = 0;
			leftkey = 1;
			return 1;
		}

		// Neu chat yen
		if (movingState == ON_GROUND_STATE
				&& (objectState > 0 && objectState < 2)
				&& isAbleFall(mainSpr.getX() + mainSpr.getWidth() + speedRight,
						mainSpr.getY())) {

			// A walker in state 1 turns back when the point just past its right edge has no floor.
			rightkey = 0;
			leftkey = 1;

			return 0;
		}

		// The superclass step returns 0 when blocked; the enemy then faces left.
		if (foward(sequence_moving) == 0) {
			rightkey = 0;
			leftkey = 1;

			return 0;
		}

		return 1;
	}

	public int backward() {

		if ((dx - mainSpr.getRefPixelX()) >= limitMoving && limitMoving > 0) {
			rightkey = 1;
			leftkey = 0;
			return 1;
		}

		// Neu chat yen
		if (movingState == ON_GROUND_STATE
				&& (objectState > 0 && objectState < 2)
				&& isAbleFall(mainSpr.getX() + speedLeft - 8, mainSpr.getY())) {

			// Mirrors foward(), but the ledge probe sits at x + speedLeft - 8 on the left side.
			rightkey = 1;
			leftkey = 0;

			return 0;
		}

		if (backward(sequence_moving) == 0) {
			rightkey = 1;
			leftkey = 0;

			return 0;
		}

		return 1;
	}

	/**
	 * Starts the death arc: upside-down frames, and markJump at LIMIT_JUMP so that action() first
	 * rises and then falls.
	 */
	public void setDie() {
		isDestroy = 2;
		mainSpr.setFrameSequence(sequence_die);
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		markJump = LIMIT_JUMP;
	}

	/**
	 * Enemies with GAME_ID 3, and dying ones, never lose hitpoints.
	 */
	public void downHP() {
		if (GAME_ID != GameIndex.ENEMY_4_3 && isDestroy == 0) {

			hitpoint--;
			if (hitpoint <= 0) {
				setDie();
			}

		}
	}

	private void collidesObject() {

		// Only a moving shell (objectState 0 and timeReborn 0) kills other enemies. Objects
		// already destroyed, this enemy and objects that are not enemies are skipped.
		if (objectState > 0 || timeReborn > 0) {
			return;
		}

		// Every live enemy other than this one that touches the sliding shell at pixel level is
		// killed through setDie().
		for (int i = 0; i < objectVector.size(); i++) {
			GameObject object = (GameObject) objectVector.elementAt(i);
			if (object.setDestroy > 0) {
				continue;
			}

			if (object.id == id) {
				continue;
			}

			if (object.OBJECT_ID != GameIndex.OBJECT_ENEMY) {
				continue;
			}

			if (object.getMainSpr().collidesWith(mainSpr, true)) {
				object.setDie();
			}

		}

	}

	/**
	 * Stomp cooldown: non-zero values count up on each call and reset once past 3, so the next
	 * three calls ignore contact and one stomp is not counted twice.
	 */
	private int collides = 0;

	private void collidesMain(MainBuilder mario) {
		if (isDestroy > 0) {
			return;
		}

		if (collides > 0) {

			collides++;

			if (collides > 3) {
				collides = 0;
			}

			return;
		}

		// Neu mario dang tang hinh
		if (mario.status[4] <= 0) {
			return;
		}

		// Neu mario co tang he
		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			// Shield contact kills the enemy before any body check is made.
			setDie();
			return;
		}

		// Kiem tra xem mario co bat tu ko
		if (mario.getTimeChange() > 0) {
			// While getTimeChange() is positive, contact neither hurts the player nor counts as a
			// stomp.
			return;
		}

		if (mario.getMainSpr().collidesWith(mainSpr, false)) {

			// Neu mario dang roi xuong
			if (mario.getFalling() == 1) {
				// Neu nhu mario nhay chet
				int dif = Math.abs(mario.getMainSpr().getY()
						+ mario.getMainSpr().getHeight() - mainSpr.getY());

				// A stomp counts when the player's bottom is within 24 px of this enemy's top, or
				// within 32 px while hopping (state 2); for example, bottom 130 against top 100
				// gives dif 30, which stomps only a hopping enemy.
				if (dif <= 24 || dif <= 32 && objectState == 2) {

					// Lat dia ninja
					if (timeReborn > 0) {
						// A resting shell is kicked instead of losing a stage: it moves at speed
						// 8, away from the player, so a positive def (player on the right) sends
						// it left.
						timeReborn = 0;
						sequence_moving = sequence_die;
						speedLeft = -8;
						speedRight = 8;
						int def = mario.getMainSpr().getRefPixelX()
								- mainSpr.getRefPixelX();
						if (def > 0) {
							rightkey = 0;
							leftkey = 1;
						} else {
							rightkey = 1;
							leftkey = 0;
						}
					} else {
						// A normal stomp lowers the enemy one stage; setting limitMoving to 0
						// lifts the patrol limit.
						markJump = 0;
						objectState--;
						limitMoving = 0;

						if (objectState == 1) {
							sequence_moving = sequence_moving_1;
							mainSpr.setFrameSequence(sequence_moving);
						}

						// At 0 the shell starts resting, and timeReborn records when, for the 8000
						// ms revive.
						if (objectState <= 0) {
							objectState = 0;
							timeReborn = System.currentTimeMillis();
							sequence_moving = sequence_die;
							mainSpr.setFrameSequence(sequence_die);
						}
					}

					mario.getEffectVector().addElement(
							new EffectBuilder(mainSpr.getX(), mainSpr.getY(),
									"200", -1));
					mario.upScore(GameIndex.ENEMEY_SCORE);
					mainSpr.setFrameSequence(sequence_moving);

					// Bounces the player upward; the collides++ below starts the cooldown.
					mario.nextJump(6);
					movingState = ON_GROUND_STATE;

					collides++;

				}

			} else {
				// Neu nhu mario di vao Ninja
				if (objectState == 0) {
					// Lat dia ninja
					if (timeReborn > 0) {
						timeReborn = 0;
						sequence_moving = sequence_die;
						speedLeft = -8;
						speedRight = 8;
						int def = mario.getMainSpr().getRefPixelX()
								- mainSpr.getRefPixelX();
						if (def > 0) {
							rightkey = 0;
							leftkey = 1;
						} else {
							rightkey = 1;
							leftkey = 0;
						}

					} else {
						// Walking into a sliding shell hurts the player.
						mario.downState();
					}
				} else {
					// Side contact with a hopping or walking enemy hurts the player.
					mario.downState();
				}

			}
		}

	}

	public void action(MainBuilder mario) {
		if (isDestroy > 0) {
			// markJump counts down to -8, so the vertical step -speedJump * markJump goes up while
			// markJump is positive and down once it is negative, capped at 8 * speedJump per
			// frame.
			if (markJump > -8) {
				markJump--;
			}
			mainSpr.move(0, -speedJump * markJump);

			// This matches only on the first frame after setDie() (markJump going from 5 to 4), so
			// the 100 points are given once.
			if (markJump == LIMIT_JUMP - 1) {
				mario.getEffectVector().addElement(
						new EffectBuilder(mainSpr.getX(), mainSpr.getY(),
								"200", -1));
				mario.upScore(100);
			}

			// Below the map bottom, the sprite is hidden and setDestroy is set, which
			// collidesObject() on other enemies checks before it kills them.
			if (mainSpr.getY() >= limit_dy) {
				mainSpr.setVisible(false);
				isDestroy = 0;
				setDestroy = 1;
			}
			return;
		}

		if (!mainSpr.isVisible()) {
			return;
		}

		// Falling out of the map hides the enemy; later frames stop at the isVisible check.
		if (mainSpr.getRefPixelY() >= limit_dy) {

			mainSpr.setVisible(false);
			return;
		}

		// Xet va cham vat the
		collidesObject();

		collidesMain(mario);

		if (timeReborn == 0) {
			if (movingState == ON_GROUND_STATE) {
				// State 2 never walks: each landing switches straight back to jumping, so the
				// enemy keeps hopping.
				if (objectState == 2) {
					movingState = JUMPING_STATE;
				} else {
					if (rightkey == 1) {
						// Neu ko foward dc thi tra ve 0
						if (foward() == 0) {
							// When blocked, the enemy tries to break the brick at its right edge
							// at mid-height; addBrick ignores anything that is not a shell.
							try {
								addBrick(mario, mainSpr.getX()
										+ mainSpr.getWidth(), mainSpr
										.getRefPixelY());
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}

					if (leftkey == 1) {
						// Neu ko Backward dc thi tra ve 0
						if (backward() == 0) {
							try {
								// Same brick attempt as above, at the left edge.
								addBrick(mario, mainSpr.getX(),
										mainSpr.getRefPixelY());
							} catch (IOException ex) {
								ex.printStackTrace();
							}
						}
					}
				}
			} else if (movingState == JUMPING_STATE) {
				// di chuyen theo cung
				jump(sequence_moving_2, sequence_moving_2);
			}
		} else {
			// A resting shell revives after 8000 ms as a walker at speed 2 (state 1).
			if (System.currentTimeMillis() - timeReborn >= 8000) {
				timeReborn = 0;
				sequence_moving = sequence_moving_1;
				mainSpr.setFrameSequence(sequence_moving);
				speedLeft = -2;
				speedRight = 2;
				objectState = 1;
			}

		}

		// Falling and gravity run in every state, including a resting shell.
		if (movingState == FALLING_STATE) {
			fall(sequence_moving, sequence_moving);
		}

		gravity(sequence_moving);

	}

}
