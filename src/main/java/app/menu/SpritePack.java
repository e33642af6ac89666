/*
 * Reads a sprite pack's index from files under the base path and serves its entries as pages
 * looked up by name hash. load must run first: it reads either a separate index file plus a
 * compressed body, or one compressed file whose first short gives the header length, then turns
 * the header's count and (id, size) pairs into ids and body offsets and fills the ring of pages.
 * findPage hashes the names and returns a held page with that id. Failing that, it steps cursor
 * round the ring and, when the hash is among the ids, reads that entry from the body into the page
 * at the new slot.
 */
package app.menu;

import java.io.File;
import java.util.ArrayList;

public class SpritePack {

    /**
     * Entry ids in header order; the position of an id in this list is also its index into
     * offsets.
     */
    private ArrayList ids;

    /**
     * Hash of the names given to the latest findPage call.
     */
    private int hash;

    /**
     * pageCount page objects, reused in turn by findPage.
     */
    private DataBlock[] pages;

    private CacheArchive archive;

    private String name;

    private int pageCount;

    /**
     * Slot of pages used last; findPage steps it by one modulo pageCount.
     */
    private int cursor;

    /**
     * Header length in the single-file layout, read by readHeader; readBody depends on it, so
     * readHeader must run first.
     */
    private int headerSize;

    /**
     * Start of each entry in body: entry i begins after every earlier entry's size plus 8 bytes
     * each.
     */
    private int[] offsets;

    private ByteReader body;

    /**
     * True when index and body are separate files, false when one compressed file holds both.
     */
    private boolean packed;

    public SpritePack(CacheArchive archive, String name, int pages, boolean packed) {
        int counter = DataBlock.counter;
        this.archive = archive;
        this.name = name;
        this.pageCount = pages;
        this.packed = packed;
        if (LinkedNode.debugFlag) {
            counter++;
            DataBlock.counter = counter;
        }
    }

    public void load() {
        int counter = DataBlock.counter;
        ByteReader pack;
        ByteReader header;
        if (packed) {
            // The index file is used as read; only the data file goes through decompress.
            byte[] indexBytes = FileUtil.readFile(new File(AppPaths.getBasePath() + name + stringTable[1]));
            byte[] dataBytes = FileUtil.readFile(new File(AppPaths.getBasePath() + name + stringTable[0]));
            header = new ByteReader(indexBytes);
            body = new ByteReader(FileUtil.decompress(dataBytes));
        } else {
            byte[] file = FileUtil.readFile(new File(AppPaths.getBasePath() + name + stringTable[0]));
            // In the single-file layout the whole file is decompressed first, then split into
            // header and body.
            pack = new ByteReader(FileUtil.decompress(file));
            header = readHeader(pack);
            body = readBody(pack);
        }
        int entries = header.readUnsignedShort();
        offsets = new int[entries];
        ids = new ArrayList(entries);
        int offset = 0;
        for (int i = 0; i < entries; i++) {
            int id = header.readUnsignedShort();
            int size = header.readUnsignedShort();
            offsets[i] = offset;
            ids.add(i, Integer.valueOf(id));
            // Example: sizes 10 and 4 give offsets 0 and 18, and a third entry would start at 30.
            offset += 8 + size;
            if (counter != 0) break;
        }
        // the page array is only created when the entry loop was not cut short
        if (counter == 0 || entries == 0) pages = new DataBlock[pageCount];
        for (int i = 0; i < pageCount; i++) {
            pages[i] = new DataBlock();
            if (counter != 0) break;
        }
    }

    private ByteReader readHeader(ByteReader pack) {
        headerSize = pack.readUnsignedShort();
        return new ByteReader(pack.slice(2, headerSize));
    }

    private ByteReader readBody(ByteReader stream) {
        // With headerSize 20 and a 100-byte stream, the body is the 78 bytes from index 22.
        int compressedSize = stream.data.length - (2 + headerSize);
        return new ByteReader(stream.slice(2 + headerSize, compressedSize));
    }

    private int computeHash(String[] names) {
        String key = "";
        // Names are joined with no separator, so {"ab","c"} and {"a","bc"} give one key and one
        // hash; null is treated like an empty array.
        if (names != null) for (int i = 0; i < names.length; i++) key = key + (i == 0 ? "" : "") + names[i];
        return FileUtil.hashKey(key);
    }

    public DataBlock findPage(String[] names) {
        hash = computeHash(names);
        for (int i = 0; i < pages.length; i++) {
            if (pages[i].getId() == hash) return pages[i];
        }
        // With pageCount 3 the cursor runs 1, 2, 0, 1 and so on; a pageCount of 0 makes this
        // modulo throw ArithmeticException.
        cursor = (cursor + 1) % pageCount;
        DataBlock page = pages[cursor];
        int i = ids.indexOf(Integer.valueOf(hash));
        // An unknown hash leaves the page at the new slot unread and still returns it.
        if (i != -1) {
            // The body is positioned at the entry's start before the page reads from it.
            body.position = offsets[i];
            page.read(offsets[i], body);
            touchPage(page);
        }
        return page;
    }

    public void touchPage(DataBlock page) {
        if (pages == null) return;
        for (int i = 0; i < pageCount; i++) {
            if (pages[i] == page) return;
        }
        // Reached only when the page is not held: every page moves one slot toward the end, the
        // last drops out and the given page goes in front.
        for (int j = 1; j < pageCount; j++) {
            if (pages[j - 1] != null) pages[j] = pages[j - 1];
        }
        pages[0] = page;
    }

    /**
     * Entry 0 is appended to the base path and pack name to form the data file's path, entry 1 to
     * form the index file's.
     */
    private static final String[] stringTable;

    static {
        String[] table = new String[2];
        table[0] = decode("");
        table[1] = decode("");
        stringTable = table;
    }

    // XOR-decodes an entry of the string table
    private static String decode(String text) {
        char[] chars = text.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key cycles through five values by position, so positions 0 and 5 share a key.
            switch (i % 5) {
                case 0:
                    key = 36;
                    break;
                case 1:
                    key = 32;
                    break;
                case 2:
                    key = 43;
                    break;
                case 3:
                    key = 61;
                    break;
                default:
                    key = 117;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
