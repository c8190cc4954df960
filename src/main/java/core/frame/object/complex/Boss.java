/*
 * A boss enemy that patrols near its spawn point, jumps at random intervals and fires Flame2
 * projectiles, with five hitpoints. The constructor puts the sprite at the front of the runner's
 * layer manager and passes it the tile map and its bounds. After that, action is called once per
 * tick. It checks contact with the player, then moves the boss by its moving state, and finally
 * applies gravity. Once dying, the boss skips all of that. It flies up and then falls until it
 * passes limit_dy, and then it sets setDestroy.
 */
package core.frame.object.complex;

import core.frame.game.EffectBuilder;
import core.frame.game.GameRunner;
import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;
import core.frame.object.simple.Flame2;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class Boss extends ComplexMovingObject {

	/**
	 * This is the runner's shared object list. Each Flame2 the boss fires is appended to it.
	 */
	Vector objectVector;
	LayerManager layerManager;
	GameDesign gameDesign;
	/**
	 * Holds 1 while the death arc plays. It goes back to 0 when setDestroy is raised.
	 */
	private int isDestroy;
	/**
	 * Counts ticks in every moving state and is not reset when the state changes, so a count built
	 * on the ground carries into a jump.
	 */
	private int timeFire;
	private int timeJump;
	private int sequence_die[];
	private int sequence_fight[];
	private int sequence_moving[];
	private Random random = new Random();
	/**
	 * Starts at 0, so the first ground tick (timeJump becomes 1) already starts a jump. After that
	 * it is redrawn in the range 30 to 59.
	 */
	private int ranJump;
	private int fighting;

	public Boss(GameRunner gameRunner, int dx, int dy) throws IOException {
		gameDesign = gameRunner.gameDesign;
		layerManager = gameRunner.layerManager;
		OBJECT_ID = GameIndex.OBJECT_ENEMY;
		CLASS_ID = GameIndex.BOSS;
		// A static counter shared by every game object, so each new object gets the next id.
		GameIndex.ID_IN_GAME = GameIndex.ID_IN_GAME + 1;
		id = GameIndex.ID_IN_GAME;
		mainSpr = new Sprite(gameRunner.gameDesign.getBoss_1(), 34, 36);
		leftkey = 1;
		speedRight = 2;
		speedLeft = -2;
		speedFallLeft = -2;
		speedFallRight = 2;
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2, mainSpr.getHeight() / 2);
		sequence_fight = gameRunner.gameDesign.fight_boss_1;
		sequence_moving = gameRunner.gameDesign.moving_boss_1;
		movingState = JUMPING_STATE;
		mainSpr.setFrameSequence(sequence_moving);
		hitpoint = 5;
		leftkey = 1;
		speedRight = 2;
		speedLeft = -2;
		speedFallLeft = -2;
		speedFallRight = 2;
		speedJumpLeft = -2;
		speedFallRight = 2;
		LIMIT_JUMP = 6;
		limitMoving = 64;
		objectVector = gameRunner.objectVector;
		setPosition(dx, dy);
		addLayer(gameRunner.layerManager);
		// This later assignment overrides JUMPING_STATE above, so the boss starts on the ground
		// facing left.
		movingState = ON_GROUND_STATE;
		direct = LEFT_DIRECT;
		referenceMap(gameRunner.map_matrix, gameRunner.offsetX, gameRunner.offsetY, gameRunner.limit_dx,
				gameRunner.limit_dy, gameRunner.tileWidth, gameRunner.tileHeight);
	}

	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	public int foward() {

		// Once the reference pixel is limitMoving (64) px right of the spawn x, the boss turns
		// left. A limitMoving of zero or less turns the range off.
		if (mainSpr.getRefPixelX() - dx >= limitMoving && limitMoving > 0) {
			rightkey = 0;
			leftkey = 1;
			direct = LEFT_DIRECT;
			return 1;
		}

		// The inherited foward returns 0 when the step is blocked. The boss then turns around and
		// reports 0.
		if (foward(sequence_moving) == 0) {
			direct = LEFT_DIRECT;
			rightkey = 0;
			leftkey = 1;
			return 0;
		} else {
			return 1;
		}
	}

	public int backward() {
		// The left turn point is 16 px closer than the right one: 64 - 16 = 48 px left of the
		// spawn x.
		if (dx - mainSpr.getRefPixelX() >= limitMoving - 16 && limitMoving > 0) {
			direct = LEFT_DIRECT;
			rightkey = 1;
			leftkey = 0;
			return 1;
		}

		if (backward(sequence_moving) == 0) {
			direct = LEFT_DIRECT;
			rightkey = 1;
			leftkey = 0;
			return 0;
		} else {
			return 1;
		}
	}

	public void setDie() {
		mainSpr.setFrameSequence(sequence_die);
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		// With LIMIT_JUMP set to 6, the death arc starts rising at six steps of speedJump.
		markJump = LIMIT_JUMP;
		isDestroy = 1;
	}

	public void downHP() {
		// Hits taken during the death arc are ignored, so setDie cannot restart the arc.
		if (isDestroy > 0)
			return;
		hitpoint--;
		if (hitpoint <= 0)
			setDie();
	}

	private void collidesMain(MainBuilder mario) {
		// When mario.status[4] is zero or less, no contact is checked at all.
		if (mario.status[4] <= 0)
			return;

		// Touching the shield kills the boss at once, whatever its hitpoint.
		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			setDie();
			return;
		}

		// While getTimeChange is positive, touching the boss does not hurt the player.
		if (mario.getTimeChange() > 0)
			return;

		if (mario.getMainSpr().collidesWith(mainSpr, false)) {
			mario.downState();
		}
	}

	public void action(MainBuilder mario) {
		if (isDestroy > 0) {
			// markJump counts down 5, 4, ... to -8. The sprite rises by speedJump times markJump
			// while markJump is positive, then drops ever faster until the drop reaches 8 times
			// speedJump.
			if (markJump > -8) {
				markJump--;
			}
			mainSpr.move(0, -speedJump * markJump);
			// Only the first death tick has markJump at 5, which is LIMIT_JUMP - 1, so the score
			// and the "200" effect are added once.
			if (markJump == LIMIT_JUMP - 1) {
				mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "200", -1));
				mario.upScore(100);
			}
			if (mainSpr.getY() >= limit_dy) {
				isDestroy = 0;
				setDestroy = 1;
			}
			return;
		}

		if (mario.getSetWin() > 0) {
			setDie();
			return;
		}

		collidesMain(mario);

		// The fight sequence advances one frame per tick. On its last frame a Flame2 is spawned 8
		// px left and 5 px below the sprite's top-left, and walking resumes.
		if (fighting == 1) {
			mainSpr.nextFrame();
			if (mainSpr.getFrame() == mainSpr.getFrameSequenceLength() - 1) {
				mainSpr.setFrameSequence(sequence_moving);
				fighting = 0;
				try {
					objectVector.addElement(new Flame2(layerManager, gameDesign, mainSpr.getX() - 8, mainSpr.getY() + 5));
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}

		if (movingState == ON_GROUND_STATE) {
			if (rightkey == 1)
				foward();

			if (leftkey == 1)
				backward();
			timeJump++;
			if (timeJump >= ranJump) {
				timeJump = 0;
				ranJump = random.nextInt(30) + 30;
				movingState = JUMPING_STATE;
			}
			timeFire++;
			// The fire interval is 50 ticks on the ground, 40 while jumping and 100 while falling.
			if (timeFire >= 50) {
				timeFire = 0;
				fighting = 1;
				mainSpr.setFrameSequence(sequence_fight);
			}
		}

		if (movingState == JUMPING_STATE) {
			jump(sequence_moving, sequence_moving);
			timeFire++;
			if (timeFire >= 40) {
				timeFire = 0;
				fighting = 1;
				mainSpr.setFrameSequence(sequence_fight);
			}
		}

		if (movingState == FALLING_STATE) {
			fall(sequence_moving, sequence_moving);
			timeFire++;
			if (timeFire >= 100) {
				timeFire = 0;
				fighting = 1;
				mainSpr.setFrameSequence(sequence_fight);
			}
		}
		// Gravity runs every live tick, after the state handler.
		gravity(sequence_moving);
	}
}
