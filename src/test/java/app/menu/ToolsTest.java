/*
 * Checks two save paths. The screenshot folder written to the settings file comes back on read.
 * CacheWriter.save writes a gzip stream of tagged fields: the client home's file as entry 1 with
 * zero offsets, then each added cache entry.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.GZIPInputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ToolsTest {

	// JFileChooser can't be driven headless: the folder is set as chooseSaveDirectory sets it, then kept and read back.
	@Test
	void chosenScreenshotFolderIsKeptAndReadBack() throws Exception {
		new File(AppPaths.getBasePath()).mkdirs();
		String before = ScreenshotTool.saveDirectory;
		try {
			ScreenshotTool.saveDirectory = "chosen" + File.separator + "folder";
			SettingsFile.writeSettings();
			// Putting the old value back before reading shows that the read, not the field,
			// supplies the chosen folder.
			ScreenshotTool.saveDirectory = before;
			SettingsFile.readSettings();
			assertEquals("chosen" + File.separator + "folder", ScreenshotTool.saveDirectory);
		} finally {
			ScreenshotTool.saveDirectory = before;
		}
	}

	@Test
	void spriteStoreHoldsBaseFilesThenEntriesAsTaggedFields(@TempDir Path base, @TempDir Path out) throws Exception {
		Files.write(base.resolve("a"), new byte[] { 7, 8 });
		// The home property and the cache path are global, so their old values are kept and
		// restored in finally.
		String home = System.getProperty("client.home");
		String path = CacheStore.cachePath;
		System.setProperty("client.home", base.toString());
		CacheStore.cachePath = out.resolve("store").toString();
		// Entry id 5, name "icon", offsets 3 and -4, one data byte.
		CacheStore.entries.add(new CacheEntry(5, "icon", 3, -4, new byte[] { 9 }));
		try {
			CacheWriter.save();
			try (DataInputStream in = new DataInputStream(new GZIPInputStream(new FileInputStream(CacheStore.cachePath)))) {
				// The home's file "a" comes first with id 1, offsets 0 and its two bytes; its name
				// is not checked.
				assertEntry(in, 1, null, 0, 0, new byte[] { 7, 8 });
				assertEntry(in, 5, "icon", 3, -4, new byte[] { 9 });
				// The stream ends right after the second entry.
				assertEquals(-1, in.read());
			}
		} finally {
			CacheStore.entries.clear();
			CacheStore.cachePath = path;
			if (home != null) {
				System.setProperty("client.home", home);
			} else {
				System.clearProperty("client.home");
			}
		}
	}

	// A file's name is cut by hidden strings, so it is read but not compared.
	private static void assertEntry(DataInputStream in, int id, String name, int x, int y, byte[] data) throws IOException {
		// Each field is an opcode byte, then its value: int id, UTF name, int x and y offsets, int
		// length and the raw data block, always in this order.
		assertEquals(ChunkField.ID.getOpCode(), in.readByte());
		assertEquals(id, in.readInt());
		assertEquals(ChunkField.NAME.getOpCode(), in.readByte());
		String read = in.readUTF();
		if (name != null) {
			assertEquals(name, read);
		}
		assertEquals(ChunkField.OFFSET_X.getOpCode(), in.readByte());
		assertEquals(x, in.readInt());
		assertEquals(ChunkField.OFFSET_Y.getOpCode(), in.readByte());
		assertEquals(y, in.readInt());
		assertEquals(ChunkField.DATA_LENGTH.getOpCode(), in.readByte());
		assertEquals(data.length, in.readInt());
		assertEquals(ChunkField.DATA_BLOCK.getOpCode(), in.readByte());
		byte[] block = new byte[data.length];
		in.readFully(block);
		assertArrayEquals(data, block);
	}
}
