package app.menu;

// A value that listeners are told of.
interface ValueSource {

	int getValue();
}
