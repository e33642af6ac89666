package app.menu;

import java.util.ArrayList;
import java.util.List;

// Searches the item table by name.
final class ItemSearch {
	static String query = "";
	static final List<Integer> results = new ArrayList<>();

	static void search(String text) {
		results.clear();
		if (text.isEmpty()) {
			return;
		}
		for (int id = 0; id < ItemSpriteCache.count; id++) {
			ItemSpriteCache item = ItemSpriteCache.get(id);
			if (item.name != null && item.name.toLowerCase().contains(text.toLowerCase())) {
				results.add(id);
			}
		}
	}

	// A noted item stands for another and is not offered itself.
	static boolean isNoted(ItemSpriteCache item) {
		return item.templateId != -1;
	}
}
