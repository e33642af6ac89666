/*
 * Checks that an archive is read the same whether the whole is GZIP- or BZip2-compressed or each
 * entry is compressed alone. Entries are found by the hash of their name, and an unknown name
 * gives null.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class CacheArchiveTest {
	private static final byte[] FIRST = "first entry of the archive".getBytes();
	private static final byte[] SECOND = "second".getBytes();

	private static void assertEntries(int packing) throws Exception {
		CacheArchive archive = new CacheArchive(Archives.archive(packing, new int[] { FileUtil.hashKey("first"), 0 },
				new byte[][] { FIRST, SECOND }));
		assertArrayEquals(FIRST, archive.getFile("first"));
		assertArrayEquals(SECOND, archive.getFile(""));
		// No entry carries the hash of missing, so getFile returns null rather than throwing.
		assertNull(archive.getFile("missing"));
	}

	@Test
	void readsGzipPackedArchive() throws Exception {
		assertEntries(Archives.GZIP);
	}

	@Test
	void readsWholeBzip2PackedArchive() throws Exception {
		assertEntries(Archives.BZIP2_WHOLE);
	}

	@Test
	void readsBzip2PackedEntries() throws Exception {
		assertEntries(Archives.BZIP2_ENTRIES);
	}
}
