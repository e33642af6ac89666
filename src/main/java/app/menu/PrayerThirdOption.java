package app.menu;

import java.awt.Dimension;

// Its name and description are hidden strings; they stay empty here.
final class PrayerThirdOption implements MenuEntry {

	@Override
	public int getShortcutKey() {
		return 0;
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getPrayerDimension();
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
		return new int[] { Skill.indexOf(Skill.FIREMAKING), 2 };
	}

}
