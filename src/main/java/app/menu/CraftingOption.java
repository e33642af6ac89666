/*
 * A leaf menu entry with no submenu. It takes its size from the smithing entry in EntryRegistry,
 * answers to the S key and sits at slot 2 in the crafting skill's group. Its name and description
 * come from a two-string table that is built once, when the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class CraftingOption implements MenuEntry
{
	private static final String[] labels;
	
	@Override
	public Dimension getDimension() {
		return EntryRegistry.getSmithingDimension();
	}
	
	@Override
	public String getName() {
		// The name comes from the first table entry and the description from the second.
		return CraftingOption.labels[0];
	}
	
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_S;
	}
	
	@Override
	public String getDescription() {
		return CraftingOption.labels[1];
	}
	
	@Override
	public int[] getIndex() {
		// The pair is the skill's position, then the slot inside that skill's group.
		return new int[] { Skill.indexOf(Skill.CRAFTING), 2 };
	}
	
	@Override
	public MenuEntry[] getOptions() {
		// Null, not an empty array, tells callers this entry has no submenu.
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
				// Each character is XORed with one of five keys chosen by its position modulo 5;
				// position 7, for example, uses the case 2 key.
				switch (n % 5) {
				case 0:
					n3 = 87;
					break;
				case 1:
					n3 = 83;
					break;
				case 2:
					n3 = 96;
					break;
				case 3:
					n3 = 20;
					break;
				default:
					n3 = 86;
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
