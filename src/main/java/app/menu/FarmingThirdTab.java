/*
 * A farming menu tab that answers MenuEntry queries with the A shortcut, a name and description
 * from the static labels array, an index of the farming skill's position and slot 2, no options,
 * and the size EntryRegistry gives for construction.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingThirdTab implements MenuEntry {
	private static final String[] labels = {decode(""), decode("")};

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 124;
					break;
				case 1:
					key = 76;
					break;
				case 2:
					key = 109;
					break;
				case 3:
					key = 115;
					break;
				default:
					key = 110;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_A;
	}

	@Override
	public String getName() {
		return labels[0];
	}

	@Override
	public int[] getIndex() {
		// Slot 2 places this tab before the slot-3 farming tab under the same skill position.
		return new int[]{Skill.indexOf(Skill.FARMING), 2};
	}

	@Override
	public MenuEntry[] getOptions() {
		// This returns null rather than an empty array, so callers must check for null before
		// iterating.
		return null;
	}

	@Override
	public String getDescription() {
		return labels[1];
	}

	@Override
	public Dimension getDimension() {
		// The size is taken from the construction dimension, not a farming-specific one.
		return EntryRegistry.getConstructionDimension();
	}
}
