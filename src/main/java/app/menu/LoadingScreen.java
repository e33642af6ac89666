/*
 * Paints a full-window loading screen onto the Overlay's graphics. Each draw lays down a black
 * fill, a framed accent-blue bar and centered white text, then the inherited border and label, and
 * finally present shows the frame. drawTitle draws a full bar with a version line. drawProgress
 * fills the bar in proportion to its progress argument and picks its text from getProgress. onTick
 * is empty, so the screen changes only when these draw methods are called. All text comes from a
 * five-entry table built when the class loads.
 */
package app.menu;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

public final class LoadingScreen extends Overlay {

   private static final String[] strings;


   @Override
   public void onTick(int x, int y, int value) {}

   @Override
   public void drawBackground() {
      Graphics2D g = this.getGraphics2D();
      g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB);
      g.setColor(Color.black);
      // The black fill runs 5 px past the client width and 25 px past its height.
      g.fillRect(0, 0, Client.getInstance().width + 5, Client.getInstance().height + 25);
   }

   @Override
   public void drawTitle() {
      Graphics2D g = this.getGraphics2D();
      g.setColor(Color.black);
      g.fillRect(0, 0, Client.getInstance().width + 5, Client.getInstance().height + 25);
      Font font = new Font(strings[1], Font.PLAIN, 13);
      FontMetrics metrics = Client.getInstance().getCanvas().getFontMetrics(font);
      Color accent = new Color(0, 162, 232);
      // The frame is 304 px wide, starts 10 px below the vertical center and is centered by x =
      // width/2 - 152. The fill sits 2 px inside it. For example, a width of 800 puts the frame at
      // x 248 and the fill from 250 to 550.
      int top = Client.getInstance().height / 2 + 10;
      g.setColor(accent);
      g.drawRect(Client.getInstance().width / 2 - 152, top, 304, 34);
      g.fillRect(Client.getInstance().width / 2 - 150, top + 2, 300, 30);
      g.setColor(Color.black);
      // With the bar full, the remaining black strip has zero width and paints nothing.
      g.fillRect(Client.getInstance().width / 2 - 150 + 300, top + 2, 0, 30);
      g.setFont(font);
      g.setColor(Color.white);
      String text = strings[0] + AppPaths.getVersion();
      // Text x is the client width minus the text width, halved, plus 5. The baseline top + 22
      // falls inside the 30 px bar.
      g.drawString(text, (Client.getInstance().width - metrics.stringWidth(text)) / 2 + 5, top + 22);
      drawBorder(g, Color.white, Color.white);
      drawLabel(g, Color.white);
      this.present(g);
   }

   @Override
   public void drawProgress(int progress, String message, boolean flag) {
      int count = Overlay.counter;
      Graphics2D g = this.getGraphics2D();
      g.setColor(Color.black);
      g.fillRect(0, 0, Client.getInstance().width + 5, Client.getInstance().height + 25);
      Font font = new Font(strings[1], Font.PLAIN, 13);
      FontMetrics metrics = Client.getInstance().getCanvas().getFontMetrics(font);
      Color accent = new Color(0, 162, 232);
      int top = Client.getInstance().height / 2 + 10;
      g.setColor(accent);
      g.drawRect(Client.getInstance().width / 2 - 152, top, 304, 34);
      // Each progress unit is 3 px of the 300 px bar, so progress 0 to 100 spans it. For example,
      // progress 40 fills 120 px, and the black rect covers the remaining 180 px.
      g.fillRect(Client.getInstance().width / 2 - 150, top + 2, progress * 3, 30);
      g.setColor(Color.black);
      g.fillRect(Client.getInstance().width / 2 - 150 + progress * 3, top + 2, 300 - progress * 3, 30);
      g.setFont(font);
      g.setColor(Color.white);
      String text;
      // The text follows getProgress, not the progress argument. A value of -1 selects a separate
      // message; otherwise the number is placed between table entries 3 and 2.
      if(this.getProgress() == -1) {
         text = strings[4];
      } else {
         text = strings[3] + this.getProgress() + strings[2];
      }

      g.drawString(text, (Client.getInstance().width - metrics.stringWidth(text)) / 2 + 5, top + 22);
      drawBorder(g, Color.white, Color.white);
      drawLabel(g, Color.white);
      this.present(g);
      // Overlay.counter is read at the start of the call and written back, incremented by one,
      // only when LinkedNode.debugFlag is set.
      if(LinkedNode.debugFlag) {
         ++count;
         Overlay.counter = count;
      }

   }

   static {
      String[] encoded = new String[]{"", "", "", "", ""};
      String[] decoded = new String[5];
      // Each char of every entry is XORed with a key chosen by its position modulo 5, and the
      // result is interned.
      for(int n = 0; n < encoded.length; n++) {
         char[] chars = encoded[n].toCharArray();
         for(int k = 0; k < chars.length; k++) {
            int key;
            switch(k % 5) {
            case 0:
               key = 39;
               break;
            case 1:
               key = 118;
               break;
            case 2:
               key = 13;
               break;
            case 3:
               key = 46;
               break;
            default:
               key = 23;
            }

            chars[k] = (char)(chars[k] ^ key);
         }

         decoded[n] = (new String(chars)).intern();
      }

      strings = decoded;
   }
}
