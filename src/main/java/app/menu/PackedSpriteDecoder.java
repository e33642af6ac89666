package app.menu;

// Texture format 2 of Sprite.decode, run-length: runs of a byte count and a tri-byte RGB colour (0 transparent)
// until every pixel is filled.
public final class PackedSpriteDecoder extends Sprite {
	public int[] pixels;

	public PackedSpriteDecoder(int width, int height, ByteReader stream) {
		super(width, height);
		pixels = new int[width * height];
		for (int index = 0; index < pixels.length;) {
			int run = stream.readUnsignedByte();
			int colour = stream.readTriByte();
			if (colour == 0) {
				tiled = false;
			} else {
				colour |= 0xff000000;
			}
			java.util.Arrays.fill(pixels, index, index + run, colour);
			index += run;
		}
	}

	@Override
	public int getFrame(int index) {
		return pixels[index];
	}
}
