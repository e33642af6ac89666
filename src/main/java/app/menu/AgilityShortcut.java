/*
 * Describes one menu entry bound to the G key: its name and description come from a two-element
 * label array decoded once when the class loads, and its size is borrowed from the registry's
 * thieving entry.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class AgilityShortcut implements MenuEntry {
	private static final String[] labels = new String[]{decodeString(""), decodeString("")};

	// Strings are stored XOR-masked with a five-value rotating key.
	private static String decodeString(final String masked) {
		final char[] chars = masked.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			final int key;
			switch (i % 5) {
				case 0:
					key = 16;
					break;
				case 1:
					key = 76;
					break;
				case 2:
					key = 111;
					break;
				case 3:
					key = 23;
					break;
				default:
					key = 83;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getThievingDimension();
	}

	@Override
	public String getName() {
		return labels[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_G;
	}

	@Override
	public String getDescription() {
		return labels[1];
	}

	@Override
	public int[] getIndex() {
		// The first element is the agility skill's index and the second is always 0.
		return new int[]{Skill.indexOf(Skill.AGILITY), 0};
	}

	@Override
	public MenuEntry[] getOptions() {
		// Returns null rather than an empty array, so code iterating the options must test for
		// null first.
		return null;
	}
}
