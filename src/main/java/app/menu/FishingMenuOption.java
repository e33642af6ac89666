/*
 * A menu entry with a fixed shortcut key, a shared dimension and no nested options; its name and
 * description come from a string table filled once in the static initializer.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FishingMenuOption implements MenuEntry {
	@Override
	public String getName() {
		return STRINGS[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_C;
	}

	@Override
	public Dimension getDimension() {
		// Reuses the dimension from EntryRegistry.getFarmingDimension rather than keeping its own.
		return EntryRegistry.getFarmingDimension();
	}

	@Override
	public String getDescription() {
		return STRINGS[0];
	}

	@Override
	public int[] getIndex() {
		// A two-element pair: the position of FISHING in Skill, then the fixed value 2.
		return new int[] { Skill.indexOf(Skill.FISHING), 2 };
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}

	private static final java.lang.String[] STRINGS;

	static {
		// XOR-decodes the string table with a five-value repeating key.
		String[] encoded = { "", "" };
		String[] decoded = new String[encoded.length];
		for (int n = 0; n < encoded.length; n++) {
			char[] str = encoded[n].toCharArray();
			for (int i = 0; i < str.length; i++) {
				int c;
				switch (i % 5) {
				case 0:
					c = 48;
					break;
				case 1:
					c = 14;
					break;
				case 2:
					c = 115;
					break;
				case 3:
					c = 103;
					break;
				default:
					c = 94;
				}
				str[i] = (char) (str[i] ^ c);
			}
			decoded[n] = new String(str).intern();
		}
		STRINGS = decoded;
	}
}
