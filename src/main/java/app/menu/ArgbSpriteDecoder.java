/*
 * Reads a width by height image as one big-endian int per pixel into pixels, and records in the
 * inherited tiled and animated flags whether any pixel is not fully opaque or is partly
 * transparent.
 */
package app.menu;

// Texture format 3 of Sprite.decode: an int ARGB per pixel.
public final class ArgbSpriteDecoder extends Sprite {

   public int[] pixels;
   private static final String label;


   public ArgbSpriteDecoder(int width, int height, ByteReader stream) {
      super(width, height);
      boolean flagged = DecoderFlags.flag != 0;
      int size = width * height;
      int[] target = this.pixels = new int[size];
      int index = 0;

      while(index != size) {
         int pixel = stream.readInt();
         if(flagged) {
            break;
         }

         // fully transparent pixels are stored as 0
         if((pixel & -16777216) == 0) {
            pixel = 0;
         }

         // -16777216 is 0xFF000000, the alpha byte: any alpha below 255 clears tiled, and an alpha
         // from 1 to 254 also sets animated.
         int alpha = pixel & -16777216;
         if(alpha != -16777216) {
            tiled = false;
            if(alpha != 0) {
               animated = true;
            }
         }

         target[index] = pixel;
         index++;
      }

   }

   @Override
   public int getFrame(int index) {
      // Returns the stored ARGB pixel at index, with no range check beyond the array's own.
      return this.pixels[index];
   }

   @Override
   public String toString() {
      return label + super.toString();
   }

   public void setPixels(int[] pixels) {
      this.pixels = pixels;
   }

   static {
      char[] chars = "".toCharArray();
      for(int k = 0; k < chars.length; k++) {
         int key;
         switch(k % 5) {
         case 0:
            key = 79;
            break;
         case 1:
            key = 95;
            break;
         case 2:
            key = 28;
            break;
         case 3:
            key = 6;
            break;
         default:
            key = 91;
         }

         chars[k] = (char)(chars[k] ^ key);
      }

      label = (new String(chars)).intern();
   }
}
