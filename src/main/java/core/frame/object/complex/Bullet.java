/*
 * Moves a bullet that starts falling and bounces each time it lands, sliding 8 px per tick in its
 * given direction. action handles the bullet's three phases. A live bullet is checked against the
 * map bounds and every enemy, then moved. After a hit or a blocked move it shows a burst image for
 * a few ticks. Finally the inherited setDestroy flag is set, and from then on the sprite only
 * stays hidden.
 */
package core.frame.object.complex;

import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

/**
 * Projectile that arcs and bounces, damages the first overlapping enemy, then
 * shows a short burst.
 */
public class Bullet extends ComplexMovingObject {
	private Image bulletDestroy;
	/**
	 * Marks the burst phase, which is separate from the inherited setDestroy flag that marks the
	 * bullet as finished.
	 */
	private boolean isDestroy = false;

	public Bullet(GameDesign gameDesign, LayerManager layerManager, int dx,
			int dy, int direct) throws IOException {
		mainSpr = new Sprite(gameDesign.getBullet(), 8, 8);
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		bulletDestroy = gameDesign.getBulletdestroy();
		setPosition(dx, dy);
		addMap(layerManager);
		// A direction neither right nor left gives purely vertical motion.
		if (direct == RIGHT_DIRECT)
			rightkey = 1;
		else if (direct == LEFT_DIRECT)
			leftkey = 1;
		movingState = FALLING_STATE;
		speedRight = 8;
		speedLeft = -8;
		LIMIT_JUMP = 4;
		LIMIT_FALL = 4;

	}

	public void addMap(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}

	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		// The reference pixel is the centre, so the centre lands one sprite height (8 px) above
		// dy.
		mainSpr.setRefPixelPosition(dx, dy - mainSpr.getHeight());
	}

	public void foward() {
		if (foward(null) == 0) {
			setDestroy();
		}
	}

	public void backward() {
		if (backward(null) == 0) {
			setDestroy();
		}
	}

	public void jump() {
		// Only the first call of a bounce resets markJump to 4. Later calls continue the same
		// rise.
		if (jumping == 0) {
			jumping = 1;
			markJump = LIMIT_JUMP;
			mainSpr.setFrameSequence(null);
		}

		if (rightkey == 1) {
			if (jumpFoward(null) == 0) {
				setDestroy();
				return;
			}
		}
		if (leftkey == 1) {
			if (jumpBackward(null) == 0) {
				setDestroy();
				return;
			}
		}

		if (isAbleJump(mainSpr.getX(), mainSpr.getY())) {
			// The rise shrinks each tick: 4, 3, 2, 1 and 0 times speedJump. The bullet then
			// switches to falling with markFall reset.
			mainSpr.move(0, -speedJump * markJump);
			if (markJump > 0)
				markJump--;
			else {
				jumping = 0;
				falling = 1;
				markFall = 0;
				movingState = FALLING_STATE;
			}
		} else
			setDestroy();
	}

	public void fall() {
		// markFall grows up to LIMIT_FALL (4), which caps the drop at 4 times speedFall per tick.
		if (markFall < LIMIT_FALL)
			markFall++;

		mainSpr.move(0, speedFall * markFall);

		if (rightkey == 1) {
			if (fallFoward(null) == 0)
				setDestroy();
		} else if (leftkey == 1) {
			if (fallBackward(null) == 0)
				setDestroy();
		}
	}

	public void stateWalkToRun() {
		movingState = JUMPING_STATE;
	}

	private void setDestroy() {
		isDestroy = true;
		// The burst image becomes a single whole-image frame. Putting the saved reference position
		// back keeps the burst where the bullet was.
		int refDx = mainSpr.getRefPixelX();
		int refDy = mainSpr.getRefPixelY();
		mainSpr.setImage(bulletDestroy, bulletDestroy.getWidth(),
				bulletDestroy.getHeight());
		mainSpr.setRefPixelPosition(refDx, refDy);
	}

	private int timeDestroy = 0;

	/**
	 * Returns 1 when the reference pixel is at or below limit_dy, at or left of offsetX, or at or
	 * right of limit_dx.
	 */
	private int testLimitArea() {
		// Kiem tra duoi
		if (mainSpr.getRefPixelY() >= limit_dy) {
			setDestroy = 1;
		}
		// Kiem tra trai map
		if (mainSpr.getRefPixelX() <= offsetX) {
			setDestroy = 1;
		}
		// Kiem tra phai map
		if (mainSpr.getRefPixelX() >= (limit_dx)) {
			setDestroy = 1;
		}
		return setDestroy;
	}

	public void action(MainBuilder mario) {
		if (setDestroy == 1) {
			mainSpr.setVisible(false);
			return;
		}
		
		if (isDestroy) {
			// The burst stays visible for three ticks, and the sprite is hidden on the tick after
			// that.
			timeDestroy++;
			if (timeDestroy >= 3) {
				setDestroy = 1;
			}
			return;
		}
		
		if(testLimitArea()==1){
			setDestroy = 1;
			return;
		}

		// The loop stops after the first hit, so one bullet damages one object.
		for (int i = 0; i < mario.getObjectVector().size(); i++) {
			GameObject gameObject = (GameObject) mario.getObjectVector()
					.elementAt(i);
			if (gameObject.OBJECT_ID == GameIndex.OBJECT_ENEMY) {
				// Uses pixel-level collision, so transparent corners do not count as hits.
				if (mainSpr.collidesWith(gameObject.getMainSpr(), true)) {
					gameObject.downHP();
					setDestroy();
					break;
				}
			}
		}
		// Landing turns into a new jump, which is what makes the bullet bounce.
		if (movingState == ON_GROUND_STATE) {
			movingState = JUMPING_STATE;
		} else {
			if (movingState == JUMPING_STATE) {
				jump();
			} else {
				if (movingState == FALLING_STATE) {
					fall();
				}
			}
		}
		gravity(null);
	}
}
