package app.menu;

// The item table: one definition per item id, and the item icons.
public final class ItemSpriteCache {
	static ItemSpriteCache[] items = new ItemSpriteCache[0];
	static int count;
	static boolean[] groupLocked = new boolean[65536];
	public String name;
	public String description;
	public int groupId;
	public int templateId = -1;
	public int linkedId = -1;

	static ItemSpriteCache get(int id) {
		return id >= 0 && id < count && items[id] != null ? items[id] : new ItemSpriteCache();
	}

	// The item renderer is not rebuilt: a blank icon stands for each item.
	static RawImage getSprite(int id, long amount, int border, Object model) {
		return id >= 0 && id < count ? new RawImage(32, 32, new int[32 * 32]) : null;
	}
}
