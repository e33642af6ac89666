package app.menu;

import java.util.List;

// The trade-offer panel of the game screen, built of the components OfferPanel names. Its three pages: the six
// slots, a slot's offer (drawStats) and the offer set-up (interface 51000) with the item search.
final class OfferView {
	static final int SETUP = 51000;
	private static final int ROW = 14;
	private static final int TOP = 80;

	// Adds the panel's components to the client's view.
	static void build(Client client, List<Widget> view) {
		for (int slot = 0; slot < 6; slot++) {
			int x = 190 + slot % 3 * 150;
			int y = 60 + slot / 3 * 130;
			new Widget(51560 + slot, 0, 0, 0, 0);
			view.add(panel(51003 + slot * 2, x, y, 140, 89));
			view.add(panel(51004 + slot * 2, x, y, 140, 89));
		}
		view.add(panel(51829, 460, 130, 38, 34));
		for (int id : new int[] { 51805, 51806, 51807, 51855, 51856, 51857 }) {
			view.add(text(client, id, id < 51850 ? 460 : 565, 200 + (id - 51805) % 50 * 22, id < 51850 ? 100 : 75, 18));
		}
		view.add(text(client, 51808, 460, 270, 180, 60));
		view.add(text(client, 51890, 460, 60, 180, 18));
		view.add(text(client, 51507, 420, 330, 100, 18));
		view.add(text(client, SETUP, 190, TOP, 250, 300));
		OfferPanel.resetAll();
	}

	private static Widget panel(int id, int x, int y, int width, int height) {
		Widget component = new Widget(id, x, y, width, height);
		if (id == 51829) {
			component.drawer = (client, c, left, top) -> OfferPanel.drawSelected(client, c, left + 3, top + 4);
		} else {
			// the odd part draws the title and bar, the even part the name, amount and price beside the icon
			int dx = id % 2 != 0 ? 10 : 67;
			component.drawer = (client, c, left, top) -> OfferPanel.drawItemPanel(client, c, left + dx, top + 20);
		}
		return component;
	}

	private static Widget text(Client client, int id, int x, int y, int width, int height) {
		Widget component = new Widget(id, x, y, width, height);
		component.font = client.textFont;
		return component;
	}

	// Which components a page shows: the slots, a slot's offer, or the set-up.
	static boolean shows(Client client, Widget component) {
		int id = component.id;
		if (id >= 51003 && id <= 51014) {
			return client.openInterface == -1;
		}
		if (id >= 51800 && id <= 51900 || id == SETUP) {
			return client.openInterface == SETUP;
		}
		return id < 51000 || id == 51507 && client.openInterface >= 51560;
	}

	// The open slot's offer, the set-up's preview and search results.
	static void draw(Client client) {
		if (client.openInterface >= 51560) {
			OfferPanel.drawStats(client, Widget.components[client.openInterface], 520, 300);
		} else if (client.openInterface == SETUP) {
			OfferPanel.drawPreview(client, Widget.components[SETUP], 553, 268);
			BitmapFont font = client.textFont;
			int y = TOP + ROW;
			font.drawString(ItemSearch.query + "*", 194, y, 0xffff00, 0);
			for (int id : ItemSearch.results) {
				font.drawString(ItemSpriteCache.get(id).name, 194, y += ROW, 0xff981f, 0);
			}
			y += ROW;
			for (int id : Widget.components[SETUP].keys) {
				font.drawString(ItemSpriteCache.get(id).name, 194, y += ROW, 0xffffff, 0);
			}
		}
	}

	// A click on a slot opens it; in the set-up a search result is picked with selectItem, an owned item
	// with selectEntry, and the quantity and price buttons add one.
	static boolean click(Client client, Widget component, int x, int y) {
		int slot = OfferPanel.mapCodeToSlot(component.id);
		if (slot != -1) {
			client.openMenu(slot);
			return true;
		}
		if (component.id == 51805) {
			OfferPanel.addAmount(1);
		} else if (component.id == 51806) {
			OfferPanel.setPrice(Math.max(OfferPanel.price, 0) + 1);
		} else if (component.id == SETUP) {
			// line 0 is the query, then the results, a blank line and the owned items
			int line = (y - TOP) / ROW;
			List<Integer> results = ItemSearch.results;
			int[] owned = component.keys;
			if (line >= 1 && line <= results.size()) {
				OfferPanel.selectItem(results.get(line - 1));
			} else if (line >= results.size() + 2 && line - results.size() - 2 < owned.length) {
				OfferPanel.selectEntry(owned[line - results.size() - 2]);
			}
		} else {
			return false;
		}
		return true;
	}

	// Typed text while the set-up is open is the search.
	static boolean type(Client client, char c) {
		if (client.openInterface != SETUP) {
			return false;
		}
		if (c == '\b') {
			ItemSearch.query = ItemSearch.query.isEmpty() ? "" : ItemSearch.query.substring(0, ItemSearch.query.length() - 1);
		} else if (c >= ' ' && c < 127) {
			ItemSearch.query += c;
		}
		ItemSearch.search(ItemSearch.query);
		return true;
	}
}
