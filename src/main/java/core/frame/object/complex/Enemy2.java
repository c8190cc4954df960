/*
 * A walking enemy that a stomp knocks down, after which it waits, can be kicked into a fast slide
 * and gets back up after a timeout. The constructor picks the sprite and speeds from game_id, then
 * registers with the shared layer manager, tile map and object vector. Each frame, action() either
 * plays the death arc or runs enemy-to-enemy checks, player checks, then walking or the revive
 * timer, and finally gravity. objectState, timeReborn and the speeds together decide which of
 * these phases the enemy is in.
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

public class Enemy2 extends ComplexMovingObject{
	/**
	 * 0 while alive; setDie sets 2, and while it is above 0 action only plays the falling arc. It
	 * returns to 0 once the sprite has left the screen.
	 */
	private int isDestroy = 0;
	private int timeDestroy = 0;
	private int[] sequence_die;
	private int[] sequence_moving_1;
	private int[] sequence_moving;

	/**
	 * System time in ms at which the enemy was knocked down, or 0. While it is non-zero the enemy
	 * stands still; a kick resets it to 0, which starts the slide.
	 */
	private long timeReborn = 0;
	/**
	 * Starting at 1 means a single stomp drops the state to 0.
	 */
	private int objectState = 1; // 0: die, 1: moving, 2: super moving
	
	// private vector
	private Vector objectVector;

	public Enemy2(GameRunner game, int game_id, int dx, int dy)
			throws IOException {
		this.OBJECT_ID = GameIndex.OBJECT_ENEMY;
		this.CLASS_ID = GameIndex.ENEMY2;
		this.GAME_ID = game_id;
		
		// The shared counter is bumped before it is read, so every enemy gets its own id;
		// collidesObject uses it to skip itself.
		GameIndex.ID_IN_GAME++;
		this.id = GameIndex.ID_IN_GAME;
		
		// game_id must match one of the three branches, because mainSpr is only assigned inside
		// them and is used right after.
		if(game_id == GameIndex.ENEMY_2_1){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy2(), 18, 24);
			sequence_moving_1 = game.gameDesign.move_1_normal_2;
			sequence_die = game.gameDesign.move_3_normal_2;
			
			leftkey = 1;
			speedRight = 2;
			speedLeft = -2;
			speedFallLeft = -2;
			speedFallRight = 2;
		}else if(game_id == GameIndex.ENEMY_2_2){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy3(), 18, 24);
			sequence_moving_1 = game.gameDesign.move_1_normal_2;
			sequence_die = game.gameDesign.move_3_normal_2;
			
			leftkey = 1;
			speedRight = 4;
			speedLeft = -4;
			speedFallLeft = -2;
			speedFallRight = 2;
		}else if(game_id == GameIndex.ENEMY_2_3){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy5(), 18, 22);
			sequence_moving_1 = game.gameDesign.move_1_normal_2;
			sequence_die = game.gameDesign.move_3_normal_2;
			
			leftkey = 1;
			speedRight = 4;
			speedLeft = -4;
			speedFallLeft = -2;
			speedFallRight = 2;
		}
		
		// Centring the reference pixel makes the getRefPixelX/Y values used below the sprite
		// centre; an 18x24 frame gives (9,12).
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		sequence_moving = sequence_moving_1;
		setPosition(dx, dy);
		addLayer(game.layerManager);
		referenceMap(game.map_matrix, game.offsetX, game.offsetY, game.limit_dx,
				game.limit_dy, game.tileWidth, game.tileHeight);
		setVector(game.objectVector);
	}

	// ------------------------------------------------------------------------

	public void addLayer(LayerManager lManager) {
		// Index 0 is the layer nearest the viewer in a LayerManager, so the enemy is drawn over
		// the layers added before it.
		lManager.insert(mainSpr, 0);
	}

	public void setVector(Vector vector) {
		this.objectVector = vector;
	}
	
	// add bricks for containing object
	public void addBrick(MainBuilder game, int x, int y) throws IOException {
		// only a knocked-down enemy breaks bricks
		if(objectState > 0){
			return;
		}	
				
		int row, column;
		// The bounds test keeps the row and column inside map_matrix. For example, with 16-pixel
		// tiles, x=40 and y=70 give column 2 and row 4.
		if (x > 0 && y > 0 && y < limit_dy - offsetY && x < limit_dx - offsetX) {
			row = y / tileHeight;
			column = x / tileWidth;
			// Only cells holding 1 or 49 spawn a BrickDestroy. It is appended to the shared vector
			// so the main loop updates it.
			if(map_matrix[row][column] == 1 || map_matrix[row][column] == 49){
				GameObject object = new BrickDestroy(game, row, column);
				objectVector.addElement(object);
			}
		}
	} 

	// ------------------------------------------------------------------------
	// return collides
	public int foward() {
		// turn around at an edge while walking
		if ((movingState == ON_GROUND_STATE) && (objectState > 0 && objectState < 2) &&
				isAbleFall(mainSpr.getX() + mainSpr.getWidth() + speedRight, mainSpr.getY())) {
			rightkey = 0;
			leftkey = 1;
			return 0;
		}

		// Returns 0 when the inherited move was blocked. action treats any 0 from this method as a
		// hit and tries to break the tile ahead.
		if (foward(sequence_moving) == 0) {
			rightkey = 0;
			leftkey = 1;
			return 0;
		}
		return 1;
	}

	// return collides
	public int backward() {
		// turn around at an edge while walking
		if ((movingState == ON_GROUND_STATE) && objectState > 0 && objectState < 2 &&
				isAbleFall(mainSpr.getX() - 8 + speedLeft, mainSpr.getY())) {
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

	// ------------------------------------------------------------------------
	
	public void setDie() {
		this.isDestroy = 2;
		mainSpr.setFrameSequence(sequence_die);
		// The rotated death frames plus markJump = LIMIT_JUMP make action move the sprite up first
		// and then down off the screen.
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		markJump = LIMIT_JUMP;
	}

	public void downHP() {
		// Objects created with game id 3, and dying ones, take no hit-point damage.
		if(GAME_ID != GameIndex.ENEMY_2_3 && isDestroy == 0){
			this.hitpoint--;
			if (hitpoint <= 0) {
				setDie();
			}
		}
	}
	
	/**
	 * Cooldown counter set to 1 by a stomp. The following calls raise it to 2, 3 and then 4, which
	 * resets it, so three calls skip player contact.
	 */
	private int collides = 0;
	// collides main marrio
	private void collidesWith(MainBuilder game) {
		if(isDestroy > 0){
			return;
		}
		// short cooldown after a stomp
		if(collides > 0){
			collides++;
			if(collides > 3){
				collides = 0;
			}
			return;
		}	
		
		// Player contact is only checked while game.status[4] is positive.
		if(game.status[4] <= 0){
			return;
		}
		
		// for shield mario
		if(game.shieldSpr.collidesWith(mainSpr, false)){
			// Shield contact kills the enemy in any state, before the invulnerability check below.
			setDie();
			return;
		}
		
		if(game.getTimeChange() > 0){
			return;
		}
		
		if (game.getMainSpr().collidesWith(mainSpr, false)) {
			if(game.getFalling() == 1){
				// Gap between the player's feet and the enemy's top. A player bottom at 100
				// against an enemy top at 80 gives 20, which counts as a stomp; the limit is 32
				// when jumping is positive.
				int dif = Math.abs((game.getMainSpr().getY() + game.getMainSpr().getHeight()) - mainSpr.getY());
				if(dif <= 24 || dif <= 32 && jumping > 0){
					// Stomping an enemy that is waiting on the ground launches it at ±8 away from
					// the player. def > 0 means the player is to the right, so it slides left.
					if(timeReborn > 0){
						timeReborn = 0;
						sequence_moving = sequence_die;
						speedLeft = -8;
						speedRight = 8;
						int def = game.getMainSpr().getRefPixelX() - mainSpr.getRefPixelX();
						if(def > 0){
							rightkey = 0;
							leftkey = 1;
						}else{
							rightkey = 1;
							leftkey = 0;
						}
					}else{
						// Otherwise the state drops by one. Reaching 1 restores the walking
						// frames, and reaching 0 starts the revive timer and shows the
						// knocked-down frames.
						objectState--;
						if(objectState == 1){
							sequence_moving = sequence_moving_1;
							mainSpr.setFrameSequence(sequence_moving);
						}
						
						if(objectState <= 0){
							objectState = 0;
							timeReborn = System.currentTimeMillis();
							sequence_moving = sequence_die;
							mainSpr.setFrameSequence(sequence_die);
						}
					}
					// Every accepted stomp scores 200, bounces the player with nextJump(6) and
					// starts the cooldown.
					game.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "200", -1));
					game.upScore(GameIndex.ENEMEY_SCORE);
					mainSpr.setFrameSequence(sequence_moving);
					
					game.nextJump(6);
					collides++;
				}
			}else{
				// kick a knocked-down enemy, otherwise hurt mario
				if(objectState == 0){
					// Side contact kicks an enemy that is waiting. A sliding enemy (state 0 with
					// the timer at 0) or a walking one hurts the player instead.
					if(timeReborn > 0){
						timeReborn = 0;
						sequence_moving = sequence_die;
						speedLeft = -8;
						speedRight = 8;
						int def = game.getMainSpr().getRefPixelX() - mainSpr.getRefPixelX();
						if(def > 0){
							rightkey = 0;
							leftkey = 1;
						}else{
							rightkey = 1;
							leftkey = 0;
						}
					}else{
						game.downState();
					}
				}else{
					game.downState();
				}
			}
		}
	}
	
	// collides enemy
	private void collidesObject(){
		// Runs only while sliding, that is state 0 with no timer. Any other enemy overlapping it
		// at pixel level is killed.
		if(!(objectState <= 0 && timeReborn <= 0)){
			return;
		}
		
		for (int i = 0; i < objectVector.size(); i++) {
			GameObject object = (GameObject) objectVector.elementAt(i);
			if(object.id == this.id || object.OBJECT_ID != GameIndex.OBJECT_ENEMY){
				continue;
			}
			
			if(object.getMainSpr().collidesWith(mainSpr, true)){
				object.setDie();
			}
		}
	}
	
	public void action(MainBuilder game) {
		// enemy was killed
		if(this.isDestroy > 0){
			// fall out of the screen
			if(markJump > -8){
				// markJump falls to at most -8, so the step -speedJump*markJump goes from upward
				// to a steady downward speed.
				markJump--;
			}
			mainSpr.move(0, - speedJump * markJump);
			
			// up score
			if(markJump == 7){
				game.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "200", -1));
				game.upScore(GameIndex.ENEMEY_SCORE);
			}
			
			// out of vision
			if(mainSpr.getY() >=  limit_dy){
				this.mainSpr.setVisible(false);
				// Once hidden, later calls stop at the visibility check; setDestroy = 1 is left
				// for the owner of the vector.
				setDestroy = 1;
				isDestroy = 0;
			}
			
			// just fall
			return;
		}
		
		// don't care if enemies out of vision
		if (mainSpr.isVisible() == false)
			return;

		// An enemy that falls into a pit is hidden without scoring.
		if (mainSpr.getRefPixelY() >= limit_dy) {
			mainSpr.setVisible(false);
			return;
		}

		collidesObject();
		
		collidesWith(game);
		
		// A waiting enemy does not walk; only the revive timer runs.
		if(timeReborn == 0){
			if (movingState == ON_GROUND_STATE) {
				
				if (rightkey == 1) {
					if (foward() == 0) {
						try {
							// The tile just past the right edge is tried. addBrick ignores the
							// call unless the enemy is sliding in state 0.
							addBrick(game, mainSpr.getX() + mainSpr.getWidth(), mainSpr.getRefPixelY());
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
				}
				if (leftkey == 1) {
					if (backward() == 0) {
						try {
							addBrick(game, mainSpr.getX(), mainSpr.getRefPixelY());
						} catch (IOException ex) {
							ex.printStackTrace();
						}
					}
				}
			} 
		}else{
			// After 8000 ms the enemy stands up in state 1 with speeds ±2, whatever the
			// constructor set for its game_id.
			if(System.currentTimeMillis() - timeReborn >= 8000){
				timeReborn = 0;
				sequence_moving =  sequence_moving_1;
				mainSpr.setFrameSequence(sequence_moving);
				speedLeft = -2;
				speedRight = 2;
				objectState = 1;
			}
			
		}
		// Falling runs before gravity, so a fall started earlier in this frame continues with the
		// current sequence.
		if (movingState == FALLING_STATE) {
			fall(sequence_moving, sequence_moving);
		}
		
		gravity(sequence_moving);
	}
}
