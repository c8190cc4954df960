package runner.flash;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

import runner.FlashInGame;
import runner.GameMidlet;

/**
 * The maker's splash, the first screen. After about two seconds it shows FlashInGame, which asks
 * about sound, tells the story and then opens the main menu.
 */
public class PipoFLash extends GameCanvas implements Runnable {

    private GameMidlet midlet;
    private Image logo;
    /**
     * How long the splash stays, in milliseconds.
     */
    private long delay = 2000;

    public PipoFLash(GameMidlet midlet) throws IOException {
        super(false);
        setFullScreenMode(true);
        this.midlet = midlet;
        logo = Image.createImage("/src/image/flash/pipo.png");
        new Thread(this).start();
    }

    public void run() {
        Graphics g = getGraphics();
        long startTime = System.currentTimeMillis();
        while (System.currentTimeMillis() - startTime < delay) {
            if (isShown()) {
                g.setColor(0x000000);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.drawImage(logo, getWidth() / 2, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                flushGraphics();
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException ex) {
            }
        }
        logo = null;
        midlet.getDisplay().setCurrent(new FlashInGame(midlet));
    }
}
