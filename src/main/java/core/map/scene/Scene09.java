/*
 * Fills a game runner's shared object list with the coins and flowers for one map. The constructor
 * first copies references to the runner's vectors, graphics objects and tile size into fields,
 * then calls init. init appends Gold1 and EaterFlower objects, placing each one by a tile column
 * and row multiplied by the tile size. Nothing is cleared first, so each construction adds another
 * full set to the same runner vector.
 */
package core.map.scene;

import core.frame.game.GameRunner;
import core.frame.object.GameIndex;
import core.frame.object.simple.EaterFlower;
import core.frame.object.simple.Gold1;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.game.LayerManager;

import src.image.design.GameDesign;

/**
 * Holds no state of its own beyond what it reads from the runner; its only effect is the objects
 * it appends to the runner's object vector during construction.
 */
public class Scene09 {

	/**
	 * Set to the runner's own Vector object, not a copy, so every addElement in init changes the
	 * list the runner holds.
	 */
	private Vector objectVector;
	/**
	 * These also hold the runner's own Vector objects, so anything added through them is seen by
	 * the runner; init adds nothing to them.
	 */
	private Vector effectVector;
	private Vector boxVector;
	private Vector boxTransport;

	private GameDesign gameDesign;
	private LayerManager layerManager;
	/**
	 * Size of one map tile in the units the object constructors take. Every position in init is a
	 * tile index times one of these, so if tileWidth were 16, column 81 would give x = 81 * 16 =
	 * 1296.
	 */
	private int tileWidth, tileHeight;

	/**
	 * Copies every field from the runner before calling init, because init reads layerManager,
	 * gameDesign and the tile sizes from fields rather than from the runner. An IOException raised
	 * while building an object passes straight out, and any objects already appended stay in the
	 * runner's vector.
	 */
	public Scene09(GameRunner gr) throws IOException {
		objectVector = gr.objectVector;
		effectVector = gr.effectVector;
		boxVector = gr.boxVector;
		boxTransport = gr.boxTransport;

		gameDesign = gr.gameDesign;
		layerManager = gr.layerManager;
		tileWidth = gr.tileWidth;
		tileHeight = gr.tileHeight;
		// Must stay after the assignments above; moved earlier, init would see null references and
		// zero tile sizes, placing every object at the origin.
		init(gr);
	}

	/**
	 * Appends objects in a fixed order with no checks, so running it twice on the same runner
	 * duplicates every object. Each Gold1 gets the layer manager, the design, a position of column
	 * * tileWidth and row * tileHeight, and a final int. Coins are grouped by row from 3 to 17,
	 * with flowers added last.
	 */
	private void init(GameRunner gr) throws IOException {

		// The only Gold1 in this scene created with a final argument of 1; every other coin passes
		// 0. It is appended first, at column 81, row 17.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 81 * tileWidth, 17 * tileHeight, 1));

		// Rows 3 and 16 fill columns 95 to 99, while rows 4 and 15 hold only columns 95 and 99, so
		// these coins trace the outline of a rectangle five tiles wide.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 95 * tileWidth, 3 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 96 * tileWidth, 3 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 97 * tileWidth, 3 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 98 * tileWidth, 3 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 99 * tileWidth, 3 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 95 * tileWidth, 4 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 99 * tileWidth, 4 * tileHeight, 0));

		// Rows 5 and 6 both cover columns 131 to 139, giving a solid block nine tiles wide and two
		// tall. The flowers added later at columns 132 and 138 of row 5 take the same positions as
		// two of these coins.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 131 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 132 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 133 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 134 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 135 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 136 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 137 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 138 * tileWidth, 5 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 139 * tileWidth, 5 * tileHeight, 0));

		// Columns 74 to 83 from row 6 to row 14 form a ring: rows 6 and 14 use columns 76 and 81,
		// rows 7 and 13 use 75 and 82, rows 8 and 12 use 74 and 83, and rows 9 to 11 have none
		// there.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 76 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 81 * tileWidth, 6 * tileHeight, 0));
		// Columns 113 to 118 from row 6 to row 12 form a second closed shape, filled in again at
		// row 11 by columns 114 to 117.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 115 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 116 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 131 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 132 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 133 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 134 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 135 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 136 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 137 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 138 * tileWidth, 6 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 139 * tileWidth, 6 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 75 * tileWidth, 7 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 82 * tileWidth, 7 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 114 * tileWidth, 7 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 115 * tileWidth, 7 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 116 * tileWidth, 7 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 117 * tileWidth, 7 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 74 * tileWidth, 8 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 83 * tileWidth, 8 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 113 * tileWidth, 8 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 114 * tileWidth, 8 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 117 * tileWidth, 8 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 118 * tileWidth, 8 * tileHeight, 0));

		// Columns 37 to 39 and 42 to 44 on rows 9 and 10 make two blocks three tiles wide and two
		// tall, with columns 40 and 41 left empty.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 37 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 38 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 39 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 42 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 43 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 44 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 113 * tileWidth, 9 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 118 * tileWidth, 9 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 37 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 38 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 39 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 42 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 43 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 44 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 113 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 114 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 117 * tileWidth, 10 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 118 * tileWidth, 10 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 114 * tileWidth, 11 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 115 * tileWidth, 11 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 116 * tileWidth, 11 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 117 * tileWidth, 11 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 74 * tileWidth, 12 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 83 * tileWidth, 12 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 115 * tileWidth, 12 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 116 * tileWidth, 12 * tileHeight, 0));

		objectVector.addElement(new Gold1(layerManager, gameDesign, 75 * tileWidth, 13 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 82 * tileWidth, 13 * tileHeight, 0));

		// Row 14 holds an unbroken run from column 16 to column 29. The last flower is placed at
		// column 23, row 13, one row above this run.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 16 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 17 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 18 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 19 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 20 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 21 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 22 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 23 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 24 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 25 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 26 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 27 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 28 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 29 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 76 * tileWidth, 14 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 81 * tileWidth, 14 * tileHeight, 0));

		// Columns 53 to 56 and 62 to 65 on rows 15, 16 and 17 make two blocks four tiles wide and
		// three tall. The coins at columns 95 and 99 on this row belong to the rectangle outline
		// that begins on row 3.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 53 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 54 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 55 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 56 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 62 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 63 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 64 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 65 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 95 * tileWidth, 15 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 99 * tileWidth, 15 * tileHeight, 0));

		// Row 16 adds the full bottom edge of the outline, columns 95 to 99, along with the second
		// row of both blocks.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 53 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 54 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 55 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 56 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 62 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 63 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 64 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 65 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 95 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 96 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 97 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 98 * tileWidth, 16 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 99 * tileWidth, 16 * tileHeight, 0));

		// Third and last row of the two blocks; the only other coin on row 17 is the one added
		// first, at column 81.
		objectVector.addElement(new Gold1(layerManager, gameDesign, 53 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 54 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 55 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 56 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 62 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 63 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 64 * tileWidth, 17 * tileHeight, 0));
		objectVector.addElement(new Gold1(layerManager, gameDesign, 65 * tileWidth, 17 * tileHeight, 0));

		// EaterFlower takes a type index from GameIndex before its position and has no trailing
		// int, unlike Gold1. All four flowers use the same type index and are appended after every
		// coin, so they come last among this scene's objects in objectVector.
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 62 * tileWidth, 5 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 132 * tileWidth, 5 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 138 * tileWidth, 5 * tileHeight));
		objectVector.addElement(new EaterFlower(layerManager, gameDesign, GameIndex.EATER_FLOWER_1, 23 * tileWidth, 13 * tileHeight));
	}
}
