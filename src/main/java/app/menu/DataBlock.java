/*
 * Holds an integer id and a byte array, set either through the constructor or by read, which takes
 * both from a ByteReader.
 */
package app.menu;

public class DataBlock {

   private int id;
   private byte[] data;
   public static int counter = 0;


   public DataBlock(int id, byte[] data) {
      this.id = id;
      this.data = data;
   }

   public DataBlock() {}

   public void read(int offset, ByteReader reader) {
      this.id = reader.readInt();
      // Java evaluates arguments left to right, so the start position (offset plus 8) is computed
      // first, then readInt supplies the length, and only then are the bytes read.
      this.data = reader.readBytes(offset + 6 + 1 + 1, reader.readInt());
   }

   public byte[] getData() {
      return this.data;
   }

   public int getId() {
      return this.id;
   }
}
