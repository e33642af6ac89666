/*
 * Loads a 256-glyph bitmap font from two files of a cache archive and draws strings into the
 * shared Raster pixel buffer. The constructor fills per-character tables (pixels, size, offsets,
 * advance), which every measuring and drawing method indexes directly by char. Plain, wave, fading
 * and sparkle drawing all go through two clipping blitters: one writes solid colour and one
 * alpha-blends. drawTagged and drawSparkle read five-character "@xxx@" tags through parseColor,
 * which returns a colour or sets the strikethrough flag that drawTagged resets at its start and
 * checks at its end.
 */
package app.menu;

import java.util.Random;

public final class BitmapFont extends Raster {
   /**
    * Row-major pixels per character code, one byte each; any nonzero byte is drawn and zero is
    * left transparent.
    */
   public byte[][] glyphs = new byte[256][];
   public int[] glyphWidths = new int[256];
   public int[] glyphHeights = new int[256];
   public int[] glyphOffsetX = new int[256];
   public int[] glyphOffsetY = new int[256];
   public int[] glyphAdvances = new int[256];
   /**
    * Height of the tallest glyph among codes below 128, set in the constructor; drawing subtracts
    * it from y, so callers pass the baseline rather than the top.
    */
   public int baseline;
   /**
    * Used only by drawSparkle, which reseeds it on every call so the same seed gives the same
    * alpha and spacing each frame.
    */
   public Random random = new Random();
   /**
    * Shared between drawTagged, which clears it at the start and reads it at the end, and
    * parseColor, which sets or clears it.
    */
   public boolean strikethrough = false;
   public int lineHeight;
   /**
    * Tag strings that parseColor compares against, built once in the static block below.
    */
   private static final String[] colorNames;

   static {
      String[] encoded = new String[] {
         "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "", ""
      };
      colorNames = new String[25];

      // Each character is XORed with one of five keys picked by its position mod 5, and the result
      // is interned into the same slot of colorNames.
      for (int index = 0; index < encoded.length; ++index) {
         char[] chars = encoded[index].toCharArray();

         for (int pos = 0; pos < chars.length; ++pos) {
            int key;
            switch (pos % 5) {
            case 0:
               key = 27;
               break;
            case 1:
               key = 7;
               break;
            case 2:
               key = 87;
               break;
            case 3:
               key = 14;
               break;
            default:
               key = 68;
               break;
            }

            chars[pos] = (char) (chars[pos] ^ key);
         }

         colorNames[index] = new String(chars).intern();
      }
   }

   public BitmapFont(boolean wideSpace, String name, CacheArchive archive) {
      // The data file's name is the font name plus a fixed suffix; its first short gives the start
      // of this font's record in the shared index file.
      ByteReader data = new ByteReader(archive.getFile(name + colorNames[23]));
      ByteReader index = new ByteReader(archive.getFile(colorNames[24]));
      index.position = 4 + data.readShort();
      // The count read here sizes a header of 3-byte entries that is skipped, so the next read
      // lands on the first glyph record.
      int entryCount = index.readUnsignedShort();
      // skip the remaining 3-byte entries of the index header
      if (entryCount > 0) {
         index.position += 3 * (entryCount - 1);
      }

      // Each pass takes the next glyph record from the index and that glyph's pixels from the
      // current data position, so the 256 glyphs must be stored in code order in both files.
      for (int glyph = 0; glyph < 256; ++glyph) {
         this.glyphOffsetX[glyph] = index.readUnsignedShort();
         this.glyphOffsetY[glyph] = index.readUnsignedShort();
         int glyphWidth = this.glyphWidths[glyph] = index.readShort();
         int glyphHeight = this.glyphHeights[glyph] = index.readShort();
         int layout = index.readUnsignedShort();
         int size = glyphWidth * glyphHeight;
         // The array starts zero-filled, so a layout other than 0 or 1 gives a blank glyph and
         // consumes no data bytes.
         this.glyphs[glyph] = new byte[size];
         if (layout == 0) {
            for (int pixel = 0; pixel < size; ++pixel) {
               this.glyphs[glyph][pixel] = data.readByte();
            }
         } else if (layout == 1) {
            // stored column by column
            for (int column = 0; column < glyphWidth; ++column) {
               for (int row = 0; row < glyphHeight; ++row) {
                  // Column-major bytes are written to their row-major slot, so every glyph ends up
                  // in the same layout for the blitters.
                  this.glyphs[glyph][column + row * glyphWidth] = data.readByte();
               }
            }
         }

         if (glyphHeight > this.baseline && glyph < 128) {
            this.baseline = glyphHeight;
         }

         // The X offset read from the index is replaced here: each glyph starts one pixel right of
         // the pen with a two-pixel advance, before trimming.
         this.glyphOffsetX[glyph] = 1;
         this.glyphAdvances[glyph] = glyphWidth + 2;
         // trim the left column when it is nearly empty
         int threshold = glyphHeight / 7;
         int sum = 0;

         for (int row = threshold; row < glyphHeight; ++row) {
            sum += this.glyphs[glyph][row * glyphWidth];
         }

         if (sum <= threshold) {
            --this.glyphAdvances[glyph];
            this.glyphOffsetX[glyph] = 0;
         }

         // trim the right column when it is nearly empty
         threshold = glyphHeight / 7;
         sum = 0;

         for (int row = threshold; row < glyphHeight; ++row) {
            // Same test on the last column; a nearly empty right edge removes one more pixel of
            // advance but leaves the X offset unchanged.
            sum += this.glyphs[glyph][glyphWidth - 1 + row * glyphWidth];
         }

         if (sum <= glyphHeight / 7) {
            --this.glyphAdvances[glyph];
         }
      }

      // The space advance is copied from code 73 ('I') for a wider space or from 105 ('i') for a
      // narrower one.
      if (wideSpace) {
         this.glyphAdvances[32] = this.glyphAdvances[73];
      } else {
         this.glyphAdvances[32] = this.glyphAdvances[105];
      }

      this.lineHeight = this.baseline + 2;
   }

