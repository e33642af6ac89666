/*
 * A menu entry with no shortcut key, no sub-options and empty texts, sized by EntryRegistry's
 * cooking-side dimension and indexed at position 2 under COOKING.
 */
package app.menu;

import java.awt.Dimension;

// Its name and description are hidden strings; they stay empty here.
final class CookingSideThirdOption implements MenuEntry {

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
		return EntryRegistry.getCookingSideDimension();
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
		// First the position Skill.indexOf gives COOKING, then this entry's slot.
		return new int[] { Skill.indexOf(Skill.COOKING), 2 };
	}

}
