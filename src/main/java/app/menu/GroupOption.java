/*
 * A menu entry that opens a submenu. It has a fixed size, answers to the T key, has no
 * description, and offers every MenuOption value as a sub-option. Its label is decoded once, when
 * the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class GroupOption extends BaseMenuEntry
{
	private static final String label;
	private static final int DEFAULT_INDEX = 0;

	GroupOption(Object outer) {
	}
	
	@Override
	public Dimension getDimension() {
		// 0x64 by 0xD is 100 wide by 13 high.
		return new Dimension(0x64, 0xD);
	}
	
	@Override
	public String getName() {
		return GroupOption.label;
	}
	
	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_T;
	}
	
	@Override
	public MenuEntry[] getOptions() {
		// Enum values() returns a new array on each call, so callers cannot change the shared
		// constant order.
		return MenuOption.values();
	}
	
	@Override
	public String getDescription() {
		return null;
	}
	
	// Decodes the label string.
	static {
		final char[] charArray = "".toCharArray();
		final int length = charArray.length;
		int n = 0;
		while (n < length) {
			final char c = charArray[n];
			int n3;
			// Each character is XORed with one of five keys chosen by its position modulo 5.
			switch (n % 5) {
			case 0:
				n3 = 68;
				break;
			case 1:
				n3 = 34;
				break;
			case 2:
				n3 = 103;
				break;
			case 3:
				n3 = 41;
				break;
			default:
				n3 = 5;
				break;
			}
			charArray[n] = (char)(c ^ n3);
			++n;
		}
		label = new String(charArray).intern();
	}
}
