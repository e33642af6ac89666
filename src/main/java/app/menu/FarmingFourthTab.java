/*
 * A farming menu tab that answers MenuEntry queries with the N shortcut, an index of the farming
 * skill's position and slot 3, no options, and the size EntryRegistry gives for construction. Its
 * name and description come from the static labels array.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingFourthTab implements MenuEntry {
	private static final String[] labels = {decode(""), decode("")};

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 86;
					break;
				case 1:
					key = 38;
					break;
				case 2:
					key = 6;
					break;
				case 3:
					key = 91;
					break;
				default:
					key = 73;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public int[] getIndex() {
		// The first element is the skill's position from Skill.indexOf and the second is this
		// tab's slot, 3, under that skill.
		return new int[]{Skill.indexOf(Skill.FARMING), 3};
	}

	@Override
	public MenuEntry[] getOptions() {
		// This returns null rather than an empty array, so callers must check for null before
		// iterating.
		return null;
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_N;
	}

	@Override
	public String getName() {
		// The name reads the second label and the description reads the first, the reverse of
		// array order.
		return labels[1];
	}

	@Override
	public String getDescription() {
		return labels[0];
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getConstructionDimension();
	}
}
