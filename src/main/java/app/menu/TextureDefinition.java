/*
 * Holds per-texture settings read from a cache archive into a shared static array. loadAll reads a
 * count, creates or reuses one instance per slot, and lets each decode its own run of
 * opcode-tagged fields from the same stream until a zero opcode. Colour fields pass through
 * toPalette, which packs RGB into a 16-bit hue/saturation/lightness value unless verifyFlag is
 * set. verifyFlag is static and toggled by loadAll under a debug flag, so it changes how the next
 * load converts colours.
 */
package app.menu;

public final class TextureDefinition {
	public static boolean verifyFlag;
	public static TextureDefinition[] instances;
	
	public int frameCount;
	public int frameDelay;
	public int priority;
	public boolean visible;
	public int fileIndex = -1;
	public int outlineWidth;
	public boolean tiling;
	public boolean smooth;
	public int colour;
	public int shiftSize;
	public int alphaColour = -1;
	public int rotation;
	public int tileSize;
	public int shadowDepth;
	public int lightness;
	public int opacity;
	public int scale;
	public int ambientLevel;

	private static final String lookupKey = decodeString("");
	
	private TextureDefinition() {
		this.outlineWidth = 64;
		this.tiling = true;
		this.shadowDepth = 8;
		this.lightness = 127;
		this.fileIndex = -1;
		this.smooth = false;
		this.ambientLevel = 1190717;
		this.colour = 0;
		this.alphaColour = 0;
		this.shiftSize = 512;
		this.visible = true;
	}

	// Strings are stored XOR-masked with a five-value rotating key.
	private static String decodeString(final String masked) {
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 92;
					break;
				case 1:
					key = 88;
					break;
				case 2:
					key = 48;
					break;
				case 3:
					key = 93;
					break;
				default:
					key = 105;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static void loadAll(final CacheArchive archive) {
		final ByteReader stream = new ByteReader(archive.getFile(lookupKey));
		final int count = stream.readUnsignedShort();
		// The array is allocated only when absent, so later loads keep the existing array and
		// overwrite the fields of existing instances in place.
		if (TextureDefinition.instances == null) {
			TextureDefinition.instances = new TextureDefinition[count];
		}
		for (int i = 0; i < count; ++i) {
			if (TextureDefinition.instances[i] == null) {
				TextureDefinition.instances[i] = new TextureDefinition();
			}
			// All instances share one stream, so instance i reads the bytes that follow instance
			// i-1's terminating zero opcode.
			TextureDefinition.instances[i].decode(stream);
		}
		// The toggle takes effect only on the next load, because this load's colours have already
		// been converted.
		if (LinkedNode.debugFlag) {
			TextureDefinition.verifyFlag = !TextureDefinition.verifyFlag;
		}
	}

	public void decode(final ByteReader stream) {
		while (true) {
			// Each field starts with a two-byte opcode. Opcodes with no case, such as 4 or 6, read
			// no payload and the loop moves on, while 0 ends this texture.
			final int code = stream.readUnsignedShort();
			switch (code) {
				case 0: {
					return;
				}
				case 1: {
					this.colour = toPalette(stream.readTriByte());
					break;
				}
				case 2: {
					this.fileIndex = stream.readUnsignedShort();
					// 65535 is the unsigned two-byte form of -1, so it maps back to the unset
					// default.
					if (this.fileIndex == 65535) {
						this.fileIndex = -1;
						break;
					}
					break;
				}
				case 3: {
					this.fileIndex = stream.readInt();
					break;
				}
				case 5: {
					this.visible = false;
					break;
				}
				case 7: {
					this.alphaColour = toPalette(stream.readTriByte());
					break;
				}
				case 9: {
					// The stored value is multiplied by 4: 128 in the stream gives 512, the
					// constructor default.
					this.shiftSize = stream.readInt() << 2;
					break;
				}
				case 10: {
					this.tiling = false;
					break;
				}
				case 11: {
					this.shadowDepth = stream.readUnsignedShort();
					break;
				}
				case 12: {
					this.smooth = true;
					break;
				}
				case 13: {
					this.ambientLevel = stream.readTriByte();
					break;
				}
				case 14: {
					// The stored value is multiplied by 4: 16 in the stream gives 64, the
					// constructor default.
					this.outlineWidth = stream.readUnsignedShort() << 2;
					break;
				}
				case 16: {
					this.lightness = stream.readUnsignedShort();
					break;
				}
			}
		}
	}

	// Converts a 24-bit RGB colour into a packed hue/saturation/lightness value; 16711935 maps to -1.
	private static int toPalette(final int colour) {
		// When verifyFlag is set, the raw 24-bit RGB value is returned with no conversion.
		if (TextureDefinition.verifyFlag) {
			return colour;
		}
		if (colour != 16711935) {
			double red = (colour >>> 16 & 0xFF) / 256.0;
			double green = (colour >>> 8 & 0xFF) / 256.0;
			double blue = (colour & 0xFF) / 256.0;
			double min = red;
			if (green < min) {
				min = green;
			}
			if (blue < min) {
				min = blue;
			}
			double max = red;
			if (green > max) {
				max = green;
			}
			if (blue > max) {
				max = blue;
			}
			double hue = 0.0;
			double saturation = 0.0;
			final double lightness = (min + max) / 2.0;
			// A grey colour has no hue or saturation, and this branch also avoids dividing by max
			// minus min when it is zero.
			if (max == min) {
				hue = 0.0;
				saturation = 0.0;
			}
			else {
				if (lightness < 0.5) {
					saturation = (max - min) / (min + max);
				}
				if (lightness >= 0.5) {
					saturation = (max - min) / (2.0 - min - max);
				}
				if (red == max) {
					hue = (green - blue) / (max - min);
				}
				else if (green == max) {
					hue = 2.0 + (blue - red) / (max - min);
				}
				else if (blue == max) {
					hue = 4.0 + (red - green) / (max - min);
				}
			}
			// Hue is in sextants from -1 up to 5 and is scaled so that a full turn spans 256.
			// Worked example: pure red 0xFF0000 gives hue 0, saturation 1 clamped to 255, and
			// lightness 127, which packs to 0 + 896 + 63 = 959.
			int ihue = (int) (hue / 6.0 * 256.0);
			int isat = (int) (saturation * 256.0);
			int ilig = (int) (lightness * 256.0);
			if (isat < 0) {
				isat = 0;
			}
			else if (isat > 255) {
				isat = 255;
			}
			if (ilig < 0) {
				ilig = 0;
			}
			else if (ilig > 255) {
				ilig = 255;
			}
			// Brighter colours keep less saturation precision.
			if (ilig > 242) {
				isat >>= 4;
			}
			else if (ilig > 217) {
				isat >>= 3;
			}
			else if (ilig > 192) {
				isat >>= 2;
			}
			else if (ilig > 179) {
				isat >>= 1;
			}
			// The 0xFF mask wraps negative hues into the top of the range; these come from
			// red-dominant colours with more blue than green. The top 6 hue bits go in bits 10–15,
			// 3 saturation bits in bits 7–9 and 7 lightness bits in bits 0–6.
			final int token = (ihue & 0xFF) >> 2 << 10;
			final int sat = isat >> 5 << 7;
			final int lum = ilig >> 1;
			return token + sat + lum;
		}
		return -1;
	}
}
