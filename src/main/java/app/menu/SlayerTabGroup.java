/*
 * A top-level slayer menu group with the L shortcut, a fixed name, no description and a fixed
 * 100x13 size. Its sub-entries are fetched from Skill.optionsOf(Skill.SLAYER) on each getOptions
 * call.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SlayerTabGroup extends BaseMenuEntry {

	private static final String name = decode("");

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 51;
					break;
				case 1:
					key = 124;
					break;
				case 2:
					key = 40;
					break;
				case 3:
					key = 32;
					break;
				default:
					key = 72;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	private SlayerTabGroup() {}

	@Override
	public int getShortcutKey() {
		return KeyEvent.VK_L;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getDescription() {
		// This returns null instead of text, so callers must handle a missing description.
		return null;
	}

	@Override
	public MenuEntry[] getOptions() {
		// The options are looked up again on each call and not stored in this instance.
		return Skill.optionsOf(Skill.SLAYER);
	}

	@Override
	public Dimension getDimension() {
		return new Dimension(100, 13);
	}

	/**
	 * This lets SkillOptionFiremaking create an instance through a package-visible constructor,
	 * while the private one stays closed; the argument is ignored.
	 */
	SlayerTabGroup(SkillOptionFiremaking outer) {
		this();
	}
}
