/*
 * Menu entry that describes an achievement tied to Skill.SLAYER, bound to the H key. Its dimension
 * comes from EntryRegistry, and its name and description come from a two-entry table filled by
 * decode when the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerAchievement implements MenuEntry {
	@Override
	public Dimension getDimension() {
		return EntryRegistry.getSlayerDimension();
	}

	@Override
	public String getName() {
		return stringTable[1];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_H;
	}

	@Override
	public String getDescription() {
		return stringTable[0];
	}

	@Override
	public int[] getIndex() {
		// Pairs the skill's index with 5.
		return new int[] { Skill.indexOf(Skill.SLAYER), 5 };
	}

	@Override
	public MenuEntry[] getOptions() {
		// Returns null, so this entry supplies no sub-options.
		return null;
	}
	
	private static final String[] stringTable;
	
	static {
		String[] table = new String[2];
		table[0] = decode("");
		table[1] = decode("");
		stringTable = table;
	}

	// XOR-decodes an entry of the string table
	private static String decode(String text) {
		// Each character is XORed with a key chosen by its position modulo 5 (45, 62, 72, 75,
		// 124): index 6 uses 6 % 5 = 1, so key 62. The interned result lets equal strings share
		// one instance.
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 45;
					break;
				case 1:
					key = 62;
					break;
				case 2:
					key = 72;
					break;
				case 3:
					key = 75;
					break;
				default:
					key = 124;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
