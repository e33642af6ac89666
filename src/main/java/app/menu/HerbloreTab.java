/*
 * Describes a herblore menu entry with no sub-options, sized by the registry's runecraft dimension
 * and bound to the S key. Its index pairs the herblore skill's position with slot 0. The name
 * (slot 0) and description (slot 1) are unmasked into a static table when the class loads.
 */
package app.menu;

import java.awt.Dimension;
import java.awt.event.KeyEvent;

final class HerbloreTab implements MenuEntry {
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
      // The skill position is computed on each call, and the second element is slot 0.
      return new int[]{Skill.indexOf(Skill.HERBLORE), 0};
   }

   @Override
   public int getShortcutKey() {
      return KeyEvent.VK_S;
   }

   @Override
   public Dimension getDimension() {
      return EntryRegistry.getRunecraftDimension();
   }

   @Override
   public String getName() {
      return strings[0];
   }

   private static final String[] strings;

   // The strings are stored XOR-masked with a rotating five-value key.
   static {
      String[] decoded = new String[2];
      String[] encoded = new String[]{"", ""};
      for(int entry = 0; entry < encoded.length; ++entry) {
         char[] chars = encoded[entry].toCharArray();
         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            // Example: position 5 gives 5 % 5 = 0, so it is XORed with 121, the same key as
            // position 0.
            switch(pos % 5) {
            case 0:
               key = 121;
               break;
            case 1:
               key = 53;
               break;
            case 2:
               key = 42;
               break;
            case 3:
               key = 97;
               break;
            default:
               key = 52;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         // Each decoded entry is interned before being stored in its slot.
         decoded[entry] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
