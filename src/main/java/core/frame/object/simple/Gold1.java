/*
 * A pickup that acts as a coin when gameId is 0 and as a rose when gameId is 1. Coins animate
 * every 100 ms and, once touched, hop upward through the box_gold_2 frames before being counted.
 * Roses are counted on the call after contact. In both cases setDestroy ends all further action
 * calls.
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

public class Gold1 extends GameObject {
	private int[] box_gold_1;
	private int[] box_gold_2;
	
	public Gold1(LayerManager layerManager, GameDesign gameDesign, int dx, int dy, int gameId) throws IOException {
		OBJECT_ID = GameIndex.OBJECT_ITEM;
		CLASS_ID = GameIndex.GOLD1;
		
		GAME_ID = gameId;
		if (GAME_ID==0){
			mainSpr = new Sprite(gameDesign.getItem_0(), 16, 16);	
			box_gold_1 = gameDesign.box_gold_1;
			box_gold_2 = gameDesign.box_gold_2;
			mainSpr.setFrameSequence(box_gold_1);
		}else if (GAME_ID==1){
			mainSpr = new Sprite(gameDesign.getItem_4(), 16, 16);		
			mainSpr.setFrame(1);
		}
		
		mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
		setPosition(dx, dy);
		
		layerManager.insert(mainSpr, 0);
	}
	
	public void addLayer(LayerManager layerManager) {
		layerManager.append(mainSpr);
	}
	
	public void setDie() {
		changeSequence = 2;
		mainSpr.setFrameSequence(box_gold_2);
		
		jumping = 8;
	}
	
	

	private long timeNextFrame;
	private int changeSequence = 0;	
	
	private void goldAction(MainBuilder mario) {
		if (changeSequence>0){
			
			// After the decrement jumping runs 7, 6, ... 0 and then stays 0. The coin rises in
			// shrinking steps, and the frame advances on 6, 4 and 2, then on every call.
			if (jumping > 0) jumping--;
			mainSpr.move(0, -speedJump*jumping);
			if (mainSpr.getFrame()<mainSpr.getFrameSequenceLength()-1){
				if (jumping%2==0) mainSpr.nextFrame();
			}else{
				mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "100", -1));
				// The visibility guard together with setDestroy keeps score and gold from being
				// added twice.
				if (mainSpr.isVisible()){
					mainSpr.setVisible(false);
					mario.upScore(GameIndex.GOLD_SCORE);
					setDestroy = 1;
					mario.upGold();
				}
			}			
			return;
		}
		
		if (mainSpr.collidesWith(mario.getMainSpr(), true)){
			setDie();
			return;
		}
		
		// timeNextFrame starts at 0, so the first call always advances a frame.
		if ((System.currentTimeMillis()-timeNextFrame) >= 100){
			mainSpr.nextFrame();
			timeNextFrame = System.currentTimeMillis();
		}
	}
	

	private void roseAction(MainBuilder mario) {
		if (changeSequence>0){

			mario.getEffectVector().addElement(new EffectBuilder(mainSpr.getX(), mainSpr.getY(), "100", -1));
			if (mainSpr.isVisible()){
				mainSpr.setVisible(false);
				mario.upScore(100);
				setDestroy = 1;
				mario.upRose();
			}			
			return;
		}
		
		// Contact only flags the rose; collection happens on the next call.
		if (mainSpr.collidesWith(mario.getMainSpr(), true)){
			changeSequence = 1;
		}
	}
	
	
	public void action(MainBuilder mario) {
		if (setDestroy > 0)  {
			return;
		}
		
		if (GAME_ID == 0) {
			goldAction(mario);
		}else{
			roseAction(mario);
		}
		
	}
	
}
