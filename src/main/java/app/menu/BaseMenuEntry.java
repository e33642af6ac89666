package app.menu;

// A group of the option menu: it opens its options and sends no index of its own.
abstract class BaseMenuEntry implements MenuEntry {

	@Override
	public int[] getIndex() {
		return null;
	}
}
