package app.menu;

// Texture bookkeeping (made real with the data loading).
final class SpriteCache2 {

	static void init(int count) {
	}
}
