/*
 * The menu redraws itself on its own thread roughly every 100 ms while shown, and keyPressed only
 * changes indexMenu or showScores, which the next frame picks up. Keys go through KeyCodeAdapter
 * first, so digit keys 2, 8 and 5 act like up, down and fire. Choosing new game or continue clears
 * gameThread, which stops both the drawing loop and key handling, then makes a GameRunner with the
 * chosen status the current screen and starts it.
 */
package runner;

import core.data.Score;
import core.frame.game.GameRunner;
import core.frame.tool.Designer;
import core.frame.tool.KeyCodeAdapter;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

/**
 * Main menu: new game, continue, high scores and exit. Up and down move the selection, wrapping at
 * both ends, and fire chooses. The high-score page goes back on any key.
 */
public class GameMainMenu extends GameCanvas implements Runnable {

    private GameMidlet midlet;
    /**
     * run keeps looping only while this field is its own thread, so setting it to null ends the
     * loop and makes keyPressed ignore keys.
     */
    private Thread gameThread;
    /**
     * Target frame time in ms: a frame that took 30 ms waits the remaining 70.
     */
    private long delay = 100;
    private String[] menuContent = {"Chơi mới", "Chơi tiếp", "Điểm cao", "Thoát game"};
    private int indexMenu = 0;
    /**
     * While true, drawScreen shows the table and the next key only clears this flag.
     */
    private boolean showScores = false;
    Font bigFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE);
    Font smallFont = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL);

    public GameMainMenu(GameMidlet midlet) {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        gameThread = new Thread(this);
        // The thread starts at once, but run draws only while isShown is true, so before the menu
        // is displayed it just idles.
        gameThread.start();
    }

    public void run() {
        Graphics g = getGraphics();
        Thread currentThread = Thread.currentThread();
        while (currentThread == gameThread) {
            long startTime = System.currentTimeMillis();
            if (isShown()) {
                drawScreen(g);
            }
            long timeTake = System.currentTimeMillis() - startTime;
            if (timeTake < delay) {
                // wait needs this object's monitor; an interrupt only ends the wait early.
                synchronized (this) {
                    try {
                        this.wait(delay - timeTake);
                    } catch (InterruptedException ex) {
                    }
                }
            } else {
                // A frame slower than delay gets no wait, only a yield.
                Thread.yield();
            }
        }
    }

    private void drawScreen(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        // Centres four rows spaced by big-font height plus 2: with height 320 and font height 20
        // this gives 160 - 44 = 116, and rows start at 116, 138, 160 and 182.
        int dy = getHeight() / 2 - 2 * (bigFont.getHeight() + 2);
        if (showScores) {
            Score score = midlet.getScore();
            // The title sits two big-font lines above the first row.
            Designer.drawString(g, "Điểm cao", 0, 100, Designer.MARGIN_CENTER, false, true, 0xffff0000, bigFont,
                    0, dy - 2 * bigFont.getHeight(), getWidth(), getHeight());
            // Names, stages and scores are parallel arrays read at the same index.
            for (int i = 0; i < score.getNames().length; i++) {
                Designer.drawString(g, score.getNames()[i] + "  LEVEL " + score.getStage()[i] + "  "
                        + score.getScores()[i], 0, 100, Designer.MARGIN_CENTER, false, true, 0xffffffff, smallFont,
                        0, dy + i * (bigFont.getHeight() + 2), getWidth(), getHeight());
            }
        } else {
            for (int i = 0; i < menuContent.length; i++) {
                // Every row uses big-font spacing, so highlighting an item in red and the big font
                // does not shift the others.
                Designer.drawString(g, menuContent[i], 0, 100, Designer.MARGIN_CENTER, false, true,
                        i == indexMenu ? 0xffff0000 : 0xffffffff, i == indexMenu ? bigFont : smallFont,
                        0, dy + i * (bigFont.getHeight() + 2), getWidth(), getHeight());
            }
        }
        flushGraphics();
    }

    protected void keyPressed(int keyCode) {
        // After a game starts or exit is chosen, keys are ignored.
        if (gameThread == null) {
            return;
        }
        if (showScores) {
            showScores = false;
            return;
        }
        switch (KeyCodeAdapter.getInstance().adoptKeyCode(keyCode)) {
            case 202:
            case 221:
                // Moving up from item 0 wraps to the last item, 3.
                if (indexMenu > 0) {
                    indexMenu--;
                } else {
                    indexMenu = menuContent.length - 1;
                }
                break;
            case 208:
            case 222:
                if (indexMenu < menuContent.length - 1) {
                    indexMenu++;
                } else {
                    indexMenu = 0;
                }
                break;
            case 205:
            case 225:
                choose();
                break;
        }
    }

    /**
     * New game starts from Score's default status (level 1, 3 lives, small form, no gold, score
     * or roses) and saves it as the current progress; continue loads the saved status, with
     * Score's default 3 lives when a game over left none.
     */
    private void choose() {
        Score score = midlet.getScore();
        int[] status;
        if (indexMenu == 0) {
            status = new int[]{1, 3, 0, 0, 1, 0};
            try {
                // A new game overwrites the saved progress; a failed save is only printed and play
                // still starts with this array.
                score.saveDataGame(status);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (indexMenu == 1) {
            try {
                // A failed load is only printed, and play goes on with whatever getStatus returns.
                score.loadStage();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            status = score.getStatus();
            if (status[1] <= 0) {
                status[1] = 3;
            }
        } else if (indexMenu == 2) {
            showScores = true;
            return;
        } else {
            // Cleared before destroyApp so the drawing loop ends too.
            gameThread = null;
            midlet.destroyApp(true);
            return;
        }
        // Ends this menu's loop before the game screen takes over the display.
        gameThread = null;
        GameRunner gameRunner = new GameRunner(midlet, status);
        midlet.getDisplay().setCurrent(gameRunner);
        gameRunner.start();
    }
}
