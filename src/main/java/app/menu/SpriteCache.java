package app.menu;

// The client's table of 2D images.
final class SpriteCache {
	static RawImage[] sprites = new RawImage[256];

	// Each slot is the sprite pack's image named by the slot number in base 36 (the pack's ids are ushort name
	// hashes, so its names stay short), else a blank placeholder.
	static void load(Client client) {
		RawImage blank = new RawImage(32, 32, new int[32 * 32]);
		for (int i = 0; i < sprites.length; i++) {
			RawImage image = client.loadSprite(new String[] { Integer.toString(i, 36) });
			sprites[i] = image != null ? image : blank;
		}
	}
}
