/*
 * Keeps one offer's state in static fields and mirrors it into fixed widget texts: quantity in
 * 51805/51855, price in 51806/51856, total in 51807/51857. selectItem and selectEntry choose an
 * item, reset the panel and item search, show quantity 1 and the -2 price sentinel, and send
 * opcode 149 with the id through the client's outBuffer. setQuantity and setPrice each end in
 * updateTotal, which shares price and savedPrice with them to carry an overflowing total. The draw
 * methods share ComponentDrawer's signature and render bars, icons and labels from a widget's
 * values, state and price. Every shown text comes from the strings table built in the static
 * block.
 */
package app.menu;

import java.text.DecimalFormat;

public final class OfferPanel {
   /**
    * Real price parked by updateTotal when the total overflowed; setQuantity copies it back into
    * price when positive, setPrice clears it.
    */
   public static int savedPrice;
   public static int quantity;
   /**
    * -2 and -1 are sentinels shown as strings[0] and strings[2]; any other value is formatted with
    * strings[1] appended.
    */
   public static int price;
   public static boolean paused;
   /**
    * resetAll sets it to -1; drawSelected treats any value of 0 or less as nothing selected.
    */
   public static int selectedItem;
   /**
    * Same rule as selectedItem, checked by drawPreview.
    */
   public static int pendingItem;
   private static int stepCount;
   /**
    * True while stepCounter counts down.
    */
   private static boolean stepping;
   /**
    * Only drawItemPanel raises it, and only while LinkedNode.debugFlag is set.
    */
   public static int tickCount;
   private static final String[] strings;

   // Counts the pulse step up to 50 and back down to 0.
   private static void stepCounter() {
      stepCount += stepping ? -1 : 1;
      if (!stepping) {
         if (stepCount >= 50) {
            stepping = true;
            // Turning back at once means the count peaks at 49, never leaving 50 for the caller.
            --stepCount;
         }

         return;
      }

      if (stepCount <= 0) {
         stepping = false;
         // Likewise the low end is 1, so after each call stepCount lies in 1..49.
         stepCount = 1 + stepCount;
      }
   }

   public static void selectItem(int itemId) {
      ItemSpriteCache item = ItemSpriteCache.get(itemId);
      // ItemSpriteCache.get returns a blank definition for an out-of-range id, whose null name
      // fails here; group 19780 is exempt from the locked-group test, and noted items are refused
      // too.
      if (item.name == null
            || (ItemSpriteCache.groupLocked[item.groupId] && item.groupId != 19780)
            || ItemSearch.isNoted(item)) {
         Client.getInstance().displayMessage(strings[3]);
         return;
      }

      // Set before reset, which leaves pendingItem and selectedItem alone but zeroes quantity and
      // price and clears both texts.
      pendingItem = itemId;
      reset();
      ItemSearch.query = "";
      // search returns at once on empty text, so this only empties the result list.
      ItemSearch.search(ItemSearch.query);
      // reset's setPrice(0) cleared savedPrice, so this setQuantity restores no old price.
      setQuantity(1);
      // -2 makes price and total show strings[0] rather than a number.
      setPrice(-2);
      if (item.description != null) {
         Widget panel = Widget.components[51808];
         // Wrapped to 230 pixels in the panel's font; strings[4] follows every line, the last one
         // included.
         String[] lines = TextWrapper.wrapText(panel.font, item.description, 230);
         StringBuilder builder = new StringBuilder();
         for (String line : lines) {
            builder.append(line + strings[4]);
         }

         panel.text = builder.toString();
      }

      ByteReader out = Client.getInstance().outBuffer;
      // Opcode 149 then the id as an int; selectEntry sends the same message.
      out.writeOpcode(149);
      out.writeInt(itemId);
   }

   /**
    * Like selectItem without the name, group and noted checks: it sets selectedItem rather than
    * pendingItem and shows strings[5] in place of a described item's text.
    */
   public static void selectEntry(int itemId) {
      selectedItem = itemId;
      reset();
      ItemSearch.query = "";
      ItemSearch.search(ItemSearch.query);
      ItemSpriteCache item = ItemSpriteCache.get(itemId);
      setQuantity(1);
      setPrice(-2);
      if (item.description != null) {
         Widget.components[51808].text = strings[5];
      }

      ByteReader out = Client.getInstance().outBuffer;
      out.writeOpcode(149);
      out.writeInt(itemId);
   }

