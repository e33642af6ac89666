package app.menu;

// A texture format of Sprite.decode (made real with the data loading).
public final class PackedSpriteDecoder extends Sprite {

	public PackedSpriteDecoder(int width, int height, ByteReader stream) {
		super(width, height);
	}
}
