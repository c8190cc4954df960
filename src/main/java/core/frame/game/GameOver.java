/*
 * Game-over screen where the player spells a seven-character name to go with the score. The
 * constructor builds the slots and pointer, prepares the over tune and plays it if sound is on,
 * shows the canvas and starts a thread whose run loop redraws about every 100 ms. keyPressed moves
 * the pointer and cycles letters, and FIRE stores the name and sets isClose. The loop then exits
 * once sound is off or the tune has stopped. After the loop the thread records a qualifying high
 * score, closes the player and switches the display to GameMainMenu.
 */
package core.frame.game;

import core.frame.tool.Designer;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

import runner.GameMainMenu;
import runner.GameMidlet;

public class GameOver extends GameCanvas implements Runnable {

    private GameMidlet gameMidlet;
    private long score;
    private Thread gameThread;
    private boolean isPlay = true;
    private long delay = 100;
    private int dx, dy;
    /**
     * Seven slots. drawScreen centres them on dx, using name.length / 2 = 3 as the middle index.
     */
    private Name[] name = new Name[7];
    int colorEffect = 0;
    Sprite pointer;
    /**
     * The slot under the pointer, from 0 to 6. It must stay in step with the pointer's x position.
     */
    int index;
    /**
     * Horizontal gap in pixels between slots, and the size of each pointer step.
     */
    int distance;
    private int stage;
    /**
     * Set to 1 by FIRE. It blocks further input and tells the run loop to finish.
     */
    private int isClose;
    Player overPl;
    private String plName;

    public GameOver(GameMidlet gameMidlet, int stage, long score) throws IOException {
        super(false);
        this.setFullScreenMode(true);
        this.gameMidlet = gameMidlet;
        this.score = score;
        this.stage = stage;
        dx = this.getWidth() / 2;
        dy = this.getHeight() / 2 - 20;

        //create the name character slots
        for (int i = 0; i < name.length; i++) {
            name[i] = new Name(i);
        }

        Image image = Image.createImage("/src/image/character/mario.png");
        pointer = new Sprite(image, 16, 16);
        pointer.setFrameSequence(new int[]{3, 5, 4});
        distance = 20;
        // Slot 0 is drawn at dx - 60, so the pointer starts 10 pixels left of it and 34 pixels
        // below the letters.
        pointer.setPosition(dx - 3 * distance - 10, dy + 34);
        // init must run before the start call below, because it creates overPl.
        init();
        if (gameMidlet.isSound) {
            try {
                overPl.start();
            } catch (MediaException ex) {
                ex.printStackTrace();
            }
        }
        gameMidlet.getDisplay().setCurrent(this);

        this.start();
    }

