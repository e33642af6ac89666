/*
 * Thirteen skills, each a menu entry of width 100 and height 13. Each takes its name from
 * SkillNames.NAMES by ordinal, and getOptions picks its options array from EntryRegistry.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

// The skills of the option menu; each opens the option array whose entries carry its index.
enum Skill implements MenuEntry {
	AGILITY, COOKING, CRAFTING, FARMING, FIREMAKING, FISHING, FLETCHING, HERBLORE, MINING, SLAYER, SMITHING, SUMMONING, WOODCUTTING;

	/**
	 * The ordinal is the first element the option classes put in their index, so FIREMAKING gives
	 * 4. Reordering the constants shifts these indices along with the names and shortcut keys.
	 */
	static int indexOf(Skill skill) {
		return skill.ordinal();
	}

	static MenuEntry[] optionsOf(Skill skill) {
		return skill.getOptions();
	}

	@Override
	public MenuEntry[] getOptions() {
		// A constant not listed in the switch falls to the default; as written only WOODCUTTING
		// does.
		switch (this) {
		case AGILITY:
			return EntryRegistry.getThievingEntries();
		case COOKING:
			return EntryRegistry.getCraftingEntries();
		case CRAFTING:
			return EntryRegistry.getSmithingEntries();
		case FARMING:
			return EntryRegistry.getAllEntries();
		case FIREMAKING:
			return EntryRegistry.getPrayerEntries();
		case FISHING:
			return EntryRegistry.getFarmingEntries();
		case FLETCHING:
			return EntryRegistry.getMiningEntries();
		case HERBLORE:
			return EntryRegistry.getRunecraftEntries();
		case MINING:
			return EntryRegistry.getCookingEntries();
		case SLAYER:
			return EntryRegistry.getSlayerEntries();
		case SMITHING:
			return EntryRegistry.getMagicEntries();
		case SUMMONING:
			return EntryRegistry.getFletchingEntries();
		default:
			return EntryRegistry.getHerbloreEntries();
		}
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return SkillNames.NAMES[ordinal()];
	}

	@Override
	public int getShortcutKey() {
		// Keys run up from VK_A in declaration order: AGILITY is A, FIREMAKING is E and
		// WOODCUTTING is M.
		return KeyEvent.VK_A + ordinal();
	}

	@Override
	public String getDescription() {
		return null;
	}

	@Override
	public int[] getIndex() {
		return null;
	}
}
