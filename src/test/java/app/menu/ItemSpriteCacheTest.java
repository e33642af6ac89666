/*
 * Loads an item archive built in memory and checks the item count, an item's template id and
 * description, the link from a noted item to an item named Axe, and a locked-group flag.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

class ItemSpriteCacheTest {

	@Test
	void readsItemsAndLockedGroups() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(2);
		out.writeBytes("Axe\nChops.\n");
		out.writeShort(3);
		out.writeShort(-1);
		out.writeShort(-1);
		out.writeBytes("Axe\nA note.\n");
		out.writeShort(4321);
		out.writeShort(5);
		out.writeShort(0);
		out.writeShort(1);
		out.writeShort(4321);
		ItemSpriteCache.load(new CacheArchive(Archives.archive(Archives.GZIP, new int[] { 0 }, new byte[][] { bytes.toByteArray() })));
		try {
			assertEquals(2, ItemSpriteCache.count);
			assertEquals(-1, ItemSpriteCache.get(0).templateId);
			assertEquals("A note.", ItemSpriteCache.get(1).description);
			// The noted item's linkedId leads to an item named Axe.
			assertEquals("Axe", ItemSpriteCache.get(ItemSpriteCache.get(1).linkedId).name);
			assertTrue(ItemSearch.isNoted(ItemSpriteCache.get(1)));
			assertTrue(ItemSpriteCache.groupLocked[4321]);
		} finally {
			ItemSpriteCache.groupLocked[4321] = false;
			ItemSpriteCache.count = 0;
		}
	}
}
