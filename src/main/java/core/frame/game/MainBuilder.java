package core.frame.game;

import core.frame.object.ComplexMovingObject;
import core.frame.object.GameObject;
import core.frame.object.complex.Bullet;
import core.frame.object.simple.BoxItem;
import core.frame.object.simple.BoxTransport;
import core.frame.object.simple.Brick;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;

import src.image.design.GameDesign;

public class MainBuilder extends ComplexMovingObject{
   /**
    * win holds 0 while playing, WINNING or LOSING. action() does nothing beyond camera panning
    * once either is set.
    */
   private final int WINNING=1;
   private final int LOSING=3;  
   public LayerManager layerManager;
   public GameDesign gameDesign;
   public TiledLayer tiledLayer;
   public Image smallImg,bigImg,fireImg,bulletImg,bulletDestroy,
           shield_0,shield_1;
   public Sprite shieldSpr;
   private int currentShield=0;
   public int isActiveShield=0;
   public long timeActiveShield=0L;
   public final int SMALL_STATE=1,BIG_STATE=2,FIRE_STATE=3;
   public int []sequence_run={3,5,4};
   public int []sequence_jump={2};
   public int []sequence_foward={2};
   public int []sequence_backward={2};
   public int []sequence_fire={9};
   public int []sequence_die={1};
   public int []sequence_under={0};
   public int []sequence_swim={6,7,8};
   public int []sequence_fall={2};/// khong co tay
   public int firing=0; 
   /**
    * Pixel insets added to the collision probes, chosen per form by setStatus.
    */
   public final int DIFFER_UP_SMALL=-4,DIFFER_LEFT_SMALL=-2,DIFFER_RIGHT_SMALL=2
           ,DIFFER_UP_BIG=5,DIFFER_LEFT_BIG=-2,DIFFER_RIGHT_BIG=2,
           DIFFER_UP_FIRE=3,DIFFER_LEFT_FIRE=-2,DIFFER_RIGHT_FIRE=2;
   public int viewPortX, viewPortY;
   public Vector bulletVector=new Vector();
   private Vector objectVector,effectVector,boxItemVector,boxTransportVector;
   private int die=0;//0 la song,1 la bi phai phai
   private int win=0,setWin=0;

   /*
    * varibales for controling gonuder and goupper
    * curDx is the position next go to uppper is the coordinate at exit of transport
    */
   public int  nextDy=0,nextDx=0;
   public int curDx=0,curDy=0;//current current position
   /**
    * Horizontal step per frame when leaving a pipe: +16 or -16 depending on the exit side.
    */
   private int moveUnder=16;
   private boolean goUnder=false,goUpper=false;
   private int kindGoUnder=0;
   public int[] status;
   private int timeChange;//o day la thoi gian trong qua trinh nhay khi thay doi trang thai cua mario
   public int stopFalling=0;
   /**
    * y is the form minus one: 0 small, 1 big, 2 fire. Any other value leaves the collision insets
    * unchanged.
    */
   public void setStatus(int y){
       if(y==0){ /// after transformed ,mario's form has changed
           differ_up=DIFFER_UP_SMALL;
           differ_left=DIFFER_LEFT_SMALL;
           differ_right=DIFFER_RIGHT_SMALL;    
       }
       else if(y==1){ /// after transformed ,mario's form has changed
           differ_up=DIFFER_UP_BIG;
           differ_left=DIFFER_LEFT_BIG;
           differ_right=DIFFER_RIGHT_BIG;         
       }
       else if(y==2){ /// after transformed ,mario's form has changed
           differ_up=DIFFER_UP_FIRE;
           differ_left=DIFFER_LEFT_FIRE;
           differ_right=DIFFER_RIGHT_FIRE;         
       }
   }
  
   public int getSetWin(){
       return setWin;
   }
   public void addLayer(LayerManager layerManager){ /// add all current layer
       this.layerManager=layerManager;
       layerManager.insert(mainSpr,0);
       viewY(mainSpr.getRefPixelY());
   }
   
   public void createCharacter(Image image, int width, int height) { /// create the charactor
       mainSpr = new Sprite(image, width, height);
       mainSpr.defineReferencePixel(width / 2, height / 2);
   }
   
   public void setPosition(int dx, int dy) { ///define the coordinates of mainSpr
       this.dx = dx;
       this.dy = dy;
       mainSpr.setPosition(dx, dy - mainSpr.getHeight());
   }  
  
   public void setObjectVector(Vector objectVector){
       this.objectVector=objectVector;
   }
   public Vector getObjectVector(){
       return objectVector;
   }
   public void setEffectVector(Vector effectVector){
       this.effectVector=effectVector;
   }
   public Vector getEffectVector(){
       return effectVector;
   }
   public void setBoxVector(Vector effectVector){
       this.boxItemVector=effectVector;
   }
   public Vector getBoxVector(){
       return this.boxItemVector;
   }
   public Vector getBoxTransport(){
       return boxTransportVector;
   }
   public void setBoxTransportVector(Vector transport){
        boxTransportVector=transport;
   }
   public void setFrameSquence(int[] sequence) {
       mainSpr.setFrameSequence(sequence);
   }  

  
  
