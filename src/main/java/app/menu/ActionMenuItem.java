/*
 * Supplies a fixed menu entry with no sub-options: the small panel size, the W shortcut, index
 * pair 22 and 6, and a name and description read from a two-slot string table that the static
 * initializer fills once at class load.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class ActionMenuItem implements MenuEntry {

    private static final String[] strings;

	@Override
    public Dimension getDimension() {
					return OptionsPanel.getSizeSmall();
	}

	@Override
	public String getName() {
					return strings[0];
	}

	@Override
	public int getShortcutKey() {
					return KeyEvent.VK_W;
	}

	@Override
	public MenuEntry[] getOptions() {
					return null;
	}

	@Override
	public String getDescription() {
					return strings[1];
	}

	@Override
	public int[] getIndex() {
					return new int[] {22, 6};
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[2];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			char[] chars = encoded.toCharArray();

			for (int pos = 0; pos < chars.length; pos++) {
				int key;

				// The XOR key cycles every five characters by position, so position 7 takes the
				// case 2 key.
				switch (pos % 5) {
				case 0:
					key = 96;
					break;
				case 1:
					key = 33;
					break;
				case 2:
					key = 91;
					break;
				case 3:
					key = 89;
					break;
				default:
					key = 5;
				}

				chars[pos] = (char) (chars[pos] ^ key);
			}

			String value = new String(chars).intern();
			// Step -1 stores slot 0 and loops again for slot 1; step 0 stores slot 1 and exits.
			switch (step) {
			case 0:
				target[index] = value;
				break;

			default:
				target[index] = value;
				target = decoded;
				index = 1;
				encoded = "";
				step = 0;
				continue;
			}

			break;
		}

		strings = decoded;
	}
}
