package app.menu;

import java.awt.Dimension;

// Its name and description are hidden strings; they stay empty here.
final class FifthDefaultOption implements MenuOption2 {

	@Override
	public int getShortcutKey() {
		return 0;
	}

	@Override
	public MenuOption2[] getOptions() {
		return null;
	}

	@Override
	public Dimension getDimension() {
		return OptionsPanel.getSizeSmall();
	}

	@Override
	public String getName() {
		return "";
	}

	@Override
	public String getDescription() {
		return "";
	}

	@Override
	public int[] getIndex() {
		return new int[] { 22, 4 };
	}

}