  ///kiem tra trong phuong thuc nay neu mario di chuyen phai
  /// neu ko co gi can tro thi return true o day dung 3 dim de truong hop dau khuat tren ban tay hoac cai dau
  /// o day co 3 truong hop duoc xet de cho phep mario tiep tuc di chuyen phai or ko ...
  protected boolean isAbleFoward() {
       // Three probes on the leading edge, at the top, the reference-pixel middle and 4/5 down,
       // catch walls that hit only the head or only the feet. For a 27-pixel sprite at y 100 they
       // sit at 100, 113 and 121.
       int hitwall_1=hitwall(mainSpr.getX() + mainSpr.getWidth()  + differ_left, mainSpr.getY());
       int hitwall_2=hitwall(mainSpr.getX() + mainSpr.getWidth()  + differ_left, mainSpr.getRefPixelY());
       int hitwall_3=hitwall(mainSpr.getX() + mainSpr.getWidth()  + differ_left, mainSpr.getY()+mainSpr.getHeight()*4/5);
       if(hitwall_1==1) return false;
       if(hitwall_2==1) return false;
       if(hitwall_3==1) return false;
	return true;
    }  
 
  ///kiem tra trong phuong thuc nay neu mario luui
  /// neu ko co gi can tro thi return true o day dung 3 dim de truong hop dau khuat sau ban tay hoac cai dau
  /// o day co 3 truong hop duoc xet de cho phep mario tiep tuc di chuyen phai or ko ...
  protected boolean isAbleBackward() {
       // Same three heights as isAbleFoward, probed on the trailing edge.
       int  hitwall_1=hitwall(mainSpr.getX() + differ_right  , mainSpr.getY());
       int  hitwall_2=hitwall(mainSpr.getX() + differ_right  , mainSpr.getRefPixelY());
       int  hitwall_3=hitwall(mainSpr.getX() + differ_right  , mainSpr.getY()+mainSpr.getHeight()*4/5);
       if(hitwall_1==1) return false;
       if(hitwall_2==1) return false;
       if(hitwall_3==1) return false;
	return true;
    } 
  
  public void die(){
        // The die guard keeps repeated hits from restarting the bounce.
        if(die==0){
        die=1;
        status[4]=SMALL_STATE;
        markJump=10;
        speedJump=2;
        mainSpr.setFrameSequence(sequence_die);
        }
   }
   public void stateWalkToJump(){
       movingState=JUMPING_STATE;
   }
    public void nextJump(int maxJump){
        if(jumping==0){ ///chi nhay duoc 1 lan khi tren mat dat
            falling=0;//khong duoc fall
            jumping = 1; /// da nhay
            movingState=JUMPING_STATE;/// chuyen sang trang thai nhay
            mainSpr.setFrameSequence(sequence_jump);
            markJump = maxJump; /// day chinh la do cao co the nhom dc
        }
   }
   
   public void nextFall(){
       //set false tat ca cac hanh dong nhay leen
       jumping = 0;
       falling = 1;
       markFall = 0;
       movingState=FALLING_STATE;
   }
   
   public int getMarkFall(){
       return markFall;
   }
   
    public byte[][] getMapMatrix() {
        return map_matrix;
    }
    
  ///  o day Rightkey,Leftkey co y nghia la PHAI TAY ,TRAI TAY
  /// NHAY SANG PHAI,SANG TRAI 
  /// Va khi nhan tay nao san pham xuat hien o ben do !
  /// o day dung 3 kieu di chuyen phai or trai theo kieu animation
  /// nhay,bo,phong
  /// cu cho la da nhay,di bo,hoac phong de chuyen ve phia giua
  /// moi lan nhay phai dc kiem tra canh bao va do cao co trong LIMIT_JUMP
    public int jump(int []sequence_jump_right,int []sequence_jump_left){ /// truyen vao the nhay tuy theo ban dang bieu va trang thai
        if(jumping == 0){ ///vua duoc tieu phong tren mat dat
            jumping= 1;
            markJump=LIMIT_JUMP;
            mainSpr.setFrameSequence(sequence_jump_right);
        }
        if (rightkey == 1) { /// nhay sang phai
            jumpFoward(sequence_jump_right);
        }
        if(leftkey == 1){ /// nhay sang trai
              jumpBackward(sequence_jump_left);
        }
     
        // The rise per frame is speedJump*markJump and markJump counts down, so the jump slows to
        // a stop, then hands over to falling.
        if(isAbleJump(mainSpr.getX(),mainSpr.getY())){
            mainSpr.move(0,-speedJump*markJump);
            if(markJump > 0) markJump--;
            else{ /// da han che tieu phong
                jumping = 0;
                falling=1;
                markFall=0;
                movingState=FALLING_STATE;
            }
            return 1;
        }/// else neu den luc ko the nhay duoc nua ma trang thai van nhay
        else{
          // When blocked, the sprite moves up by the remainder of (y - differ_up) modulo
          // tileHeight so its top meets a tile boundary. For example, with tileHeight 16 and an
          // offset of 37 it moves up 5. A zero or negative remainder starts the fall instead.
          int offset=mainSpr.getY()-differ_up;
            int differ=offset-offset/tileHeight*tileHeight;
            if(differ>0) mainSpr.move(0,-differ); /// di chuyen nhu the nay de gan dat
            else{
                   jumping=0;
                   falling = 1;
                   markFall=0;
                   movingState=FALLING_STATE;
            }
             return 0;
        }
    }
   
