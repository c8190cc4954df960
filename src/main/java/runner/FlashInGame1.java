/*
 * Drives a scripted cutscene on a full-screen canvas. The constructor loads images, two tile
 * layers and three MIDI players, starts the menu tune, and then starts a thread whose run loop
 * calls drawScreen about every 70 ms while the canvas is shown. drawScreen both advances and
 * paints the scene, choosing a branch by currentFormat. Each branch steps sprites through tick
 * counters such as format_1_action, format_2_action, jump and fall, and sets changeFormat when its
 * scene ends. The dialog stages page their text by wall-clock time through timeDialog and
 * indexDialog. Once gameThread is cleared, the loop exits, closes the players and shows
 * GameMainMenu.
 */
package runner;

import core.frame.tool.Designer;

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
 * Cutscene canvas played as five stages (FORMAT_1..FORMAT_5). Each tick of run() draws one frame
 * of the current stage, and changeFormat plays a black wipe before moving to the next stage.
 * After stage five the main menu follows.
 */
public class FlashInGame1 extends GameCanvas implements Runnable {

    //<editor-fold defaultstate="collapsed" desc="Khoi tao">     
    // Toc do game
    private long delay = 70;
    /**
     * run keeps looping only while its own thread equals this field, so setting it to null from
     * drawScreen ends the cutscene at the next loop check.
     */
    private Thread gameThread;
    GameMidlet midlet;
    // Hinh anh
    private Image flash_1;
    private Image flash_2;
    private Image flash_3;
    // Cac sprite
    private Sprite marioSpr;
    private Sprite piSpr;
    //Hieu ung chuyen dong
    public int[] sequence_run = new int[]{3, 5, 4};
    public int[] sequence_jump = new int[]{2};
    public int[] sequence_die = new int[]{1};
    public int[] sequence_under = new int[]{0};
    public int[] sequence_boss_fire = new int[]{0, 0, 1, 1};
    // Vi tri mario
    private int marioDx;
    private int marioDy;
    // sprite cong chua
    private Sprite princessSpr;
    // loi thoai cong chua
    private String princessTalk = "Cảm ơn Mario! Anh là người hùng của em!"
            + " Hãy để em tặng anh một nụ hôn nóng bỏng!";
    // vi tri cong chua
    private int princessDx;
    private int princessDy;
    // sprite boss        
    private Sprite bossSpr;
    private Sprite flameSpr;
    // vi tri ngon lua
    private int flameDx;
    private int flameDy;
    // lop len duong ong
    private TiledLayer tubeLayer1;
    private int tubeDx1;
    private int tubeDy1;
    private int markTube1x;
    //lop len bac thang
    private TiledLayer tubeLayer2;
    private int tubeDx2;
    private int tubeDy2;
    private int markTube2x;
    private int markTube2y;
    // dau hang trong cac format
    private final int FORMAT_1 = 1;
    private final int FORMAT_2 = 2;
    private final int FORMAT_3 = 3;
    private final int FORMAT_4 = 4;
    private final int FORMAT_5 = 5;
    // format hien tai
    private int currentFormat = FORMAT_1;
    // dang format_1 
    private int format_1_action = 0; // idle    
    // bay len
    private int jump = 9;
    // roi xuong
    private int fall = 0;
    // dang format_2
    private int format_2_action = 0; // idle    
    /**
     * format_2_action ticks below this value are the talking phase. The next 10 ticks make the
     * princess blink, and tick markTalk + 10 brings in the boss.
     */
    private int markTalk = 40; // duoc phep noi chuyen truoc khi set die
    private int setDie = 0; // khong dien

