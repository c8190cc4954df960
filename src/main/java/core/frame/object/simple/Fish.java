/*
 * An enemy fish that swims left while bobbing up and down, and hurts the player on contact unless
 * the player's shield touches it first. action runs once per frame: a removed fish does nothing, a
 * dying fish plays its flip-and-fall arc, and a live fish is culled when far behind, then checks
 * contact and moves. setDie and downHP both lead into the dying state, and only action finishes
 * it.
 */
package core.frame.object.simple;

import core.frame.game.EffectBuilder;
import core.frame.game.MainBuilder;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class Fish extends GameObject {

	public Fish(LayerManager layerManager, GameDesign gameDesign, int GAME_ID, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ENEMY;
		CLASS_ID = GameIndex.FISH;
		this.GAME_ID = GAME_ID;
		mainSpr = new Sprite(gameDesign.getFish(), 16, 16);
		// FISH_1 moves 3 px left per frame, FISH_2 moves 2 px, and any other id moves 4 px.
		if (GAME_ID == GameIndex.FISH_1) {
			mainSpr.setFrameSequence(gameDesign.fish_red);
			speedLeft = -3;
		}else if (GAME_ID == GameIndex.FISH_2) {
			mainSpr.setFrameSequence(gameDesign.fish_green);
			speedLeft = -2;
		}else{ 
			mainSpr.setFrameSequence(gameDesign.fish_yellow);
			speedLeft = -4;
		}
		mainSpr.setTransform(Sprite.TRANS_MIRROR);
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
		setPosition(dx, dy);
		addLayer(layerManager);
		
		upkey = 1;
	}
	
	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}
	
	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		mainSpr.setPosition(dx, dy);
	}
	
	public int backward() {
		if (upkey == 1) {
			mainSpr.move(speedLeft, -1);
			// The fish turns 16 px above its spawn because dy is the top edge and the reference
			// pixel is the centre. With dy 100 the centre starts at 108 and climbs to 92 (100-92 =
			// 8). It then sinks back to 108, so the fish bobs between its spawn and 16 px above
			// it.
			if (dy-mainSpr.getRefPixelY() >= 8) upkey = 0;
		}else{				
			mainSpr.move(speedLeft, 1);
			if (mainSpr.getRefPixelY()-dy >= 8) upkey = 1;
		}
		mainSpr.nextFrame();
		return 1;
	}
	
	private int isDestroy = 0;
	
	public void setDie() {
		isDestroy = 1;
		mainSpr.setTransform(Sprite.TRANS_ROT180);
		markJump = LIMIT_JUMP;
	}
	
	public void downHP() {
		if (isDestroy > 0) return;
		hitpoint--;
		if (hitpoint<=0) setDie();
	}
	
	
	private void collidesWith(MainBuilder mario) {
		if (mario.status[4] <= 0) return ;

		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			setDie();
		}else if (mario.getTimeChange() <= 0){
			if (mario.getMainSpr().collidesWith(mainSpr, true)) {
				mario.downState();
			}
		}
	}
	
	public void action(MainBuilder mario) {
		if (setDestroy > 0)  {
			return;
		}
		
		if (isDestroy > 0) {
			if (markJump > -8) markJump--;
			// markJump counts down from LIMIT_JUMP to -8, so the fish first rises, slows, and then
			// falls at up to 8 times speedJump per frame.
			mainSpr.move(0, -speedJump*markJump);
			// The score and the effect are added only on the single frame where the counter equals
			// 7.
			if (markJump == 7) {
				mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "200", -1));
				mario.upScore(GameIndex.ENEMEY_SCORE);
			}
			
			if (mainSpr.getY() >= mario.getLimit_dy()) {
				setDestroy = 1;
				mainSpr.setVisible(false);
				isDestroy = 0;
			}
			return ;
		}

		// left far behind the player
		if (mainSpr.getRefPixelX() < mario.getMainSpr().getRefPixelX()-320) {
			// Dropped without the kill arc, so no points are given.
			setDestroy = 1;
			mainSpr.setVisible(false);
			return ;
		}

		
		collidesWith(mario);
		backward();
	}
}
