/*
 * Describes one menu entry tied to the smithing skill, with shortcut key E, a size shared with the
 * registry's magic entries and no sub-entries. Its name and description come from a two-string
 * table built once in the static block.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class SmithingOption implements MenuEntry {

   private static final String[] strings;

   @Override
   public Dimension getDimension() {
      return EntryRegistry.getMagicDimension();
   }

   static {
      // Decodes the XOR-obfuscated string table.
      String[] table = new String[2];
      String[] encoded = new String[]{"", ""};
      for (int n = 0; n < table.length; n++) {
         char[] chars = encoded[n].toCharArray();
         // Each character is XORed with a key that repeats every five positions, so position 6
         // uses 6 % 5 = 1 and key 94.
         for (int index = 0; index < chars.length; index++) {
            int key;
            switch(index % 5) {
            case 0:
               key = 83;
               break;
            case 1:
               key = 94;
               break;
            case 2:
               key = 108;
               break;
            case 3:
               key = 106;
               break;
            default:
               key = 38;
            }
            chars[index] = (char)(chars[index] ^ key);
         }
         table[n] = (new String(chars)).intern();
      }
      strings = table;
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_E;
   }

   @Override
   public String getName() {
      return strings[0];
   }

   @Override
   public String getDescription() {
      return strings[1];
   }

   @Override
   public int[] getIndex() {
      // The skill's index comes first, followed by 0.
      return new int[]{Skill.indexOf(Skill.SMITHING), 0};
   }

   @Override
   public MenuEntry[] getOptions() {
      return null;
   }
}
