/*
 * A coin popped from a block that never checks contact. On every call it hops upward through the
 * box_gold_2 frames. On reaching the last frame it shows a 100 effect and adds score and one gold
 * once.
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

public class Gold2 extends GameObject {

	public Gold2(GameDesign gameDesign, int dx, int dy) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		CLASS_ID = GameIndex.GOLD2;
		
		mainSpr = new Sprite(gameDesign.getItem_0(), 16, 16);		
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);		
		mainSpr.setFrameSequence(gameDesign.box_gold_2);
		// Starting at 8 gives the same hop as a collected Gold1 coin.
		jumping = 8;
		
		setPosition(dx, dy);
	}
	
	public void addLayer(LayerManager layerManager) {
		layerManager.insert(mainSpr, 0);
	}
	
	public void setPosition(int dx, int dy) {
		this.dx = dx;
		this.dy = dy;
		// The sprite sits one sprite height above the given point, so with dy 100 and a 16 px
		// sprite its top is at 84.
		mainSpr.setPosition(dx, dy-mainSpr.getHeight());
	}
	
	public void action(MainBuilder mario) {
		if (setDestroy > 0)  return;
		
		if (jumping > 0) jumping--;
		mainSpr.move(0, -speedJump*jumping);
		if (mainSpr.getFrame()<mainSpr.getFrameSequenceLength()-1){
			if (jumping%2==0) mainSpr.nextFrame();
		}else{
			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "100", -1));
			if (mainSpr.isVisible()){
				mainSpr.setVisible(false);
				mario.upScore(GameIndex.GOLD_SCORE);
				setDestroy = 1;
				mario.upGold();
			}
		}
		
	}
	
}
