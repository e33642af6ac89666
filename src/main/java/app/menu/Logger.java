package app.menu;

// The on-demand fetcher (made real with the data loading) and the id checks of the state machine.
public final class Logger {
	static int flag;

	public void request(int type, int id) {
	}

	static boolean checkPrimary(int id) {
		return false;
	}

	static boolean checkSecondary(int id) {
		return false;
	}
}
