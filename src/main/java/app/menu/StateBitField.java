/*
 * Reads a table of records into the shared fields array, each record a state number plus a low and
 * a high bit. loadAll takes the record count from the first short of an archive file, then reads
 * four bytes per record: a short and two bytes. It creates the array and each record only when
 * they are absent, so a repeat load refills the objects it already holds. When bytes remain after
 * the last record it prints a line from the string table. A set fallbackFlag makes it return
 * before any record is read.
 */
package app.menu;

public final class StateBitField {

    /**
     * Indexed by record number and kept across calls, so a second load reuses the first array.
     */
    public static StateBitField[] fields;

    public int state;
    public int lowBit;
    public int highBit;
    private static final String[] strings;

    public static void loadAll(CacheArchive archive) {
        boolean flag = Definition.fallbackFlag;
        // strings[1] names the archive file to read.
        ByteReader buffer = new ByteReader(archive.getFile(strings[1]));
        int count = buffer.readUnsignedShort();
        try {
            if (!flag && (fields == null)) {
                StateBitField.fields = new StateBitField[count];
            }
        } catch (RuntimeException ex) {
            throw ex;
        }
        int i = 0;
        while (i < count) {
            try {
                if (flag) {
                    return;
                }
                if ((!flag && (fields[i] == null)) || flag) {
                    fields[i] = new StateBitField();
                }
                fields[i].decode(buffer);
                i++;
            } catch (RuntimeException ex) {
                throw ex;
            }
        }
        try {
            // Leftover bytes mean the count and the data disagree; only a line is printed, and the
            // records already read stay.
            if (buffer.position != buffer.data.length) {
                System.out.println(strings[0]);
            }
        } catch (RuntimeException ex) {
            throw ex;
        }
    }

    private void decode(ByteReader buffer) {
        state = buffer.readUnsignedShort();
        lowBit = buffer.readUnsignedByte();
        highBit = buffer.readUnsignedByte();
    }

    static {
        // Decodes the XOR-obfuscated string table.
        String[] parts = new String[]{"", ""};
        String[] result = new String[2];
        for (int round = 0; round < result.length; round++) {
            char[] chars = parts[round].toCharArray();
            int len = chars.length;
            int i = 0;
            while (len > i) {
                char cur = chars[i];
                char key;
                // Position modulo 5 picks the key, so positions 0 and 5 share one.
                switch (i % 5) {
                    case 0:
                        key = (char) (cur ^ 33);
                        break;
                    case 1:
                        key = (char) (cur ^ 34);
                        break;
                    case 2:
                        key = (char) (cur ^ 98);
                        break;
                    case 3:
                        key = (char) (cur ^ 8);
                        break;
                    default:
                        key = (char) (cur ^ 66);
                        break;
                }
                chars[i] = key;
                i++;
            }
            result[round] = new String(chars).intern();
        }
        strings = result;
    }
}
