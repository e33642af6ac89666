/*
 * Holds an image's pixels plus an offset x, y, which is added to every position passed to draw.
 */
package app.menu;

// A 2D image drawn into the raster; pixel 0 is transparent.
public final class RawImage {
	public int width;
	public int height;
	public int[] pixels;
	public int x;
	public int y;

	public RawImage(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	public void draw(int left, int top) {
		drawAt(left, top, 256);
	}

	public void drawAt(int left, int top, int alpha) {
		left += x;
		top += y;
		// The loops begin at the first row and column inside the clip box and stop at its far edge
		// or the image's edge, so only visible pixels are read. draw passes alpha 256, which
		// copies pixels opaque.
		for (int row = Math.max(0, Raster.clipTop - top); row < height && top + row < Raster.clipBottom; row++) {
			for (int column = Math.max(0, Raster.clipLeft - left); column < width && left + column < Raster.clipRight; column++) {
				int pixel = pixels[column + row * width];
				if (pixel != 0) {
					int dest = left + column + (top + row) * Raster.width;
					Raster.pixels[dest] = Raster.blend(Raster.pixels[dest], pixel, alpha);
				}
			}
		}
	}
}
