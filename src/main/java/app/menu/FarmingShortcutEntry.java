/*
 * Defines one farming menu entry whose name and description are two strings decoded once when the
 * class loads. Its size comes from EntryRegistry's construction dimension and its shortcut key is
 * T. Its index pairs the farming skill's index with 9, and it has no sub-options.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

/*
 * Farming shortcut menu entry.
 */
final class FarmingShortcutEntry implements MenuEntry
{
    private static final String[] strings;

    static {
        // The order is fixed: slot 0 is read as the name and slot 1 as the description.
        strings = new String[] { decode(""), decode("") };
    }

    // XOR-decodes an obfuscated string literal
    private static String decode(final String encoded) {
        final char[] chars = encoded.toCharArray();
        // The key cycles through five values by index modulo 5, so index 6 gives 6 % 5 = 1 and
        // uses the second key.
        for (int i = 0; i < chars.length; i++) {
            final int key;
            switch (i % 5) {
                case 0:
                    key = 25;
                    break;
                case 1:
                    key = 42;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 30;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    @Override
    public Dimension getDimension() {
        return EntryRegistry.getConstructionDimension();
    }
    
    @Override
    public String getName() {
        return FarmingShortcutEntry.strings[0];
    }
    
    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_T;
    }
    
    @Override
    public String getDescription() {
        return FarmingShortcutEntry.strings[1];
    }
    
    @Override
    public int[] getIndex() {
        // A new array is built on each call, so changing one result leaves later calls unaffected.
        return new int[] { Skill.indexOf(Skill.FARMING), 9 };
    }
    
    @Override
    public MenuEntry[] getOptions() {
        // Returns null, not an empty array, because this entry has no sub-options.
        return null;
    }
}
