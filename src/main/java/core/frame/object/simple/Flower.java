/*
 * A power-up flower that rises out of a block for eight frames, then animates until the player
 * touches it. On contact it shows a 5000 effect and calls upState.
 */
package core.frame.object.simple;

import core.frame.game.EffectBuilder;
import core.frame.game.MainBuilder;
import core.frame.object.GameObject;

import java.io.IOException;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

import src.image.design.GameDesign;

public class Flower extends GameObject {
	private int upward = 0;
	
	public Flower(GameDesign gameDesign, int dx, int dy) throws IOException {
		mainSpr = new Sprite(gameDesign.getItem_0(), 16, 16);
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);		
		mainSpr.setFrameSequence(gameDesign.box_flower);
		setPosition(dx, dy);
	}
	
	public void addLayer(LayerManager layerManager) {
		layerManager.append(mainSpr);
	}
	
	
	public void action(MainBuilder mario) {
		if (setDestroy > 0)  return;
		
		// Eight 2 px steps lift it 16 px, one sprite height. Only then is it put on the front
		// layer and made collectable.
		if (upward < 8) {
			++upward;			
			mainSpr.move(0, -2);
			if (upward == 8) mario.layerManager.insert(mainSpr, 0) ;
			return;
		}
		
		if (mainSpr.collidesWith(mario.getMainSpr(), true)) {			
			setDestroy = 1;
			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "5000", -1));
			mario.upState();
			return;
		}
		mainSpr.nextFrame();
	}
	
}
