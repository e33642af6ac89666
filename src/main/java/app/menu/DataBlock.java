package app.menu;

public class DataBlock {

   private int length;
   private byte[] data;
   public static int counter = 0;


   public DataBlock(int length, byte[] data) {
      this.length = length;
      this.data = data;
   }

   public DataBlock() {}

   public void read(int offset, ByteReader reader) {
      this.length = reader.readInt();
      this.data = reader.readBytes(offset + 6 + 1 + 1, reader.readInt());
   }

   public byte[] getData() {
      return this.data;
   }

   public int getLength() {
      return this.length;
   }
}
