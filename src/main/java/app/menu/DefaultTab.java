/*
 * Describes one menu entry that has no sub-options. It uses a fixed index pair, the small
 * options-panel size and the B shortcut key. Its name and description come from a two-slot string
 * table that is unmasked once when the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class DefaultTab implements MenuEntry {
   @Override
   public int[] getIndex() {
      // A fresh array is built on each call, so a caller that changes the returned pair does not
      // affect later calls.
      return new int[]{22, 0};
   }

   @Override
   public MenuEntry[] getOptions() {
      // Returns null, not an empty array, when the entry has no nested options.
      return null;
   }

   @Override
   public Dimension getDimension() {
      return OptionsPanel.getSizeSmall();
   }

   @Override
   public String getName() {
      // Slot 1 holds the name and slot 0 the description, the reverse of the layout used by the
      // other tabs.
      return strings[1];
   }

   @Override
   public String getDescription() {
      return strings[0];
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_B;
   }

   private static final String[] strings;

   // The strings are stored XOR-masked with a rotating five-value key.
   static {
      String[] decoded = new String[2];
      String[] encoded = new String[]{"", ""};
      for(int entry = 0; entry < encoded.length; ++entry) {
         char[] chars = encoded[entry].toCharArray();
         // The key is chosen by pos % 5, so position 7 falls to case 2 and is XORed with 6.
         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch(pos % 5) {
            case 0:
               key = 100;
               break;
            case 1:
               key = 50;
               break;
            case 2:
               key = 6;
               break;
            case 3:
               key = 124;
               break;
            default:
               key = 25;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         // Interning yields the JVM's canonical instance, so equal strings elsewhere compare
         // identical.
         decoded[entry] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
