package app.menu;

// The pool of PooledObjects: counts the released ones and keeps the one touched last.
public final class ObjectPool {
	int released;
	PooledObject recent;

	void onRelease() {
		released++;
	}

	void onTouch(PooledObject object) {
		recent = object;
	}
}
