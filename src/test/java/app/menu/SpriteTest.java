/*
 * Puts one 3x1 texture of each of the four formats into store 4, then checks Sprite.fetchSprite
 * twice per id. The first call returns null while the file is requested; the second returns the
 * decoded sprite: transparent, then two opaque red pixels, not tiled.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SpriteTest {

	/**
	 * Stores the low byte of each value as file id of cache 4.
	 */
	private static void put(int id, int... values) {
		byte[] data = new byte[values.length];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) values[i];
		}
		ClientContext.getInstance().caches[4].put(id, data.length, data);
	}

	@Test
	void fetcherDecodesEachTextureFormat() {
		// 3x1 each: transparent, red, red
		put(0, 0, 0, 3, 0, 1, 1, 0xff, 0, 0, 0, 1, 1);
		// Each file is a format byte, width 3 and height 1 as shorts, then pixels. Format 0 has a
		// palette with index 0 transparent, format 1 three-byte RGB, and format 2 runs of count
		// and RGB.
		put(1, 1, 0, 3, 0, 1, 0, 0, 0, 0xff, 0, 0, 0xff, 0, 0);
		put(2, 2, 0, 3, 0, 1, 1, 0, 0, 0, 2, 0xff, 0, 0);
		// Format 3 reads four-byte ARGB, so its first pixel 0x00123456 has alpha 0 and still comes
		// out as 0.
		put(3, 3, 0, 3, 0, 1, 0, 0x12, 0x34, 0x56, 0xff, 0xff, 0, 0, 0xff, 0xff, 0, 0);
		Sprite.init(4, new TextureFetcher());
		try {
			for (int id = 0; id < 4; id++) {
				assertNull(Sprite.fetchSprite(id), "requested from the store");
				Sprite sprite = Sprite.fetchSprite(id);
				assertEquals(3, sprite.width);
				assertEquals(0, sprite.getFrame(0));
				assertEquals(0xffff0000, sprite.getFrame(1));
				assertEquals(0xffff0000, sprite.getFrame(2));
				assertFalse(sprite.tiled);
			}
		} finally {
			Sprite.clear();
		}
	}
}
