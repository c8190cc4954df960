/*
 * A patrolling enemy that starts in state 2. In that state it ignores gravity and paces within 48
 * pixels either side of its spawn x. The first stomp drops it to walking state 1 and removes the
 * range limit; the second knocks it down, after which it can be kicked into a slide or gets back
 * up after a timeout. The constructor picks the sprite and speeds from game_id and registers with
 * the layer manager, map and shared object vector; action() runs the frame logic.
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

public class Enemy3 extends ComplexMovingObject{
	/**
	 * 0 while alive and 2 after setDie. While it is above 0 action only plays the falling arc, and
	 * it is reset once the sprite leaves the screen.
	 */
	private int isDestroy = 0;
	private int timeDestroy = 0;
	private int[] sequence_die;
	private int[] sequence_moving_1;
	private int[] sequence_moving_2;
	private int[] sequence_moving;

	/**
	 * System time in ms when the enemy was knocked down, or 0. A non-zero value keeps it still
	 * until revival, and a kick resets it to 0.
	 */
	private long timeReborn = 0;
	private int objectState = 2; // 0: die, 1: moving, 2: super moving
	
	// private vector
	private Vector objectVector;

	public Enemy3(GameRunner game, int game_id, int dx, int dy)
			throws IOException {
		this.OBJECT_ID = GameIndex.OBJECT_ENEMY;
		this.CLASS_ID = GameIndex.ENEMY3;
		this.GAME_ID = game_id;
		
		// The counter is incremented before it is read, so each enemy gets its own id;
		// collidesObject skips its own entry with it.
		GameIndex.ID_IN_GAME++;
		this.id = GameIndex.ID_IN_GAME;
		// position
		this.dx = dx;
		// The spawn point is stored for the patrol range checks in foward and backward.
		this.dy = dy;
		
		// mainSpr is only assigned inside these branches, so game_id must be one of the three ids.
		if(game_id == GameIndex.ENEMY_3_1){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy2(), 18, 24);
			leftkey = 1;
			speedRight = 2;
			speedLeft = -2;
			speedFallLeft = -2;
			speedFallRight = 2;
		}else if(game_id == GameIndex.ENEMY_3_2){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy3(), 18, 24);
			leftkey = 1;
			speedRight = 4;
			speedLeft = -4;
			speedFallLeft = -2;
			speedFallRight = 2;
		}else if(game_id == GameIndex.ENEMY_3_3){
			mainSpr = new Sprite(game.gameDesign.getNormalenemy5(), 18, 22);
			leftkey = 1;
			speedRight = 2;
			speedLeft = -2;
			speedFallLeft = -2;
			speedFallRight = 2;
		}
		
		// load sequence
		sequence_moving_1 = game.gameDesign.move_1_normal_2;
		sequence_moving_2 = game.gameDesign.move_2_normal_2;
		sequence_die = game.gameDesign.move_3_normal_2;

		// State 2 starts on the second moving sequence; the first stomp switches to
		// sequence_moving_1.
		sequence_moving = sequence_moving_2;
		// Centring the reference pixel makes the getRefPixelX values compared with dx below the
		// sprite centre.
		mainSpr.defineReferencePixel(mainSpr.getWidth() / 2,
				mainSpr.getHeight() / 2);
		mainSpr.setFrameSequence(sequence_moving_2);
		// Patrol half-width in pixels around dx. The first stomp sets it to 0, which turns the
		// range checks off.
		limitMoving = 48;
		setPosition(dx, dy);
		addLayer(game.layerManager);
		referenceMap(game.map_matrix, game.offsetX, game.offsetY, game.limit_dx,
				game.limit_dy, game.tileWidth, game.tileHeight);
		setVector(game.objectVector);
	}

	// ------------------------------------------------------------------------

	public void addLayer(LayerManager lManager) {
		// Index 0 is the front-most position in a LayerManager.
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
		// Keeps the derived row and column inside map_matrix; with 16-pixel tiles, x=40 and y=70
		// give column 2 and row 4.
		if (x > 0 && y > 0 && y < limit_dy - offsetY && x < limit_dx - offsetX) {
			row = y / tileHeight;
			column = x / tileWidth;
			// Cells holding 1 or 49 become a BrickDestroy added to the shared vector.
			if(map_matrix[row][column] == 1 || map_matrix[row][column] == 49){
				GameObject object = new BrickDestroy(game, row, column);
				objectVector.addElement(object);
			}
		}
	} 

	// ------------------------------------------------------------------------
	// return collides
	public int foward() {
		// range
		if (mainSpr.getRefPixelX() - dx >= limitMoving && limitMoving > 0) {
			rightkey = 0;
			leftkey = 1;
			return 1;
		}
		
		// turn around at an edge while walking
		if ((movingState == ON_GROUND_STATE) && (objectState > 0 && objectState < 2) &&
				isAbleFall(mainSpr.getX() + mainSpr.getWidth() + speedRight, mainSpr.getY())) {
			rightkey = 0;
			leftkey = 1;
			return 0;
		}

		// A 0 means the inherited move was blocked, and action then tries the tile ahead.
		if (foward(sequence_moving) == 0) {
			rightkey = 0;
			leftkey = 1;
			return 0;
		}
		return 1;
	}

	// return collides
	public int backward() {
		// Mirror of the right limit: with dx = 100 the enemy turns right once its centre is at 52
		// or less.
		if (dx - mainSpr.getRefPixelX() >= limitMoving && limitMoving > 0) {
			rightkey = 1;
			leftkey = 0;
			return 1;
		}
		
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
		// The flipped death frames and markJump = LIMIT_JUMP set up the up-then-down death arc in
		// action.
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		markJump = LIMIT_JUMP;
	}

	/**
	 * Objects created with game id 3, and dying ones, take no hit-point damage.
	 */
	public void downHP() {
		// hitpoint is inherited; setDie runs once it reaches 0 or less.
		if(GAME_ID != GameIndex.ENEMY_3_3 && isDestroy == 0){
			this.hitpoint--;
			if (hitpoint <= 0) {
				setDie();
			}
		}
	}

	// collides enemy
	private void collidesObject(){
		// Only a sliding enemy (state 0 with the timer at 0) checks others. It kills every other
		// enemy it overlaps at pixel level.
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
	
	/**
	 * Set to 1 by a stomp; the next three calls raise it to 4 and reset it, ignoring the player
	 * meanwhile.
	 */
	private int collides = 0;
	// collides main marrio
	private void collidesMain(MainBuilder game) {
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
			// Shield contact kills the enemy in any state.
			setDie();
			return;
		}
		
		if(game.getTimeChange() > 0){
			return;
		}
		
		if (game.getMainSpr().collidesWith(mainSpr, false)) {
			if(game.getFalling() == 1){
				// Distance from the player's feet to the enemy's top. Up to 24 counts as a stomp,
				// or up to 32 while in state 2; feet at 100 over a top at 70 give 30, which only
				// works on state 2.
				int dif = Math.abs((game.getMainSpr().getY() + game.getMainSpr().getHeight()) - mainSpr.getY());
				if(dif <= 24 || dif <= 32 && objectState == 2){
					// Stomping a waiting enemy launches it at ±8 away from the player's side.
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
						// Each other stomp drops one state and clears the patrol range. 2 to 1
						// restores the walking frames; 1 to 0 starts the revive timer.
						objectState--;
						limitMoving = 0;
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
					// Side contact kicks a waiting enemy; contact with one that is walking or
					// sliding hurts the player.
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
	
	public void action(MainBuilder game) {
		// enemy was killed
		if(this.isDestroy > 0){
			// fall out of the screen
			if(markJump > -8){
				// markJump floors at -8, turning the upward motion into a steady fall.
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
				// After hiding, later calls stop at the visibility check below.
				this.mainSpr.setVisible(false);
				setDestroy = 1;
				isDestroy = 0;
			}
			
			// just fall
			return;
		}
		
		// don't care if enemies out of vision
		if (mainSpr.isVisible() == false)
			return;

		// An enemy that drops into a pit is hidden without scoring.
		if (mainSpr.getRefPixelY() >= limit_dy) {
			mainSpr.setVisible(false);
			return;
		}
		
		collidesObject();
		
		collidesMain(game);
		
		// Walking happens only while no revive timer runs.
		if(timeReborn == 0){
			if (movingState == ON_GROUND_STATE) {
				
				if (rightkey == 1) {
					if (foward() == 0) {
						try {
							// addBrick acts only in state 0, so only a sliding enemy breaks the
							// tile ahead.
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
			// After 8000 ms the enemy revives in state 1 at ±2. Since limitMoving was cleared, it
			// no longer patrols.
			if(System.currentTimeMillis() - timeReborn >= 8000){
				timeReborn = 0;
				sequence_moving =  sequence_moving_1;
				mainSpr.setFrameSequence(sequence_moving);
				speedLeft = -2;
				speedRight = 2;
				objectState = 1;
			}
			
		}
		// a flying enemy ignores gravity
		if(objectState != 2){
			if (movingState == FALLING_STATE) {
				fall(sequence_moving, sequence_moving);
			}
			gravity(sequence_moving);
		}
	}
}
