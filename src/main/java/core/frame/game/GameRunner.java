/*
 * Runs a multi-level tile-map game on a full-screen MIDP canvas, using one loop thread that
 * switches between a level intro and play. The inner MenuMario draws the intro and animates a ring
 * of rose tiles. It then loads the next level on a helper thread through initGame and initMap, and
 * switches currentFormat to play. Each play frame steps hazards, the map, the player and objects,
 * draws layers, effects and the HUD, and counts down a five-minute timer; a win or loss is shown
 * for at least six seconds, and status is updated and saved once. The loop then exits, runs the
 * ending after the last level, clears the map, and then restarts itself at the intro, returns to
 * the main menu, or shows game over. The caller's status array is shared state throughout, and key
 * handlers on the event thread set player input flags and drive a pause menu.
 */
package core.frame.game;

import core.frame.object.GameObject;
import core.frame.object.simple.EffectSupporter;
import core.frame.object.simple.Fish;
import core.frame.object.simple.Flame2;
import core.frame.tool.Designer;
import core.frame.tool.KeyCodeAdapter;
import core.map.scene.Scene01;
import core.map.scene.Scene02;
import core.map.scene.Scene03;
import core.map.scene.Scene04;
import core.map.scene.Scene05;
import core.map.scene.Scene06;
import core.map.scene.Scene07;
import core.map.scene.Scene08;
import core.map.scene.Scene09;
import core.map.scene.Scene10;
import core.map.scene.Scene11;
import core.map.scene.Scene12;
import core.map.scene.Scene13;
import core.map.scene.Scene14;
import core.map.scene.Scene15;
import core.map.scene.Scene16;
import core.map.tile.Map1;
import core.map.tile.Map10;
import core.map.tile.Map11;
import core.map.tile.Map12;
import core.map.tile.Map13;
import core.map.tile.Map14;
import core.map.tile.Map15;
import core.map.tile.Map16;
import core.map.tile.Map2;
import core.map.tile.Map3;
import core.map.tile.Map4;
import core.map.tile.Map5;
import core.map.tile.Map6;
import core.map.tile.Map7;
import core.map.tile.Map8;
import core.map.tile.Map9;
import core.map.tile.MapBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.lcdui.game.TiledLayer;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import runner.GameMainMenu;
import runner.GameMidlet;

import sendmessage.IMessage;
import sendmessage.SendMessage;
import sendmessage.SmsDecode;

import src.image.design.GameDesign;

/**
 * Implements IMessage so the SendMessage built in the constructor can call back into
 * handleMessage. Implements Runnable so this object is the body of every game thread, both the one
 * from start() and the one started again at the end of run().
 */
