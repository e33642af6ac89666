package app.menu;

// The on-demand fetcher of the textures, and the id checks of the state machine.
public final class TextureFetcher {
	static int flag;

	// Reads file id of the cache store type and hands it to the texture decoder.
	public void request(int type, int id) {
		Sprite.decode(id, ClientContext.getInstance().caches[type].get(id));
	}

	// An id below the range of type 0 (StateMachine holds the upper limit of each type).
	static boolean checkPrimary(int id) {
		return id < 0;
	}

	// An id below the range of type 1.
	static boolean checkSecondary(int id) {
		return id < 0;
	}
}
