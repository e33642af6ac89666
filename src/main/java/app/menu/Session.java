package app.menu;

// The logged-in connection to the game server (made real with the connection).
final class Session {
	final RuntimeState runtime = new RuntimeState();
}