    /**
     * Creates a MIDI player from /sound/over.mid that plays once. Failures are only printed.
     */
    private void init() {
        try {
            InputStream inputStream = InputStream.class.getResourceAsStream("/sound/over.mid");
            overPl = Manager.createPlayer(inputStream, "audio/midi");
            overPl.setLoopCount(1);
            overPl.stop();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (MediaException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Recomputes the centre and puts the pointer back at the slot-0 position.
     */
    protected void sizeChanged(int w, int h) {
        super.sizeChanged(w, h);
        dx = this.getWidth() / 2;
        dy = this.getHeight() / 2 - 20;
        distance = 20;
        pointer.setPosition(dx - 3 * distance - 10, dy + 34);
    }

    /**
     * The counter is incremented before the switch, so frames run 1 to 6, then 7. At 7 no case
     * matches, the letters keep the red set for the title, and the counter wraps to 0.
     */
    public void colorEffect(Graphics g) {
        colorEffect++;
        switch (colorEffect) {
            case 0:
                g.setColor(0xff, 0x0, 0x0);
                break;
            case 1:
                g.setColor(0xff, 0x80, 0x0);
                break;
            case 2:
                g.setColor(0xff, 0xff, 0x0);
                break;
            case 3:
                g.setColor(0x0, 0x0, 0xff);
                break;
            case 4:
                g.setColor(0x0, 0xff, 0xff);
                break;
            case 5:
                g.setColor(0x80, 0x80, 0x0);
                break;
            case 6:
                g.setColor(0x40, 0x0, 0x40);
                break;
        }
        if (colorEffect == 7) {
            colorEffect = 0;
        }
    }

    /**
     * Paints and flushes a whole frame. Each call advances the pointer one animation frame,
     * cycling frames 3, 5 and 4 of the sprite sheet.
     */
    public void drawScreen(Graphics g) {
        g.setColor(0, 0, 0);
        g.fillRect(0, 0, this.getWidth(), this.getHeight());
        Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        g.setFont(font);
        g.setColor(0xff0000);
        g.drawString("GAME OVER", this.getWidth() / 2, dy - 60, Graphics.HCENTER | Graphics.BOTTOM);

        //effect color
        colorEffect(g);
        for (int i = 0; i < name.length; i++) {
            // Slot i is drawn at x = dx + (i - 3) * 20, so slot 0 sits at dx - 60 and slot 6 at dx
            // + 60.
            g.drawString(name[i].cha[name[i].chaPositon], dx + (i - name.length / 2) * distance, dy, Graphics.LEFT | Graphics.TOP);
        }

        //text
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        Designer.drawString(g, "Kí Tên Và Lưu Điểm", 0, 100, Designer.MARGIN_CENTER, false, true, -1, font, 0, dy + 74, this.getWidth(), this.getHeight());
        Designer.drawString(g, "Score " + score, 0, 100, Designer.MARGIN_CENTER, false, true, -1, font, 0, dy - 40, this.getWidth(), this.getHeight());

        this.pointer.nextFrame();
        this.pointer.paint(g);
        this.flushGraphics();
    }

    /**
     * Runs on the UI thread while the run loop draws. Exceptions are swallowed, so a bad key event
     * changes nothing.
     */
    protected void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        if (isClose > 0) {
            return;
        }
        if (isPlay) {
            try {
                int gameAction = this.getGameAction(keyCode);
                switch (gameAction) {
                    case RIGHT:
                        if (index < name.length - 1) {
                            index++;
                            this.pointer.move(distance, 0);
                        } else {
                            index = 0;
                            // Wrapping from slot 6 to slot 0 moves the pointer back 6 * 20 = 120
                            // pixels, so it stays over index.
                            this.pointer.move(-(name.length - 1) * distance, 0);
                        }
                        break;
                    case LEFT:
                        if (index > 0) {
                            index--;
                            this.pointer.move(-distance, 0);
                        } else {
                            index = name.length - 1;
                            this.pointer.move((name.length - 1) * distance, 0);
                        }
                        break;
                    case UP:
                        // UP and DOWN cycle this slot's character index through the whole list,
                        // wrapping at both ends.
                        if (name[index].chaPositon < name[index].cha.length - 1) {
                            name[index].chaPositon++;
                        } else {
                            name[index].chaPositon = 0;
                        }
                        break;
                    case DOWN:
                        if (name[index].chaPositon > 0) {
                            name[index].chaPositon--;
                        } else {
                            name[index].chaPositon = name[index].cha.length - 1;
                        }
                        break;
                    case FIRE:
                        // Joins the selected character of all seven slots, so the name is always
                        // seven characters long.
                        String str = "";
                        for (int i = 0; i < name.length; i++) {
                            str += name[i].cha[name[i].chaPositon];
                        }
                        plName = str;
                        isClose = 1;
                        break;
                }
            } catch (Exception ex) {
            }
        }

    }

    /**
     * Nulling gameThread also ends the run loop, which compares the current thread with it.
     */
    public void clean() {
        gameThread = null;
        name = null;
        Runtime.getRuntime().gc();
    }

    public void start() {
        gameThread = new Thread(this);
        gameThread.start();
    }

    /**
     * Per frame: draw, check for exit, then wait out the rest of delay. The high-score save and
     * the screen switch run on this thread after the loop.
     */
    public void run() {
        Graphics g = this.getGraphics();
        long startTime = 0;
        long timeTake = 0;
        Thread currentThread = Thread.currentThread();
        while (currentThread == gameThread) {

            startTime = System.currentTimeMillis();
            if (isShown() && isPlay) {
                drawScreen(g);
                // After FIRE the loop ends at once when sound is off; otherwise it keeps drawing
                // while the tune is still STARTED.
                if (isClose == 1) {
                    if (gameMidlet.isSound) {
                        if (overPl.getState() != Player.STARTED) {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                Runtime.getRuntime().gc();
            }

            timeTake = System.currentTimeMillis() - startTime;
            // Waits for the rest of the 100 ms frame; a frame that ran long only yields.
            if (timeTake < this.delay) {
                synchronized (this) {
                    try {
                        this.wait(this.delay - timeTake);
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                Thread.yield();
            }
        }
        // The loop ends only after FIRE sets plName, or when gameThread no longer matches the
        // current thread.
        try {
            if (gameMidlet.getScore().isHighScore(stage, score)) {
                gameMidlet.getScore().updateScores(stage, score, plName);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // The player is closed before the screen changes, releasing the MIDI resource.
        overPl.close();
        this.clean();
        gameMidlet.getDisplay().setCurrent(new GameMainMenu(gameMidlet));
    }

    /**
     * One name slot: the list of selectable characters plus the index currently shown.
     */
    class Name {

        int position;
        String chaIndex = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
                + "abcdefghijklmnopqrstuvwxyz" + "!\"#$%&'()*+,-.:;<=>?@[\\]^_`{|}~\u0309\u00B4ˇĐ"
                + "đàáảãạ"
                + "ăằắẳẵặ"
                + "âầấẩẫậ"+ "èéẻẽẹ"
                + "êềếểễệ"
                + "ìíỉĩị"
                + "òóỏõọ"
                + "ôồốổỗộ"
                + "ơờớởỡợ"
                + "ùúủũụ"
                + "ưừứửữự"
                + "ỳýỷỹỵ"
                + "ÀÁẢÃẠ"
                + "ĂẰẮẲẴẶ"
                + "ÂẦẤẨẪẬ"
                + "ÈÉẺẼẸ"
                + "ÊỀẾỂỄỆ"
                + "ÌÍỈĨỊ"
                + "ÒÓỎÕỌ"
                + "ÔỒỐỔỖỘ"
                + "ƠỜỚỞỠỢ"
                + "ÙÚỦŨỤ"
                + "ƯỪỨỬỮỰ"
                + "ỲÝỶỸỴ"
                + "/0123456789";
        String cha[];
        int chaPositon = 0;

        public Name(int i) {
            position = i;
            // Each char of chaIndex becomes a one-character string, so chaPositon indexes
            // characters directly.
            cha = new String[chaIndex.length()];
            for (int j = 0; j < cha.length; j++) {
                cha[j] = String.valueOf(chaIndex.charAt(j));
            }
        }
    }

}
