package app.menu;

// Texture bookkeeping, sized by Sprite.init: no line of the code reads it, so it keeps nothing.
final class TextureCache {

	static void init(int count) {
	}
}
