/*
 * Supplies a fixed menu entry with no sub-options: the small panel size, the U shortcut, index
 * pair 22 and 5, and text from a two-slot string table that the static initializer fills once.
 * Here the name is read from slot 1 and the description from slot 0.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class MapMenuItem implements MenuEntry {

    private static final String[] strings;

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
        return KeyEvent.VK_U;
    }

    @Override
    public MenuEntry[] getOptions() {
        // Null, not an empty array, signals that there are no sub-options, so any caller iterating
        // the result must test for null first.
        return null;
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        // A new array is built on each call, so a caller that changes it does not alter what later
        // calls return.
        return new int[] {22, 5};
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

                // The key depends on position modulo 5, so position 12 uses the case 2 key.
                switch (pos % 5) {
                case 0:
                    key = 106;
                    break;
                case 1:
                    key = 51;
                    break;
                case 2:
                    key = 12;
                    break;
                case 3:
                    key = 66;
                    break;
                default:
                    key = 101;
                }

                chars[pos] = (char) (chars[pos] ^ key);
            }

            String value = new String(chars).intern();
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
