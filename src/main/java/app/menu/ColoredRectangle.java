/*
 * Shape element that draws by passing the context's position, size and RGB colour to Raster.fill,
 * then reports success.
 */
package app.menu;

import java.awt.Color;

public final class ColoredRectangle extends ShapeElement {

	public ColoredRectangle(Bounds area, int fillType, int borderThickness, Color borderColor) {
		super(area, fillType, borderThickness, borderColor);
	}
	
	public static int createdCount;

	@Override
	public boolean draw(DrawContext context) {
		// Reads only the context, not the constructor arguments.
		Raster.fill(context.getPosition().getX(), context.getPosition().getY(), context.getSize(), context.getColor().getRGB(), 255);
		return true;
	}

}
