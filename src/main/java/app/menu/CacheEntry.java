/*
 * Immutable record of one saved cache entry: id, name, x and y offsets and data bytes, each
 * returned as stored; the data array is kept by reference, not copied.
 */
package app.menu;

// An entry of the cache store that CacheWriter saves.
public final class CacheEntry {
	private final int id;
	private final String name;
	private final int offsetX;
	private final int offsetY;
	private final byte[] data;

	public CacheEntry(int id, String name, int offsetX, int offsetY, byte[] data) {
		this.id = id;
		this.name = name;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.data = data;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getOffsetX() {
		return offsetX;
	}

	public int getOffsetY() {
		return offsetY;
	}

	public byte[] getData() {
		return data;
	}
}
