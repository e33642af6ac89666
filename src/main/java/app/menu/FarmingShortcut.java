/*
 * Menu entry tied to the farming skill. Its size comes from EntryRegistry's construction
 * dimension, its shortcut key is S, and its name and description come from its own string table.
 * It offers no sub-options.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FarmingShortcut implements MenuEntry {
    @Override
    public Dimension getDimension() {
        return EntryRegistry.getConstructionDimension();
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
    public int[] getIndex() {
        // The first index element is the position of FARMING as resolved by Skill.indexOf, and the
        // second is fixed at 6. A new array is built per call.
        return new int[]{Skill.indexOf(Skill.FARMING), 6};
    }

    @Override
    public MenuEntry[] getOptions() {
        // Callers get null, not an empty array, and must handle it.
        return null;
    }

    @Override
    public String getDescription() {
        return strings[1];
    }

    /**
     * Each character is XORed with a mask chosen by its position modulo 5; for example, characters
     * 0 and 5 both use 5.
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
                        mask = 5;
                        break;
                    case 1:
                        mask = 74;
                        break;
                    case 2:
                        mask = 22;
                        break;
                    case 3:
                        mask = 95;
                        break;
                    default:
                        mask = 86;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }
}
