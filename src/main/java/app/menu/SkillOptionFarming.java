/*
 * Describes one menu entry. It takes its size from EntryRegistry, uses the O key as its shortcut
 * and builds its index pair from Skill.indexOf(Skill.FIREMAKING) and 0. It returns null for
 * options, its name from slot 0 and its description from slot 1 of a string table built once at
 * class load.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SkillOptionFarming implements MenuEntry {

	@Override
	public Dimension getDimension() {
		return EntryRegistry.getPrayerDimension();
	}

	@Override
	public String getDescription() {
		return strings[1];
	}

	@Override
	public String getName() {
		return strings[0];
	}
	
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_O;
	}
	
	@Override
	public int[] getIndex() {
		return new int[] { Skill.indexOf(Skill.FIREMAKING), 0 };
	}

	@Override
	public MenuEntry[] getOptions() {
		return null;
	}
	
	private final static String strings[];
	
	// Decodes the obfuscated string constants
	static {
		String[] strs = new String[2];
		String[] dest = strs;
		int destIndex = 0;
		String source = "";
		int sourceIndex = -1;
		// The loop runs twice. The first pass, with sourceIndex -1, fills slot 0 and moves on to
		// slot 1; the second fills slot 1 and exits. Each char is XORed with a key picked by its
		// position modulo 5.
		while (true) {
			char[] chars = source.toCharArray();
			int l = chars.length;
			char[] cipher;
			char key;
			for (int i = 0, p = (cipher = chars).length; i < p; i++) {
				int j = i;
				switch (i % 5) {
				case 0: key = 'H'; break;
				case 1: key = '3'; break;
				case 2: key = 'F'; break;
				case 3: key = '7'; break;
				default: key = '<'; break;
				}
				cipher[j] = (char) (chars[i] ^ key);
			}
			String str = new String(cipher).intern();
			int w = l;
			switch (sourceIndex) {
			case 0: dest[destIndex] = str; break;
			default:
				dest[destIndex] = str;
				dest = strs; destIndex = 1;
				source = ""; sourceIndex = 0;
				continue;
			}
			break;
		}
		strings = strs;
	}
}
