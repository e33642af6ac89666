package app.menu;

// The client's table of 2D images.
final class SpriteCache {
	static RawImage[] sprites = new RawImage[256];
}