   public void drawCentered(String text, int x, int y, int color, int shadow) {
      // Only whether shadow equals -1 matters; the shadow is always drawn in colour 0, never in
      // the value passed.
      this.drawTaggedCentered(color, x, text, y, shadow != -1);
   }

   public void drawString(String text, int x, int y, int color, int shadow) {
      this.drawTagged(shadow != -1, x, color, text, y);
   }

   public void drawString(String text, int x, int y, int color, int shadow, boolean centered) {
      if (centered) {
         this.drawCentered(text, x, y, color, shadow);
      } else {
         this.drawString(text, x, y, color, shadow);
      }
   }

   public void drawText(String text, int x, int y, int color, boolean shadow) {
      this.drawTagged(shadow, x, color, text, y);
   }

   public int stringWidth(String text) {
      return this.measureTagged(text);
   }

   public void drawStringRight(String text, int x, int color, int y) {
      // Right-aligns on x using the untagged width, so tags would be counted and drawn as ordinary
      // characters.
      this.drawText(color, text, y, x - this.measure(text));
   }

   public void drawStringCentered(int color, String text, int y, int x) {
      this.drawText(color, text, y, x - this.measure(text) / 2);
   }

   public void drawTaggedCentered(int color, int x, String text, int y, boolean shadow) {
      // Centres using the tagged width, so "@xxx@" tags do not shift the text.
      this.drawTagged(shadow, x - this.measureTagged(text) / 2, color, text, y);
   }

   public void drawTaggedAt(int color, int x, String text, int y, boolean shadow) {
      this.drawTagged(shadow, x, color, text, y);
   }

   public int measureTagged(String text) {
      if (text == null) {
         return 0;
      } else {
         int total = 0;

         for (int pos = 0; pos < text.length(); ++pos) {
            // "@xxx@" tags take no space
            if (text.charAt(pos) == '@' && pos + 4 < text.length() && text.charAt(pos + 4) == '@') {
               pos += 4;
            } else {
               // Characters index the 256-entry tables directly, so every char must be below 256.
               total += this.glyphAdvances[text.charAt(pos)];
            }
         }

         return total;
      }
   }

   public int measure(String text) {
      if (text == null) {
         return 0;
      } else {
         int total = 0;

         for (int pos = 0; pos < text.length(); ++pos) {
            total += this.glyphAdvances[text.charAt(pos)];
         }

         return total;
      }
   }

