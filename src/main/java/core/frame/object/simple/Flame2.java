/*
 * A flame projectile that travels 4 px left per frame and hurts the player on pixel contact. It is
 * ended through setDie once it is 320 px behind the player.
 */
package core.frame.object.simple;

import core.frame.game.MainBuilder;
import core.frame.object.GameIndex;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class Flame2 extends GameObject {
	
	public Flame2(LayerManager layerManager, GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		CLASS_ID = GameIndex.FLAME_2;

		mainSpr = new Sprite(gameDesign.getFlame_2(), 16, 16);
		speedLeft = -4;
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
		mainSpr.move(speedLeft, 0);
		mainSpr.nextFrame();
		return 1;
	}
	
	private void collidesWith(MainBuilder mario) {
		if (mario.status[4] <= 0) return ;
		// The shield neither destroys this flame nor lets it hit the player; this branch only
		// blocks the damage check.
		if (mario.shieldSpr.collidesWith(mainSpr, false)) {
			return;
		}else if (mario.getTimeChange() <= 0){
			if (mario.getMainSpr().collidesWith(mainSpr, true)) {
				mario.downState();
			}
		}
	}
	
	public void action(MainBuilder mario) {
		if (setDestroy > 0) return;
		
		if (mainSpr.getRefPixelX() < mario.getMainSpr().getRefPixelX()-320) {
			setDie();
			return ;
		}		
		
		// Contact is tested before moving, so a hit uses the position from the previous frame.
		collidesWith(mario);
		backward();
	}
	
}
