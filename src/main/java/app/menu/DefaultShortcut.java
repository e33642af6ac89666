/*
 * Menu entry with fixed values. It takes its size from OptionsPanel's small size, uses N as its
 * shortcut key and index {22, 8}, has no sub-options, and reads its name and description from its
 * own string table.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class DefaultShortcut implements MenuEntry {
    @Override
    public Dimension getDimension() {
        return OptionsPanel.getSizeSmall();
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_N;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        // A fresh array on each call, so a caller that edits it affects no other caller.
        return new int[]{22, 8};
    }

    @Override
    public MenuEntry[] getOptions() {
        // Null rather than an empty array, so callers must check before iterating.
        return null;
    }

    /**
     * Decoded once at class load by XORing each character with a five-step repeating mask.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 42;
                        break;
                    case 2:
                        mask = 120;
                        break;
                    case 3:
                        mask = 49;
                        break;
                    default:
                        mask = 87;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }
}
