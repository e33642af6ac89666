package app.menu;

// What the launcher hands the client: the launcher and the cache stores.
public final class ClientContext {
	private static final ClientContext instance = new ClientContext();
	final CacheStore[] caches = new CacheStore[6];
	Launcher launcher;

	private ClientContext() {
		for (int i = 0; i < caches.length; i++) {
			caches[i] = new CacheStore();
		}
	}

	public static ClientContext getInstance() {
		return instance;
	}

	public void setLauncher(Launcher launcher) {
		this.launcher = launcher;
	}
}
