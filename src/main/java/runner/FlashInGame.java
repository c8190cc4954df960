/*
 * Plays an intro on a full-screen canvas, driven by its own thread, and then opens the main menu.
 * run first shows a sound prompt until a key answers it. After that, each tick calls drawScreen,
 * which plays three scenes in order: timed dialogue lines on black, a sprite sequence over a tile
 * strip that ends when the falling sprite touches marioSpr, and a second set of dialogue lines.
 * Between scenes, a black band wipes up from the bottom. Clearing gameThread, either after the
 * last scene or from a key, ends the loop; run then frees resources and shows GameMainMenu.
 */
package runner;

import core.frame.tool.Designer;
import core.frame.tool.KeyCodeAdapter;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

/** 
 * This class is canvas for introducing the game story.
 */
public class FlashInGame extends GameCanvas
    implements
      Runnable {

  private Thread gameThread;//gameLoop
  GameMidlet midlet;//The midlet running this canvas
  /**
   * Target frame period in milliseconds; run waits out whatever part of it a tick does not use.
   */
  private long delay = 70;
  private Image flash_1,flash_2,flash_3,skip;
  private int dxFlash, dyFlash;
  private Sprite marioSpr, piSpr;
  /**
   * Frame indices into the 16x32 frames of originmario.png.
   */
  public int[] sequence_run = { 3, 5, 4};
  public int[] sequence_jump = { 2};
  private int marioDx,marioDy;//2 này sẽ được tính ở hàm khởi tạo sau khi tube đã được khởi tạo

 private TiledLayer tubeLayer1;
  private int tubeDx1,tubeDy1;
  private int markTube1x;
  /**
   * Scene ids, stepped up by one at each transition; a value past FORMAT_5 ends the intro.
   */
  private final int FORMAT_3 = 3, FORMAT_4 = 4,FORMAT_5=5;
  private int currentFormat = FORMAT_3;
  /**
   * Counts frames since marioSpr stopped walking in FORMAT_4; it drives the mirroring and decides
   * when piSpr starts to fall.
   */
  private int format_1_action = 0;
  /**
   * piSpr moves 4*fall pixels per frame, so after three frames it has dropped 4, 12 and then 24
   * pixels in total.
   */
  private int fall = 0;
  private String[] format_3_string ={": Crack by retro-games.example",": Khó thế này thì làm sao giải cứu công chúa.", "...",

        ": Chuyện... chuyện gì xảy ra thế này?",
        ": Mình, mình đang bị hút vào màn hình tivi...",
        ": Ai cứu tôi với!!!!!"};
  
  private String[] format_4_string={": Xin lỗi Mario, tại tôi mà anh bị thương!",
		  "Mario: Không sao, điều cần làm bây giờ là phải giải cứu công chúa Peach.",
		  ": Nếu hạ gục con quái vật, cậu có thể quay lại thế giới của mình.",
	  ": Cứ yên tâm, tôi sẽ thay anh tiêu diệt nó."};
  private int dxDialog;
private int widthDialog;
  /**
   * Start time of the current dialogue line. It begins at 0, so the first check in FORMAT_3 passes
   * at once and moves indexDialog from -1 to 0.
   */
  private long timeDialog;
  private int indexDialog = -1;
  private Sprite faceDialog;
  private Font font=Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);

/**
 * Tall enough for four text lines, each with 5 pixels of spacing.
 */
private int heightDialog =(font.getHeight()+5)*4;

/**
 * True until a key answers the sound prompt; while it is true, run draws the prompt instead of the
 * scenes.
 */
private boolean askingSound=true;

private Player losePl;

/**
 * Height of the black band during a scene change.
 */
private int markHeight;

/**
 * Set when a scene finishes; drawScreen then draws only the growing band until it covers the
 * screen.
 */
private boolean changeFormat;
  public FlashInGame(GameMidlet midlet) {
    super(false);
    this.setFullScreenMode(true);
    this.midlet = midlet;
    try {
      init();
    } catch (IOException ex) {
      ex.printStackTrace();
    }
    initMusic();
    
    dxDialog =0 ;
    widthDialog = this.getWidth() - 2 * dxDialog;
    // Started last, so the drawing thread begins only after the images, sprites, player and dialog
    // size are set.
    start();
  }
  private void initMusic() {
      try {
    	  InputStream is=InputStream.class.getResourceAsStream("/sound/lose.mid");
          losePl = Manager.createPlayer(is, "audio/midi");
          // A loop count of 1 plays the sound once for each start() call; drawScreen starts it
          // when piSpr hits marioSpr.
          losePl.setLoopCount(1);
          losePl.stop();
        } catch (IOException ex) {
          ex.printStackTrace();
        } catch (MediaException ex) {
          ex.printStackTrace();
        }
  					
}
/**
 * Builds a 15x5 strip of 16-pixel cells from map.png: a nonzero block in columns 10 to 12 of rows
 * 0 to 2, and two full rows at the bottom. The layer is kept in tubeLayer1 as well as returned.
 */