   /**
    * Only clears the figures and two texts; resetAll is the one that also forgets both items.
    */
   public static void reset() {
      paused = false;
      setQuantity(0);
      setPrice(0);
      Widget.components[51890].text = "";
      Widget.components[51808].text = "";
   }

   /**
    * Consecutive code pairs share a slot, 51560 + (code - 51003) / 2: 51007 gives 51560 + 4 / 2 =
    * 51562; codes outside 51003..51014 give -1.
    */
   public static int mapCodeToSlot(int code) {
      switch(code) {
      case 51003:
      case 51004:
         return 51560;
      case 51005:
      case 51006:
         return 51561;
      case 51007:
      case 51008:
         return 51562;
      case 51009:
      case 51010:
         return 51563;
      case 51011:
      case 51012:
         return 51564;
      case 51013:
      case 51014:
         return 51565;
      default:
         return -1;
      }
   }

   public static void addAmount(long amount) {
      // Summed in long so it cannot wrap; a sum above Integer.MAX_VALUE becomes -1, which
      // setQuantity turns into 0.
      long total = quantity + amount;
      if (total > Integer.MAX_VALUE) {
         total = -1L;
      }

      setQuantity((int)total);
   }

   public static void setQuantity(int value) {
      // Negative quantities show and store as 0.
      if (value < 0) {
         value = 0;
      }

      // The default DecimalFormat formats with the default locale's pattern, so grouping follows
      // that locale.
      DecimalFormat format = new DecimalFormat();
      // After an overflow parked the real price, any quantity change brings it back so updateTotal
      // can try the product again; savedPrice itself is kept.
      if (savedPrice > 0) {
         price = savedPrice;
      }

      quantity = value;
      Widget.components[51805].text = format.format(value);
      Widget.components[51855].text = format.format(value);
      updateTotal();
   }

   public static void setPrice(int value) {
      DecimalFormat format = new DecimalFormat();
      // A price set directly drops any parked one.
      savedPrice = 0;
      price = value;
      // Both price widgets always show the same text.
      Widget.components[51806].text = value == -2 ? strings[0] : (value == -1 ? strings[2] : format.format(value) + strings[1]);
      Widget.components[51856].text = value == -2 ? strings[0] : (value == -1 ? strings[2] : format.format(value) + strings[1]);
      updateTotal();
   }

   public static void updateTotal() {
      DecimalFormat format = new DecimalFormat();
      long total;
      if (price == -2) {
         total = -2L;
      } else if (price == -1) {
         total = -1L;
      } else {
         // Widened to long so the product of two ints cannot wrap before the check: price
         // 1,000,000 times quantity 5,000 is 5,000,000,000, above Integer.MAX_VALUE.
         total = (long)price * quantity;
      }

      if (total > Integer.MAX_VALUE) {
         // That overflow joins the -1 sentinel and shows strings[2].
         total = -1L;
      }

      int shown = (int)total;
      if (total == -1L) {
         // The price widgets keep their number; only price becomes -1 until setQuantity restores
         // it. A price already set to -1 parks -1, which is never restored since it is not
         // positive.
         savedPrice = price;
         price = -1;
      }

      Widget.components[51807].text = shown == -2 ? strings[0] : (shown == -1 ? strings[2] : format.format(shown) + strings[1]);
      Widget.components[51857].text = shown == -2 ? strings[0] : (shown == -1 ? strings[2] : format.format(shown) + strings[1]);
   }

   public static void resetAll() {
      // Sets fields directly without updateTotal, so no total is computed; price and total widgets
      // show strings[21] and 51808 gets back its defaultText.
      selectedItem = -1;
      pendingItem = -1;
      price = 0;
      quantity = 0;
      savedPrice = 0;
      Widget.components[51805].text = "";
      Widget.components[51855].text = "";
      Widget.components[51806].text = strings[21];
      Widget.components[51856].text = strings[21];
      Widget.components[51807].text = strings[21];
      Widget.components[51857].text = strings[21];
      Widget.components[51808].text = Widget.components[51808].defaultText;
      ItemSearch.query = "";
      ItemSearch.search(ItemSearch.query);
   }

