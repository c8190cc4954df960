package core.frame.object.simple;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class EffectSupporter {
	private class Effect {
		Sprite effectSpr;
		int dx, dy, setDestroy, limitMoving, speedMoving, sideMoving, sway, speedSideMoving = 0;

		public Effect(int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
			effectSpr = new Sprite(effectImg);
			effectSpr.setPosition(dx, dy);
			// Kind 0 rises 48 to 128 px at 2 to 5 px per frame and sways in 1 px steps. Other kinds
			// rise the whole screen height at 4 px per frame and sway in 4 px steps.
			if (kind == 0) {
				speedSideMoving = 1;
				limitMoving = (random.nextInt(6) + 3) * 16;
				speedMoving = random.nextInt(4) + 2;
			}
			else {
				limitMoving = getHeight;
				speedMoving = 4;
				speedSideMoving = 4;
			}
		}

		public void action(Graphics g, int offsetX, int offsetY) {
			if ((dy - effectSpr.getRefPixelY()) < limitMoving) {
				if (sideMoving == 1) {
					sway += speedSideMoving;
					effectSpr.setPosition(dx + sway - offsetX, effectSpr.getY() - speedMoving);
					// The sway grows by the sway width each frame and flips once it passes dx by
					// more than twice that width.
					if (sway > 2 * speedSideMoving)
						sideMoving = 0;
				} else {
					sway -= speedSideMoving;
					effectSpr.setPosition(dx + sway - offsetX, effectSpr.getY() - speedMoving);
					if (-sway > 2 * speedSideMoving)
						sideMoving = 1;
				}
				effectSpr.paint(g);
			} else {
				setDestroy = 1;
			}
		}
	}

	private Vector effectVector = new Vector<Effect>();
	private Image effectImg;
	private Random random = new Random();
	private int timeCreate, getWidth, getHeight, kind;

	public EffectSupporter(int iScreenWidth, int iScreenHeight, int kind) throws IOException {
		this.kind=kind;
		// Kind 0 uses the same image as BubbleCreator, and every other kind uses item_5.
		if(kind==0)effectImg = Image.createImage("/src/image/character/item_3.png");
		else effectImg = Image.createImage("/src/image/character/item_5.png");
		getWidth = iScreenWidth;
		getHeight = iScreenHeight;
	}

	public void action(Graphics g, int dx, int dy, int offsetX, int offsetY) {
		Effect object;
		for (int i = 0; i < effectVector.size(); i++) {
			object = ((Effect) (effectVector.elementAt(i)));
			object.action(g, offsetX, offsetY);
			if (object.setDestroy == 1)
				effectVector.removeElementAt(i--);
		}
		timeCreate++;
		if(kind==0){
			// Kind 0 spawns every 5th call and other kinds every 3rd. All spawns start at the
			// given dx and dy.
			if (timeCreate >= 5) {
				timeCreate = 0;
				effectVector.addElement(new Effect(dx, dy));
			}
		}
		else{
			if (timeCreate >= 3) {
				timeCreate = 0;
				effectVector.addElement(new Effect(dx, dy));
			}
		}
		return;
	}
}
