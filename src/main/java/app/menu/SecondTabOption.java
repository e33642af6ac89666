package app.menu;

import java.awt.Dimension;

// A group of the option menu; its name is a hidden string and stays empty here.
final class SecondTabOption extends BaseMenuEntry {

	SecondTabOption(Object outer) {
	}

	@Override
	public int getShortcutKey() {
		return 0;
	}

	@Override
	public MenuEntry[] getOptions() {
		return OptionsPanel.getDefaultOptions();
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public String getDescription() {
		return null;
	}

}
