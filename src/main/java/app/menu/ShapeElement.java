/*
 * Base for shapes that carry an area, a fill type, and a border thickness and colour; each
 * subclass implements draw, which returns a boolean.
 */
package app.menu;

import java.awt.Color;

// A shape drawn into the raster within its bounds.
public abstract class ShapeElement {
	final Bounds area;
	final int fillType;
	final int borderThickness;
	final Color borderColor;

	protected ShapeElement(Bounds area, int fillType, int borderThickness, Color borderColor) {
		this.area = area;
		this.fillType = fillType;
		this.borderThickness = borderThickness;
		this.borderColor = borderColor;
	}

	public abstract boolean draw(DrawContext context);
}