   public void jump(){
        int dy =mainSpr.getY();
        jump(sequence_jump, sequence_jump);
        int differ=mainSpr.getY()-dy;
         ///difer > 0: di chuyen xuong duoi //differ<0 di chuyen len tren
        viewY(viewPortY+differ);
        int i = 0;
        int row=mainSpr.getY()/tileHeight;
        int column=mainSpr.getRefPixelX()/tileWidth;
        // The head cell must lie inside the tiled layer before map_matrix is indexed.
        if(row<0|| column <0||row>tiledLayer.getRows()-1||column>tiledLayer.getColumns()-1) return;
        // A hidden item box under the head is turned into a Brick and removed from the vector; i--
        // keeps the loop index valid. Only one box is struck per jump, and the hit ends the rise.
        for(i = 0; i < boxItemVector.size(); i++) {
            BoxItem boxItem = (BoxItem) boxItemVector.elementAt(i);
            if(boxItem.row == row && boxItem.column== column) {
                int nextState=boxItem.nextState;
                try {
                    GameObject brick = new Brick(this, row, column, status[4], boxItem.kind,nextState);
                    boxItemVector.removeElementAt(i);
                    i--;
                    objectVector.addElement(brick);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
              ///chinh vi the nen khi nhay len dau duoc da vat
              /// cho eff rot xuong dat
                nextFall();
                return;//loai gach bat dc su kien
            }
        }
        // Map cells 1 and 49 also break into a Brick with kind -1 when hit from below.
        if(map_matrix[row][column] == 1
                ||map_matrix[row][column]==49) {
             try {
                    GameObject brick = new Brick(this, row, column, status[4], -1,0);
                    objectVector.addElement(brick);
                    nextFall();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
           
        }
    }
   public int fall(int []sequence_fall_right,int []sequence_fall_left) {
       // The fall accelerates: speedFall*markFall per frame, with markFall capped at LIMIT_FALL.
       if(markFall<LIMIT_FALL)markFall++;
       mainSpr.move(0,speedFall*markFall);
       if(rightkey == 1 ) {
         fallFoward(sequence_fall_right);
       }
       if(leftkey == 1) {
            fallBackward(sequence_fall_left);
       }
       return 1;
   }
   public void fall(){
       int dy =mainSpr.getY();
       fall(sequence_fall,sequence_fall);
       int differ=mainSpr.getY()-dy;
        viewY(viewPortY+differ);
    }
   
    /*
    adding 1 coins
   if coins count over 99 coins plus 1 live
    */
   public void upGold(){
       // Every 100 coins becomes one life; for example, 99 coins plus one gives 0 coins and one
       // more life.
       status[2]++;
       if(status[2]>=100){
           status[2]=0;
           status[1]++;
       }
   }
   public void upRose(){
     status[5]++;
   }
   public void upScore(int upscore){
       status[3] =status[3]+upscore;
    }
    
    public MainBuilder(GameDesign gameDesign,int[] status,int getWidth,int getHeigth) throws IOException{
        super();
        this.getWidth=getWidth;
        this.getHeight=getHeigth;
        this.gameDesign=gameDesign;
        this.status=status;
        smallImg=gameDesign.getMario();
        bigImg=gameDesign.getBigmario();
        fireImg=gameDesign.getFiremario();
        bulletImg=gameDesign.getBullet();
        bulletDestroy=gameDesign.getBulletdestroy();
        shield_0=gameDesign.getShield_0();
        shield_1=gameDesign.getShield_1();
        shieldSpr=new Sprite(shield_0,20,20);
        currentShield=0;
        shieldSpr.setVisible(false); 
        shieldSpr.defineReferencePixel(10, 10);
        // status[4] must be 1, 2 or 3; otherwise this constructor creates no sprite. Frame sizes
        // are 16x16, 16x27 and 16x29.
        if(status[4]==SMALL_STATE){
              mainSpr=new Sprite(smallImg,16,16);
        }
        else if(status[4]==BIG_STATE){
              mainSpr=new Sprite(bigImg,16,27);
         }
        else if(status[4]==FIRE_STATE){
              mainSpr=new Sprite(fireImg,16,29);
          }
           mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
         setStatus(status[4]-1); 
         direct=RIGHT_DIRECT;
        movingState=ON_GROUND_STATE; // khi khoi tao ban ve trang ve trang thai tren mat dat
    }
    
    public void setTiledLayer(TiledLayer tiledLayer){
        this.tiledLayer=tiledLayer;
    }
   /**
    * Vertical camera. While jumping it holds until the sprite's top is less than 48 pixels below
    * the view top. While falling it holds until the bottom passes mid-screen, measured in whole
    * tiles. For example, with a height of 300 and 16-pixel tiles the line is 288/2 = 144.
    */
   final void viewY(int y) {
        int sy=mainSpr.getY();
        int ymin=viewPortY+48;
        int ymax=viewPortY+getHeight/tileHeight*tileHeight/2;
        if(status[0]%16==9){ // con ca
                if(movingState==SWIMMING_STATE&&sy>=ymin)return; 
                if(movingState==FALL_WATER_STATE&&sy+mainSpr.getHeight()<=ymax)return;
        }
        else
        { //con nguoi
                if(jumping>0&&sy>=ymin) return;
                if(falling>0&&sy+mainSpr.getHeight()<=ymax) return;
        }
       // The view never scrolls past the map's bottom edge, limit_dy.
       if (y > limit_dy - getHeight) {
            viewPortY = limit_dy - getHeight;
        } else {
            viewPortY = y;
        }
        layerManager.setViewWindow(viewPortX, viewPortY, getWidth, getHeight);
    }   
   
   
   //=========================================
   /// returns false if the jump is blocked
   //=================
   
    protected boolean isAbleJump(int dx, int dy) {
         // A level whose status[0] leaves remainder 9 when divided by 16 uses the water rules
         // throughout this class. Here the swimmer may not rise to offsetY or above.
         if(status[0]%16 == 9) 
         {
          ///trong nuoc khong duoc boi vuot qua mep tren cua map
	if(dy <= offsetY ) return false;
         }
	return super.isAbleJump(dx, dy);
    }
    /**
     * Horizontal camera. It scrolls 10 pixels per frame toward centring the sprite and snaps to
     * the target rather than overshooting. For example, with a width of 240 and sprite x 300 the
     * target is 180, so 165 goes to 175, then 180. It stays within 0 and limit_dx - getWidth.
     */
    private void viewX() {
        int dx1 = getWidth / 2;
         
        int sx = mainSpr.getX();

        if (direct ==RIGHT_DIRECT&&viewPortX <= sx - dx1) {
            viewPortX+=10;
            if (viewPortX >= sx - dx1) {
                viewPortX = sx - dx1;
            }
            if (viewPortX > limit_dx - getWidth) { /// vat chuong gan vach
                viewPortX = limit_dx - getWidth;
            }
        }
        if (direct ==LEFT_DIRECT && viewPortX >= sx + mainSpr.getWidth()  - dx1) {
            viewPortX-=10;
            if (viewPortX <= sx + mainSpr.getWidth()  - dx1) {
                viewPortX = sx - dx1 + mainSpr.getWidth() ;
            }
            if (viewPortX < 0) { // vat chuong gan vach bo tro
                viewPortX = 0;
            }
        }
        layerManager.setViewWindow(viewPortX, viewPortY, getWidth, getHeight);
    }
  
   /**
    * Blink after a form change. Visibility toggles each frame until timeChange reaches 15, which
    * is odd, so the sprite ends visible. timeChange then resets to 0, which stops action() from
    * calling this.
    */
   public void changeState(){
       if(timeChange<15){
        timeChange++;
        if(timeChange%2==0) mainSpr.setVisible(false);
        else  mainSpr.setVisible(true);
       }else timeChange=0;
   }
 
   public void upState() {
        status[4]++;
        timeChange++;
        if (status[4]==BIG_STATE) {
            // Changing form keeps the feet in place. For example, from small at y 144 (bottom 160)
            // to 27 pixels tall gives a move of -11, so y becomes 133.
            int dy = mainSpr.getY() + mainSpr.getHeight();
            mainSpr.setImage(bigImg, 16, 27);
            mainSpr.move(0, dy - mainSpr.getY() - mainSpr.getHeight());
            mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
            setStatus(BIG_STATE-1);
            mainSpr.setFrameSequence(sequence_previous);
        }
        // The BIG check runs before this cap, so growing while already fire only clamps status[4]
        // and does not reload the image.
        if (status[4] > FIRE_STATE) {
            status[4] = FIRE_STATE;
        } else if (status[4] == FIRE_STATE) {
            int dy = mainSpr.getY() + mainSpr.getHeight();
            mainSpr.setImage(fireImg, 16, 29);
            mainSpr.move(0, dy - mainSpr.getY() - mainSpr.getHeight());
            mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
            setStatus(FIRE_STATE-1);
            mainSpr.setFrameSequence(sequence_previous);
        }
        
    }
   public void downState(){
       status[4]--;
       timeChange++;//thong bao bat dau qua trinh doi thuoc tinh
        if (status[4] == BIG_STATE) {
            int dy = mainSpr.getY() + mainSpr.getHeight();
            mainSpr.setImage(bigImg, 16, 27);
            mainSpr.move(0, dy - mainSpr.getY() - mainSpr.getHeight());
            mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
            mainSpr.setFrameSequence(sequence_previous);
            setStatus(BIG_STATE-1);
        }
         // No sprite swap happens here at zero forms. action() sets up the death once status[4] is
         // no longer positive.
         if (status[4] <=0) {
           markJump=12;
           speedJump=2;
           timeChange=0;
           mainSpr.setFrameSequence(sequence_die);
           }
        else  if (status[4] ==SMALL_STATE) {
            int dy = mainSpr.getY() + mainSpr.getHeight();
            mainSpr.setImage(smallImg, 16, 16);
            mainSpr.move(0, dy - mainSpr.getY() - mainSpr.getHeight());
            mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
            setStatus(SMALL_STATE-1);
            mainSpr.setFrameSequence(sequence_previous);
        } 
   }
   public void change(){
         if (status[4] == BIG_STATE) {
            mainSpr.setImage(bigImg, 16, 27);   
            setStatus(2);
        }
        else  if (status[4] ==SMALL_STATE) {
             mainSpr.setImage(smallImg, 16, 16);
             setStatus(SMALL_STATE-1);
        }
        else  if (status[4] ==FIRE_STATE) {
            mainSpr.setImage(fireImg, 16, 29);  
            setStatus(FIRE_STATE-1);
        }
        mainSpr.defineReferencePixel(mainSpr.getWidth()/2, mainSpr.getHeight()/2);
        
   }
  public int getTimeChange()
  {
       return timeChange;
   }
 
 /**
  * At most one bullet per 5 calls. firing goes from 1 through 5 and back to 0, and only then is
  * the previous animation restored.
  */
 public void fire(int []preSequence){
        if (firekey == 1&&status[4] == FIRE_STATE&&firing == 0) {/// mario vua ban xong
            firing = 1;
            mainSpr.setFrameSequence(sequence_fire);
            try {
                Bullet bullet = new Bullet(gameDesign, layerManager,
                        mainSpr.getRefPixelX() + (2 - direct) * 8, mainSpr.getY() + 8, direct);
                bullet.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
                bulletVector.addElement(bullet);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        if (firing > 0) {
            if (firing < 5) {
                firing++;
            } else {
                firing = 0;
                mainSpr.setFrameSequence(preSequence);///set lai trang thai
            }
        }
       
    }

  /**
   * Death bounce. With markJump 10 and speedJump 2, the sprite rises 18, 16, … pixels, then falls
   * faster each frame. LOSING is set once markJump passes -16, about 27 frames later.
   */
  public void setDie(){
     markJump--;
     mainSpr.move(0, -speedJump * markJump);
     if(markJump < -16) {
        win=LOSING;
     }
 }
 public void setShieldActive()
 {
     isActiveShield=1;
 }
 /**
  * timeActiveShield 0 marks a shield not yet started. The first frame picks the 20x20 image for
  * small and 36x36 for other forms, reloading only when the kind changes.
  */
 public void shieldActive(){
     if(isActiveShield ==1)//shiled dang duoc active
     {
         if(timeActiveShield ==0)
         {
             //can phai set lai anh voi size xac dinh
             if(status[4] == SMALL_STATE)//la small mairo
             {
                    if(currentShield!=0){
                        shieldSpr.setImage(shield_0, 20, 20);
                        shieldSpr.defineReferencePixel(shieldSpr.getWidth()/2, shieldSpr.getHeight()/2);
                        currentShield=0;
                        }  
             }
             else{
                  if(currentShield!=1){
                        shieldSpr.setImage(shield_1, 36, 36);
                        shieldSpr.defineReferencePixel(shieldSpr.getWidth()/2, shieldSpr.getHeight()/2);
                        currentShield=1;
                  }
             }
             timeActiveShield = System.currentTimeMillis();
             shieldSpr.setRefPixelPosition(mainSpr.getRefPixelX(), mainSpr.getRefPixelY());
             shieldSpr.setVisible(true);
             layerManager.insert(shieldSpr, 0);
         }
         shieldSpr.setRefPixelPosition(mainSpr.getRefPixelX(), mainSpr.getRefPixelY());
         shieldSpr.nextFrame();
         // The shield lasts 10000 ms of wall-clock time from its first frame. Activating it again
         // while it is on does not extend it.
         if(System.currentTimeMillis() - timeActiveShield >= 10000)//shield chi use trong 10s
         {
             timeActiveShield =0;
             isActiveShield=0;
             layerManager.remove(shieldSpr);
             shieldSpr.setVisible(false);
         }
     }
     
 }
 public int winner(){
     return win;
 }
 /**
  * Position is not reset here. After a loss, change() reloads the image for the current form.
  */
 public void reset(){
       if(win == LOSING){
           change();
       }
       if(status[0]%16 == 9) { 
	// Water levels start sinking, not standing.
	movingState = FALL_WATER_STATE; ///chuyen sang trang thai dang roi trong nuoc dau tien veo trang thai nay ngay tu truoc
        mainSpr.setFrameSequence(sequence_swim);
       }
	else {  
            movingState = ON_GROUND_STATE;
           mainSpr.setFrameSequence(sequence_run);
        }

       viewPortX = 0;
       viewPortY = 0;
       win=0;
       die=0;
       setWin=0; 
       jumping=0;
       falling=0;
       stopFalling=0;
 }
 private int goUnderGround(){
        //Neu row < 0 thi mario nam tren mat dat roi khong the click de xuong
        int row=(mainSpr.getY()+mainSpr.getHeight())/tileHeight; /// chinh giua/
        int column=mainSpr.getRefPixelX()/tileWidth;
        if(row<0|| column <0||row>tiledLayer.getRows()-1||column>tiledLayer.getColumns()-1) return 0;
            int i=0;
            for(i=0;i<boxTransportVector.size();i++){
                BoxTransport boxTrans=(BoxTransport)boxTransportVector.elementAt(i);
                if(boxTrans.row==row&&boxTrans.column==column&&goUnder==false){
                    //set goUnder is true;
                    kindGoUnder=boxTrans.kind;
                    goUnder=true;
                    mainSpr.setFrameSequence(sequence_under);
                    //now set nextDx,nextDy is the coordinate of transport at exit.
                    curDx=(boxTrans.column)*tileWidth;
                    curDy=(boxTrans.row)*tileHeight;
                    nextDy=(boxTrans.nextRow)*tileHeight;
                    nextDx= (boxTrans.nextColumn)*tileWidth;
                    // append puts the sprite at the back of the LayerManager, so it is drawn
                    // behind the pipe tiles while passing through.
                    layerManager.append(mainSpr);
                    // The exit column relative to the entry sets the facing and the 16-pixel
                    // horizontal step, which is positive or negative.
                    if(nextDx>=curDx){
                        direct=RIGHT_DIRECT;
                        moveUnder=16;
                    }else{
                        direct=LEFT_DIRECT;
                        moveUnder=-16;
                    }
                    // Returning 1 makes action() skip walk or swim for this frame.
                    return 1;
                }
            }
            return 0;
    }
 /**
  * Per-frame update, in priority order: the camera pans first, so it keeps following even after
  * the level is won or lost. Then come the walk-off at the level end, bullets, the pipe exit, the
  * pipe entry, the death bounce, and only then normal input. A branch that returns early blocks
  * all later ones for that frame.
  */
 public void action(){
     viewX();
    if(win==WINNING||win==LOSING) return;
    if(setWin==1){
		if(status[0]%16!=9){
				if(movingState==ON_GROUND_STATE){
					 mainSpr.move(speedRight,0);
					 mainSpr.nextFrame();
					 if(mainSpr.getX()>=154*tileWidth) win=WINNING;  /// 154 la dia chi khong xac dinh vat thang cua map
					}
				else {
						mainSpr.move(0, 2*speedFall);
						movingState=FALLING_STATE;
						gravity(sequence_run);
					}
						
			}
		 else  win=WINNING;          
      return;
	}
    else{
        int i=0;
        for(i=0;i<bulletVector.size();i++){
            Bullet bullet=(Bullet)bulletVector.elementAt(i);/// lay viên doc tu vẻcto
            bullet.action(this);
            if(!bullet.getMainSpr().isVisible()){
                    layerManager.remove(bullet.getMainSpr());
                    bulletVector.removeElementAt(i);
                    i--;
             }
        }
       
        // Pipe exit. The slide is capped at moveUnder (16 right, -16 left) pixels per frame, so it
        // lands exactly on nextDx. The sprite then rises 2 pixels per frame until its bottom is
        // above nextDy.
        if(goUpper){//dang di chuyen len tren roi
            if(mainSpr.getX()!=nextDx){
                   mainSpr.move(moveUnder>0?Math.min(moveUnder,nextDx-mainSpr.getX()):Math.max(moveUnder,nextDx-mainSpr.getX()),0);
                     if(mainSpr.getX()==nextDx)
                            mainSpr.setPosition(nextDx,nextDy+tileHeight);
            }
            else{
                     mainSpr.move(0, -2);
                     if(mainSpr.getY()+mainSpr.getHeight() < nextDy){ //da ra khoi phong
                             mainSpr.setFrameSequence(sequence_run);
                             // direct 1 maps to transform 0 (TRANS_NONE) and direct 3 maps to 2
                             // (TRANS_MIRROR), so the sprite faces the travel direction.
                             mainSpr.setTransform(direct -1);
                             goUpper=false;
                             // Index 0 puts the sprite back in front of the other layers.
                             layerManager.insert(mainSpr, 0);
                            }
                }
             return;
        }
         
        if(goUnder){/// neu dang pass throough
             // Kind 1 only sinks 4 pixels per frame until the top reaches nextDy. Other kinds sink
             // until the tile 16 pixels below the feet is empty, or the sprite passes limit_dy.
             // They then jump to the exit and switch to goUpper.
             if(kindGoUnder==1){ /// khu nay ben trong khong co gi ca minh se pass qua den map khac
               ///di chuyen xuong a
                     mainSpr.move(0, 4);
                     if(mainSpr.getY()>=nextDy){
                            goUnder=false;
                            //cho view phong den day
                            mainSpr.setTransform(direct-1);
                       }
                    }
             else{
                 mainSpr.move(0, 4);
                 if(hitwall(mainSpr.getRefPixelX(),mainSpr.getY()+mainSpr.getHeight()+16)==0){//khong con gach do
                    goUnder=false;
                    goUpper=true;
                    mainSpr.setPosition(nextDx, nextDy+tileHeight);
                 }
                 else if(mainSpr.getY()>limit_dy){
                     goUnder=false;
                     goUpper=true;
                     if(mainSpr.getX()==nextDx)
                         mainSpr.setPosition(nextDx, nextDy+tileHeight);
                 }
             }        
             return;
        }
        
        if(die >0){
            setDie();
            return;
        }
         // Passing 147 tiles starts the automatic walk-off. The win itself is only set at 154
         // tiles in non-water levels, or at once in water levels.
         if(mainSpr.getRefPixelX() > 147*tileWidth ){
            setWin=1;
            return;
        }
        // Running out of forms or dropping below limit_dy both start the death bounce. status[4]
        // is set back to 1 so the next life begins small.
        if(status[4] > 0 &&mainSpr.getY()<limit_dy) {
             if(timeChange>0) changeState();
             if(downkey==1){
               if(goUnderGround()==1)return;
             }
             if(status[0]%16 == 9) 
                swim();
	        else walk();
			}
        else{
            status[4] = SMALL_STATE;
            die=1;
            markJump=10;
            speedJump=2;
            mainSpr.setFrameSequence(sequence_die);
	}
    }
  
 }
 /**
  * Landing clears both jump and fall counters and makes the run animation the one restored after
  * firing or a form change.
  */
 public void stopFalling(){
     falling=0;
     jumping=0;
     markFall=0;
     markJump=0;
     movingState=ON_GROUND_STATE;
     mainSpr.setFrameSequence(sequence_run);
     sequence_previous=sequence_run;
 }
  private void walk(){    
		if(movingState==ON_GROUND_STATE){	//khi khong thay doi trang thai				
                         if (rightkey == 1) foward(sequence_run); // hop li hoa canh bao
                         if (leftkey == 1) backward(sequence_run);
                         if (upkey == 1) stateWalkToJump(); /// chuyen sang trang thai nhay thoi
                         fire(sequence_run);
		}
		else if(movingState==JUMPING_STATE) { /// khi dang nhay 
                         jump();
                         fire(sequence_jump);
                    }
		else if(movingState==FALLING_STATE) { ///khi dang roi
                         fall();
                         fire(sequence_fall);
                         
                }
                shieldActive();
                // Setting the stopFalling field to nonzero suspends gravity for the walk logic.
                if (stopFalling == 0) gravity(sequence_run);

  }
     
        /**
            xu ly cac phim khi mario dang boi len trong nuoc
        */
    private void swimming() {
        // Swimming up moves 1 pixel in the facing direction and 4 up, only when both probes allow
        // it.
        if (upkey == 1) { /// trong nuoc nhay
            if (direct == RIGHT_DIRECT) {
                if (isAbleFoward(mainSpr.getX() + 1, mainSpr.getY() - 4)
                        && isAbleJump(mainSpr.getX() + 1, mainSpr.getY() - 4)) { // nhay cheo
                    mainSpr.move(1, -4);
                }
            } else {
                if (isAbleBackward(mainSpr.getX() - 1, mainSpr.getY() - 4)
                        && isAbleJump(mainSpr.getX() - 1, mainSpr.getY() - 4)) { // nhay cheo
                    mainSpr.move(-1, -4);
                }
            }
            if (rightkey == 0 && leftkey == 0) {
                mainSpr.nextFrame();
            }
        }
        if (rightkey == 1) { // bo
           foward(sequence_swim);
        }
        if (leftkey == 1) {///bo

             backward(sequence_swim);
        }
        if (downkey == 1 && isAbleFall(mainSpr.getX(), mainSpr.getY() + 4)) {//swim down
            mainSpr.move(0, 4);
            mainSpr.nextFrame();
        }
        //khong di xuong trong nuoc hoac khong di chuyen
        if (rightkey == 0 && leftkey == 0 && upkey == 0) {// tho
            movingState = FALL_WATER_STATE;
        }
    }
    /* 
    In swinging ,call swimming() and viewY()
    */
    private void inswimming() {
        int dy = mainSpr.getY();
        swimming();
        int differ = mainSpr.getY() - dy;  /// > 0 di chuyen xuong tren
        viewY(viewPortY + differ);
        int i = 0;
        int row = mainSpr.getY() / tileHeight;
        int column = mainSpr.getRefPixelX() / tileWidth;
        if (row < 0 || column < 0 || row > tiledLayer.getRows() - 1 || column > tiledLayer.getColumns() - 1) {
            return;
        }
        for (i = 0; i < boxItemVector.size(); i++) {
            BoxItem box = (BoxItem) boxItemVector.elementAt(i);
            if (box.row == row && box.column == column) {
                int nextState = box.nextState;
                try {
                    GameObject brick = new Brick(this, row, column, status[4], box.kind,nextState);
                    boxItemVector.removeElementAt(i);
                    i--;
                    objectVector.addElement(brick);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
                return;//loai gach bat dc su kien
            }
        }
        if (map_matrix[row][column] == 1
                ||map_matrix[row][column]==49) {
             try {
                    GameObject brick = new Brick(this, row, column, status[4], -1,0);
                    objectVector.addElement(brick);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
       }
    }
    private void swimDown(){
        if (rightkey == 1) {
            foward(sequence_swim);
        }
        if (leftkey == 1) {
            backward(sequence_swim);
        }
        if (downkey == 1 && isAbleFall(mainSpr.getX(), mainSpr.getY()+4)) {
            mainSpr.move(0, 4);
            mainSpr.nextFrame();
            viewY(viewPortY+4);
        }
        // With up released the swimmer sinks 2 pixels per frame, drifting 1 pixel forward when the
        // path is clear. The camera follows by the same amount.
        if(upkey==0){ 
            if (direct == RIGHT_DIRECT) {                
                if (isAbleFoward(mainSpr.getX() + 1, mainSpr.getY()+2)) {
                    mainSpr.move(1, 2);                    
                }
                else{
                    mainSpr.move( 0, 2);
                }
                viewY(viewPortY+2);
            } else {               
                if (isAbleBackward(mainSpr.getX() - 1, mainSpr.getY()+2)) {
                    mainSpr.move(-1, 2);
                   
                }
                else{
                     mainSpr.move( 0, 2);                    
                }
                 viewY(viewPortY+2);
            }
            if (leftkey == 0 && downkey == 0 && rightkey == 0) {
                mainSpr.nextFrame();
            }
        }
        else{
            movingState = SWIMMING_STATE;
        }
    }
    /// chuyen giua trang thai dung tren mat dat va chim xuong trong nuoc
    private void gravityWater() {
        if (movingState == ON_GROUND_STATE) {
            if (isAbleFall(mainSpr.getX(), mainSpr.getY())) {
                movingState = FALL_WATER_STATE;
                mainSpr.setFrameSequence(sequence_swim);
            } else {
                if ( rightkey == 0 && leftkey == 0) { // khong di
                    mainSpr.setFrameSequence(sequence_run);
                }
            }
        } else if (movingState == FALL_WATER_STATE && !isAbleFall(mainSpr.getX(), mainSpr.getY())) {
            int dy = mainSpr.getY() + mainSpr.getHeight();
            int differ = dy - dy / tileHeight * tileHeight;
            mainSpr.move(0, -differ);
            falling = 0;
            jumping = 0;
            movingState = ON_GROUND_STATE;
            mainSpr.setFrameSequence(sequence_run);
            sequence_previous=sequence_run;
        }
    }
   
     private void swim() {
        if (movingState == ON_GROUND_STATE) {/// tren man hinh binh thuong
              
                if (rightkey == 1) foward(sequence_run);
                if (leftkey == 1) backward(sequence_run);
                if (upkey == 1) {
                     movingState = SWIMMING_STATE;/// bay len da vao khu ben
                     mainSpr.setFrameSequence(sequence_swim);
                }
                fire(sequence_swim);
            }
            else if (movingState == SWIMMING_STATE) {/// bay trong khu ben
                inswimming();
                fire(sequence_swim);
            } else if (movingState == FALL_WATER_STATE) {
                swimDown();
                fire(sequence_swim);
            }/// roi trong nuoc
            gravityWater();
        }
  
}
