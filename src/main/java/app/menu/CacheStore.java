package app.menu;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

// A store of the client's cache: files by index. The sprite store's entries are saved to cachePath.
public final class CacheStore {
	static String cachePath = AppPaths.getBasePath() + "sprites.dat";
	static final Collection<CacheEntry> entries = new ArrayList<>();
	private final Map<Integer, byte[]> files = new HashMap<>();

	public void put(int index, int length, byte[] data) {
		files.put(index, java.util.Arrays.copyOf(data, length));
	}

	public byte[] get(int index) {
		return files.get(index);
	}
}
