/*
 * Describes the second woodcutting menu entry, with shortcut key S, the herblore entry size from
 * the registry, no sub-entries and a two-string table built once in the static block.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class WoodcuttingSecondaryOption implements MenuEntry {

    private static final String[] strings;

    @Override
    public int getShortcutKey() {
        return KeyEvent.VK_S;
    }

    /**
     * Unlike the other entries shown, the name here is the second table string and the description
     * the first, so the table order must stay matched to these getters.
     */
    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public int[] getIndex() {
        return new int[]{Skill.indexOf(Skill.WOODCUTTING), 2};
    }

    @Override
    public MenuEntry[] getOptions() {
        return null;
    }

    @Override
    public Dimension getDimension() {
        return EntryRegistry.getHerbloreDimension();
    }

    static {
        // Decodes the XOR-obfuscated string table.
        String[] encoded = new String[]{"", ""};
        String[] table = new String[2];
        for(int n = 0; n < table.length; n++) {
            char[] chars = encoded[n].toCharArray();
            int len = chars.length;
            int index = 0;
            // Each character is XORed with 112, 43, 63, 46 or 22 chosen by position modulo 5;
            // position 9 uses 9 % 5 = 4 and key 22.
            while(len > index) {
                char chara = chars[index];
                char value;
                switch(index % 5) {
                case 0:
                    value = (char)(chara ^ 112);
                    break;
                case 1:
                    value = (char)(chara ^ 43);
                    break;
                case 2:
                    value = (char)(chara ^ 63);
                    break;
                case 3:
                    value = (char)(chara ^ 46);
                    break;
                default:
                    value = (char)(chara ^ 22);
                }
                chars[index] = value;
                index++;
            }
            table[n] = (new String(chars)).intern();
        }
        strings = table;
    }
}
