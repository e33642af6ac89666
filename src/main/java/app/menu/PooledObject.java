/*
 * Wraps a pooled value together with its owning pool, slot index, active flag and last-use time.
 * It starts active, stamped with the current time. release clears the flag and touch refreshes the
 * time, and each then notifies the pool.
 */
package app.menu;

public class PooledObject {
	private int index;
	private ObjectPool pool;
	private boolean active;
	private long timestamp;
	private Object value;

	public static boolean enabled;

	protected PooledObject(Object value, ObjectPool pool, int index) {
		this.value = value;
		this.index = index;
		this.pool = pool;
		active = true;
		timestamp = System.currentTimeMillis();
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Object getValue() {
		return value;
	}

	public void release() {
		active = false;
		// The flag is cleared before notifying, so the pool already sees the object as inactive.
		pool.onRelease();
	}

	public boolean isActive() {
		return active;
	}

	public int getIndex() {
		return index;
	}

	public void touch() {
		timestamp = System.currentTimeMillis();
		// The timestamp is updated before onTouch, so the pool sees the new time.
		pool.onTouch(this);
	}

	public long getTimestamp() {
		return timestamp;
	}
}