   public static void drawStats(Client client, Widget component, int x, int y) {
      // values[2] over values[1] sets how much of the bar is filled; values[0] is the item id.
      long amount = component == null ? 0L : component.values[2];
      long max = component == null ? 0L : component.values[1];
      boolean stateOne = component.state == 1;
      int itemId = component.values[0];
      // An id of -1 opens component 51000 and clears the whole panel instead of drawing.
      if (itemId == -1) {
         client.openMenu(51000);
         resetAll();
         return;
      }

      int offsetY = -14;
      int barWidth = 320;
      int barColor = 16711680;
      if (component.state > 0) {
         // Worked: amount 40 of 160 gives 320 * 40 / 160 = 80, times 320 and back down gives 80, a
         // quarter of the bar, so colour 16757248; a full 320 takes 65280, less than 80 keeps
         // 16711680. State 0 draws the full width in 16711680.
         barWidth = (int)(320L * amount / max * 320L) / 320;
         barColor = 16711680;
         if (barWidth >= 320) {
            barColor = 65280;
         } else if (barWidth >= 80) {
            barColor = 16757248;
         }
      }

      // Layers: full-width backing, the fill over it, darker strips along the top and left edge,
      // then an outline from one pixel above.
      Raster.fillRect(x - 345, y + 39 + offsetY, 320, 12, 0, 80);
      Raster.fillRect(x - 345, y + 39 + offsetY, barWidth, 12, barColor, 180);
      int edge = 6;
      Raster.fillRect(x - 345 + edge, y + 39 + offsetY, 320 - edge, 3, 0, 70);
      Raster.fillRect(x - 345, y + 39 + offsetY, edge, 12, 0, 70);
      Raster.drawRect(x - 345, y + 38 + offsetY, 320, 14, 0);
      ItemSpriteCache item = ItemSpriteCache.get(itemId);
      if (itemId > 0) {
         // offsetY is reused from here: 182 lifts icon and title above y, while item id 0 keeps
         // -14 so the title sits at y - 1.
         offsetY = 182;
         RawImage sprite = ItemSpriteCache.getSprite(itemId, amount, 0, null);
         if (sprite != null) {
            int spriteX = x - 310;
            int spriteY = y - offsetY;
            // Sprite 218 goes under the icon, which is inset 2 pixels.
            SpriteCache.sprites[218].draw(spriteX, spriteY);
            sprite.draw(spriteX + 2, spriteY + 2);
         }
      }

      String title;
      // State 0 picks strings[8], state 1 strings[13], any other state strings[11].
      if (component.state == 0) {
         title = strings[8];
      } else if (!stateOne) {
         title = strings[11];
      } else {
         title = strings[13];
      }

      client.titleFont.drawCentered(title, x - 290, y - offsetY - 15, 13408256, 1);
      // Measured on the price widget's text.
      int width = Widget.components[51806].font.stringWidth(Widget.components[51806].text);
      // shift the icon depending on how wide the row label is
      int shift;
      // Worked: 52 pixels wide gives shift 30, placing sprite 178 at x - 312; 57 wide gives 20, at
      // x - 327; under 50 the shift is 0.
      if (width >= 55) {
         shift = 20;
      } else {
         shift = width >= 50 ? 30 : 0;
      }

      SpriteCache.sprites[178].draw(x - width - 290 + shift, y - 143);
      if (item.name != null) {
         // A noted item shows the name of its linked item.
         Widget.components[51890].text = item.templateId != -1 ? ItemSpriteCache.get(item.linkedId).name : item.name;
      }

      BitmapFont font = client.textFont;
      String mode = stateOne ? strings[7] : strings[10];
      int price = component.price;
      // amount is long, so amount times the int price cannot wrap for int-sized inputs.
      long total = amount * price;
      font.drawCentered(strings[14] + mode + strings[12] + client.numberFormat.format(amount), x - 185, y + 3, 9600859, 1);
      font.drawCentered(strings[9] + client.numberFormat.format(total) + strings[6], x - 185, y + font.lineHeight + 5, 9600859, 1);
      // Component 51507 shows only while state is 0.
      Widget.components[51507].visible = component.state == 0;
   }