    // format_3            
    private String[] format_3_string = new String[]{
        "Pi: Lại thua rồi! Trò chơi này hay và nhiều thử thách khó quá!",
        "Pi: Không biết liệu mình có đủ sức giải cứu công chúa được không?",
        "...",
        "Pi: Chuyện...chuyện gì xảy ra thế này?",
        "Mình, mình đang bị hút vào màn hình tivi...",
        "Cứu!!!!!"

    };
    // format 4
    private String[] format_4_string = new String[]{
        "Pi: Xin lỗi Mario, tại tôi mà anh bị thương!",
        "Mario: Không có gì, vấn đề quan trọng bây giờ là phải giải cứu được công chúa Hạt Đậu.",
        "Mario: Nếu hạ gục được con quái vật, cậu có thể quay lại thế giới của mình.",
        "Pi: Cứ yên tâm, tôi sẽ thay anh hạ gục con quái vật đó."
    };
    /**
     * This leaves room for four text lines, each line being the default font height plus a 5 px
     * gap.
     */
    private int heightDialog = (Font.getDefaultFont().getHeight() + 5) * 4;
    // chi so dialog
    private int indexDialog = -1;
    // vi tri dialog
    private int dxDialog;
    private int dyDialog;
    private int widthDialog;
    /**
     * This is when the current dialog line appeared. A line advances once 3000 ms have passed
     * since it.
     */
    private long timeDialog;
    //nhac nen
    private Player menuPl;
    private Player winPl;
    private Player losePl;
    //lop man hinh
    private int markHeight;
    private boolean changeFormat;
    //</editor-fold>

    // ve hinh chu nhat
    private void drawRecDialog(Graphics g, int dx, int dy, int width, int height) {
        g.setColor(0xff0000);
        g.fillRect(dx, dy, width, height);
        g.setColor(0x68a3c4);
        g.fillRect(dx + 2, dy + 2, width - 4, height - 4);
    }

