/*
 * Checks OfferPanel on a test client with four item slots: an empty slot, a plain item, one in
 * locked group 3 and one with a template id. It covers which selections are refused, the message a
 * valid one sends, amount and total overflow, the mapping of slot buttons and the colour and
 * length of the progress bar.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class OfferPanelTest {
	private Client client;

	private static ItemSpriteCache item(String name, String description, int groupId, int templateId) {
		ItemSpriteCache item = new ItemSpriteCache();
		item.name = name;
		item.description = description;
		item.groupId = groupId;
		item.templateId = templateId;
		return item;
	}

	@BeforeEach
	void offerView() throws Exception {
		client = TestClient.create(0);
		// Slot 0 is null, item 2 sits in locked group 3 and item 3 has templateId 1; only item 1
		// may be selected.
		ItemSpriteCache.items = new ItemSpriteCache[] { null, item("Rune", "A rune of the air element.", 0, -1),
				item("Locked", "x", 3, -1), item("Noted", "x", 0, 1) };
		ItemSpriteCache.count = 4;
		ItemSpriteCache.groupLocked[3] = true;
		SpriteCache.sprites[218] = new RawImage(36, 32, new int[36 * 32]);
	}

	@Test
	void selectItemRefusesLockedAndRestrictedItems() {
		for (int id : new int[] { 0, 2, 3 }) {
			OfferPanel.selectItem(id);
		}
		// Each refused id adds one message, and nothing is written to the out buffer.
		assertEquals(3, client.messages.size());
		assertEquals(0, client.outBuffer.position);
	}

	@Test
	void selectItemSendsTheIdAndWrapsTheDescription() {
		OfferPanel.selectItem(1);
		ByteReader sent = new ByteReader(client.outBuffer.data);
		// The sent message is opcode byte 149 followed by the item id as an int.
		assertEquals(149, sent.readUnsignedByte());
		assertEquals(1, sent.readInt());
		assertEquals(1, OfferPanel.pendingItem);
		assertTrue(Widget.components[51808].text.startsWith("A rune of the air element."));
		assertTrue(client.messages.isEmpty());
	}

	@Test
	void overflowingAmountsAndTotals() {
		OfferPanel.setPrice(5);
		OfferPanel.setQuantity(1);
		// 1 plus Integer.MAX_VALUE overflows, and the amount shown starts again at 0.
		OfferPanel.addAmount(Integer.MAX_VALUE);
		assertEquals("0", Widget.components[51805].text, "an amount past the limit starts again at 0");
		OfferPanel.setQuantity(Integer.MAX_VALUE);
		// 5 times Integer.MAX_VALUE overflows, so price becomes -1 while savedPrice keeps 5;
		// quantity 2 then gives 5 × 2 = 10.
		assertEquals(-1, OfferPanel.price, "a total past the limit is the too-much value");
		assertEquals(5, OfferPanel.savedPrice);
		OfferPanel.setQuantity(2);
		assertEquals("10", Widget.components[51807].text);
		OfferPanel.setPrice(3);
		OfferPanel.setQuantity(4);
		// The new price 3 times quantity 4 gives 12.
		assertEquals("12", Widget.components[51807].text, "a price chosen after an overflow stays");
	}

	@Test
	void slotButtonsMapToTheirSlots() {
		// The cases fit slot = 51560 + (code - 51003) / 2 for codes 51003 to 51014; for example
		// 51014 gives 11 / 2 = 5 and slot 51565. Codes outside that range give -1.
		assertEquals(51560, OfferPanel.mapCodeToSlot(51003));
		assertEquals(51560, OfferPanel.mapCodeToSlot(51004));
		assertEquals(51565, OfferPanel.mapCodeToSlot(51014));
		assertEquals(-1, OfferPanel.mapCodeToSlot(51015));
		assertEquals(-1, OfferPanel.mapCodeToSlot(51002));
	}

	@Test
	void slotBarShowsTheOffersProgress() {
		Widget slot = Widget.components[51560];
		Widget button = Widget.components[51003];
		slot.state = 1;
		// The bar is expected to start 8 pixels left of the draw x and 45 below the draw y.
		int x = button.x + 10 - 8;
		int y = button.y + 20 + 39 + 6;
		// Each case is progress out of 100, expected colour and bar length: 0 gives red with no
		// bar, 25 gives orange over 31 pixels (127 × 25 / 100, truncated) and 100 gives green over
		// 127.
		int[][] cases = { { 0, 0xb30000, 0 }, { 25, 0xb37d00, 31 }, { 100, 0x00b300, 127 } };
		for (int[] c : cases) {
			slot.values = new int[] { 1, 100, c[0] };
			Raster.clear();
			OfferPanel.drawItemPanel(client, button, button.x + 10, button.y + 20);
			// Bars of 4 pixels or fewer have no colour check; in every case the pixel just past
			// the bar must have no red or green.
			if (c[2] > 4) {
				assertEquals(c[1], Raster.pixels[x + c[2] - 2 + y * Raster.width]);
			}
			assertEquals(0, Raster.pixels[x + c[2] + 1 + y * Raster.width] & 0xffff00, "bar ends at " + c[2]);
		}
	}
}
