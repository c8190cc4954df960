/*
 * Adds tile-map collision and a walk, jump and fall state machine to a GameObject sprite.
 * referenceMap has to run first, because it supplies the map, its pixel bounds and the tile size
 * that every probe needs. hitwall turns one pixel point into a tile lookup, and the isAble probes
 * sample several points along one edge of the sprite and vote on them. foward, backward, jump and
 * fall move mainSpr only when a probe allows it. gravity runs the ground and falling state
 * changes, and all of these methods share the key flags and the markJump and markFall counters.
 */
package core.frame.object;

public class ComplexMovingObject extends GameObject{
	/**
	 * Indexed as [row][col] by hitwall; a value above zero is solid except in the two passable
	 * ranges.
	 */
	protected byte map_matrix[][];
	/**
	 * Last frame sequence applied by foward, backward, jump or gravity.
	 */
	public int sequence_previous[];
	public int limitMoving=0;
	/**
	 * Only sets the state; jump itself never reads movingState.
	 */
	public void stateWalkToJump(){
		movingState=JUMPING_STATE;
	}
	public void referenceMap(byte [][]map,int offX,int offY,int limit_x,int limit_y,int t_w,int t_h){
		map_matrix=map;
		offsetX=offX;
		offsetY=offY;
		limit_dx=limit_x;
		limit_dy=limit_y;
		tileWidth=t_w;
		tileHeight=t_h;
	}
	/**
	 * Returns 1 for solid and 0 for open. Points left or right of the map count as solid, and
	 * points above or below it count as open. Inside the map the row and column come from
	 * dy/tileHeight and dx/tileWidth, so dx=40 with tileWidth=16 gives column 2.
	 */
	protected int  hitwall(int dx,int dy){
		int r_row,c_col;
		if(dx<offsetX) return 1;
		if(dx>=limit_dx) return 1;
		if(dy>=limit_dy) return 0;
		if(dy<offsetY) return 0;
		r_row=dy/tileHeight;
		c_col=dx/tileWidth;
		// tiles that can be passed through
		if((map_matrix[r_row][c_col])>=33&&(map_matrix[r_row][c_col])<=35) return 0;
		if(map_matrix[r_row][c_col]>=53&&map_matrix[r_row][c_col]<=56) return 0;
		if((map_matrix[r_row][c_col])>0)return 1;
		return 0;

	}
	/**
	 * Probes the right edge at the top, middle and bottom-1 pixel, and blocks only if at least two
	 * probes are solid. With height 32 at y=0 it probes y=0, 16 and 31.
	 */
	protected boolean isAbleFoward(int dx,int dy){
		int ct1=hitwall(dx+mainSpr.getWidth()+differ_left,dy);
		int ct2=hitwall(dx+mainSpr.getWidth()+differ_left,dy+mainSpr.getHeight()/2);
		int ct3=hitwall(dx+mainSpr.getWidth()+differ_left,dy+mainSpr.getHeight()-1);
		
		if(ct1==1&&ct2==1) return false;
		if(ct2==1&&ct3==1) return false;
		if(ct3==1&&ct1==1) return false;
		return true;
	}
	/**
	 * Same two-of-three vote as isAbleFoward, but on the left edge shifted by differ_right.
	 */
	protected boolean isAbleBackward(int dx,int dy){
		int ct4=hitwall(dx+differ_right,dy);
		int ct5=hitwall(dx+differ_right,dy+mainSpr.getHeight()/2);
		int ct6=hitwall(dx+differ_right,dy+mainSpr.getHeight()-1);
		if(ct4==1&&ct5==1) return false;
		if(ct5==1&&ct6==1) return false;
		if(ct6==1&&ct4==1) return false;
		return true;
	}
	/**
	 * Probes four points at 0, 1/3, 2/3 and the full width along the line dy+differ_up, and blocks
	 * when any two are solid.
	 */
	protected boolean isAbleJump(int dx,int dy){
		int ct1=hitwall(dx,dy+differ_up);	
		int ct2=hitwall(dx+mainSpr.getWidth()/3,dy+differ_up);
		int ct3=hitwall(dx+mainSpr.getWidth()*2/3,dy+differ_up);
		int ct4=hitwall(dx+mainSpr.getWidth(),dy+differ_up);
		if(ct1==1&&ct2==1) return false;
		if(ct3==1&&ct2==1) return false;
		if(ct1==1&&ct3==1) return false;
		if(ct1==1&&ct4==1) return false;
		if(ct2==1&&ct4==1) return false;
		if(ct3==1&&ct4==1) return false;	
		return true;
	}
	/**
	 * Probes the row just below the feet (y+height) at four points, with the same two-solid rule
	 * as isAbleJump.
	 */
	protected boolean isAbleFall(int dx,int dy){
		int ct1=hitwall(dx+differ_right,dy+mainSpr.getHeight());
		int ct2=hitwall(dx+mainSpr.getWidth()/3,dy+mainSpr.getHeight());
		int ct3=hitwall(dx+mainSpr.getWidth()*2/3,dy+mainSpr.getHeight());	
		int ct4=hitwall(dx+mainSpr.getWidth()+differ_right,dy+mainSpr.getHeight());
		if(ct1==1&&ct2==1) return false;
		if(ct3==1&&ct2==1) return false;
		if(ct1==1&&ct3==1) return false;
		if(ct1==1&&ct4==1) return false;	
		if(ct2==1&&ct4==1) return false;
		if(ct3==1&&ct4==1) return false;
		return true;
		 
	}
	