    // Khoi tao
    public FlashInGame1(GameMidlet midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            init();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // The players must exist before menuPl.start below. The thread starts last because run
        // reads every field set here.
        initMusic();
        dxDialog = 10;
        widthDialog = getWidth() - 2 * dxDialog;
        try {
            menuPl.start();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
        start();
    }

    // Khoi tao nhac
    private void initMusic() {
        try {
            InputStream in = InputStream.class.getResourceAsStream("/sound/menu.mid");
            menuPl = Manager.createPlayer(in, "audio/midi");
            // With a loop count of 1, the menu tune ends by itself. Stage one waits for that
            // before its wipe.
            menuPl.setLoopCount(1);
            menuPl.stop();
            in = InputStream.class.getResourceAsStream("/sound/win.mid");
            winPl = Manager.createPlayer(in, "audio/midi");
            winPl.setLoopCount(1);
            winPl.stop();
            in = InputStream.class.getResourceAsStream("/sound/lose.mid");
            losePl = Manager.createPlayer(in, "audio/midi");
            losePl.setLoopCount(1);
            losePl.stop();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    // tao bac thang
    public TiledLayer getTube2() throws IOException {
        tubeLayer2 = new TiledLayer(20, 2, Image.createImage("/src/image/map/map.png"), 16, 16);
        int[][] tile = {{0, 0, 36, 37, 38, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0},
        {52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52, 52}};
        for (int row = 0; row < 2; row++) {
            for (int col = 0; col < 20; col++) {
                tubeLayer2.setCell(col, row, tile[row][col]);
            }
        }
        return tubeLayer2;
    }

    // tao duong ong
    public TiledLayer getTube1() throws IOException {
        tubeLayer1 = new TiledLayer(15, 5, Image.createImage("/src/image/map/map.png"), 16, 16);
        int[][] tile = {{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 12, 13, 14, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 16, 17, 0, 0},
        {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 15, 16, 17, 0, 0},
        {6, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 7, 8},
        {9, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11}
    };
        for (int row = 0; row < 5; row++) {
            for (int col = 0; col < 15; col++) {
                tubeLayer1.setCell(col, row, tile[row][col]);
            }
        }
        return tubeLayer1;
    }

    // khoi tao thong tin
    private void init() throws IOException {
        // Hinh anh
        flash_1 = Image.createImage("/src/image/flash/flash_1.png");
        flash_2 = Image.createImage("/src/image/flash/flash_2.png");
        flash_3 = Image.createImage("/src/image/flash/flash_3.png");
        // format_1
        marioSpr = new Sprite(Image.createImage("/src/image/flash/originmario.png"), 16, 32);
        marioSpr.setFrameSequence(sequence_run);
        marioSpr.defineReferencePixel(8, 8);
        // format_2
        princessSpr = new Sprite(Image.createImage("/src/image/character/princess.png"));
        // Boss
        bossSpr = new Sprite(Image.createImage("/src/image/character/boss_1.png"), 34, 36);
        flameSpr = new Sprite(Image.createImage("/src/image/character/flame_2.png"), 16, 16);
        getTube1();
        getTube2();
        // tubeLayer1
        tubeDx1 = 0;
        // This aligns the layer's bottom edge with the screen's bottom edge.
        tubeDy1 = getHeight() - tubeLayer1.getHeight();
        // This is the x of column 10, the pipe's left edge. With 16 px cells it is 160.
        markTube1x = tubeDx1 + 10 * tubeLayer1.getCellWidth();
        // tubeLayer2
        tubeDx2 = 0;
        tubeDy2 = getHeight() - tubeLayer2.getHeight();
        // (20 - 15 - 2) selects column 3, which is 48 px with 16 px cells. Mario climbs in at this
        // x in stage two.
        markTube2x = tubeDx2 + (20 - 15 - 2) * tubeLayer2.getCellWidth();
        markTube2y = tubeDy2;
        // princess
        princessDx = tubeDx2 + (20 - 10 - 3) * tubeLayer2.getCellWidth();
        princessDy = tubeDy2 + tubeLayer2.getCellHeight() - princessSpr.getHeight();
        princessSpr.setPosition(princessDx, princessDy);
        tubeLayer1.setPosition(tubeDx1, tubeDy1);
        tubeLayer2.setPosition(tubeDx2, tubeDy2);
        // flame
        flameDx = princessDx;
        flameDy = princessDy;
        flameSpr.setPosition(flameDx, flameDy);
        // mario
        marioDx = -10;
        // The sprite's bottom sits one pixel below the top of row 3. With 16 px cells and a 32 px
        // frame, that is tubeDy1 + 17 for the top and tubeDy1 + 49 for the bottom.
        marioDy = 1 + tubeDy1 + tubeLayer1.getHeight() - 2 * tubeLayer1.getCellHeight() - marioSpr.getHeight();
        marioSpr.setPosition(marioDx, marioDy);
        // format_4        
        piSpr = new Sprite(Image.createImage("/src/image/character/bigmario.png"), 16, 27);
        // piSpr starts above the screen top, at the same x where Mario stops running, so it drops
        // onto him in stage four.
        piSpr.setPosition(markTube1x - 3 * tubeLayer1.getCellWidth(), -10);
        piSpr.setFrameSequence(sequence_jump);
    }

    // Chay Thread
    private void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }

    // Ve man hinh
    private void drawScreen(Graphics g) {
        // doi format
        if (changeFormat == true) {
            // The black band grows 10 px per tick from the bottom. Once it covers the screen, the
            // next stage starts and the dialog timer restarts at line 0; past stage five the
            // thread ends. The early return skips the stage content and the skip label.
            markHeight += 10;
            g.setColor(0x000000);
            g.fillRect(0, getHeight() - markHeight, getWidth(), markHeight);
            if (markHeight >= getHeight()) {
                currentFormat++;
                markHeight = 0;
                changeFormat = false;
                timeDialog = System.currentTimeMillis();
                indexDialog = 0;
                if (currentFormat > FORMAT_5) {
                    gameThread = null;
                }
            }
            flushGraphics();
            return;
        }
        // noi dung chinh
        if (currentFormat == FORMAT_1) {
            // mau nen
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            // mario chay
            if (marioSpr.getX() < markTube1x - 3 * tubeLayer1.getCellWidth()) {
                marioSpr.move(4, 0);
                marioSpr.nextFrame();
            } else if (format_1_action < 30) {
                // mario chong tay
                format_1_action++;
                // Dividing by 5 flips the facing every five ticks. Ticks 5 to 9, 15 to 19 and 25
                // to 29 are mirrored.
                if ((format_1_action / 5) % 2 == 1) {
                    marioSpr.setTransform(Sprite.TRANS_MIRROR);
                } else {
                    marioSpr.setTransform(Sprite.TRANS_NONE);
                }
                g.setColor(0xff0000);
                g.drawString("?", marioSpr.getRefPixelX(), marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
            } else {
                g.setColor(0xff0000);
                g.drawString("?", marioSpr.getRefPixelX(), marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                // mario nhay
                if (markTube1x - marioSpr.getX() > 3 * tubeLayer1.getCellWidth()) {
                    marioSpr.nextFrame();
                    marioSpr.move(4, 0);
                } else if (jump >= 0) {
                    jump--;
                    marioSpr.move(4, -jump * 2);
                    marioSpr.setFrameSequence(sequence_jump); // doi sang tu the nhay
                } else if (marioSpr.getY() + marioSpr.getHeight() < tubeDy1) {
                    // Each tick drops 2 * fall px, capped at the remaining gap, so Mario's feet
                    // land exactly on tubeDy1, the pipe top, rather than passing through it.
                    fall++;
                    marioSpr.move(4, Math.min(tubeDy1 - marioSpr.getY() - marioSpr.getHeight(),
                            2 * fall));
                    if (marioSpr.getY() + marioSpr.getHeight() >= tubeDy1) {
                        marioSpr.setFrameSequence(sequence_under); // doi sang tu the dang bo
                    }
                } else if (marioSpr.getX() < markTube1x + 16) {
                    // Centres Mario on the pipe's middle column before he enters it.
                    marioSpr.move(Math.min(4, markTube1x + 16 - marioSpr.getX()), 0);
                    if (marioSpr.getX() >= markTube1x + 16) {
                        marioSpr.setFrameSequence(sequence_under);// doi sang tu the dang bo
                    }
                } else if (marioSpr.getY() <= tubeDy1 + tubeLayer1.getHeight() - marioSpr.getHeight() - 5) {
                    marioSpr.move(0, 4);
                } else if (menuPl.getState() != Player.STARTED) { // chuyen cut sang phan tiep theo
                    marioSpr.setPosition(markTube2x, tubeDy2 + tubeLayer2.getHeight());
                    changeFormat = true;
                }
            }
            // drawing
            marioSpr.paint(g);
            tubeLayer1.paint(g);
        } else if (currentFormat == FORMAT_2) {
            // mau nen
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            // truot xuong bac thang
            if (marioSpr.getY() + marioSpr.getHeight() > markTube2y && setDie == 0) {
                marioSpr.move(0, -2);
                if (marioSpr.getY() + marioSpr.getHeight() <= markTube2y) {
                    format_2_action++;
                }
                princessSpr.paint(g);
            } else if (format_2_action < markTalk) {// noi chuyen
                format_2_action++;

                if (format_2_action == 2) {
                    marioSpr.setFrameSequence(sequence_run); // doi sang tu the chay
                }
                if (format_2_action >= 5) {
                    g.setColor(0xff0000);
                    g.drawString("(^.^)", marioSpr.getRefPixelX() - 10, marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                    g.setColor(0xffffff);
                    g.drawString("(^.^)", princessSpr.getRefPixelX() - 10, princessSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                    Designer.drawString(g, princessTalk, 0, 100, Designer.MARGIN_CENTER, false, false, -1, Font.getDefaultFont(), 10, getHeight() / 2, getWidth() - 20, getHeight());
                }
                princessSpr.paint(g);
            } else {
                // During ticks 41 to 50 the princess is painted only on odd ticks, so she blinks.
                // On tick 50 the boss is placed with its feet where hers are.
                if (format_2_action < markTalk + 10) {
                    format_2_action++;
                    g.setColor(0xff0000);
                    g.drawString("!!!", marioSpr.getRefPixelX(), marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                    if (format_2_action % 2 == 1) {
                        princessSpr.paint(g);
                    }
                    if (format_2_action == markTalk + 10) {
                        bossSpr.setPosition(princessSpr.getX(),
                                princessSpr.getY()
                                + princessSpr.getHeight() - bossSpr.getHeight());
                        bossSpr.setFrameSequence(sequence_boss_fire);
                    }
                }
                if (format_2_action >= markTalk + 10) {
                    // mario chi chong tay chua set die
                    if (setDie == 0) {
                        format_2_action++;
                        // While Mario is alive, the counter keeps rising and he faces mirrored on
                        // every tick divisible by 3.
                        if (format_2_action % 3 == 0) {
                            marioSpr.setTransform(Sprite.TRANS_MIRROR);
                        } else {
                            marioSpr.setTransform(Sprite.TRANS_NONE);
                        }
                        g.setColor(0xff0000);
                        g.drawString("!!!", marioSpr.getRefPixelX(), marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                    }
                    // boss nem lua
                    if (bossSpr.getFrame() < bossSpr.getFrameSequenceLength() - 1) {
                        bossSpr.nextFrame();
                    } else if (bossSpr.getFrame() == bossSpr.getFrameSequenceLength() - 1) {
                        // tinh toan va paint flameSpr
                        flameSpr.nextFrame();
                        flameSpr.move(-4, 0);
                        if (flameSpr.collidesWith(marioSpr, true) && setDie == 0) {
                            setDie = 1;
                            marioSpr.setFrameSequence(sequence_die);
                            fall = 12;
                        }
                        flameSpr.paint(g);
                    }
                    bossSpr.paint(g);
                }
            }
            // fall is decremented before use. From 12, it moves 16 px up at 11, 10 and 9, then 2 *
            // fall px up or down from 8 to -8, then 16 px down below -8. The wipe starts once
            // Mario's top is more than 64 px below the screen.
            if (setDie > 0) {
                fall--;
                if (fall > 8) {
                    marioSpr.move(0, -16);
                } else if (fall < -8) {
                    marioSpr.move(0, 16);
                } else {
                    marioSpr.move(0, -2 * fall);
                }
                if (marioSpr.getY() > getHeight() + 64) {
                    changeFormat = true;
                }
            }
            marioSpr.paint(g);
            tubeLayer2.paint(g);
        } else if (currentFormat == FORMAT_3) {// giai thich            
            // mau nen
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            // chuyen index dialog
            if (System.currentTimeMillis() - timeDialog >= 3000) {
                timeDialog = System.currentTimeMillis();
                indexDialog++;
                if (indexDialog == format_3_string.length) {
                    changeFormat = true;
                    marioSpr.setPosition(marioDx, marioDy);
                    fall = 0;
                    // Stage four counts its pause from 0 again.
                    format_1_action = 0;
                    marioSpr.setFrameSequence(sequence_run);
                    marioSpr.setTransform(Sprite.TRANS_NONE);
                    return;
                }
            }
            // chuyen anh
            if (indexDialog == 0 || indexDialog == 1) {
                g.drawImage(flash_1, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            } else if (indexDialog >= 4) {
                g.drawImage(flash_2, getWidth() / 2, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER);
            }
            // drawing
            drawRecDialog(g, dxDialog, getHeight() - heightDialog, widthDialog, heightDialog);
            Designer.drawString(g, format_3_string[indexDialog], 0, 100,
                    Designer.MARGIN_LEFT, false, false, -1, Font.getDefaultFont(),
                    dxDialog + 5, getHeight() - heightDialog + 5, widthDialog - 10, heightDialog);
        } else if (currentFormat == FORMAT_4) { // sinh quai vat
            // mau nen
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            // mario chay
            if (marioSpr.getX() < markTube1x - 3 * tubeLayer1.getCellWidth()) {
                // This repeats stage one's run. The pause counter then rises without a cap,
                // because this stage ends only on the collision.
                marioSpr.move(4, 0);
                marioSpr.nextFrame();
            } else {
                // mario chong tay
                format_1_action++;
                if ((format_1_action / 5) % 2 == 1) {
                    marioSpr.setTransform(Sprite.TRANS_MIRROR);
                } else {
                    marioSpr.setTransform(Sprite.TRANS_NONE);
                }
                g.setColor(0xff0000);
                g.drawString("?", marioSpr.getRefPixelX(), marioSpr.getY() - Font.getDefaultFont().getHeight() - 5, Graphics.TOP | Graphics.LEFT);
                //sinh quai vat
                if (format_1_action >= 20) {
                    fall++;
                    piSpr.move(0, 2 * fall);
                    if (piSpr.collidesWith(marioSpr, true)) {
                        try {
                            losePl.start();
                        } catch (MediaException ex) {
                            ex.printStackTrace();
                        }
                        changeFormat = true;
                        return;
                    }
                    piSpr.paint(g);
                }
            }
            // drawing
            marioSpr.paint(g);
            tubeLayer1.paint(g);
        } else if (currentFormat == FORMAT_5) {// giai thich de ha guc quai vat            
            // mau nen
            g.setColor(0x000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            // The dialog box sits 32 px above the top of the pipe layer.
            drawRecDialog(g, dxDialog, tubeDy1 - heightDialog - 32, widthDialog, heightDialog);
            // chuyen index dialog
            if (System.currentTimeMillis() - timeDialog >= 3000) {
                timeDialog = System.currentTimeMillis();
                indexDialog++;
                if (indexDialog == format_4_string.length) {
                    changeFormat = true;
                    indexDialog = -1;
                    return;
                }
            }
            Designer.drawString(g, format_4_string[indexDialog], 0, 100,
                    Designer.MARGIN_LEFT, false, false, -1, Font.getDefaultFont(),
                    dxDialog + 5, tubeDy1 - heightDialog - 32 + 5, widthDialog - 10, heightDialog);
            // Placed at column 3, this image's bottom lands at tubeDy1 + 49, the same footing line
            // Mario used.
            g.drawImage(flash_3,
                    tubeDx1 + 3 * tubeLayer1.getCellWidth(), 1 + tubeDy1 + 3 * tubeLayer1.getCellHeight() - flash_3.getHeight(),
                    Graphics.TOP | Graphics.LEFT);
            // drawing
            tubeLayer1.paint(g);
        }
        // Ve nut thoat 
        // drawing skip line
        g.setColor(0xff0000);
        // The label is right-aligned 10 px from the right edge and sits on the bottom row of the
        // screen.
        g.drawString("Bỏ qua", getWidth() - 10 - Font.getDefaultFont().stringWidth("Bỏ qua"),
                getHeight() - Font.getDefaultFont().getHeight(),
                Graphics.TOP | Graphics.LEFT);
        // flush end        
        flushGraphics();
    }

    // Game Thread
    public void run() {
        // One Graphics object is reused for every frame. drawScreen pushes each frame to the
        // display with flushGraphics.
        Graphics g = getGraphics();
        // lay thread
        Thread t = Thread.currentThread();
        // Each pass runs one drawScreen and pads the frame to delay. For example, 20 ms of work is
        // followed by a 50 ms wait. Frames slower than delay only yield.
        while (t == gameThread) {
            // thoi gian bat dau frame
            long gameTime = System.currentTimeMillis();
            // kiem tra man hinh hien
            if (isShown()) {
                // ve man hinh
                drawScreen(g);
            }
            // tính thoi gian xu lý
            gameTime = System.currentTimeMillis() - gameTime;
            // thoi gian dung
            if (gameTime < delay) {
                try {
                    synchronized (this) {
                        this.wait(delay - gameTime);
                    }
                } catch (InterruptedException e) {
                }
            } else {
                Thread.yield();
            }
        }
        // The tunes are released and the main menu takes over.
        menuPl.close();
        winPl.close();
        losePl.close();
        midlet.getDisplay().setCurrent(new GameMainMenu(midlet));
    }
}
