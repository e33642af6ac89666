/*
 * Menu entry for the farming skill. It supplies a decoded name and description, the F key as its
 * shortcut, the size shared with construction entries, and a position made of the farming skill
 * index paired with 0. It offers no child options, returning null rather than an array.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingTab implements MenuEntry {
	private static final String[] STRINGS = { decode(""), decode("") };

	/**
	 * Uses the same position-mod-5 XOR scheme, with keys 126, 27, 80, 2 and 89.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 126;
				break;
			case 1:
				key = 27;
				break;
			case 2:
				key = 80;
				break;
			case 3:
				key = 2;
				break;
			default:
				key = 89;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getConstructionDimension();
	}

	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_F;
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	@Override
	public int[] getIndex() {
		// The skill position comes from Skill.indexOf, followed by 0 in the second slot.
		return new int[] { Skill.indexOf(Skill.FARMING), 0 };
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}
}
