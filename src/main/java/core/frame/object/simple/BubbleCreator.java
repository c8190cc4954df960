/*
 * Spawns a bubble every ten action calls near the given x and draws every live bubble. Each bubble
 * rises, swaying a few pixels around its own world x, until it has risen its limit, and is then
 * dropped from the vector. All bubbles share one image and one Random.
 */
package core.frame.object.simple;

import java.io.IOException;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class BubbleCreator {
	private class Bubble {

		Sprite bubble;
		int dx, dy, setDestroy, limitMoving, speedMoving, sideMoving, sway;

		public Bubble(int dx, int dy) {
			this.dx = dx;
			this.dy = dy;
			bubble = new Sprite(smallBubble);
			// Bubbles rise from 48 to 128 px, (3 to 8) * 16, at 2 to 5 px per frame.
			limitMoving = (random.nextInt(6) + 3) * 16;
			speedMoving = random.nextInt(4) + 2;
			bubble.setPosition(dx, dy);
		}

		public void action(Graphics g, int offsetX) {
			// With the default reference pixel at the top-left, this measures how far the bubble
			// has risen from its start.
			if ((dy - bubble.getRefPixelY()) < limitMoving) {
				if (sideMoving == 1) {
					// The sway grows 1 px a frame around dx and turns once it passes 4 px; x is
					// rebuilt from dx, sway and offsetX every frame.
					sway++;
					bubble.setPosition(dx + sway - offsetX, bubble.getY() - speedMoving);
					if (sway > 4)
						sideMoving = 0;
				} else {
					sway--;
					bubble.setPosition(dx + sway - offsetX, bubble.getY() - speedMoving);
					if (-sway > 4)
						sideMoving = 1;
				}
				bubble.paint(g);
			} else {
				setDestroy = 1;
			}
		}
	}

	private Vector bubbleVector = new Vector<Bubble>();
	Image smallBubble;
	Random random = new Random();
	private int timeCreate;
	int getWidth, getHeight;

	public BubbleCreator(int width, int height) throws IOException {
		smallBubble = Image.createImage("/src/image/character/item_3.png");
		getWidth = width;
		getHeight = height;
	}

	public void action(Graphics g, int dx, int offsetX) {
		Bubble object;
		// Stepping i back after a removal makes the loop visit the element that moved into the
		// freed slot.
		for (int i = 0; i < bubbleVector.size(); i++) {
			object = ((Bubble) (bubbleVector.elementAt(i)));
			object.action(g, offsetX);
			if (object.setDestroy == 1)
				bubbleVector.removeElementAt(i--);
		}
		timeCreate++;
		if (timeCreate >= 10) {
			timeCreate = 0;
			// Spreads spawns over [dx - width/2, dx + width/2 - 1]; a width of 240, for example,
			// gives offsets from -120 to 119.
			dx = dx + random.nextInt(getWidth) - getWidth / 2;
			// Starts y in the lower half of the screen; a height of 320, for example, gives values
			// from 160 to 320.
			int dy = random.nextInt(getHeight / 2 + 1) + getHeight / 2;
			bubbleVector.addElement(new Bubble(dx, dy));
		}
		return;
	}
}
