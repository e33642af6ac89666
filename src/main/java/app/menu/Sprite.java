/*
 * Holds sprite sizes and a static table of decoded sprites indexed by id. init must run first: it
 * sizes the table and the loaded flags, sets up TextureCache with the same count and stores the
 * fetcher. getSprite only reads the table, while fetchSprite also asks the fetcher for an id not
 * yet loaded. decode, given the bytes for an id, marks it loaded and builds a subclass chosen by
 * the first value read. clear drops the tables, so init is needed again before any other static
 * method.
 */
package app.menu;

public class Sprite {
	public final int width;
	public final int height;
	public boolean tiled;
	public boolean animated;

	public Sprite(int width, int height) {
		this.width = width;
		this.height = height;
		// New sprites start tiled; animated keeps the boolean default of false.
		tiled = true;
	}

	public int getFrame(int frame) {
		return -1;
	}

	public static Sprite getSprite(int id) {
		// Ids outside the table give null rather than throwing, as does an id that is not loaded
		// or was loaded without a sprite.
		if (id >= 0 && id < sprites.length) {
			return loaded[id] ? sprites[id] : null;
		} else
			return null;
	}

	public static Sprite fetchSprite(int id) {
		if (id >= 0 && id < sprites.length) {
			if (loaded[id]) {
				return sprites[id];
			} else {
				// Nothing marks the request as pending, so every call before the id is loaded
				// sends it again.
				fetcher.request(4, id);
				return null;
			}
		} else
			return null;
	}

	public static void init(int count, TextureFetcher fetcher) {
		sprites = new Sprite[count];
		loaded = new boolean[count];
		TextureCache.init(count);
		Sprite.fetcher = fetcher;
	}

	public static void decode(int id, byte[] buf) {
		// Marked loaded before any checks, so a null buffer, one under 5 bytes or an unknown type
		// still counts as loaded and is never requested again.
		loaded[id] = true;
		if (buf == null)
			return;
		if (buf.length < 5)
			return;
		ByteReader buffer = new ByteReader(buf);
		int type = buffer.readByte();
		int width = buffer.readShort();
		int height = buffer.readShort();

		// Any type other than 0 to 3 leaves the slot null.
		if (type == 0) {
			sprites[id] = new RawSpriteDecoder(width, height, buffer, false);
		} else if (type == 1) {
			sprites[id] = new SpritePixels(width, height, buffer);
		} else if (type == 2) {
			sprites[id] = new PackedSpriteDecoder(width, height, buffer);
		} else if (type == 3) {
			sprites[id] = new ArgbSpriteDecoder(width, height, buffer);
		}
	}

	private static boolean[] loaded;
	private static Sprite[] sprites;
	private static TextureFetcher fetcher;

	@Override
	public String toString() {
		return width + STRINGS[3] + height + "\t" + (tiled ? STRINGS[4] : STRINGS[1]) + "\t"
				+ (animated ? STRINGS[0] : STRINGS[2]);
	}

	public static Sprite placeholder = new Sprite(64, 64);

	public static void clear() {
		loaded = null;
		sprites = null;
		fetcher = null;
	}

	private static final java.lang.String[] STRINGS;

	static {
		// XOR-decodes the string table with a five-value repeating key.
		String[] encoded = { "", "", "", "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] str = encoded[n].toCharArray();
			for (int i = 0; i < str.length; i++) {
				int c;
				switch (i % 5) {
				case 0:
					c = 2;
					break;
				case 1:
					c = 111;
					break;
				case 2:
					c = 105;
					break;
				case 3:
					c = 5;
					break;
				default:
					c = 6;
				}
				str[i] = (char) (str[i] ^ c);
			}
			decoded[n] = new String(str).intern();
		}
		STRINGS = decoded;
	}

	/**
	 * The length fixed by init, including slots not yet loaded.
	 */
	public static int count() {
		return sprites.length;
	}
}
