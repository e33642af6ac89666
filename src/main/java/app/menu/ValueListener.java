package app.menu;

// Told when a value it listens to changes.
interface ValueListener {

	void valueChanged(ValueSource source);

	boolean isEnabled();
}