   public static void drawItemPanel(Client client, Widget component, int x, int y) {
      // Each slot is drawn by two components sharing one slot widget: the odd code draws bar, icon
      // and title, the even code name, amount and price.
      int slotId = mapCodeToSlot(component.id);
      Widget slot = Widget.components[slotId];
      boolean odd = component.id % 2 != 0;
      boolean even = component.id % 2 == 0;
      int left = x - 10;
      int top = y - 40;
      long amount = slot == null ? 0L : slot.values[2];
      long max = slot == null ? 0L : slot.values[1];
      // Cleared on every call; drawStats, drawPreview and drawSelected set it again when they have
      // a named item.
      Widget.components[51890].text = "";
      if (slot != null && slot.values[0] > 0) {
         component.visible = true;
         boolean stateOne = slot.state == 1;
         int itemId = slot.values[0];
         if (odd) {
            // Hover area is 140 by 89 pixels from 20 below top; only the odd component sets
            // hovered.
            component.hovered = client.mouseX >= left && client.mouseX <= left + 140
                  && client.mouseY >= top + 20 && client.mouseY <= top + 109;
            int barWidth = 127;
            int barColor = 16711680;
            if (slot.state > 0) {
               // Same fill rule on a 127-pixel bar: amount 10 of 40 gives 1270 / 40 = 31, kept at
               // 31 by the round trip, so colour 16757248 since 31 is at least 30.
               barWidth = (int)(127L * amount / max * 127L) / 127;
               barColor = 16711680;
               if (barWidth >= 127) {
                  barColor = 65280;
               } else if (barWidth >= 30) {
                  barColor = 16757248;
               }
            }

            Raster.fillRect(x - 8, y + 39, 127, 12, 0, 80);
            Raster.fillRect(x - 8, y + 39, barWidth, 12, barColor, 180);
            int alpha = 70;
            int edge = 4;
            Raster.fillRect(x - 8 + edge, y + 39, 127 - edge, 3, 0, alpha);
            Raster.fillRect(x - 8, y + 39, edge, 12, 0, alpha);
            Raster.drawRect(x - 8, y + 38, 127, 14, 0);
            if (itemId > 0) {
               ItemSpriteCache item = ItemSpriteCache.get(itemId);
               // Noted items show their linked item's icon.
               int spriteId = item.templateId != -1 ? item.linkedId : itemId;
               RawImage sprite = ItemSpriteCache.getSprite(spriteId, amount, 0, null);
               if (sprite != null) {
                  int spriteX = x - 5;
                  int spriteY = y - 15;
                  SpriteCache.sprites[218].draw(spriteX, spriteY);
                  sprite.draw(spriteX + 2, spriteY + 2);
               }
            }

            String title;
            // State 0 picks strings[8], state 1 strings[16], any other state strings[20].
            if (slot.state == 0) {
               title = strings[8];
            } else if (!stateOne) {
               title = strings[20];
            } else {
               title = strings[16];
            }

            client.titleFont.drawCentered(title, x + 55, y - 28, 13408256, 1);
         } else if (even) {
            BitmapFont font = client.textFont;
            String name = ItemSpriteCache.get(itemId).name;
            // these item names carry a five-character prefix that is not shown
            if (itemId == 13255 || itemId == 13256 || itemId == 22315 || itemId == 22317
                  || itemId == 22319 || itemId == 2542 || itemId == 2544 || itemId == 2546) {
               name = name.substring(5, name.length());
            }

            // Wrapped to 75 pixels; the price line goes below the last wrapped line, so longer
            // names push it down.
            String[] lines = TextWrapper.wrapText(font, name, 75);
            String priceText = client.numberFormat.format(slot.price);
            String maxText;
            // Under 100000 the amount prints in full; larger ones go through client.formatAmount,
            // and client.amountColor picks its colour either way.
            if (slot.values[1] < 100000) {
               maxText = slot.values[1] + "";
            } else {
               maxText = client.formatAmount(slot.values[1]);
            }

            int maxColor = client.amountColor(slot.values[1]);
            int lineY = y - 5;
            for (String line : lines) {
               font.drawString(line, x - 22, lineY, 16750623, 1);
               lineY += font.lineHeight;
            }

            font.drawString(maxText + "", x - 63, y - 2, maxColor, 1);
            font.drawString(priceText + strings[1], x - 23, y + lines.length * font.lineHeight, 12171349, 1);
         }

         if (component.hovered) {
            // The highlight covers the slot whenever this component's hovered flag is set.
            Raster.fillRect(left - 2, top + 20, 135, 83, 16777215, 30);
         }

         return;
      }

      // An empty slot lands here: codes 51011 to 51014, slots 51564 and 51565, show strings[17]
      // and a dark notice while client.isActive() is false; other empty slots show strings[18] on
      // the odd code.
      boolean highSlot = component.id >= 51011;
      if (odd) {
         String title = highSlot && !client.isActive() ? strings[17] : strings[18];
         client.titleFont.drawCentered(title, x + 55, y - 28, 16750623, 1);
      }

      if (highSlot && !client.isActive()) {
         if (odd) {
            int textY = y + 17;
            Raster.fillRect(left - 5, top - 6, 140, 111, 0, 180);
            client.textFont.drawCentered(strings[15], x + 55, textY, 16750623, 1);
            client.textFont.drawCentered(strings[19], x + 55, textY + client.textFont.lineHeight, 16750623, 1);
         }

         // The notice needs the component visible; every other empty slot hides it below.
         component.visible = true;
         return;
      }

      component.visible = false;
      if (LinkedNode.debugFlag) {
         tickCount++;
      }
   }

