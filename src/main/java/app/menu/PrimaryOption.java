package app.menu;

import java.awt.Dimension;

// The options of a group; no line of the client names one, so it holds none.
enum PrimaryOption implements MenuEntry {
	;

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return name();
	}

	@Override
	public int getShortcutKey() {
		return 0;
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return null;
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}
}
