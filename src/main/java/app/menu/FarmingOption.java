/*
 * A leaf menu entry with no submenu. It takes its size from the construction entry in
 * EntryRegistry, answers to the R key and sits at slot 4 in the farming skill's group. Its name
 * and description come from a two-string table that is built once, when the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingOption implements MenuEntry
{
	private static final String[] labels;
	
	@Override
	public Dimension getDimension() {
		return EntryRegistry.getConstructionDimension();
	}
	
	@Override
	public String getName() {
		// The table order is the reverse of CraftingOption's: the name is the second entry and the
		// description is the first.
		return FarmingOption.labels[1];
	}
	
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_R;
	}
	
	@Override
	public String getDescription() {
		return FarmingOption.labels[0];
	}
	
	@Override
	public int[] getIndex() {
		// The pair is the skill's position, then the slot inside that skill's group.
		return new int[] { Skill.indexOf(Skill.FARMING), 4 };
	}
	
	@Override
	public MenuEntry[] getOptions() {
		return null;
	}
	
	// Decodes the label strings.
	static {
		final String[] array = new String[2];
		for (int k = 0; k < array.length; k++) {
			final char[] charArray = "".toCharArray();
			final int length = charArray.length;
			int n = 0;
			while (n < length) {
				final char c = charArray[n];
				int n3;
				// The key cycles through five values by character position modulo 5, so positions
				// 0, 5 and 10 share the same key.
				switch (n % 5) {
				case 0:
					n3 = 9;
					break;
				case 1:
					n3 = 117;
					break;
				case 2:
					n3 = 74;
					break;
				case 3:
					n3 = 49;
					break;
				default:
					n3 = 67;
					break;
				}
				charArray[n] = (char)(c ^ n3);
				++n;
			}
			array[k] = new String(charArray).intern();
		}
		labels = array;
	}
}
