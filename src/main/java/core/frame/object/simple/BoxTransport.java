/*
 * Holds a grid cell and a target cell, taking rows from y and columns from x, with a kind and an
 * active flag.
 */
package core.frame.object.simple;

public class BoxTransport {

	public int row, column, kind, nextState, active, nextRow, nextColumn;

	public BoxTransport(int x, int y, int nextX, int nextY, int kind) {
		row = y;
		column = x;
		nextRow = nextY;
		nextColumn = nextX;
		this.kind = kind;
	}

	public void setActive() {
		active = 1;
	}
}
