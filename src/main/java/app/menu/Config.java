package app.menu;

// Static flags of the client, false unless the code flips them.
final class Config {
	static boolean debug;
	static boolean debugFlag;
	static boolean toggled;
}
