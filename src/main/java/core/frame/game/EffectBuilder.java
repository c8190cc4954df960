/*
 * Floating text effect: each action call advances a frame counter, draws valueDraw 7 pixels higher
 * relative to the view offset, and sets setDestroy after seven frames.
 */
package core.frame.game;

import core.frame.tool.Designer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class EffectBuilder {

    int timeDraw;
    String valueDraw;
    int color;
    
    int dx;
    int dy;
    
    int setDestroy=0;
    public EffectBuilder(int dx, int dy, String valueDraw, int color) {
        this.valueDraw = valueDraw;
        this.color = color;
        this.dx=dx;
        this.dy=dy;
    }

    public void action(Graphics g,int viewX,int viewY) {   
        timeDraw +=1;
        // The default font, which MIDP's setFont(null) stands for; the host rejects null.
        Designer.drawString(g, valueDraw, 0, 100, color, Font.getDefaultFont(),
                 dx -viewX , dy - 10 - timeDraw * 7 - viewY);
        // Frame 1 draws 17 pixels above dy and frame 7 draws 59 pixels above it.
        if (timeDraw >= 7) {
            setDestroy = 1;
        }
    }  
}
