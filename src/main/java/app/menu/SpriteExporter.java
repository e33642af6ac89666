/*
 * Writes cached item sprites out as image files. Each sprite fetched from ItemSpriteCache by index
 * is copied into an RGB image, passed through a ColorFilter built with black, redrawn into an ARGB
 * image and saved with ImageIO under a directory below the data path. exportAllSprites walks every
 * cached index and exportSprites a chosen range, both logging progress per index. loadImage
 * separately reads an image from the classpath or, failing that, from the file system.
 */
package app.menu;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

/**
 * Exports sprites to image files.
 */
public final class SpriteExporter {


    public static void exportAllSprites() throws IOException {
        File outputDir = new File(AppPaths.getDataPath() + strings[0]);
        // mkdirs also creates any missing parent directories before the loop writes into them.
        outputDir.mkdirs();

        for (int i = 0; i < ItemSpriteCache.count; i++) {

            RawImage sprite = ItemSpriteCache.getSprite(i, 0L, 0, null);
            if (Config.debug) {
                break;
            }
            // A missing sprite is skipped, but its index is still logged.
            if (sprite != null) {
                writeSprite(sprite, i, outputDir);
            }
            System.out.println(strings[1] + i);
        }
    }

    /**
     * Exports the sprites in the given index range.
     */
    public static void exportSprites(int start, int end) throws IOException {
        File outputDir = new File(AppPaths.getDataPath() + strings[0]);
        // The range is half-open: start 3 and end 6 export 3, 4 and 5. This method does not create
        // the output directory.
        for (int i = start; i < end; i++) {

            RawImage sprite = ItemSpriteCache.getSprite(i, 0L, 0, null);
            if (Config.debug) {
                break;
            }
            if (sprite != null) {
                writeSprite(sprite, i, outputDir);
            }
            System.out.println(strings[1] + i);
        }
    }

    public static void writeSprite(RawImage sprite, int spriteId, File outputDir) {
        BufferedImage image = new BufferedImage(sprite.width, sprite.height, BufferedImage.TYPE_INT_RGB);
        // Pixels are read row by row with a scan width equal to the sprite width, so the array
        // needs at least width * height packed RGB values.
        image.setRGB(0, 0, sprite.width, sprite.height, sprite.pixels, 0, sprite.width);
        Image img = SpriteExporter.applyColorFilter(image, new Color(0, 0, 0));
        // The filtered result is a Toolkit image, so it is redrawn into a BufferedImage that
        // ImageIO can encode.
        BufferedImage bimage = toBufferedImage(img);
        try {
            File spriteFile = new File(outputDir.getAbsolutePath() + "" + spriteId + strings[3]);
            ImageIO.write(bimage, strings[2], spriteFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BufferedImage loadImage(String ref) throws IOException {
        BufferedImage bimg;
        InputStream input;
        // Looks the resource up through ClassLoader.class and falls back to treating ref as a file
        // path when nothing is found.
        input = ClassLoader.class.getResourceAsStream(ref);

        if (Config.debug || input != null) {
            bimg = ImageIO.read(input);
            input.close();
        } else {
            bimg = ImageIO.read(new File(ref));
        }

        return bimg;
    }


    /**
     * Converts the provided image to a buffered image.
     */
    private static BufferedImage toBufferedImage(Image image) {
        // ARGB keeps any alpha the filter produces, which the source RGB image could not carry.
        BufferedImage bufferedImage = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        Graphics2D bGr = bufferedImage.createGraphics();
        bGr.drawImage(image, 0, 0, null);
        bGr.dispose();

        return bufferedImage;
    }

    /**
     * Applies a {@link ColorFilter} for the given color to the image.
     */
    public static Image applyColorFilter(BufferedImage source, Color color) {
        // The filter is applied lazily, when the Toolkit image is first produced or drawn.
        ImageProducer img = new FilteredImageSource(source.getSource(), new ColorFilter(color));
        Toolkit toolkit = Toolkit.getDefaultToolkit();
        return toolkit.createImage(img);
    }

    //Suppress default constructor for noninstantiability
    private SpriteExporter() {
    }

    /**
     * Built at class load by XORing each character with a mask that repeats every five positions,
     * then interned.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", "", "", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                switch (j % 5) {
                    case 0:
                        mask = 64;
                        break;
                    case 1:
                        mask = 24;
                        break;
                    case 2:
                        mask = 110;
                        break;
                    case 3:
                        mask = 61;
                        break;
                    default:
                        mask = 25;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }
}
