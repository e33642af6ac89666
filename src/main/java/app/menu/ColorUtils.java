/*
 * Static helpers convert RGB to and from a 16-bit packed hue/saturation/brightness int, pack plain
 * RGB bytes, and build display colours: a random tint, a red-to-green scale by percent, and a hue
 * blend of two colours. The methods share no mutable state. randomTint and blendHue branch on
 * AppFlags.debugFlag.
 */
package app.menu;

import java.awt.Color;
import java.util.Random;

public final class ColorUtils {

	private static final String format = decode("");

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 68;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 14;
					break;
				case 3:
					key = 39;
					break;
				default:
					key = 68;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	// Packs hue (6 bits), saturation (3 bits) and brightness (7 bits) into one int.
	public static int rgbToPacked(int r, int g, int b) {
		float[] hsb = Color.RGBtoHSB(r, g, b, null);
		// Hue fills bits 10-15, saturation bits 7-9 and brightness bits 0-6, and truncation loses
		// precision. Pure red (255,0,0) gives HSB 0,1,1, which packs to 0 + (7<<7) + 127 = 1023.
		return ((int) (hsb[0] * 63) << 10) + ((int) (hsb[1] * 7) << 7) + (int) (hsb[2] * 127);
	}

	public static int packedToRgb(int hsb) {
		// This reverses rgbToPacked. 1023 unpacks to h=0, s=7/7=1 and b=127/127=1, which is opaque
		// red as an ARGB int, because HSBtoRGB always sets the alpha byte to 0xFF.
		float h = (hsb >> 10 & 63) / 63F;
		float s = (hsb >> 7 & 7) / 7F;
		float b = (hsb & 127) / 127F;
		return Color.HSBtoRGB(h, s, b);
	}

	public static int parseHex(int hue, int saturation, int brightness) {
		// The formatted text is parsed as base 16, so it must contain only hex digits or parseInt
		// throws NumberFormatException.
		String hexRep = String.format(format, hue, saturation, brightness);
		return Integer.parseInt(hexRep, 16);
	}

	public static int packRgb(int r, int g, int b) {
		// r goes to bits 16-23, g to bits 8-15 and b to bits 0-7, with no masking, so inputs above
		// 255 overlap higher fields; (1,2,3) gives 0x010203 = 66051.
		return ((r << 8 | g) << 8) | b;
	}

	public static Color randomTint(Color shade) {
		Random rand = new Random();
		int r = rand.nextInt(256);
		int g = rand.nextInt(256);
		int b = rand.nextInt(256);
		// When the flag is set, the argument is returned unchanged, even if it is null.
		if (AppFlags.debugFlag)
			return shade;
		if (shade != null) {
			// Averaging pulls the random colour halfway toward the shade: a random red of 200 with
			// a shade red of 100 gives 150.
			r = (r + shade.getRed()) / 2;
			g = (g + shade.getGreen()) / 2;
			b = (b + shade.getBlue()) / 2;
		}
		// nextInt(127) yields 0..126, so alpha is 127..253.
		int a = 127 + rand.nextInt(127);
		return new Color(r, g, b, a);
	}

	public static Color percentColor(int percent, int maxPercent) {
		// Red rises and green falls as percent rises, and both are scaled by maxPercent. With
		// percent 25 and maxPercent 200, red is 50 and green is 150; Color throws
		// IllegalArgumentException if either falls outside 0..255.
		int red = maxPercent * percent / 100;
		int green = maxPercent * (100 - percent) / 100;
		int blue = 0;
		return new Color(red, green, blue);
	}

	public static Color blendHue(Color left, Color right, float alpha) {
		float h1 = 0;
		float h2;
		boolean flag = AppFlags.debugFlag;
		float[] a = Color.RGBtoHSB(left.getRed(), left.getGreen(), left.getBlue(), null);
		float[] b = Color.RGBtoHSB(right.getRed(), right.getGreen(), right.getBlue(), null);
		// Saturation and brightness are plain averages of the two colours; only hue is
		// interpolated by alpha.
		float brightness = (a[2] + b[2]) / 2;
		float saturation = (a[1] + b[1]) / 2;
		if (flag) {
			h2 = a[0];
		} else if (a[0] > b[0]) {
			h1 = b[0];
			h2 = a[0];
			if (flag)
				LinkedNode.debugFlag = !LinkedNode.debugFlag;
		} else {
			h1 = a[0];
			h2 = b[0];
		}
		return Color.getHSBColor((h2 - h1) * alpha + h1, saturation, brightness);
	}

	private ColorUtils() {}
}