   public static void drawPreview(Client client, Widget component, int x, int y) {
      if (pendingItem <= 0) {
         return;
      }

      // Drawn only for a pendingItem above 0, at a fixed offset from x and y.
      RawImage sprite = ItemSpriteCache.getSprite(pendingItem, 1L, 0, null);
      if (sprite != null) {
         sprite.draw(x - 83, y - 168);
      }

      ItemSpriteCache item = ItemSpriteCache.get(pendingItem);
      if (item.name != null) {
         // Noted items show the linked item's name.
         Widget.components[51890].text = item.templateId != -1 ? ItemSpriteCache.get(item.linkedId).name : item.name;
      }
   }

   public static void drawSelected(Client client, Widget component, int x, int y) {
      // Runs before the check, so the count keeps moving while an item is shown.
      stepCounter();
      if (selectedItem <= 0) {
         // With nothing selected, a pulsing 38 by 34 box driven by stepCount marks the empty spot
         // and 51829 is hidden.
         Raster.fillPulsingRect(x - 3, y - 4, 38, 34, 16764928, stepCount, true, false);
         Widget.components[51829].visible = false;
         return;
      }

      RawImage sprite = ItemSpriteCache.getSprite(selectedItem, 1L, 0, null);
      if (sprite != null) {
         sprite.draw(x - sprite.x / 12 + 1, y - sprite.y / 12);
      }

      // 51829 shows only while an item is selected.
      Widget.components[51829].visible = true;
      ItemSpriteCache item = ItemSpriteCache.get(selectedItem);
      if (item.name != null) {
         Widget.components[51890].text = item.templateId != -1 ? ItemSpriteCache.get(item.linkedId).name : item.name;
      }
   }

   static {
      // Every table entry is turned into its text below; the methods above read indexes up to 21.
      String[] encoded = new String[] {"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};
      strings = new String[encoded.length];

      for(int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for(int pos = 0; pos < chars.length; ++pos) {
            int key;
            // The key cycles every five chars by position, and XOR-ing with it again gives back
            // the stored char.
            switch(pos % 5) {
            case 0:
               key = 110;
               break;
            case 1:
               key = 55;
               break;
            case 2:
               key = 69;
               break;
            case 3:
               key = 12;
               break;
            default:
               key = 21;
            }

            chars[pos] = (char)(chars[pos] ^ key);
         }

         // Interned so equal texts share one String instance.
         strings[index] = (new String(chars)).intern();
      }
   }
}
