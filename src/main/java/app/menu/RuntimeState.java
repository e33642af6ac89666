package app.menu;

// The logged-in player's stage and level; flag is 0 unless the code flips it.
final class RuntimeState {
	static int flag;
	int level;
	int index;
}
