/*
 * Parses an archive held in a byte array and hands out its entries by name. The constructor reads
 * two size fields from the first six bytes. It then gunzips the body, decompresses it whole, or
 * keeps it as stored, and reads an entry table of ten-byte records: name hash, size and compressed
 * size. getFile hashes the requested name the same way the table was written, finds the record and
 * either decompresses that entry alone or copies it out of the already unpacked buffer. saveToDisk
 * writes any byte array to a file under the data path, and the static loadCount is read by every
 * method.
 */
package app.menu;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public class CacheArchive {

    /**
     * Per-entry stored lengths, summed to find where each entry's bytes begin.
     */
    private int[] compressedSizes;
    public static int loadCount;
    private int[] sizes;
    private int[] offsets;
    private byte[] data;
    private int[] nameHashes;
    private int entryCount;
    private boolean compressedWhole;

    public CacheArchive(byte[] archive_data) {
        //Unpack it from the first packing
        ByteReader stream = new ByteReader(archive_data);
        int unpacked_size = stream.readTriByte();
        int packed_size = stream.readTriByte();
        // With loadCount zero, a packed size of zero marks a gzip body starting at byte 6 whose
        // inflated length is the unpacked size.
        if (loadCount == 0 && packed_size == 0) {
            // Gzip-packed archive
            byte[] packed_data = new byte[archive_data.length - 6];
            byte[] unpacked_data = new byte[unpacked_size];
            System.arraycopy(archive_data, 6, packed_data, 0, archive_data.length - 6);
            try (DataInputStream inputStream = new DataInputStream(
                        new GZIPInputStream(new ByteArrayInputStream(packed_data)))) {
                inputStream.readFully(unpacked_data, 0, unpacked_data.length);
            } catch (Exception e) {
                // A failed or short inflate is only logged, so parsing goes on over a zero-filled
                // or partly filled buffer.
                e.printStackTrace();
            }
            data = unpacked_data;
            stream = new ByteReader(data);
            compressedWhole = true;
        } else if (loadCount != 0 || packed_size != unpacked_size) {
            byte[] unpacked_data = new byte[loadCount != 0 ? packed_size : unpacked_size];
            Decompressor.decompress(unpacked_data, unpacked_size, archive_data, packed_size, 6);
            data = unpacked_data;
            stream = new ByteReader(data);
            compressedWhole = true;
            if (loadCount != 0) {
                data = archive_data;
                compressedWhole = false;
            }
        } else {
            // Equal sizes mean the body is stored as is, so each entry stays compressed and
            // getFile decompresses it on demand.
            data = archive_data;
            compressedWhole = false;
        }

        //Read the entry table
        this.entryCount = stream.readUnsignedByte();
        this.nameHashes = new int[entryCount];
        this.sizes = new int[entryCount];
        this.compressedSizes = new int[entryCount];
        offsets = new int[entryCount];
        // Entry data begins right after the table: with the reader at position 7 and 3 entries,
        // the first entry starts at 7 + 30 = 37.
        int offset = stream.position + (entryCount * 10);

        for (int entry_id = 0; entry_id < entryCount; entry_id++) {
            this.nameHashes[entry_id] = stream.readInt();
            this.sizes[entry_id] = stream.readTriByte();
            this.compressedSizes[entry_id] = stream.readTriByte();
            offsets[entry_id] = offset;
            // Entries are laid out back to back in table order, each advancing the offset by its
            // stored length.
            offset += this.compressedSizes[entry_id];
            if (loadCount != 0) {
                break;
            }
        }
        if (LinkedNode.debugFlag) {
            loadCount++;
        }
    }

    /**
     * Returns the entry with the given name, or null if there is none.
     */
    public byte[] getFile(String filename) {
        int nameHash = 0;
        // Upper-casing makes lookup case-insensitive. The hash wraps on int overflow, so "AB"
        // gives (65 - 32) * 61 + 66 - 32 = 2047.
        filename = filename.toUpperCase();
        int k = 0;
        while (k < filename.length()) {
            nameHash = nameHash * 61 + filename.charAt(k) - 32;
            k++;
            if (loadCount != 0) {
                break;
            }
        }
        int entry_id = loadCount != 0 ? k : 0;
        int size;
        while (true) {
            if (entry_id >= this.entryCount) {
                // An unknown name yields null. If two records share a hash, the earlier one wins.
                return null;
            }
            if (loadCount != 0) {
                size = this.nameHashes[entry_id];
                break;
            }
            if (this.nameHashes[entry_id] == nameHash) {
                size = this.sizes[entry_id];
                break;
            }
            entry_id++;
        }

        byte[] file_to_return = new byte[size];
        //Unpack the file and return it
        if (loadCount == 0 && !this.compressedWhole) {
            Decompressor.decompress(file_to_return, this.sizes[entry_id], this.data,
                    this.compressedSizes[entry_id], this.offsets[entry_id]);
            return file_to_return;
        }
        System.arraycopy(this.data, this.offsets[entry_id], file_to_return, 0, this.sizes[entry_id]);
        return file_to_return;
    }

    public static void saveToDisk(String name, byte[] data) throws IOException {

        System.out.println(strings[2] + name + strings[1]);

        DataOutputStream writer = null;

        // mkdir creates just the last directory level, and its result is ignored.
        File dir = new File(AppPaths.getDataPath() + strings[4]);
        dir.mkdir();

        try {
            // The path joins the directory, the value of a system property named in the string
            // table, and the lower-cased name.
            writer = new DataOutputStream(new FileOutputStream(dir.getAbsolutePath() + System.getProperty(strings[0]) + name.toLowerCase()));
            writer.write(data, 0, data.length);
            writer.close();
        } finally {
            if (writer != null) {
                writer.close();
            }
            System.out.println(strings[3] + name.toLowerCase() + "");

        }


        if (loadCount != 0) {
            LinkedNode.debugFlag = !LinkedNode.debugFlag;
        }
    }

    /**
     * Returns the internal array itself, so callers share and can alter the archive bytes.
     */
    public byte[] getData() {
        return data;
    }

    /**
     * Filled once by the static block below. Each character is XORed with a mask picked by its
     * position modulo 5, and the result is interned.
     */
    private static final String[] strings;

    // Decodes the obfuscated string table.
    static {
        String[] encoded = {"", "", "", "", ""};
        strings = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++) {
            char[] chars = encoded[n].toCharArray();
            for (int j = 0; j < chars.length; j++) {
                int mask;
                // The mask repeats every five characters: characters 0 and 5 both use 20,
                // characters 1 and 6 both use 87.
                switch (j % 5) {
                    case 0:
                        mask = 20;
                        break;
                    case 1:
                        mask = 87;
                        break;
                    case 2:
                        mask = 44;
                        break;
                    case 3:
                        mask = 69;
                        break;
                    default:
                        mask = 76;
                        break;
                }
                chars[j] = (char) (chars[j] ^ mask);
            }
            strings[n] = new String(chars).intern();
        }
    }
}