public TiledLayer getTube1() throws IOException {
	int[][] map = {
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 12, 13, 14, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 16, 17, 0, 0 },
			{ 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 16, 17, 0, 0 },
			{ 6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8 },
			{ 9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11 } };

	tubeLayer1 = new TiledLayer(15, 5, Image.createImage("/src/image/map/map.png"), 16, 16);
	for (int i = 0; i < 5; i++) {
		for (int j = 0; j < 15; j++) {
			tubeLayer1.setCell(j, i, map[i][j]);
		}
	}
	return tubeLayer1;
}

  private void init() throws IOException {
	  flash_1=Image.createImage("/src/image/flash/flash_1.png");
	  flash_2=Image.createImage("/src/image/flash/flash_2.png");
	  flash_3=Image.createImage("/src/image/flash/flash_3.png");	  
	  skip=Image.createImage("/src/image/flash/skip.png");
	  Image marioImg = Image.createImage("/src/image/flash/originmario.png");
	  marioSpr = new Sprite(marioImg, 16, 32);
	  marioSpr.setFrameSequence(sequence_run);
	  marioSpr.defineReferencePixel(8, 8);

	  // Called for its side effect on tubeLayer1, whose size the positions below depend on.
	  getTube1();
	  
	  tubeDx1 = 0;
	  // The strip rests on the bottom edge. markTube1x is the left edge of its column 10, which is
	  // 160 pixels in with 16-pixel cells.
	  tubeDy1 = this.getHeight() - tubeLayer1.getHeight();
	  markTube1x = tubeDx1 + 10 * tubeLayer1.getCellWidth();

	  tubeLayer1.setPosition(tubeDx1, tubeDy1);
	   
	  
	  marioDx = -10;
      // Worked: with an 80-pixel strip, 80 - 32 = 48 is the top of row 3, so marioSpr's bottom
      // pixel row overlaps that row by one pixel. It starts 10 pixels off the left edge.
      marioDy = tubeDy1 + tubeLayer1.getHeight() - 2* tubeLayer1.getCellHeight() - marioSpr.getHeight()+1;
      marioSpr.setPosition(marioDx, marioDy);
    
      Image piImg = Image.createImage("/src/image/character/bigmario.png");
      piSpr = new Sprite(piImg, 16, 27);
      // piSpr starts above the screen at the x where marioSpr stops walking in FORMAT_4 (160 - 48
      // = 112 with 16-pixel cells), so its fall lands on marioSpr.
      piSpr.setPosition(markTube1x -3* tubeLayer1.getCellWidth(), -10);
      piSpr.setFrameSequence(sequence_jump);
      Image img=Image.createImage("/src/image/flash/dialogface.png");
  	faceDialog=new Sprite(img,16,16);
  }

 

  private void start() {
    gameThread = new Thread(this);
    gameThread.start();
  }
  private void drawScreen(Graphics g){
	  if(changeFormat){
		  // The band grows 10 pixels per frame, so a 320-pixel-high screen is covered after 32
		  // frames, about 2.2 seconds at the 70 ms period.
		  markHeight+=10;
		  g.setColor(0x000000);
          g.fillRect(0, getHeight()-markHeight, getWidth(),markHeight);
          if(markHeight>=this.getHeight()){
        	  // The next scene starts at its first line with a fresh 3-second timer; passing
        	  // FORMAT_5 clears gameThread, which ends the loop in run.
        	  currentFormat++;
        	  markHeight=0;
        	  changeFormat=false;
        		timeDialog=System.currentTimeMillis();
        	  indexDialog=0;
        	  if(currentFormat>FORMAT_5){
        		  gameThread=null;
        	  }
          }
          flushGraphics();
          return;
	  }
	  if(currentFormat==FORMAT_3){
		  g.setColor(0x000000);
          g.fillRect(0, 0, getWidth(),getHeight());
          // cứ mỗi 3000ms chuyển sang câu thoại tiếp theo
          if(System.currentTimeMillis()-timeDialog>=3000){
        	  // cập nhật mốc thời gian 
        		timeDialog=System.currentTimeMillis();
        		// Each line stays for 3 seconds before the index moves on.
        		indexDialog++;
        		//Mọi thông điệp hiển thị đều được nằm trong mảng format_3_string. Nếu không còn gì hiển thị nữa, chuyển sang cảnh khác.
        		if(indexDialog==format_3_string.length){
        			// After the last line, marioSpr is reset for FORMAT_4 and this frame is left
        			// unflushed; the next frame begins the transition.
        			changeFormat=true;
        			marioSpr.setPosition(marioDx, marioDy);
        			fall=0;
        		    marioSpr.setFrameSequence(sequence_run);
        		    marioSpr.setTransform(Sprite.TRANS_NONE);
        			return;
        		}
        	}
          if(indexDialog==0||indexDialog==1){
			  	dxFlash=getWidth()/2-flash_1.getWidth()/2;
			  	// The image is centred in the space above the dialog box unless less than 40
			  	// pixels would be left over; then its bottom is kept 20 pixels above that space.
			  	// Worked: with 200 pixels of space and a 100-pixel image, min(50, 80) = 50; with
			  	// 130 pixels of space, min(15, 10) = 10.
			  	dyFlash=Math.min((getHeight()-heightDialog+5-flash_1.getHeight())/2,getHeight()-heightDialog+5 - flash_1.getHeight()-20);
			  	g.drawImage(flash_1,dxFlash,dyFlash,Graphics.TOP|Graphics.LEFT);
			} else if(indexDialog>=4){
			  	dxFlash=getWidth()/2-flash_2.getWidth()/2;
			  	dyFlash=Math.min((getHeight()-heightDialog+5-flash_2.getHeight())/2,getHeight()-heightDialog+5 - flash_2.getHeight()-20);
			  	g.drawImage(flash_2,dxFlash,dyFlash,Graphics.TOP|Graphics.LEFT);
			}
	
			drawRecDialog(g, dxDialog, getHeight()-heightDialog,widthDialog,heightDialog);
			faceDialog.setFrame(1);
			faceDialog.setPosition(dxDialog+5,getHeight()-heightDialog+5);		
			faceDialog.paint(g);
			
			// Text starts to the right of the 16-pixel face plus 5 pixels of margin.
			Designer.drawString(g, format_3_string[indexDialog], 0, 100, Designer.MARGIN_LEFT, false, false, 0xfffffc00,font,dxDialog+16+5,getHeight()-heightDialog+5,widthDialog-26,heightDialog);
			
	} else
		if(currentFormat==FORMAT_4){
			g.setColor(0x000000);
	          g.fillRect(0, 0, getWidth(),getHeight());
			// Walks 4 pixels per frame until it reaches piSpr's x; starting from -10, that takes
			// 31 frames and stops at 114.
			if (marioSpr.getX() < markTube1x
					- 3 * tubeLayer1.getCellWidth()) {
				marioSpr.move(4, 0);
				marioSpr.nextFrame();
			} else {
				format_1_action++;
				// format_1_action / 5 % 2 flips every 5 frames: frames 5 to 9 are mirrored, 10 to
				// 14 are not, and so on.
				if (format_1_action / 5 % 2 == 1) {
					marioSpr.setTransform(Sprite.TRANS_MIRROR);
				} else marioSpr.setTransform(Sprite.TRANS_NONE);
				g.setColor(0xffff0000);
					g.drawString("?", marioSpr.getRefPixelX(),
							marioSpr.getY() - Font.getDefaultFont().getHeight()
									- 5, 0);
				// From the tenth waiting frame, piSpr falls faster each frame. collidesWith with
				// true tests opaque pixels. On contact, the lose sound plays if sound was enabled
				// and the transition begins, with this frame left unflushed.
				if (format_1_action >= 10) {
					fall++;
					piSpr.move(0, 4 * fall);
					if (piSpr.collidesWith(marioSpr, true)) {
						if(midlet.isSound){
							try {
								losePl.start();
							} catch (MediaException e) {
								e.printStackTrace();
							}
						}
						changeFormat=true;
						return;
					} else
						piSpr.paint(g);
				}
			}
			marioSpr.paint(g);		
			// Painted after marioSpr, so the strip covers any overlap.
			tubeLayer1.paint(g);
			
		}else 
			if(currentFormat==FORMAT_5){
		          g.setColor(0x000000);
		          g.fillRect(0, 0, getWidth(),getHeight());
	          // cứ mỗi 3000ms chuyển sang câu thoại tiếp theo
	          if(System.currentTimeMillis()-timeDialog>=3000){
	        	  // cập nhật mốc thời gian 
	                timeDialog=System.currentTimeMillis();
	                indexDialog++;//Mọi thông điệp hiển thị đều được nằm trong mảng format_4_string. Nếu không còn gì hiển thị nữa, chuyển sang cảnh khác.
	                // After the fourth line the transition starts; since currentFormat then passes
	                // FORMAT_5, the intro ends.
	                if(indexDialog==format_4_string.length){
	                	changeFormat=true;
	                	indexDialog=-1;
	                	return;
	                }
	                
	            }
	      // The box sits 32 pixels above the strip's top edge.
	      drawRecDialog(g, dxDialog, tubeDy1-heightDialog-32,widthDialog,heightDialog);
	          if(indexDialog==1||indexDialog==2){
	        	  faceDialog.setFrame(0);
	          } else faceDialog.setFrame(1);
	          faceDialog.setPosition(dxDialog,tubeDy1-heightDialog-32+5);
	          
	          faceDialog.paint(g);          
	          Designer.drawString(g, format_4_string[indexDialog], 0, 100, Designer.MARGIN_LEFT, false, false, 0xfffffc00,font,dxDialog+16+5,tubeDy1-heightDialog-32+5,widthDialog-26,heightDialog);
	          // flash_3 is drawn 48 pixels in from the strip's left edge, with its bottom one
	          // pixel into row 3.
	          g.drawImage(flash_3,tubeDx1 + 48,tubeDy1+3*tubeLayer1.getCellHeight() -flash_3.getHeight()+1,Graphics.TOP|Graphics.LEFT);
	          tubeLayer1.paint(g);
	  }
	  
	  // The skip image ends at the right edge, 5px above the bottom.
	  g.drawImage(skip, this.getWidth(),this.getHeight()-5,Graphics.RIGHT|Graphics.BOTTOM);
	  flushGraphics();
  }