public class GameRunner extends GameCanvas implements IMessage, Runnable {
    /**
     * Target length of one loop pass in milliseconds; run() waits out whatever part of it a pass
     * did not use, so a pass that took 20 ms is followed by a 40 ms wait.
     */
    private long delay = 60;
    private Thread gameThread; //The main game Thread
    public GameDesign gameDesign = new GameDesign();
    public LayerManager layerManager = new LayerManager();
    private MapBuilder mapBuilder; //Cac lop ke thua lay ban do
    private MainBuilder main_character; //Nhan vat chinh
    private Sprite piSpr;
    private Sprite marioSpr;
    private MenuMario menuMario; //So lieu ve cua Menu
    private EffectSupporter effectSupporter; //Hieu ung ho tro
    // Mang du lieu object, dung de luu tru cac doi tuong trong man choi
    public Vector objectVector = new Vector();
    public Vector effectVector = new Vector();
    public Vector boxVector = new Vector();
    public Vector boxTransport = new Vector();
    // -------------------------------------
    // Du lieu Map
    public byte[][] map_matrix;
    /**
     * Copied from the current MapBuilder by initMap(MapBuilder); createTrap draws spawn heights
     * from limit_dy - offsetY, and the wave strips and the blue band in drawScreen are placed from
     * offsetY.
     */
    public int offsetX;
    public int offsetY;
    public int limit_dx;
    public int limit_dy;
    public int tileWidth;
    public int tileHeight;
    //---------------------------------
    private int FORMAT_IN_GAME = 1;
    private int FORMAT_MENU = 2;
    private int FORMAT_QUIT = 3;
    private int currentFormat = FORMAT_MENU;
    /**
     * Shared with the caller without copying. Index 0 is the level counter, 1 the lives, 2 the
     * count drawn beside goldMario, 3 the score, 4 a flag set to 1 on a loss, and 5 the rose
     * count. The whole array goes to saveDataGame after each result.
     */
    private int status[]; // Mang cac trang thai cua chuong trinh
    //----------------------------------
    private Sprite lifeMario; //Cac o phuc vu menu Hien thi
    private Sprite goldMario; //Cac o phuc vu menu Hien thi
    private Sprite princess;
    private long currentTime; //Thoi gian chay game
    private long time; //De tinh toan thoi gian chay
    /**
     * Reset to 0 by the intro before play. It lets drawWinning and drawLosing change status only
     * on their first call, even though both are called every frame for several seconds.
     */
    private int nextGame = 0; // =1, qua man =-1,het man
    private GameMidlet gameMidlet;
    private int colorBackground = 0xff68a3c4; //Mau nen phan bao background cua game
    private TiledLayer[] wave;
    /**
     * animation_wave holds the animated tile id of each wave strip from getWave; waveMoving lists
     * the static tiles those ids cycle through.
     */
    private int[] animation_wave = new int[3];
    private int[] waveMoving = {1, 2, 3};
    private int animation_time; // Tham so phuc vu qua trinh xu ly thoi gian
    private int trap_time; // Tham so phuc vu qua trinh xu ly thoi gian
    private int markTrapTime; // Tham so phuc vu qua trinh xu ly thoi gian
    private Random random = new Random();
    //----------------------------------
    private String messageSorryPi = "Xin lỗi Pi, nhưng công chúa không có ở đây! :D";
    private String messageThanksPi = "Cám ơn Pi, Chàng là người hùng của em! :X";
    private String messageGoodbyeMario = "Tạm biệt Mario, Chúc 2 người hạnh phúc! :))";
    private String messageStayLonger = "Chắc tôi sẽ ở lại thế giới này một thời gian, Mario ạ :)";
    private String messageSorryMario = "Xin lỗi Mario, nhưng tôi sẽ không quay về nữa đâu! :))";
    private Player menuPl;
    private Player winPl;
    private Player losePl;
    /**
     * Records which result player is live: 0 none, 2 winPl started by drawWinning, 3 losePl
     * started by drawLosing. run() waits for that player to stop before ending a round, and
     * cleanMap closes it and resets this to 0.
     */
    private int musicInit = 0;
    //----------- SubMenu --------------
    private int isSubMenu = 0;
    /**
     * Selected row of subMenuContent; keyPressed wraps it at both ends.
     */
    private int indexMenu = 0;
    private String[] subMenuContent = {"Quay lại", "Mua 10 Mạng", "Âm thanh bật", "Thoát game"};
    Font bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);
    /**
     * Last time run() asked the runtime for a garbage collection; a new request is made at most
     * every 5000 ms.
     */
    private long timeGc = System.currentTimeMillis();
    //--------------- Cac gia tri su dung cho SubMenu --------
    private TiledLayer tileSubMenu;
    /**
     * Border-drawing state for the pause menu. goDirect is the side being drawn (1 top, 2 right, 3
     * bottom, 4 left, 5 finished), markWidth and markHeight count the cells placed, and indexCell
     * holds the animated tile id from getSubMenu.
     */
    private int markWidth = 0, markHeight = 0, goDirect = 1, indexCell = 2;
    /**
     * Static tiles that the pause border's animated tile alternates between.
     */
    private int[] boxMoving = {2, 3};
    /**
     * Frame counters: timeAnimation paces the pause border, and timeWin paces the win and lose
     * banner frames.
     */
    private int timeAnimation = 0, timeWin = 0;
    private Sprite winSpr, loseSpr;
    //----------------------------END------------------
    //----------- Rose ------------------------
    private TiledLayer roseLayer;
    private int roseAnimation; // Tham so phuc vu qua trinh xu ly thoi gian
    // Mang bien dung de xu ly bong hoa & trai tim khi qua man hoac thua man
    private RosePosition[] rosePositions = new RosePosition[20];
    /**
     * Set by drawWinning when the level counter reaches 1 modulo 16. While it is true, drawEndGame
     * runs its own drawing loop after the main loop ends.
     */
    private boolean endGame = false;
    /**
     * Number of roses drawEndGame has switched to tile 2. It is compared with the rose count saved
     * on entry to decide when the closing message appears.
     */
    private int indexRose = 0;
    private int timeEndGame; // Tham so phuc vu qua trinh xu ly thoi gian
    private int markRose; // Tham so phuc vu qua trinh xu ly thoi gian
    //----------------------------END------------------
    private SendMessage sendMessage; // Khai báo khởi tạo lớp gửi tin nhắn, có triển khai interface IMessage
    private long timeMark = 0; //Thoi diem nguoi choi thang hoac thua
    /**
     * Phase of the rose ring, shared by drawRose and drawEndGame. It is 0 while cells are being
     * filled, and 1 once all 20 are filled and filled cells are being switched to tile 2.
     */
    private int isDrawTransLayer = 0;
    /**
     * Roses the intro still has to switch, taken from status[5] at the moment the fill phase ends.
     */
    private int markCurrentRose = 0;

    // Method cho việc triển interface IMessage, nhan luong du lieu tra ve
    public void handleMessage(int msg) {
        status[1] += 10; //Cong 10 mang
    }

    public void noMessage() {
    }

    /**
     * Khoi tao lop bong hoa, vi tri cac bong hoa va cac sprite Pi, Mario, cong chua
     */
    private TiledLayer getRose() throws IOException {
        roseLayer = new TiledLayer(9, 8, gameDesign.getItem_4(), 16, 16);
        roseLayer.setPosition((getWidth() - roseLayer.getWidth()) / 2,
                (getHeight() - roseLayer.getHeight()) / 2);
        for (int i = 0; i < rosePositions.length; i++) {
            rosePositions[i] = new RosePosition();
        }
        rosePositions[0].setPosition(2, 4);
        rosePositions[1].setPosition(1, 3);
        rosePositions[2].setPosition(0, 2);
        rosePositions[3].setPosition(0, 1);
        rosePositions[4].setPosition(1, 0);
        rosePositions[5].setPosition(2, 0);
        rosePositions[6].setPosition(3, 0);
        rosePositions[7].setPosition(4, 1);
        rosePositions[8].setPosition(5, 2);
        rosePositions[9].setPosition(6, 3);
        rosePositions[10].setPosition(7, 4);
        rosePositions[11].setPosition(6, 5);
        rosePositions[12].setPosition(5, 6);
        rosePositions[13].setPosition(4, 7);
        rosePositions[14].setPosition(3, 8);
        rosePositions[15].setPosition(2, 8);
        rosePositions[16].setPosition(1, 8);
        rosePositions[17].setPosition(0, 7);
        rosePositions[18].setPosition(0, 6);
        rosePositions[19].setPosition(1, 5);
        piSpr = new Sprite(gameDesign.getBigmario(), 16, 27);
        marioSpr = new Sprite(Image.createImage("/src/image/flash/originmario.png"), 16, 32);
        marioSpr.setFrame(2);
        princess = new Sprite(gameDesign.getPrincess());
        princess.setPosition(roseLayer.getX() + 80, roseLayer.getY() + 48);
        piSpr.setPosition(roseLayer.getX() + 48, princess.getY() + princess.getHeight() -
                piSpr.getHeight());
        marioSpr.setPosition(roseLayer.getX() + 48, princess.getY() + princess.getHeight() -
                marioSpr.getHeight());
        return roseLayer;
    }

    /**
     * Centres the win and lose banners. Their images are cut into frames 95 and 115 pixels wide
     * and 34 high, which drawWinning and drawLosing step through.
     */
    private void initWinLose() throws IOException {
        winSpr = new Sprite(gameDesign.getWinstage(), 95, 34);
        winSpr.setPosition((getWidth() - winSpr.getWidth()) / 2, (getHeight() - winSpr.getHeight()) / 2);
        loseSpr = new Sprite(gameDesign.getLosestage(), 115, 34);
        loseSpr.setPosition((getWidth() - loseSpr.getWidth()) / 2, (getHeight() - loseSpr.getHeight()) / 2);
    }

    /**
     * Sets every border cell to tile 0 (empty) and restarts the drawing at the top side, so the
     * border is drawn in again from scratch the next time the pause menu opens.
     */
    private void resetSubMenu() {
        goDirect = 1;
        markWidth = 0;
        markHeight = 0;
        for (int row = 0; row < tileSubMenu.getRows(); row++) {
            for (int col = 0; col < tileSubMenu.getColumns(); col++) {
                tileSubMenu.setCell(col, row, 0);
            }
        }
    }

    /**
     * The 11 by 11 layer of 16-pixel tiles is 176 pixels square and centred. createAnimatedTile
     * returns the id that is written into the border cells, so retargeting that one tile animates
     * the whole border at once.
     */
    private void getSubMenu() throws IOException {
        tileSubMenu = new TiledLayer(11, 11, gameDesign.getMap(), 16, 16);
        indexCell = tileSubMenu.createAnimatedTile(2);
        tileSubMenu.setPosition((getWidth() / 2) - (tileSubMenu.getWidth() / 2),
                (getHeight() / 2) - (tileSubMenu.getHeight() / 2));
    }

    /**
     * Called once per frame while the game is paused. Each call places one border cell, clockwise
     * from the top-left, and spends one extra call each time it changes side; with 11 cells per
     * side the options first appear on the 49th call. From then on it fills the inside between the
     * top and bottom border rows with the level background colour and draws the four options: the
     * selected one large and red, the others small and white. The border layer is painted last so
     * it stays on top.
     */
    private void drawSubMenu(Graphics g) {
        if (goDirect == 1) { //Di(ve) direct ngang phia tren
            if (markWidth < tileSubMenu.getColumns()) {
                tileSubMenu.setCell(markWidth, 0, indexCell);
                markWidth++;
            } else {
                goDirect = 2;
            }
        } else if (goDirect == 2) { //Direct doc ben phai
            if (markHeight < tileSubMenu.getRows()) {
                tileSubMenu.setCell(tileSubMenu.getColumns() - 1, markHeight, indexCell);
                markHeight++;
            } else {
                goDirect = 3;
            }
        } else if (goDirect == 3) { //Direct ngang phia duoi
            if (markWidth > 0) {
                // markWidth is 11 on entry to this phase, so writing at markWidth - 1 fills the
                // bottom row from column 10 back to column 0; the left side below likewise runs
                // from row 10 up to row 0.
                tileSubMenu.setCell(markWidth - 1, tileSubMenu.getRows() - 1, indexCell);
                markWidth--;
            } else {
                goDirect = 4;
            }
        } else if (goDirect == 4) { //Direct doc ben trai
            if (markHeight > 0) {
                tileSubMenu.setCell(0, markHeight - 1, indexCell);
                markHeight--;
            } else {
                goDirect = 5;
            }
        } else {
            // The sound label is refreshed on every content frame, so a toggle made in keyPressed
            // shows on the next frame.
            if (gameMidlet.isSound) {
                subMenuContent[2] = "Âm thanh bật";
            } else {
                subMenuContent[2] = "Âm thanh tắt";
            }
            int dy = tileSubMenu.getY() + tileSubMenu.getCellHeight();
            int dx = tileSubMenu.getX(), width = tileSubMenu.getWidth(), height = tileSubMenu.getHeight();
            g.setColor(colorBackground);
            g.fillRect(dx, dy, tileSubMenu.getWidth(),
                    tileSubMenu.getHeight() - 2 * tileSubMenu.getCellHeight());

            // The list starts two large-font lines above the layer's vertical centre. Each row
            // sits one large-font height plus 2 pixels below the one before it, whichever font
            // that row is drawn in.
            dy = tileSubMenu.getY() + (tileSubMenu.getHeight() / 2) - (2 * bigFont.getHeight());
            for (int i = 0; i < subMenuContent.length; i++) {
                if (i == indexMenu) {
                    Designer.drawString(g, subMenuContent[i], 0, 1000, Designer.MARGIN_CENTER,
                            false, true, 0xffff0000, bigFont,
                            dx + 5, dy + (i * (bigFont.getHeight() + 2)), width - 10, height);
                } else {
                    Designer.drawString(g, subMenuContent[i], 0, 1000, Designer.MARGIN_CENTER,
                            false, true, 0xffffffff, smallFont,
                            dx + 5, dy + (i * (bigFont.getHeight() + 2)), width - 10, height);
                }
            }
        }
        // Every third frame the animated tile is pointed at boxMoving[timeAnimation % 2]: frame 3
        // gives tile 3, frame 6 tile 2, frame 9 tile 3. The border therefore changes every three
        // frames.
        timeAnimation++;
        if (timeAnimation % 3 == 0) {
            tileSubMenu.setAnimatedTile(indexCell, boxMoving[timeAnimation % 2]);
        }
        tileSubMenu.paint(g);
    }

    /**
     * Creates the menu player without starting it. It has to exist before the MenuMario
     * constructor runs, because initMenu closes it when sound is on. A load or media failure
     * switches sound off for the whole midlet.
     */
    private void initMusic() {
        try {
            InputStream inputStream = InputStream.class.getResourceAsStream("/sound/menu.mid");
            menuPl = Manager.createPlayer(inputStream, "audio/midi");
            menuPl.setLoopCount(1);
            menuPl.stop();
        } catch (IOException ex) {
            gameMidlet.isSound = false;
        } catch (MediaException ex) {
            gameMidlet.isSound = false;
        }
    }

    /**
     * Builds three strips of ten 32 by 16 tiles (320 pixels wide), each filled with its own
     * animated tile, so one setAnimatedTile call moves a whole strip. Only level slot 9 in initMap
     * calls this; run() and drawScreen draw water only while wave is non-null, and cleanMap drops
     * it.
     */
    private void getWave() throws IOException {
        wave = new TiledLayer[3];
        for (int i = 0; i < wave.length; i++) {
            wave[i] = new TiledLayer(10, 1, gameDesign.getWave(), 32, 16);
            animation_wave[i] = wave[i].createAnimatedTile(0);
            for (int row = 0; row < 1; row++) {
                for (int col = 0; col < wave[i].getColumns(); col++) {
                    wave[i].setCell(col, row, animation_wave[i]);
                }
            }
        }
    }

    /**
     * super(false) leaves key events enabled, so keyPressed and keyReleased are called. Setup
     * order matters: getRose must run before MenuMario, whose constructor reads roseLayer,
     * rosePositions and the sprites, and initMusic must run before it too. An IOException here is
     * only printed, which leaves the later fields unset.
     */
    public GameRunner(GameMidlet gameMidlet, int status[]) {
        super(false);
        setFullScreenMode(true);
        this.gameMidlet = gameMidlet;
        this.status = status;
        try {
            initWinLose();
            getSubMenu();
            getRose();
            initMusic();
            if (gameMidlet.isSound) {
                subMenuContent[2] = "Âm thanh bật";
            } else {
                subMenuContent[2] = "Âm thanh tắt";
            }
            lifeMario = new Sprite(gameDesign.getMario(), 16, 16);
            lifeMario.setPosition(10, 5);
            goldMario = new Sprite(gameDesign.getItem_0(), 16, 16);
            goldMario.setFrameSequence(gameDesign.box_gold_1);
            goldMario.setPosition(10, 25);
            menuMario = new MenuMario();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        //Khoi tao lop gui tin nhan, co trien khai interface IMessage
        sendMessage = new SendMessage(this);
    }

    /**
     * Draws the HUD over the map: remaining time in whole seconds (300000 ms shows as "Time 300"),
     * lives beside lifeMario, status[2] beside goldMario, the score, and a red MENU label when the
     * level counter is above zero.
     */
    private void drawScore(Graphics g) {
        goldMario.paint(g);
        lifeMario.paint(g);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE));
        g.setColor(255, 255, 255);
        g.drawString("Time " + (currentTime / 1000), getWidth() / 2, 5, Graphics.TOP | Graphics.HCENTER);
        g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM));
        if (status[0] > 0) {
            g.setColor(255, 0, 0);
            g.drawString("MENU", getWidth() - 10, 5, Graphics.TOP | Graphics.RIGHT);
        }
        g.setColor(255, 255, 255);
        g.drawString("x" + status[1], lifeMario.getX() + 15, lifeMario.getY(), Graphics.LEFT | Graphics.TOP);
        g.setColor(255, 194, 14);
        g.drawString("x" + (status[2]), goldMario.getX() + 15, goldMario.getY(),
                Graphics.LEFT | Graphics.TOP);
        g.setColor(0, 255, 0);
        g.drawString("Score " + status[3], getWidth() / 2, 25, Graphics.TOP | Graphics.HCENTER);
    }

    /**
     * Copies the map's tile matrix, scroll origin, limits and tile size into this runner, and
     * passes the same values to main_character so it works on the same map. It must run before
     * anything reads tileWidth or tileHeight.
     */
    private void initMap(MapBuilder mapBuilder) {//Khoi tao map
        // Khoi tao cac gia tri cho Mang matrix cua map, off set de dieu khien nhan vat
        map_matrix = mapBuilder.getMatrix_map();
        offsetX = mapBuilder.getOffsetDx();
        offsetY = mapBuilder.getOffsetDy();
        limit_dx = mapBuilder.getLimDx();
        limit_dy = mapBuilder.getLimDy();
        tileWidth = mapBuilder.getTileWidth();
        tileHeight = mapBuilder.getTileHeight();
        main_character.referenceMap(map_matrix, offsetX, offsetY, limit_dx, limit_dy, tileWidth, tileHeight);
    }

    /**
     * Closes the result player that musicInit records, empties the four object vectors, and drops
     * layerManager and mapBuilder; initGame builds a new LayerManager when it finds null.
     * main_character is kept, so the next level reuses it.
     */
    private void cleanMap() {
        if (musicInit == 2) {
            winPl.close();
        } else if (musicInit == 3) {
            losePl.close();
        }
        musicInit = 0;
        if (effectSupporter != null) {
            effectSupporter = null;
        }
        if (wave != null) {
            wave = null;
        }
        effectVector.removeAllElements();
        boxTransport.removeAllElements();
        objectVector.removeAllElements();
        boxVector.removeAllElements();
        layerManager = null;
        mapBuilder = null;
    }

    /**
     * Runs on the helper thread started from drawRose. It creates main_character once and wires
     * the shared vectors into it, then restarts the countdown at 5 * 60 * 1000 = 300000 ms and
     * stamps time. Next it builds the level, and finally lets main_character add its layers to the
     * current manager.
     */
    private void initGame() throws IOException {// Khởi tạo map mới
        if (layerManager == null) {
            layerManager = new LayerManager();
        }
        if (main_character == null) {
            main_character = new MainBuilder(gameDesign, status, getWidth(), getHeight());
            main_character.setObjectVector(objectVector); // Tham chiếu các mảng cần thiết cho nhân vật
            main_character.setEffectVector(effectVector);
            main_character.setBoxVector(boxVector);
            main_character.setBoxTransportVector(boxTransport);
        }
        // The princess is placed at world x 2496 with her bottom at y 192; only the last level
        // slot puts her into the layer manager.
        princess.setPosition(2496, 192 - princess.getHeight());
        currentTime = 5 * 60 * 1000;
        time = System.currentTimeMillis(); // Tham so phuc vu qua trinh xu ly thoi gian
        initMap(); //Khoi tao map de ve
        main_character.addLayer(layerManager);
    }

    /**
     * Chooses the level from status[0] % 16, so counters 1 to 15 give Map1 to Map15, and 0, 16, 32
     * give Map16; counter 17 gives 17 % 16 = 1, which is Map1 again. Every case runs the same
     * steps in the same order. It sets the background, builds the map, gives its stage layer to
     * main_character, copies the map values with initMap(mapBuilder), places the character in
     * column 2 (the row varies), adds the map layers, and then constructs the scene with this
     * runner. setPosition must come after initMap(mapBuilder) because it reads the tileWidth and
     * tileHeight set there.
     */
    private void initMap() throws IOException { //Khởi tạo map mới
        switch (status[0] % 16) {// xac dinh MAP thu may....
            case 0: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map16();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                // Only this last-level slot inserts the princess into the layer manager, at index
                // 0; drawEndGame removes her again.
                main_character.setPosition(2 * tileWidth, 9 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene16(this); //Doi tuong cua 1 man choi
                layerManager.insert(princess, 0);
                break;
            }
            case 1: { // Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map1();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 8 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene01(this);
                break;
            }
            case 2: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map2();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 6 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene02(this);
                break;
            }
            case 3: { // Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map3();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 10 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene03(this);
                break;
            }
            case 4: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map4();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 9 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene04(this);
                break;
            }
            case 5: { // Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map5();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 3 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene05(this);
                break;
            }
            case 6: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map6();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 8 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene06(this);
                break;
            }
            case 7: { // Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map7();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 9 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene07(this);
                break;
            }
            case 8: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map8();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 6 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene08(this);
                break;
            }
            // Only the water level builds the wave strips and an EffectSupporter; both keep being
            // drawn in run() until cleanMap clears them.
            case 9: {
                getWave();
                if (effectSupporter == null) {
                    effectSupporter = new EffectSupporter(getWidth(), getHeight(), 0);
                }
                // Mau nen background
                colorBackground = 0xff0c85d6;
                mapBuilder = new Map9();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 6 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene09(this);
                break;
            }
            case 10: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map10();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 13 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene10(this);
                break;
            }
            case 11: {// Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map11();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 5 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene11(this);
                break;
            }
            case 12: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map12();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 9 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene12(this);
                break;
            }
            case 13: { // Mau nen background
                colorBackground = 0xff68a3c4;
                mapBuilder = new Map13();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 10 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene13(this);
                break;
            }
            case 14: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map14();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 10 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene14(this);
                break;
            }
            case 15: { // Mau nen background
                colorBackground = 0xff000000;
                mapBuilder = new Map15();
                main_character.setTiledLayer(mapBuilder.getStage());
                // Khoi tao lai cac gia tri dam bao cho sprite tham chieu dn ban do
                initMap(mapBuilder);
                main_character.setPosition(2 * tileWidth, 4 * tileHeight);
                // Them layer vao mang
                mapBuilder.addLayer(layerManager);
                new Scene15(this);
                break;
            }
        }

    }

    /**
     * Spawns hazards ahead of the player on a few levels. trap_time counts frames. When it passes
     * markTrapTime, a new object appears one screen width right of the player at a random height
     * from 10 to limit_dy - offsetY + 9, and a new gap is drawn. Slot 9 gets a Fish of kind 1 to 3
     * every 41 to 60 frames; slots 0, 11 and 13 get a Flame2 every 61 to 80 frames. limit_dy must
     * exceed offsetY, because Random.nextInt rejects a bound of zero or less. On a fresh runner
     * markTrapTime starts at 0, so the first hazard comes on the first frame.
     */
    private void createTrap() throws IOException {
        if (status[0] % 16 == 9) {
            trap_time++;
            if (trap_time > markTrapTime) {
                trap_time = 0;
                markTrapTime = random.nextInt(20) + 40;
                int kind = random.nextInt(3) + 1;
                int dy = random.nextInt(limit_dy - offsetY) + 10;
                objectVector.addElement(new Fish(layerManager, gameDesign, kind,
                        main_character.getMainSpr().getX() + getWidth(), dy));
            }
        } else if (status[0] % 16 == 0 || status[0] % 16 == 13
                || status[0] % 16 == 11) {//Level=0, 13 hoac 11
            trap_time++;
            if (trap_time > markTrapTime) {
                trap_time = 0;
                markTrapTime = random.nextInt(20) + 60;
                int dy = random.nextInt(limit_dy - offsetY) + 10;
                objectVector.addElement(new Flame2(layerManager, gameDesign,
                        main_character.getMainSpr().getX() + getWidth(), dy));
            }
        }
    }

    /**
     * Starts the game loop. The loop runs only while gameThread still refers to its own thread.
     */
    public void start() { //Khoi dong luong chinh cua game
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Draws one play frame: background, a blue band above the water line on the wave level, all
     * layers at the origin, the HUD and the pause menu. While the game is paused it keeps
     * resetting time, so the paused span is never subtracted from the countdown. It stamps
     * timeMark once, on the first frame where main_character.winner() is non-zero, and that starts
     * the result display in run().
     */
    private void drawScreen(Graphics g) {
        g.setColor(colorBackground);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (wave != null) {
            g.setColor(0xff009ce9);
            // The band height is the water line in screen coordinates (offsetY minus viewPortY)
            // plus one wave strip height, which matches where run() draws the strips.
            g.fillRect(0, 0, getWidth(), offsetY - main_character.viewPortY + wave[0].getHeight());
        }
        layerManager.paint(g, 0, 0);
        drawScore(g);
        if (isSubMenu > 0) {
            time = System.currentTimeMillis();
            drawSubMenu(g);
        }
        if (main_character.winner() != 0 && timeMark == 0) {
            timeMark = System.currentTimeMillis();
        }
    }

    /**
     * Main loop. Each pass handles the intro or one frame of play, then waits so the pass lasts
     * about delay ms. A round ends by breaking out of the loop. The code after the loop plays the
     * ending if one is due and clears the map. It then returns to the main menu on quit, starts a
     * new loop at the intro while lives remain, or shows game over.
     */
    public void run() {
        Graphics g = getGraphics();
        Thread currentThread = Thread.currentThread();
        while (currentThread == gameThread) { //Ham vong lap chinh cua game
            long startTime = System.currentTimeMillis();
            // While the canvas is hidden nothing is updated or drawn, but the loop keeps pacing
            // itself.
            if (isShown()) { //Kiem tra doi tuong co dang hien thi
                if (currentFormat == FORMAT_MENU) {
                    try {
                        menuMario.action(g);
                    } catch (IOException ex) {
                        System.out.println("menu action");
                        ex.printStackTrace();
                    }
                } else if (currentFormat == FORMAT_IN_GAME) {
                    // With the pause menu open the world is frozen; only the drawing below
                    // continues.
                    if (isSubMenu == 0) {
                        try {
                            createTrap();
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                        mapBuilder.action();
                        main_character.action();
                        // Objects stop acting once the round has a result, so nothing changes the
                        // outcome while it is being shown.
                        if (main_character.winner() == 0) {
                            for (int i = 0; i < objectVector.size(); i++) {
                                GameObject object = (GameObject) objectVector.elementAt(i);
                                object.action(main_character);
                                // Removing at i and stepping i back keeps the loop from skipping
                                // the element that slides into slot i.
                                if (object.setDestroy > 0) {
                                    object.removeLayer(layerManager);
                                    objectVector.removeElementAt(i);
                                    i--;
                                }
                            }
                        }
                    }
                    //-------------------------- DRAW HERE --------------------------
                    drawScreen(g);

                    // Effects are drawn straight onto the frame after the layers, offset by the
                    // player's viewport. They are removed the same way as objects once setDestroy
                    // is positive.
                    for (int i = 0; i < effectVector.size(); i++) {
                        EffectBuilder object = (EffectBuilder) effectVector.elementAt(i);
                        object.action(g, main_character.viewPortX, main_character.viewPortY);
                        if (object.setDestroy > 0) {
                            effectVector.removeElementAt(i);
                            i--;
                        }
                    }
                    // Each frame effectSupporter gets a random point within half a screen width
                    // either side of the player and in the lower half of the screen; on a
                    // 320-pixel-high screen dy falls between 160 and 320.
                    if (effectSupporter != null) {
                        int dx = main_character.getMainSpr().getRefPixelX()
                                + random.nextInt(getWidth()) - getWidth() / 2;
                        int dy = random.nextInt((getHeight() / 2) + 1) + getHeight() / 2;
                        effectSupporter.action(g, dx, dy, main_character.viewPortX, main_character.viewPortY);
                    }
                    if (wave != null) {
                        animation_time++;
                        // The three strips are staggered 15 pixels apart and follow the water
                        // line. On even frames each animated tile takes waveMoving[animation_time
                        // % 3], so frames 2, 4 and 6 give tiles 3, 2 and 1, and the cycle repeats
                        // every six frames.
                        for (int i = 0; i < wave.length; i++) {
                            wave[i].setPosition(offsetX + i * 15, offsetY - main_character.viewPortY);
                            if (animation_time % 2 == 0) {
                                wave[i].setAnimatedTile(animation_wave[i], waveMoving[animation_time % 3]);
                            }
                            wave[i].paint(g);
                        }
                    }
                    // For six seconds after the result, the win or lose screen is drawn.
                    // drawWinning and drawLosing do their one-time bookkeeping on the first of
                    // these calls.
                    if (timeMark > 0) {
                        if (System.currentTimeMillis() - timeMark < 6000) {
                            g.setColor(0xffffffff);
                            Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
                            g.setFont(font);
                            if (main_character.winner() == 1) {
                                drawWinning(g);
                            } else {
                                drawLosing(g);
                            }
                        } else {
                            // After six seconds the round ends at once if no result tune was
                            // started; otherwise it ends when that player stops, and the result
                            // stays on screen until then. Every exit here breaks out of the main
                            // loop. With no lives left the format stays in play, so the code after
                            // the loop shows game over. Otherwise the format goes back to the
                            // intro and the character is reset.
                            if (musicInit <= 0) {
                                if (status[1] <= 0) {
                                    break;
                                } else {
                                    timeMark = 0;
                                    currentFormat = FORMAT_MENU;
                                    main_character.reset();
                                    break;
                                }
                            } else if (musicInit == 2) {
                                if (winPl.getState() != Player.STARTED) {
                                    if (status[1] <= 0) {
                                        break;
                                    } else {
                                        timeMark = 0;
                                        currentFormat = FORMAT_MENU;
                                        main_character.reset();
                                        break;
                                    }
                                } else {
                                    drawWinning(g);
                                }
                            } else if (musicInit == 3) {
                                if (losePl.getState() != Player.STARTED) {
                                    if (status[1] <= 0) {
                                        break;
                                    } else {
                                        timeMark = 0;
                                        currentFormat = FORMAT_MENU;
                                        main_character.reset();
                                        break;
                                    }
                                } else {
                                    drawLosing(g);
                                }
                            }
                        }
                    }
                    // The countdown subtracts the wall-clock time since the last frame. While the
                    // game is paused it is frozen here, and drawScreen keeps time current.
                    if (isSubMenu == 0 && currentTime > 0) {
                        currentTime -= System.currentTimeMillis() - time;
                        time = System.currentTimeMillis();
                    }
                    // Once the countdown reaches zero, the character is told to die on every
                    // frame.
                    if (currentTime <= 0) {
                        main_character.die();
                    }
                    flushGraphics();
                } else {
                    // The only other format is FORMAT_QUIT, set from the pause menu, and it ends
                    // the loop.
                    break;
                }
                // A garbage collection is requested at most every five seconds, counted across
                // intro and play frames.
                if (System.currentTimeMillis() - timeGc >= 5000) {
                    timeGc = System.currentTimeMillis();
                    Runtime.getRuntime().gc();
                }
            }
            // A pass that took less than delay waits on this object for the rest of it; a longer
            // pass only yields.
            long timeTake = System.currentTimeMillis() - startTime;
            if (timeTake < delay) {
                synchronized (this) {
                    try {
                        this.wait(delay - timeTake);
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                Thread.yield();
            }
        }
        // The ending must run before cleanMap, because it removes the princess from layerManager,
        // which cleanMap sets to null.
        drawEndGame(g);
        gameThread = null; // Neu khong con ton tai thoat khoi vong lap chinh
        cleanMap();
        // Quitting drops the sprites and the character and hands the display to a new
        // GameMainMenu.
        if (currentFormat == FORMAT_QUIT) { // Neu la thoat game thi set lai cac gia tri tro ve null
            winSpr = null;
            loseSpr = null;
            tileSubMenu = null;
            princess = null;
            main_character = null;
            gameMidlet.getDisplay().setCurrent(new GameMainMenu(gameMidlet));
        } else { // Neu con mang thi goi lai vong lap chinh cua game
            // With lives left the intro is reset and a fresh thread runs this same method; it
            // starts in FORMAT_MENU because the result branch set that. At zero lives GameOver is
            // built from the level counter and the score.
            if (status[1] > 0) {
                menuMario.initMenu();
                gameThread = new Thread(this);
                gameThread.start();
            } else {
                try {
                    winSpr = null;
                    loseSpr = null;
                    tileSubMenu = null;
                    princess = null;
                    main_character = null;
                    new GameOver(gameMidlet, status[0], status[3]);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            } // Neu chay to day nghia la het mang, nhan vat gameover
        }
    }

    /**
     * Called every frame of the win display. The first call (nextGame still 0) starts the win tune
     * when sound is on, raises the level counter by one and saves status; if the new counter is 1
     * modulo 16, the ending is armed. Later calls only draw. After the last level (counter now 17,
     * 33 and so on) they show messageThanksPi. After every fourth level (counter 5, 9, 13 and so
     * on) they show messageSorryPi. Otherwise they show the animated win banner; clearing level 6,
     * for example, leaves 7, so the banner appears.
     */
    private void drawWinning(Graphics g) {//Nhan vat chien thang
        if (nextGame == 0) { // Nhan vat chien thang, cap nhat status, luu lai
            if (gameMidlet.isSound) {
                try {
                    InputStream inputStream = InputStream.class.getResourceAsStream("/sound/win.mid");
                    try {
                        winPl = Manager.createPlayer(inputStream, "audio/midi");
                    } catch (IOException ex) {
                        gameMidlet.isSound = false;
                    } catch (MediaException ex) {
                        gameMidlet.isSound = false;
                    }
                    // A player that could not be created turned sound off and is not started.
                    if (gameMidlet.isSound) {
                        winPl.setLoopCount(1);
                        winPl.start();
                        musicInit = 2;
                    }
                } catch (MediaException ex) {
                    ex.printStackTrace();
                }
            }
            nextGame = 1;
            status[0]++; // level + 1, chuyen qua man choi
            if (status[0] % 16 == 1) {
                // The last level is cleared: run() plays the ending after the win is shown.
                endGame = true;
            }
            try {
                gameMidlet.getScore().saveDataGame(status);
            } catch (Exception ex) {
                ex.printStackTrace();
            }// dam bao rang moi action cua vc qua man duoc luu vao bo nho
        }

        if (status[0] % 16 == 1) {
            Designer.drawString(g, messageThanksPi, 0, 1000, Designer.MARGIN_CENTER, false,
                    true, 0xffffffff, smallFont, 10, getHeight() / 2 - 2 * smallFont.getHeight(),
                    getWidth() - 20, getHeight());
        } else if (status[0] % 4 == 1) {
            Designer.drawString(g, messageSorryPi, 0, 1000, Designer.MARGIN_CENTER, false,
                    true, 0xffffffff, smallFont, 10, getHeight() / 2 - 2 * smallFont.getHeight(),
                    getWidth() - 20, getHeight());
        } else {
            timeWin++;
            if (timeWin % 3 == 0) {
                winSpr.nextFrame();
            }
            winSpr.paint(g);
        }
    }

    /**
     * Called every frame of the lose display. The first call starts the lose tune when sound is
     * on, sets status[4] to 1, takes one life, writes markRose into status[5] and saves. Later
     * calls only step the lose banner every third frame and paint it.
     */
    private void drawLosing(Graphics g) {//Chet,het mang or bi qua gio thi thua cuoc
        if (nextGame == 0) {
            if (gameMidlet.isSound) {
                try {
                    InputStream inputStream = InputStream.class.getResourceAsStream("/sound/lose.mid");
                    losePl = Manager.createPlayer(inputStream, "audio/midi");
                    losePl.setLoopCount(1);
                    losePl.start();
                    musicInit = 3;
                } catch (IOException ex) {
                    gameMidlet.isSound = false;
                } catch (MediaException ex) {
                    gameMidlet.isSound = false;
                }
            }
            status[4] = 1;
            nextGame = -1;
            status[1]--;
            // markRose holds the rose count initMenu read from status[5] at the start of this
            // attempt, so a loss restores the count the level began with.
            status[5] = markRose;
            try {
                gameMidlet.getScore().saveDataGame(status);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        nextGame = -1;
        timeWin++;
        if (timeWin % 3 == 0) {
            loseSpr.nextFrame();
        }
        loseSpr.paint(g);
    }

    /**
     * Plays the ending in its own loop of 60 ms frames while endGame is set. It clears the rose
     * ring, fills all 20 cells with tile 1, and then switches one filled cell to tile 2 per frame
     * while status[5] is positive, counting these in indexRose. Once indexRose equals the count
     * saved on entry (or reaches 20), it draws the princess and a closing message chosen by that
     * count. Under 10 it uses messageGoodbyeMario with marioSpr, under 20 messageStayLonger with
     * piSpr, and otherwise messageSorryMario with piSpr. After more than 50 such frames it zeroes
     * status[5] and returns.
     */
    private void drawEndGame(Graphics g) {
        // This local shadows the field and keeps the count from entry, because status[5] is
        // decremented as roses switch.
        int markRose = status[5];
        isDrawTransLayer = 0;
        for (int i = 0; i < rosePositions.length; i++) {
            rosePositions[i].inUsed = 0;
            roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 0);
        }
        princess.setPosition(roseLayer.getX() + 80, roseLayer.getY() + 48);
        while (endGame) {
            // With fewer than 10 roses, or exactly 20, piSpr is held on frame 2 and a kind-1
            // EffectSupporter is created if none exists, for the effects drawn each frame below.
            if (status[5] < 10 || status[5] == 20) {
                piSpr.setFrameSequence(new int[]{2});
                if (effectSupporter == null) {
                    try {
                        effectSupporter = new EffectSupporter(getWidth(), getHeight(), 1);
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
            g.setColor(0xff000000);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (isDrawTransLayer == 0) {
                for (int i = 0; i < rosePositions.length; i++) {
                    if (rosePositions[i].inUsed == 0) {
                        rosePositions[i].inUsed = 1;
                        roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 1);
                        break;
                    } else if (i == rosePositions.length - 1) {
                        isDrawTransLayer = 1;
                        markCurrentRose = status[5];
                    }
                }
            } else if (isDrawTransLayer == 1 && status[5] > 0) {
                for (int i = 0; i < rosePositions.length; i++) {
                    if (rosePositions[i].inUsed == 1) {
                        status[5]--;
                        indexRose++;
                        rosePositions[i].inUsed = 0;
                        roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 2);
                        break;
                    } else if (i == rosePositions.length - 1) {
                        break;
                    }
                }
            }
            // With a saved count of 12, the ring fills in 20 frames, frame 21 switches phase, and
            // the 12th rose switches on frame 33, when messageStayLonger first appears. With a
            // count of 0 the message shows from the first frame while the ring is still filling.
            if (indexRose == markRose || indexRose == rosePositions.length) {
                princess.paint(g);
                if (markRose < 10) {
                    Designer.drawString(g, messageGoodbyeMario, 0, 1000, Designer.MARGIN_CENTER,
                            false, true, 0xffffffff, smallFont, 10,
                            roseLayer.getY() + roseLayer.getHeight() + 5,
                            getWidth() - 20, getHeight());
                    marioSpr.paint(g);
                } else if (markRose < 20) {
                    Designer.drawString(g, messageStayLonger, 0, 1000, Designer.MARGIN_CENTER,
                            false, true, 0xffffffff, smallFont, 10,
                            roseLayer.getY() + roseLayer.getHeight() + 5,
                            getWidth() - 20, getHeight());
                    piSpr.paint(g);
                } else {
                    Designer.drawString(g, messageSorryMario, 0, 1000, Designer.MARGIN_CENTER,
                            false, true, 0xffffffff, smallFont, 10,
                            roseLayer.getY() + roseLayer.getHeight() + 5,
                            getWidth() - 20, getHeight());
                    piSpr.paint(g);
                }
                timeEndGame++;
                if (timeEndGame > 50) {
                    endGame = false;
                    status[5] = 0;
                    // Removes the princess that initMap inserted for the last level slot.
                    layerManager.remove(princess);
                    return;
                }
            }
            roseLayer.paint(g);
            if (effectSupporter != null) {
                int dx = 20 + random.nextInt(getWidth());
                int dy = roseLayer.getY() + random.nextInt(roseLayer.getHeight());
                effectSupporter.action(g, dx, dy, 0, 0);
            }
            flushGraphics();
            try {
                Thread.sleep(60);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Runs on the event thread and shares fields with the game loop. Keys are ignored until
     * initGame has created main_character. While the game is paused, codes 202/221 and 208/222
     * move the selection with wrap-around (from row 0, 202 goes to row 3), and 205/225 act on it.
     * During play, -202 opens the pause menu and the other codes set the character's input flags;
     * 201 and 203 each set two flags.
     */
    protected void keyPressed(int keyCode) { //Khi user nhan phim
        if (main_character == null) {
            return;
        }
        super.keyPressed(keyCode);
        if (isSubMenu > 0) {
            int keypress = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
            switch (keypress) {
                case 202:
                case 221:
                    if (indexMenu > 0) {
                        indexMenu--;
                    } else {
                        indexMenu = subMenuContent.length - 1;
                    }
                    break;
                case 205:
                case 225:
                    // Row 0 resumes play and clears the border. Row 1 calls sendMessage when
                    // SmsDecode.getNummerMobile(0) is positive; SendMessage was given this runner,
                    // whose handleMessage adds ten lives. Row 2 flips the midlet-wide sound flag.
                    // Row 3 sets FORMAT_QUIT, which run() acts on at its next pass.
                    if (indexMenu == 0) {
                        isSubMenu = 0;
                        resetSubMenu();
                    } else if (indexMenu == 1) {
                        try {
                            if (SmsDecode.getNummerMobile(0) > 0) {
                                sendMessage.sendSms(
                                        String.valueOf(
                                                SmsDecode.getNummerMobile(7)),
                                        SmsDecode.getStringSms(1), 1);
                            }
                        } catch (IOException ex) {
                            ex.printStackTrace();
                        }
                    } else if (indexMenu == 2) {
                        gameMidlet.isSound = !gameMidlet.isSound;
                    } else if (indexMenu == 3) {
                        currentFormat = FORMAT_QUIT;
                    }
                    break;
                case 208:
                case 222:
                    if (indexMenu < subMenuContent.length - 1) {
                        indexMenu++;
                    } else {
                        indexMenu = 0;
                    }
                    break;
            }
        } else {
            int keypress = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
            switch (keypress) {
                case -202:
                    isSubMenu = 1;
                    break;
                case 201:
                    main_character.setUpkey(1);
                    main_character.setLeftkey(1);
                    break;
                case 202:
                case 221:
                    main_character.setUpkey(1);
                    break;
                case 203:
                    main_character.setUpkey(1);
                    main_character.setRightkey(1);
                    break;
                case 204:
                case 223:
                    main_character.setLeftkey(1);
                    break;
                case 205:
                case 225:
                    main_character.setFirekey(1);
                    break;
                case 206:
                case 224:
                    main_character.setRightkey(1);
                    break;
                case 208:
                case 222:
                    main_character.setDownkey(1);
                    break;
            }
        }
    }

    /**
     * Clears the same flags keyPressed sets, even while the game is paused, so a key held when the
     * menu opened is still released on the character.
     */
    protected void keyReleased(int keyCode) {
        if (main_character == null) {
            return;
        }
        super.keyReleased(keyCode);
        int keypress = KeyCodeAdapter.getInstance().adoptKeyCode(keyCode);
        switch (keypress) {
            case 201:
                main_character.setUpkey(0);
                main_character.setLeftkey(0);
                break;
            case 202:
            case 221:
                main_character.setUpkey(0);
                break;
            case 203:
                main_character.setUpkey(0);
                main_character.setRightkey(0);
                break;
            case 204:
            case 223:
                main_character.setLeftkey(0);
                break;
            case 205:
            case 225:
                main_character.setFirekey(0);
                break;
            case 206:
            case 224:
                main_character.setRightkey(0);
                break;
            case 208:
            case 222:
                main_character.setDownkey(0);
                break;
        }
    }

//---------------------------------------------------------
    private class RosePosition {
        /**
         * Row and column of one ring cell in roseLayer; inUsed is 1 while the cell shows tile 1
         * during the fill phase.
         */
        int row, column;
        int inUsed = 0;

        /**
         * Takes row first, while TiledLayer.setCell takes column first, so callers swap the two
         * when writing cells.
         */
        public void setPosition(int row, int column) {
            this.row = row;
            this.column = column;
        }
    }

//---------------------------------------------------------
    private class MenuMario {

        Sprite lifeMario, goldMario;
        /**
         * modStage1 is the level's place within a group of four (1 to 4) and modStage2 is the
         * group number; initMenu computes both from the level counter.
         */
        int modStage1, modStage2;
        boolean startMario;
        int timeLoading;
        Sprite marioRunning, tortoiseRunning;
        String note[];
        Sprite rose1, rose2;
        int rose1Dx, rose1Dy;
        int indexNote, timeStart;
        LayerManager layerManagerMenu = new LayerManager();
        Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        int dy, dyScore, dyLife, dyGold;
        long timeDrawMenu;
        boolean stopMenu = false;
        /**
         * True while the helper thread from drawRose is loading the level; action waits for it to
         * become false before play starts.
         */
        private boolean initGame = false;
        private int preRose, disRose;
        private int playRose = 0;
        private int roseMove = -16;
        private int dyString;
        /**
         * Level number shown on the intro, from 1 to 16.
         */
        private int stage = 0;
        /**
         * Time the level finished loading. Fifteen seconds later, action turns sound off so the
         * intro stops waiting for the menu tune.
         */
        private long markSound = 0;

        /**
         * Builds the intro sprites and places text rows relative to roseLayer: the level title 32
         * pixels above it and the tip 16 pixels below it. It then stores nine tips and records the
         * rose count before calling initMenu. roseLayer, rosePositions, princess, piSpr and menuPl
         * must already be set up.
         */
        public MenuMario() throws IOException {
            lifeMario = new Sprite(gameDesign.getMario(), 16, 16);
            goldMario = new Sprite(gameDesign.getItem_0(), 16, 16);
            goldMario.setFrameSequence(gameDesign.box_gold_1);
            marioRunning = new Sprite(gameDesign.getMario(), 16, 16);
            marioRunning.setFrameSequence(gameDesign.mario_run);
            tortoiseRunning = new Sprite(gameDesign.getNormalenemy2(), 18, 24);
            tortoiseRunning.setFrameSequence(gameDesign.move_1_normal_2);
            rose1 = new Sprite(gameDesign.getItem_4(), 16, 16);
            rose1.setFrame(1);
            rose2 = new Sprite(gameDesign.getItem_4(), 16, 16);
            rose2.setFrame(0);
            layerManagerMenu.append(lifeMario);
            layerManagerMenu.append(goldMario);
            dy = roseLayer.getY() - 32;
            dyScore = dy + font.getHeight() + 15;
            dyLife = roseLayer.getY() + roseLayer.getHeight() / 2 - 16;
            dyGold = dyLife + 20;
            dyString = roseLayer.getHeight() + roseLayer.getY() + 16;
            lifeMario.setPosition(getWidth() / 2 - 20, dyLife);
            goldMario.setPosition(getWidth() / 2 - 20, dyGold);
            note = new String[9];
            note[0] = "Những ống nước luôn chứa sự bất ngờ...";
            note[1] = "Liệu bạn có thể khám phá hết bí mật của trò chơi?";
            note[2] = "Tắt nhạc để game nhanh hơn";
            note[3] = "Pi, cậu có để ý tới những bông hồng kia không?";
            note[3] = "Cảnh giác với đóa hoa nhiều màu nhé!";
            note[4] = "Hãy mang hoa hồng đi tặng công chúa!";
            note[5] = "Boss cuối trông sẽ như thế nào?";
            note[6] = "Có rất nhiều hộp vàng không thể nhìn thấy...";
            note[7] = "Chú ý: thật cẩn thận trước khi nhảy...";
            note[8] = "Nếu game không chạy, tắt nhạc và khởi động lại";
            // Seeding markRose before initMenu makes the first intro see no change, so disRose
            // starts at 0.
            markRose = status[5];
            initMenu();
        }

        /**
         * One step of the intro's rose ring per frame. In phase 0 each call fills one empty cell
         * with tile 1; the call after the twentieth finds none empty and moves to phase 1, setting
         * markCurrentRose from status[5]. In phase 1 each call switches one filled cell to tile 2
         * until that count is spent, so with 3 roses the first three cells change. After that,
         * once only, it stamps timeDrawMenu and starts a thread that runs initGame, with initGame
         * set until loading is done.
         */
        private void drawRose(Graphics g) {
            if (isDrawTransLayer == 0) {
                for (int i = 0; i < rosePositions.length; i++) {
                    if (rosePositions[i].inUsed == 0) {
                        rosePositions[i].inUsed = 1;
                        roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 1);
                        break;
                    } else if (i == rosePositions.length - 1) {
                        isDrawTransLayer = 1;
                        markCurrentRose = status[5];
                    }
                }
            } else if (isDrawTransLayer == 1) {
                if (markCurrentRose > 0) {
                    for (int i = 0; i < rosePositions.length; i++) {
                        if (rosePositions[i].inUsed == 1) {
                            markCurrentRose--;
                            rosePositions[i].inUsed = 0;
                            roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 2);
                            // This path paints and returns early, skipping the paint at the end.
                            roseLayer.paint(g);
                            return;
                        }
                    }
                } else {
                    if (!stopMenu) {
                        stopMenu = true;
                        timeDrawMenu = System.currentTimeMillis();
                        initGame = true;
                        Thread t = new Thread(new Runnable() {

                            public void run() {
                                try {
                                    initGame();
                                    initGame = false;
                                    markSound = System.currentTimeMillis();
                                } catch (IOException ex) {
                                    ex.printStackTrace();
                                }
                            }
                        });
                        t.start();
                    }
                }
            }
            roseLayer.paint(g);
        }

        /**
         * Resets the intro for the current level. It shows stage 1 to 16 (counter 16 shows 16,
         * counter 17 shows 1), empties the rose ring, and replaces and starts the menu tune when
         * sound is on. It also derives modStage1 and modStage2 and records how much the rose count
         * changed since the last intro. For example, counter 6 gives modStage1 2 and modStage2 2,
         * and counter 8 gives 4 and 2.
         */
        public void initMenu() {
            piSpr.setFrameSequence(new int[]{3, 4, 5});
            stage = status[0] % 16;
            if (stage == 0) {
                stage = 16;
            }
            princess.setPosition(roseLayer.getX() + 80, roseLayer.getY() + 48);
            isDrawTransLayer = 0;
            for (int i = 0; i < rosePositions.length; i++) {
                rosePositions[i].inUsed = 0;
                roseLayer.setCell(rosePositions[i].column, rosePositions[i].row, 0);
            }
            if (gameMidlet.isSound) {
                try {
                    InputStream inputStream = InputStream.class.getResourceAsStream("/sound/menu.mid");
                    // The previous menu player is released before it is replaced.
                    menuPl.close();
                    try {
                        menuPl = Manager.createPlayer(inputStream, "audio/midi");
                    } catch (IOException ex) {
                        gameMidlet.isSound = false;
                    } catch (MediaException ex) {
                        gameMidlet.isSound = false;
                    }
                    if (gameMidlet.isSound) {
                        menuPl.setLoopCount(1);
                        menuPl.start();
                    }
                } catch (MediaException ex) {
                    gameMidlet.isSound = false;
                }
            }
            modStage1 = status[0] % 4;
            if (status[0] % 4 == 0) {
                modStage2 = status[0] / 4;
            } else {
                modStage2 = status[0] / 4 + 1;
            }
            if (modStage1 == 0) {
                modStage1 = 4;
            }
            // preRose is the count from the previous intro, so disRose is the change in between;
            // counts of 5 and then 8 give 3.
            preRose = markRose;
            markRose = status[5];
            disRose = markRose - preRose;
            rose1Dy = roseLayer.getY() + roseLayer.getHeight() / 2;
            rose1Dx = getWidth() / 2;
            rose1.setPosition(rose1Dx, rose1Dy);
            playRose = 0;
            princess.setPosition(roseLayer.getX() + 80, roseLayer.getY() + 48);
            piSpr.setPosition(roseLayer.getX() + 48,
                    princess.getY() + princess.getHeight() - piSpr.getHeight());
            indexNote = new Random().nextInt(note.length);
        }

        /**
         * Called once per main-loop pass during the intro, then sleeps 100 ms, so intro frames
         * last at least that long. Play starts only when all of these hold: loading has been
         * started, more than 2000 ms have passed since then, the menu tune is not playing (or
         * sound is off), and the helper thread has finished. At that point the tune is closed,
         * nextGame, stopMenu and the timers are reset, and currentFormat becomes FORMAT_IN_GAME.
         */
        public void action(Graphics g) throws IOException {
            if (stopMenu && (timeDrawMenu <= 0 || System.currentTimeMillis() - timeDrawMenu > 2000)
                    && (!gameMidlet.isSound || menuPl.getState() != Player.STARTED) && playRose <= 0) {
                if (!initGame) {
                    menuPl.close();
                    markSound = 0;
                    nextGame = 0;
                    stopMenu = false;
                    timeLoading = 0;
                    timeDrawMenu = 0;
                    currentFormat = FORMAT_IN_GAME;
                }
            } else {
                // markSound is set when loading ends; 15 seconds after that, sound is switched off
                // so the check above no longer waits on the tune.
                if (markSound > 0 && System.currentTimeMillis() - markSound >= 15000) {
                    gameMidlet.isSound = false;
                }
                drawScreen(g);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
                ex.printStackTrace();
            }
        }
        boolean right = true;

        /**
         * Draws one intro frame: a black background, "LEVEL" with the stage number, one step of
         * the rose ring, the princess, the animated piSpr, and the tip initMenu picked at random.
         */
        private void drawScreen(Graphics g) throws IOException {
            g.setColor(0, 0, 0);
            g.fillRect(0, 0, getWidth(), getHeight());
            //--------------------------------------
            //Word STAGE...
            Designer.drawString(g, "LEVEL " + stage, 0, 100, Designer.MARGIN_CENTER, true,
                    false, 0xffff0000, font, 0, dy, getWidth(), getHeight());
            //--------------------------------------
            drawRose(g);
            princess.paint(g);
            piSpr.nextFrame();
            piSpr.paint(g);
            //--------------------------------------
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            Designer.drawString(g, note[indexNote], 0, 100, Designer.MARGIN_CENTER, false,
                    false, 0xffffc20e, font, 10, dyString, getWidth() - 20, getHeight());
            flushGraphics();
        }
    }
}
