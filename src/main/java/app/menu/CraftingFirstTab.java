/*
 * A crafting menu tab that answers MenuEntry queries with the K shortcut, a name and description
 * from the static labels array, an index of the crafting skill's position and slot 0, no options,
 * and the size EntryRegistry gives for smithing.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class CraftingFirstTab implements MenuEntry {
	private static final String[] labels = {decode(""), decode("")};

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 11;
					break;
				case 1:
					key = 3;
					break;
				case 2:
					key = 108;
					break;
				case 3:
					key = 69;
					break;
				default:
					key = 36;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_K;
	}

	@Override
	public String getName() {
		return labels[0];
	}

	@Override
	public String getDescription() {
		return labels[1];
	}

	@Override
	public int[] getIndex() {
		// The first element is the skill's position from Skill.indexOf and the second is this
		// tab's slot under that skill.
		return new int[]{Skill.indexOf(Skill.CRAFTING), 0};
	}

	@Override
	public MenuEntry[] getOptions() {
		// This returns null rather than an empty array, so callers must check for null before
		// iterating.
		return null;
	}

	@Override
	public Dimension getDimension() {
		// The size is shared through EntryRegistry rather than built here.
		return EntryRegistry.getSmithingDimension();
	}
}
