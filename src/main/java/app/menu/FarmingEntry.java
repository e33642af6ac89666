/*
 * Leaf menu entry with shortcut key C and no sub-options, sized by EntryRegistry's construction
 * dimension (105 by 13). Its name is the second decoded string and its description the first.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingEntry implements MenuEntry {
	private final static String[] labels;
	
	static {
		labels = new String[] { decode(""), decode("") };
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 98;
					break;
				case 1:
					key = 11;
					break;
				case 2:
					key = 69;
					break;
				case 3:
					key = 46;
					break;
				default:
					key = 15;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_C;
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getConstructionDimension();
	}

	@Override
	public String getName() {
		return labels[1];
	}

	@Override
	public String getDescription() {
		return labels[0];
	}

	@Override
	public int[] getIndex() {
		// Pairs the farming skill's position from Skill.indexOf with the fixed value 1.
		return new int[] { Skill.indexOf(Skill.FARMING),
				1 };
	}

}
