/*
 * Static state shared by the 2D drawing code. init allocates the pixel array and resets the clip
 * to the whole surface, and every fill passes through the clip box and blend. Pixels are indexed
 * as column + row * width.
 */
package app.menu;

// The client's 2D raster: one int RGB pixel array with its size and clip box.
public class Raster {
	public static int[] pixels;
	public static int width;
	public static int height;
	public static int clipTop;
	public static int clipBottom;
	public static int clipLeft;
	public static int clipRight;

	public static void init(int w, int h) {
		pixels = new int[w * h];
		width = w;
		height = h;
		setClip(0, 0, w, h);
	}

	/**
	 * The clip is held inside the surface, with right and bottom exclusive; -10,-10 to 900,600 on
	 * a 765x503 raster becomes 0,0 to 765,503. Call it after width and height are set.
	 */
	public static void setClip(int left, int top, int right, int bottom) {
		clipLeft = Math.max(left, 0);
		clipTop = Math.max(top, 0);
		clipRight = Math.min(right, width);
		clipBottom = Math.min(bottom, height);
	}

	public static void clear() {
		java.util.Arrays.fill(pixels, 0);
	}

	public static void fillRect(int x, int y, int w, int h, int color, int alpha) {
		// The rectangle is trimmed to the clip box; if it lies outside, left >= right or top >=
		// bottom and no pixel is touched.
		int left = Math.max(x, clipLeft);
		int right = Math.min(x + w, clipRight);
		int top = Math.max(y, clipTop);
		int bottom = Math.min(y + h, clipBottom);
		for (int row = top; row < bottom; row++) {
			for (int column = left; column < right; column++) {
				pixels[column + row * width] = blend(pixels[column + row * width], color, alpha);
			}
		}
	}

	// A horizontal line.
	public static void fillRect(int x, int y, int w, int color) {
		fillRect(x, y, w, 1, color, 256);
	}

	public static void drawRect(int x, int y, int w, int h, int color) {
		drawRect(x, y, w, h, color, 256);
	}

	private static void drawRect(int x, int y, int w, int h, int color, int alpha) {
		fillRect(x, y, w, 1, color, alpha);
		fillRect(x, y + h - 1, w, 1, color, alpha);
		fillRect(x, y + 1, 1, h - 2, color, alpha);
		fillRect(x + w - 1, y + 1, 1, h - 2, color, alpha);
	}

	// A box whose alpha follows the pulse step (0..50): its outline, its inside, or both.
	public static void fillPulsingRect(int x, int y, int w, int h, int color, int step, boolean outline, boolean filled) {
		// Step 0 gives alpha 0, which leaves pixels unchanged, and step 50 gives 250, almost
		// opaque; steps of 52 and up reach the opaque path of blend.
		int alpha = step * 5;
		if (outline) {
			drawRect(x, y, w, h, color, alpha);
		}
		if (filled) {
			// The inside is inset by one pixel so it does not blend a second time over the
			// outline.
			fillRect(x + 1, y + 1, w - 2, h - 2, color, alpha);
		}
	}

	// A square of the given size; alpha 0..255 (255 opaque) on the raster's 0..256 scale.
	public static void fill(double x, double y, int size, int rgb, int alpha) {
		// Rescales alpha onto the 0..256 scale: 255 becomes 256, the opaque case, and 128 becomes
		// 128.
		fillRect((int) x, (int) y, size, size, rgb, alpha * 256 / 255);
	}

	/**
	 * Red and blue are blended together in the 0xff00ff lanes and green in 0xff00, each weighted
	 * by alpha and 256 - alpha and then shifted down 8. The masks drop the bits that spill between
	 * lanes.
	 */
	static int blend(int pixel, int color, int alpha) {
		if (alpha >= 256) {
			return color & 0xffffff;
		}
		int inverse = 256 - alpha;
		return ((color & 0xff00ff) * alpha + (pixel & 0xff00ff) * inverse & 0xff00ff00)
				+ ((color & 0xff00) * alpha + (pixel & 0xff00) * inverse & 0xff0000) >>> 8;
	}
}
