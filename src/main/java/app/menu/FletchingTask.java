/*
 * Describes one fixed menu entry. Its size comes from EntryRegistry's mining dimension, its
 * shortcut is the S key, and its index pairs the fletching skill's position with 0. It has no
 * sub-options. The name and description come from a two-entry string table built once when the
 * class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class FletchingTask implements MenuEntry {

   private static final String[] strings;


   @Override
   public Dimension getDimension() {
      return EntryRegistry.getMiningDimension();
   }

   @Override
   public String getName() {
      // Here entry 1 is the name and entry 0 the description, the reverse of the order the fishing
      // entry uses.
      return strings[1];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_S;
   }

   @Override
   public String getDescription() {
      return strings[0];
   }

   @Override
   public int[] getIndex() {
      // A fresh two-int array is returned each call: the skill position from Skill.indexOf, then
      // 0.
      return new int[]{Skill.indexOf(Skill.FLETCHING), 0};
   }

   @Override
   public MenuEntry[] getOptions() {
      // Null stands for "no sub-options", so callers must not iterate it without a check.
      return null;
   }

   static {
      String[] encoded = new String[]{"", ""};
      String[] decoded = new String[2];
      // Every char is XORed with one of five keys picked by k % 5. For example, k = 7 takes the
      // case 2 key.
      for(int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         for(int k = 0; k < chars.length; k++) {
            int key;
            switch(k % 5) {
            case 0:
               key = 123;
               break;
            case 1:
               key = 27;
               break;
            case 2:
               key = 39;
               break;
            case 3:
               key = 35;
               break;
            default:
               key = 104;
            }

            chars[k] = (char)(chars[k] ^ key);
         }

         // Each result is interned, so equal text shares a single String instance.
         decoded[n] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
