package app.menu;

// A texture format of Sprite.decode (made real with the data loading).
public final class RawSpriteDecoder extends Sprite {

	public RawSpriteDecoder(int width, int height, ByteReader stream, boolean alpha) {
		super(width, height);
	}
}
