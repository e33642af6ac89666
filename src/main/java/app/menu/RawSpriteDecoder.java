package app.menu;

// Texture format 0 of Sprite.decode, palette-indexed: a byte n, n colours (tri-byte RGB, or int ARGB when alpha is
// set), then one byte per pixel: 0 is transparent, k the k-th colour.
public final class RawSpriteDecoder extends Sprite {
	public int[] pixels;

	public RawSpriteDecoder(int width, int height, ByteReader stream, boolean alpha) {
		super(width, height);
		int[] palette = new int[stream.readUnsignedByte() + 1];
		for (int i = 1; i < palette.length; i++) {
			palette[i] = alpha ? stream.readInt() : stream.readTriByte() | 0xff000000;
		}
		pixels = new int[width * height];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = palette[stream.readUnsignedByte()];
			if (pixels[i] == 0) {
				tiled = false;
			}
		}
	}

	@Override
	public int getFrame(int index) {
		return pixels[index];
	}
}
