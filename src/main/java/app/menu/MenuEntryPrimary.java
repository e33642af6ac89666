/*
 * Top-level menu entry, opened with P, whose sub-options are all PrimaryOption constants; it has a
 * decoded name, no description and a size of 100 by 13.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MenuEntryPrimary extends BaseMenuEntry {
	private final static String name;
	private final static int sortOrder = 3;
	
	static {
		name = decode("");
	}

	private MenuEntryPrimary() { }

	/**
	 * The argument is not kept; this constructor only calls the private one.
	 */
	MenuEntryPrimary(Object outer) {
		this();
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 45;
					break;
				case 1:
					key = 30;
					break;
				case 2:
					key = 62;
					break;
				case 3:
					key = 26;
					break;
				default:
					key = 39;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_P;
	}

	@Override
	public MenuEntry[] getOptions() {
		return PrimaryOption.values();
	}

	@Override
	public Dimension getDimension() {
		// A new Dimension on each call, so a caller can change it without affecting any other
		// caller.
		return new Dimension(100, 13);
	}

	@Override
	public String getName() {
		return name;
	}
	

	@Override
	public String getDescription() {
		return null;
	}

}
