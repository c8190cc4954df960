/*
 * A fire jet that shoots straight up from its spawn point, falls back, rests two seconds and
 * repeats, hurting the player on contact. action alternates between foward and backward according
 * to upkey. Each turn-around flips the sprite, and the landing starts the pause, during which no
 * contact is checked.
 */
package core.frame.object.simple;

import core.frame.game.MainBuilder;
import core.frame.object.ComplexMovingObject;
import core.frame.object.GameIndex;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class Flame1 extends ComplexMovingObject {
	private int[] sequence_moving;

	public Flame1(LayerManager layerManager, GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		CLASS_ID = GameIndex.FLAME_1;
		
		id = ++GameIndex.ID_IN_GAME;
		
		mainSpr = new Sprite(gameDesign.getFlame_1(), 16, 16);
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
		// nextInt(8)+12 gives each flame a jump counter of 12 to 19.
		LIMIT_JUMP = new Random().nextInt(8)+12;
		setPosition(dx, dy);
		addLayer(layerManager);
		
		upkey = 1;
		markJump = LIMIT_JUMP;
	}
	public void addLayer(LayerManager layerManager) {
		layerManager.append(mainSpr);
	}
	
	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		mainSpr.setPosition(dx, dy);
	}	
	
	public int foward() {
		if (markJump <= 0) {
			markJump = 0;
			upkey = 0;
			downkey = 1;
			mainSpr.setTransform(Sprite.TRANS_ROT180);
			return 1;
		}
		markJump--;
		// With LIMIT_JUMP 12, markJump values 11 to 9 climb 16 px each, then 8 down to 0 climb 16,
		// 14, ... 0. The total rise is 48 + 72 = 120 px.
		if (markJump > 8) mainSpr.move(0, -16);
		else mainSpr.move(0, -2*markJump);
		mainSpr.nextFrame();
		return 1;
	}

	public int backward() {
		if (markJump >= LIMIT_JUMP) {
			markJump = LIMIT_JUMP;
			downkey = 0;
			upkey = 1;
			timeWait = System.currentTimeMillis();
			mainSpr.setTransform(Sprite.TRANS_NONE);
			// Snapping back to the spawn point makes every cycle start from the same place,
			// whatever the step sums were.
			mainSpr.setPosition(dx, dy);
			return 1;
		}
		markJump++;
		if (markJump > 8) mainSpr.move(0, 16);
		else mainSpr.move(0, 2*markJump);
		mainSpr.nextFrame();
		return 1;
	}
	
	private long timeWait;
	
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
		if (setDestroy > 0) return;
		
		if (timeWait > 0 && System.currentTimeMillis()-timeWait < 2000) {
			if (System.currentTimeMillis()-timeWait >= 2000) timeWait = 0;
			return;
		}
		
		collidesWith(mario);
		
		if (upkey == 1) foward();
		else backward();
	}
	
}
