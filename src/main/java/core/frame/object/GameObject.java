/*
 * Base state for game objects drawn with a MIDP Sprite: map bounds and tile size, speeds, jump and
 * fall counters, state and direction codes, probe offsets and key flags. action, addLayer,
 * referenceMap and setDie have empty bodies that subclasses override. downHP calls setDie once
 * hitpoint drops to zero. The state and direction codes are instance fields rather than static
 * ones.
 */
package core.frame.object;

import core.frame.game.MainBuilder;

import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;

public class GameObject {
	public int OBJECT_ID; // id
	public int CLASS_ID; //lop object
	public int GAME_ID;
	public int id;
	protected Sprite mainSpr;
	public int hitpoint=1;
	protected int dx,dy;
	/**
	 * Pixel bounds of the map; ComplexMovingObject.hitwall treats points past them as outside.
	 */
	protected int limit_dx,limit_dy;//gioi han so voi ban do
	protected int offsetX,offsetY;
	protected int tileWidth;
	protected int tileHeight;
	

	protected int speedRight=4;
	/**
	 * Negative because it is passed straight to Sprite.move as the x step.
	 */
	protected int speedLeft=-4;
	protected int speedJumpRight=4;
	protected int speedJumpLeft=4;
	protected int speedFallRight=4;
	protected int speedFallLeft=-4;
	
	protected int speedJump=2;
	protected int jumping=0;	
	protected int markJump=0;
	/**
	 * Starting multiplier for the upward step, counted down by markJump.
	 */
	protected int LIMIT_JUMP=8;
	
	protected int speedFall=2;
	protected int falling=0;
	protected int markFall=0;
	protected int LIMIT_FALL=8;
	public int setDestroy=0;

	/**
	 * Starts at 1, which equals ON_GROUND_STATE.
	 */
	protected int movingState=1;
	protected int ON_GROUND_STATE=1;//dang 1 tren mat dat
	protected int JUMPING_STATE=2;//dang nhay
	protected int FALLING_STATE=3;//dang roi
	protected int START_FALL_STATE=4;//bat dau roi
	protected int	SWIMMING_STATE=5;// dang boi
	protected int	FALL_WATER_STATE=6;// dang rot xuong nuoc
	
	
	public void referenceMap(byte [][]map,int offX,int offY,int limit_x,int limit_y,int t_w,int t_h){
		
	}


	/**
	 * Starts at 0, which matches no direction code, so the first foward or backward call always
	 * sets the sequence and transform.
	 */
	protected int direct=0;
	final protected int RIGHT_DIRECT=1;
	final protected int DOWN_DIRECT=2;
	final protected int LEFT_DIRECT=3;
	final protected int UP_DIRECT=4;

	/**
	 * Pixel offsets added to the collision probe points on each side.
	 */
	protected int differ_up=0;//khoang cach o cac phia
	protected int differ_right=0;
	protected int differ_down=0;
	protected int differ_left=0;

	/**
	 * Plain fields named like getters; they are separate from the sprite's own size.
	 */
	protected int getWidth;
	protected int getHeight;

	protected int upkey;
	protected int downkey;
	protected int leftkey;
	protected int rightkey;
	protected int firekey;
	public int getDownkey() {
		return downkey;
	}
	public void setDownkey(int downkey) {
		this.downkey = downkey;
	}
	public int getFalling() {
		return falling;
	}
	public void setFalling(int falling) {
		this.falling = falling;
	}
	public int getFirekey() {
		return firekey;
	}
	public void setFirekey(int firekey) {
		this.firekey = firekey;
	}
	public int getJumping() {
		return jumping;
	}
	public void setJumping(int jumping) {
		this.jumping = jumping;
	}
	public int getLeftkey() {
		return leftkey;
	}
	public void setLeftkey(int leftkey) {
		this.leftkey = leftkey;
	}
	public Sprite getMainSpr() {
		return mainSpr;
	}
	public void setMainSpr(Sprite mainSpr) {
		this.mainSpr = mainSpr;
	}
	public int getRightkey() {
		return rightkey;
	}
	public void setRightkey(int rightkey) {
		this.rightkey = rightkey;
	}
	public int getUpkey() {
		return upkey;
	}
	public void setUpkey(int upkey) {
		this.upkey = upkey;
	}

	public int getGetHeight() {
		return getHeight;
	}
	public void setGetHeight(int getHeight) {
		this.getHeight = getHeight;
	}

	public int getGetWidth() {
		return getWidth;
	}
	public void setGetWidth(int getWidth) {
		this.getWidth = getWidth;
	}

	public int getLimit_dx() {
		return limit_dx;
	}
	public void setLimit_dx(int limit_dx) {
		this.limit_dx = limit_dx;
	}
	public int getLimit_dy() {
		return limit_dy;
	}
	public void setLimit_dy(int limit_dy) {
		this.limit_dy = limit_dy;
	}

	public int getOffsetX() {
		return offsetX;
	}
	public void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}
	public int getOffsetY() {
		return offsetY;
	}
	public void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public void action(MainBuilder gm){//do action

	}
	//add object vo cuc da
	public void addLayer(LayerManager manager){

	}
	public void removeLayer(LayerManager manager){
		if(mainSpr!=null)
			manager.remove(mainSpr);
	}
	/**
	 * (x, y) is taken as the bottom-left corner: x=100, y=200 with a 32-pixel sprite puts its
	 * top-left at (100, 168). mainSpr must be set first.
	 */
	public void setPosition(int x,int y){
		dx=x;dy=y;
		mainSpr.setPosition(dx, dy-mainSpr.getHeight());
	}
	public void downHP(){
		// With the default hitpoint of 1, the first hit reaches setDie, and any later hit calls it
		// again.
		hitpoint--;
		if(hitpoint<=0){
			setDie();
		}
	}
	public void setDie(){
		
	}
	public int getDirect() {
		return direct;
	}

}
