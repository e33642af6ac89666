package app.menu;

import java.util.LinkedHashMap;
import java.util.Map;

// A cache of at most the given number of values; the least recently used goes first.
public final class SoftCache {
	private final Map<Long, Object> values;

	public SoftCache(int limit) {
		values = new LinkedHashMap<Long, Object>(16, 0.75f, true) {
			private static final long serialVersionUID = 1L;

			@Override
			protected boolean removeEldestEntry(Map.Entry<Long, Object> eldest) {
				return size() > limit;
			}
		};
	}

	public Object get(long key) {
		return values.get(key);
	}

	public void put(Object value, long key) {
		values.put(key, value);
	}
}
