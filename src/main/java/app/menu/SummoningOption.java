/*
 * Menu entry without sub-options that answers to the S key and takes its dimension from
 * EntryRegistry.getFletchingDimension. Name and description are fixed strings prepared at class
 * load, and the index pair is the summoning skill index followed by 0.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SummoningOption implements MenuEntry {

	// Strings are stored XOR-encoded and decoded once on class load.
	private static final String[] strings = { decode(""), decode("") };

	/**
	 * Each char is XORed with a key chosen by its position mod 5, so positions 0 and 5 share a
	 * key; the interned result lets equal strings share one instance.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 57;
					break;
				case 1:
					key = 70;
					break;
				case 2:
					key = 42;
					break;
				case 3:
					key = 20;
					break;
				default:
					key = 112;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getFletchingDimension();
	}

	@Override
	public String getName() {
		return strings[0];
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.SUMMONING), 0 };
	}

	@Override
	public MenuEntry[] getOptions() {
		// Callers receive null here instead of an empty array.
		return null;
	}

}
