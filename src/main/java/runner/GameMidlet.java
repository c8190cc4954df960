/*
 * Entry point of the MIDlet. The first startApp gets the Display, creates and loads the shared
 * Score, and shows the PipoFLash screen, and other screens reach both through the getters.
 * destroyApp drops both references, requests garbage collection and reports the MIDlet destroyed.
 */
package runner;

import core.data.Score;

import java.io.IOException;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import runner.flash.PipoFLash;

public class GameMidlet extends MIDlet {

    private Display display;
    public static final String scoreRMSName = "MARIO_BGATE";
    public boolean isSound = true;
    private Score score;

    public Display getDisplay() {
        return display;
    }

    public Score getScore() {
        return score;
    }

    public void startApp() {
        // A resume after pauseApp shows again the screen the game was on.
        if (display != null) {
            display.setCurrent(display.getCurrent());
            return;
        }
        display = Display.getDisplay(this);
        score = new Score(scoreRMSName);        
        try {
            // If loading fails, the error is printed and the game still starts with the Score
            // object created here.
            score.loadScores();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        try {
            display.setCurrent(new PipoFLash(this));
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        if (display != null) {
            display = null;
        }
        if (score != null) {
            score = null;
        }
        Runtime.getRuntime().gc();
        notifyDestroyed();
    }
}