private void drawRecDialog(Graphics g,int dxDialog, int dyDialog, int widthDialog,
		int heightDialog) {
	// Fills the dialog box with mid gray.
	g.setGrayScale(77);
	g.fillRect(dxDialog, dyDialog, widthDialog,
			heightDialog);
}
  public void run(){
		Graphics g=getGraphics();
		// The loop runs only while gameThread still refers to this thread, so clearing it from
		// drawScreen or keyPressed stops it after the current tick.
		Thread myThread=Thread.currentThread();
		/*
		 * The thread will be stopped when the game end, the gameThread will be denied.
		 */
		while (myThread == gameThread) {
			long timeStart = System.currentTimeMillis();
			if (isShown()) {
				if(askingSound){
					 g.setColor(0x000000);
			          g.fillRect(0, 0, getWidth(),getHeight());
			          Designer.drawString(g, "Bật âm thanh?", 0, 100, Designer.MARGIN_CENTER, false, false, 0xfffffc00,font,10,getHeight()/2,getWidth(),getHeight());
			          Designer.drawString(g, "Có", 0, 100, Designer.MARGIN_LEFT, false, false, 0xfffffc00,font,10,getHeight()-20,getWidth(),getHeight());
			          Designer.drawString(g, "Không", 0, 100, Designer.MARGIN_LEFT, false, false, 0xfffffc00,font,getWidth()-10-font.stringWidth("Không"),getHeight()-20,getWidth(),getHeight());
			          flushGraphics();
				}else{
					drawScreen(g);
				}
			}
			long timeTake = System.currentTimeMillis() - timeStart;
			// Waits for the rest of the 70 ms period; wait needs this object's monitor, hence the
			// synchronized block. A tick that takes too long only yields.
			if (timeTake < delay) {
					synchronized (this) {
						try {
							this.wait(delay - timeTake);
						} catch (InterruptedException ignore) {
						}
					}
			} else
				Thread.yield();
		}
		// After the loop, resources are released, a one-second pause follows, and GameMainMenu
		// replaces this canvas.
		clean();
		try {
			Thread.sleep(1000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		midlet.getDisplay().setCurrent(new GameMainMenu(midlet));

	

  }
  protected void keyPressed(int keyCode) {
	  	// Keys are ignored once gameThread has been cleared.
	  	if (gameThread==null) return;
	  	super.keyPressed(keyCode);
	  	int keypress=KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
	  	switch (keypress) {
		// During the prompt this key turns sound off; afterwards it skips the rest of the intro by
		// clearing gameThread.
		case -202:
			
			if(askingSound){
				askingSound=false;
				midlet.isSound=false;
				return;
			}
			
			gameThread=null;
		
		break;
		// During the prompt this key turns sound on; afterwards it does nothing.
		case -201:
			if(askingSound){
				askingSound=false;
				midlet.isSound=true;
				return;
			}
			break;
		default:
			break;
		}
  }
  /**
   * Runs once on the game thread after the loop; losePl is closed here, so it cannot play again.
   */
  private void clean(){
skip=null;
    flash_1 = null;
    flash_2 = null;
    flash_3=null;
    marioSpr = null;
    piSpr = null;
    tubeLayer1=null;
    losePl.close();
  }

}
