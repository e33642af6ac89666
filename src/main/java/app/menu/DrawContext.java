/*
 * Bundles a position, a size and a colour for drawing code in final fields.
 */
package app.menu;

import java.awt.Color;
import java.awt.Point;

// Where and in which colour a shape is drawn.
public final class DrawContext {
	private final Point position;
	private final int size;
	private final Color color;

	public DrawContext(Point position, int size, Color color) {
		// The Point is stored as given, so the caller's later changes to it show through
		// getPosition.
		this.position = position;
		this.size = size;
		this.color = color;
	}

	public Point getPosition() {
		return position;
	}

	public int getSize() {
		return size;
	}

	public Color getColor() {
		return color;
	}
}
