package app.menu;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

// Makes the pixels of the given colour transparent.
final class ColorFilter extends RGBImageFilter {
	private final int key;

	ColorFilter(Color color) {
		key = color.getRGB() | 0xff000000;
		canFilterIndexColorModel = true;
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		return (rgb | 0xff000000) == key ? rgb & 0xffffff : rgb;
	}
}