	/**
	 * Sequence and transform change only on a direction switch. direct-1 gives transform 0
	 * (Sprite.TRANS_NONE) for RIGHT_DIRECT and 2 (Sprite.TRANS_MIRROR) for LEFT_DIRECT. The frame
	 * advances even when blocked. Returns 1 if the sprite moved and 0 otherwise.
	 */
	public int foward(int sequence_run[]){
		if(direct!=RIGHT_DIRECT){
			direct=RIGHT_DIRECT;
			if(sequence_run!=null){
				mainSpr.setFrameSequence(sequence_run);
				sequence_previous=sequence_run;
			}
			mainSpr.setTransform(direct-1);
		}
		if(isAbleFoward(mainSpr.getX(),mainSpr.getY())){
			mainSpr.move(speedRight,0);
			mainSpr.nextFrame();		
			return 1;
		}
		else {
			mainSpr.nextFrame();
		}
		return 0;
	}
	public int backward(int sequence_run[]){
		if(direct!=LEFT_DIRECT){
			direct=LEFT_DIRECT;
			if(sequence_run!=null) {
				mainSpr.setFrameSequence(sequence_run);
				sequence_previous=sequence_run;
			}
			mainSpr.setTransform(direct-1);
		}
		if(isAbleBackward(mainSpr.getX(),mainSpr.getY())){
			mainSpr.move(speedLeft,0);
			mainSpr.nextFrame();		
			return 1;
		}
		else {
			mainSpr.nextFrame();
		}
		return 0;
	}
	/**
	 * The first call arms markJump=LIMIT_JUMP, and each call rises speedJump*markJump pixels. With
	 * 2 and 8 the rises are 16, 14, … 2, then 0 on the ninth call, which switches to falling after
	 * 72 pixels in total.
	 */
	public int jump(int []seq_right,int [] seq_left){
		if(jumping==0){
			jumping=1;
			markJump=LIMIT_JUMP;
			mainSpr.setFrameSequence(seq_right);
			sequence_previous=seq_right;
		}
		if(rightkey==1){// bam phim
			if(jumpFoward(seq_right)==0){
				rightkey=1;
				leftkey=0;
			}
		}else if(leftkey==1){
			if( jumpBackward(seq_left)==0){
				rightkey=0;
				leftkey=1;
			}
		}
		if(isAbleJump(mainSpr.getX(),mainSpr.getY())){
			mainSpr.move(0,-speedJump*markJump);
			if(markJump>0) {
				markJump--;
			}else{
				jumping=0;//jump doi ve 0
				falling=1;
				markFall=0;
				movingState=FALLING_STATE;
			}
			return 1;
		}
		else
		{
			// When blocked, it closes the gap between y-differ_up and the top of the current tile.
			// With differ_up=0, y=37 and tileHeight=16, j=32 and it moves up 5. Once the gap is 0,
			// falling starts.
			int i=mainSpr.getY()-differ_up;
			int j=(mainSpr.getY()/tileHeight)*tileHeight;
			int ck=i-j;
			if(ck>0){
				mainSpr.move(0,-ck);
			}
			else{
				jumping=0;//jump doi ve 0
				falling=1;
				markFall=0;
				movingState=FALLING_STATE;
			}
		}
		return 0;
	}
	public int fall(int fall_right[],int fall_left[]){
		// Fall speed grows speedFall*markFall, from 2 up to 16 pixels per call, then stays capped.
		if(markFall<LIMIT_FALL) markFall++;
		
		mainSpr.move(0,speedFall*markFall);
		if(rightkey==1){
			if(fallFoward(fall_right)==0){
				rightkey=0;
				leftkey=1;
				return 0;
			}
		}
		if(leftkey==1){
			if(fallBackward(fall_left)==0){
				rightkey=1;
				leftkey=0;
				return 0;
			}
		}
		
		return 1;
	}
	/**
	 * Horizontal moves during a jump or fall reuse foward and backward, so they use speedRight and
	 * speedLeft.
	 */
	public int jumpFoward(int sequence_run[]){ return foward(sequence_run);}
	public int jumpBackward(int sequence_run[]){ return backward(sequence_run);}
	public int fallFoward(int sequence_run[]){return foward(sequence_run);}
	public int fallBackward(int sequence_run[]){return backward(sequence_run);}
	public void setDie(){}
	/**
	 * Call once per frame, with the standing sequence as the argument.
	 */
	public void gravity(int sequence_run[]){
		if(movingState==ON_GROUND_STATE){
			// Ground support is tested at a single point, the bottom-left corner.
			if(hitwall(mainSpr.getX(),mainSpr.getY()+mainSpr.getHeight())==1){
				falling=0;
				jumping=0;					
				if(rightkey==0&&leftkey==0&&firekey==0){//no active
					mainSpr.setFrameSequence(sequence_run);//set sequence_stand
				}
				
			}else {
				falling=1;
				markFall=0;
				movingState=FALLING_STATE;
			}
		}else if(movingState==START_FALL_STATE){
			// START_FALL_STATE lasts exactly one gravity call before falling begins.
			movingState=FALLING_STATE;
		}else if(movingState==FALLING_STATE){
			if(isAbleFall(mainSpr.getX(),mainSpr.getY())==false){// padding
				// Landing snaps the bottom edge up to the tile line: a bottom of 70 with
				// tileHeight 16 gives s_lech=6, so the sprite moves up to 64.
				int g_y=mainSpr.getY()+mainSpr.getHeight();
				int s_lech=g_y-(g_y/tileHeight)*tileHeight;
				mainSpr.move(0,-s_lech);
				falling=0;
				jumping=0;
				movingState=ON_GROUND_STATE;
				mainSpr.setFrameSequence(sequence_run);//set sequence_stand
				sequence_previous=sequence_run;
			}
		}
	}
	

}