   public void drawText(int color, String text, int y, int x) {
      if (text != null) {
         // Moves y from the baseline to the glyph box top; spaces are not blitted but still
         // advance the pen.
         y -= this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            char c = text.charAt(pos);
            if (c != ' ') {
               this.blitClipped(this.glyphs[c], x + this.glyphOffsetX[c], y + this.glyphOffsetY[c], this.glyphWidths[c], this.glyphHeights[c], color);
            }

            x += this.glyphAdvances[c];
         }

      }
   }

   public void drawWaveY(int color, String text, int x, int phase, int y) {
      if (text != null) {
         x -= this.measure(text) / 2;
         y -= this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            char c = text.charAt(pos);
            if (c != ' ') {
               int glyphX = x + this.glyphOffsetX[c];
               // The vertical offset runs from -5 to 5 and shifts with phase; at pos 0 and phase 0
               // it is 0, and at pos 3 and phase 0 it is (int)(sin 1.5 * 5) = 4.
               int glyphY = y + this.glyphOffsetY[c] + (int) (Math.sin(pos / 2.0D + phase / 5.0D) * 5.0D);
               this.blitClipped(this.glyphs[c], glyphX, glyphY, this.glyphWidths[c], this.glyphHeights[c], color);
            }

            x += this.glyphAdvances[c];
         }

      }
   }

   public void drawWaveXY(int x, String text, int phase, int y, int color) {
      if (text != null) {
         x -= this.measure(text) / 2;
         y -= this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            char c = text.charAt(pos);
            if (c != ' ') {
               // X and Y use different position frequencies (pos/5 and pos/3) so letters move
               // along looping paths instead of a straight line.
               int glyphX = x + this.glyphOffsetX[c] + (int) (Math.sin(pos / 5.0D + phase / 5.0D) * 5.0D);
               int glyphY = y + this.glyphOffsetY[c] + (int) (Math.sin(pos / 3.0D + phase / 5.0D) * 5.0D);
               this.blitClipped(this.glyphs[c], glyphX, glyphY, this.glyphWidths[c], this.glyphHeights[c], color);
            }

            x += this.glyphAdvances[c];
         }

      }
   }

   public void drawFadingWave(int elapsed, String text, int phase, int y, int x, int color) {
      if (text != null) {
         // the wave amplitude shrinks as time passes
         double amplitude = 7.0D - elapsed / 8.0D;
         if (amplitude < 0.0D) {
            amplitude = 0.0D;
         }

         x -= this.measure(text) / 2;
         y -= this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            char c = text.charAt(pos);
            if (c != ' ') {
               // Unlike the other wave methods, phase is added without dividing by 5, so each
               // phase step moves the wave faster.
               this.blitClipped(this.glyphs[c], x + this.glyphOffsetX[c], y + this.glyphOffsetY[c] + (int) (Math.sin(pos / 1.5D + phase) * amplitude), this.glyphWidths[c], this.glyphHeights[c], color);
            }

            x += this.glyphAdvances[c];
         }

      }
   }

   public void drawTagged(boolean shadow, int x, int color, String text, int y) {
      // Cleared first so a strikethrough tag from an earlier string does not carry over.
      this.strikethrough = false;
      int startX = x;
      if (text != null) {
         y -= this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            // "@xxx@" changes the colour of the following text
            if (text.charAt(pos) == '@' && pos + 4 < text.length() && text.charAt(pos + 4) == '@') {
               // The three characters between the '@' signs are looked up; unknown tags return -1
               // and leave the current colour in force.
               int tagColor = this.parseColor(text.substring(pos + 1, pos + 4));
               if (tagColor != -1) {
                  color = tagColor;
               }

               pos += 4;
            } else {
               char c = text.charAt(pos);
               if (c != ' ') {
                  if (shadow) {
                     // The shadow is the same glyph in colour 0 one pixel down and right, drawn
                     // first so the main glyph covers it.
                     this.blitClipped(this.glyphs[c], x + this.glyphOffsetX[c] + 1, y + this.glyphOffsetY[c] + 1, this.glyphWidths[c], this.glyphHeights[c], 0);
                  }

                  this.blitClipped(this.glyphs[c], x + this.glyphOffsetX[c], y + this.glyphOffsetY[c], this.glyphWidths[c], this.glyphHeights[c], color);
               }

               x += this.glyphAdvances[c];
            }
         }

         // a tag asked for a line through the text
         if (this.strikethrough) {
            // The line starts at the first pen position, spans the full advanced width (x -
            // startX) and sits at 70% of the baseline below the glyph top.
            Raster.fillRect(startX, y + (int) (this.baseline * 0.7D), x - startX, 8388608);
         }

      }
   }

   public void drawSparkle(int x, int color, String text, int seed, int y) {
      if (text != null) {
         this.random.setSeed(seed);
         // Alpha falls in 192 to 223, taken from the freshly seeded generator.
         int alpha = 192 + (this.random.nextInt() & 31);
         int top = y - this.baseline;

         for (int pos = 0; pos < text.length(); ++pos) {
            if (text.charAt(pos) == '@' && pos + 4 < text.length() && text.charAt(pos + 4) == '@') {
               int tagColor = this.parseColor(text.substring(pos + 1, pos + 4));
               if (tagColor != -1) {
                  color = tagColor;
               }

               pos += 4;
            } else {
               char c = text.charAt(pos);
               if (c != ' ') {
                  // A black shadow at fixed alpha 192 is blended one pixel down and right, then
                  // the glyph at the random alpha on top.
                  this.blitClippedColumn(192, x + this.glyphOffsetX[c] + 1, this.glyphs[c], this.glyphWidths[c], top + this.glyphOffsetY[c] + 1, this.glyphHeights[c], 0);
                  this.blitClippedColumn(alpha, x + this.glyphOffsetX[c], this.glyphs[c], this.glyphWidths[c], top + this.glyphOffsetY[c], this.glyphHeights[c], color);
               }

               x += this.glyphAdvances[c];
               // random extra spacing between letters
               if ((this.random.nextInt() & 3) == 0) {
                  ++x;
               }
            }
         }

      }
   }

   // returns -1 when the tag does not change the colour
   private int parseColor(String tag) {
      // Colours are packed 0xRRGGBB ints; for example 16711680 is 0xFF0000.
      if (tag.equals(colorNames[2])) {
         return 3368601;
      } else if (tag.equals(colorNames[21])) {
         return 65408;
      } else if (tag.equals(colorNames[11])) {
         return 16711680;
      } else if (tag.equals(colorNames[10])) {
         return 65280;
      } else if (tag.equals(colorNames[13])) {
         return 255;
      } else if (tag.equals(colorNames[5])) {
         return 16776960;
      } else if (tag.equals(colorNames[18])) {
         return 65535;
      } else if (tag.equals(colorNames[19])) {
         return 16711935;
      } else if (tag.equals(colorNames[7])) {
         return 16777215;
      } else if (tag.equals(colorNames[9])) {
         return 0;
      } else if (tag.equals(colorNames[16])) {
         return 16748608;
      } else if (tag.equals(colorNames[8])) {
         return 8388608;
      } else if (tag.equals(colorNames[0])) {
         return 128;
      } else if (tag.equals(colorNames[3])) {
         return 16756736;
      } else if (tag.equals(colorNames[14])) {
         return 16740352;
      } else if (tag.equals(colorNames[20])) {
         return 16723968;
      } else if (tag.equals(colorNames[17])) {
         return 12648192;
      } else if (tag.equals(colorNames[22])) {
         return 8453888;
      } else if (tag.equals(colorNames[1])) {
         return 4259584;
      } else if (tag.equals(colorNames[6])) {
         return 14745855;
      } else if (tag.equals(colorNames[12])) {
         return 28671;
      } else if (tag.equals(colorNames[15])) {
         // The strikethrough tag changes no colour, so it returns -1 after setting the flag.
         this.strikethrough = true;
         return -1;
      } else {
         if (tag.equals(colorNames[4])) {
            this.strikethrough = false;
         }

         return -1;
      }
   }

   private void blitClipped(byte[] glyph, int x, int y, int drawWidth, int drawHeight, int color) {
      // Clip bounds and width are the static Raster values; dest is the buffer index of the
      // glyph's top-left pixel.
      int dest = x + y * BitmapFont.width;
      int destSkip = BitmapFont.width - drawWidth;
      int srcSkip = 0;
      int src = 0;
      if (y < BitmapFont.clipTop) {
         // Rows above clipTop are dropped by moving both start indices down by the cut rows.
         int cut = BitmapFont.clipTop - y;
         drawHeight -= cut;
         y = BitmapFont.clipTop;
         src += cut * drawWidth;
         dest += cut * BitmapFont.width;
      }

      if (y + drawHeight > BitmapFont.clipBottom) {
         // Rows past clipBottom are only dropped from the count; the start indices stay where they
         // are.
         drawHeight -= y + drawHeight - BitmapFont.clipBottom;
      }

      if (x < BitmapFont.clipLeft) {
         // A left cut moves both starts right, and adding the cut to both skips keeps each next
         // row aligned.
         int cut = BitmapFont.clipLeft - x;
         drawWidth -= cut;
         x = BitmapFont.clipLeft;
         src += cut;
         dest += cut;
         srcSkip += cut;
         destSkip += cut;
      }

      if (x + drawWidth > BitmapFont.clipRight) {
         // A right cut only shortens the row; the skipped pixels go into the skips. With width 8
         // and a cut of 3, five pixels are drawn and srcSkip becomes 3.
         int cut = x + drawWidth - BitmapFont.clipRight;
         drawWidth -= cut;
         srcSkip += cut;
         destSkip += cut;
      }

      // A glyph entirely outside the clip gives a zero or negative size and nothing is drawn.
      if (drawWidth > 0 && drawHeight > 0) {
         this.blitScanline(pixels, glyph, color, src, dest, drawWidth, drawHeight, destSkip, srcSkip);
      }

   }

   private void blitScanline(int[] target, byte[] glyph, int color, int src, int dest, int drawWidth, int drawHeight, int destSkip, int srcSkip) {
      // Counts are negated so the loops run up to 0; width 7 gives one 4-pixel block and a
      // remainder of 3.
      int blocks = -(drawWidth >> 2);
      int remainder = -(drawWidth & 3);

      for (int row = -drawHeight; row < 0; ++row) {
         // four pixels per step, then the rest one by one
         for (int block = blocks; block < 0; ++block) {
            if (glyph[src++] != 0) {
               target[dest++] = color;
            } else {
               ++dest;
            }

            if (glyph[src++] != 0) {
               target[dest++] = color;
            } else {
               ++dest;
            }

            if (glyph[src++] != 0) {
               target[dest++] = color;
            } else {
               ++dest;
            }

            if (glyph[src++] != 0) {
               target[dest++] = color;
            } else {
               ++dest;
            }
         }

         for (int column = remainder; column < 0; ++column) {
            if (glyph[src++] != 0) {
               target[dest++] = color;
            } else {
               ++dest;
            }
         }

         // After a row, dest has moved by the drawn width, so destSkip (buffer width minus drawn
         // width, plus any cuts) reaches the next row's start.
         dest += destSkip;
         src += srcSkip;
      }

   }

   private void blitClippedColumn(int alpha, int x, byte[] glyph, int drawWidth, int y, int drawHeight, int color) {
      // Same clipping as blitClipped, but the visible area goes to the blending loop.
      int dest = x + y * BitmapFont.width;
      int destSkip = BitmapFont.width - drawWidth;
      int srcSkip = 0;
      int src = 0;
      if (y < BitmapFont.clipTop) {
         int cut = BitmapFont.clipTop - y;
         drawHeight -= cut;
         y = BitmapFont.clipTop;
         src += cut * drawWidth;
         dest += cut * BitmapFont.width;
      }

      if (y + drawHeight > BitmapFont.clipBottom) {
         drawHeight -= y + drawHeight - BitmapFont.clipBottom;
      }

      if (x < BitmapFont.clipLeft) {
         int cut = BitmapFont.clipLeft - x;
         drawWidth -= cut;
         x = BitmapFont.clipLeft;
         src += cut;
         dest += cut;
         srcSkip += cut;
         destSkip += cut;
      }

      if (x + drawWidth > BitmapFont.clipRight) {
         int cut = x + drawWidth - BitmapFont.clipRight;
         drawWidth -= cut;
         srcSkip += cut;
         destSkip += cut;
      }

      if (drawWidth > 0 && drawHeight > 0) {
         this.blendScanline(glyph, drawHeight, dest, pixels, src, drawWidth, srcSkip, destSkip, color, alpha);
      }

   }

   private void blendScanline(byte[] glyph, int drawHeight, int dest, int[] target, int src, int drawWidth, int srcSkip, int destSkip, int color, int alpha) {
      // colour premultiplied by alpha, background weighted by the rest
      int tinted = ((color & 0xff00ff) * alpha & ~0xff00ff) + ((color & 0xff00) * alpha & 0xff0000) >> 8;
      // With alpha 192 the result keeps 64/256 of the old pixel and adds 192/256 of the colour.
      int inverse = 256 - alpha;

      for (int row = -drawHeight; row < 0; ++row) {
         for (int column = -drawWidth; column < 0; ++column) {
            if (glyph[src++] != 0) {
               int pixel = target[dest];
               // Only nonzero glyph bytes change the pixel; the background is scaled by inverse
               // and the pre-scaled colour is added.
               target[dest++] = (((pixel & 0xff00ff) * inverse & ~0xff00ff) + ((pixel & 0xff00) * inverse & 0xff0000) >> 8) + tinted;
            } else {
               ++dest;
            }
         }

         dest += destSkip;
         src += srcSkip;
      }

   }
}
