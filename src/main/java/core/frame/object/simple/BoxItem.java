/*
 * Holds one grid cell, taking row from y and column from x, with a kind, a next state and an
 * active flag.
 */
package core.frame.object.simple;

public class BoxItem {

	public int row, column, kind, nextState, active;

	public BoxItem(int x, int y, int kind, int prevState) {
		row = y;
		column = x;
		this.kind = kind;
		this.nextState = prevState;
	}

	public void setActive() {
		active = 1;
	}
}
