package app.menu;

// The on-demand fetcher (made real with the data loading) and the id checks of the state machine.
public final class Logger {
	static int flag;

	public void request(int type, int id) {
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
