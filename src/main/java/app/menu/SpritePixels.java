/*
 * Holds a sprite's colours as one int per pixel, read from a byte stream when the sprite is built.
 * The constructor fills the array in order, and getFrame reads it by flat position.
 */
package app.menu;

public final class SpritePixels extends Sprite {

    public int[] pixels;
    private static final String strings;

    public SpritePixels(int width, int height, ByteReader stream) {
        super(width, height);
        int flag = DecoderFlags.variant;
        // The count is width times height, so a 4 by 3 sprite reads 12 three-byte values.
        int count = width * height;
        int[] pix = this.pixels = new int[count];
        int index = 0;
        do {
            if (index == count) {
                break;
            }
            int color = stream.readTriByte();
            try {
                if (flag == 0) {
                    // A nonzero value gets its top eight bits set, so 0x123456 is stored as
                    // 0xFF123456. A zero value is stored as 0 and marks the sprite as not tiled.
                    if (color != 0) {
                        color |= -16777216;
                    } else {
                        this.tiled = false;
                    }
                } else {
                    this.tiled = false;
                }

                pix[index] = color;
                index++;
            } catch (RuntimeException e) {
                throw e;
            }
        } while (flag == 0);
    }

    @Override
    public int getFrame(int index) {
        return this.pixels[index];
    }

    @Override
    public String toString() {
        return strings + super.toString();
    }

    /**
     * Keeps the given array itself rather than a copy, so later writes to it show through
     * getFrame.
     */
    public void setPixels(int[] pixels) {
        this.pixels = pixels;
    }

    static {
        // Decodes the XOR-obfuscated string.
        char[] data = "".toCharArray();
        int length = data.length;
        for (int index = 0; length > index; ++index) {
            char current = data[index];
            int key;
            switch (index % 5) {
                case 0:
                    key = 89;
                    break;
                case 1:
                    key = 115;
                    break;
                case 2:
                    key = 111;
                    break;
                case 3:
                    key = 32;
                    break;
                default:
                    key = 123;
                    break;
            }
            data[index] = (char) (current ^ key);
        }
        strings = new String(data).intern();
    }
}
