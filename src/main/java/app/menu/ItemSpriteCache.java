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

	// The item table, the entry of name hash 0 of its archive: a ushort count; per item its name and description
	// (strings ending at byte 10), a ushort group, its template and linked item (shorts, -1 for none); then a ushort
	// count of locked groups and their ushort ids.
	static void load(CacheArchive archive) {
		ByteReader reader = new ByteReader(archive.getFile(""));
		count = reader.readUnsignedShort();
		items = new ItemSpriteCache[count];
		for (int id = 0; id < count; id++) {
			ItemSpriteCache item = items[id] = new ItemSpriteCache();
			item.name = reader.readString();
			item.description = reader.readString();
			item.groupId = reader.readUnsignedShort();
			item.templateId = reader.readShort();
			item.linkedId = reader.readShort();
		}
		for (int locked = reader.readUnsignedShort(); locked > 0; locked--) {
			groupLocked[reader.readUnsignedShort()] = true;
		}
	}

	// The item renderer is not rebuilt: a blank icon stands for each item.
	private static final RawImage BLANK_ICON = new RawImage(32, 32, new int[32 * 32]);

	static RawImage getSprite(int id, long amount, int border, Object model) {
		return id >= 0 && id < count ? BLANK_ICON : null;
	}
}
