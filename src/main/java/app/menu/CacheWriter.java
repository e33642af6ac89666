/*
 * Writes a gzip-compressed cache file at CacheStore.cachePath. It first writes one record per file
 * found recursively under the base path plus a suffix, then one record per entry in
 * CacheStore.entries. Each record has six fields, each preceded by its ChunkField opcode byte: an
 * int id, a UTF name, int x and y offsets, an int data length, then the raw bytes. Records built
 * from disk files always carry id 1 and zero offsets.
 */
package app.menu;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Iterator;
import java.util.zip.GZIPOutputStream;

public class CacheWriter {
	private static final String dirSuffix = decode("");

	/**
	 * XORs each char with a key picked by its position mod 5; for example, index 3 takes key 119.
	 * The result is interned.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 19;
				break;
			case 1:
				key = 99;
				break;
			case 2:
				key = 96;
				break;
			case 3:
				key = 119;
				break;
			default:
				key = 36;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static void save() {
		try {
			// try-with-resources closes the stream even on failure, and closing it is what writes
			// the gzip trailer. An IOException is only printed, which can leave a partial file.
			try (DataOutputStream out = new DataOutputStream(new GZIPOutputStream(new FileOutputStream(CacheStore.cachePath)))) {
				writeDirectory(AppPaths.getBasePath() + dirSuffix, out);
				Iterator<CacheEntry> iterator = CacheStore.entries.iterator();
				while (iterator.hasNext()) {
					CacheEntry entry = iterator.next();
					out.writeByte(ChunkField.ID.getOpCode());
					out.writeInt(entry.getId());
					out.writeByte(ChunkField.NAME.getOpCode());
					// writeUTF throws UTFDataFormatException if the encoded name exceeds 65535
					// bytes.
					out.writeUTF(entry.getName());
					out.writeByte(ChunkField.OFFSET_X.getOpCode());
					out.writeInt(entry.getOffsetX());
					out.writeByte(ChunkField.OFFSET_Y.getOpCode());
					out.writeInt(entry.getOffsetY());
					out.writeByte(ChunkField.DATA_LENGTH.getOpCode());
					out.writeInt(entry.getData().length);
					out.writeByte(ChunkField.DATA_BLOCK.getOpCode());
					out.write(entry.getData(), 0, entry.getData().length);
				}
			}
		}
		catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void writeDirectory(String directory, DataOutputStream out) {
		// listFiles returns null when the path is not a directory or cannot be read, so in that
		// case no records are written.
		File[] files = new File(directory).listFiles();
		if (files != null) {
			int count = files.length;
			int index = 0;
			while (index < count) {
				File file = files[index];
				if (file.isDirectory()) {
					writeDirectory(file.getAbsolutePath(), out);
				}
				else {
					String path = file.getAbsolutePath();
					// Strips the base directory and separator so the name is relative to it. It
					// then cuts the name at the first occurrence of a marker, drops a substring
					// and lower-cases the rest.
					String name = path.substring((AppPaths.getBasePath() + dirSuffix + File.separator).length());
					name = name.substring(0, name.indexOf("")).replace("", "").toLowerCase();
					byte[] data = FileUtil.readFile(new File(path));
					try {
						out.writeByte(ChunkField.ID.getOpCode());
						out.writeInt(1);
						out.writeByte(ChunkField.NAME.getOpCode());
						out.writeUTF(name);
						out.writeByte(ChunkField.OFFSET_X.getOpCode());
						out.writeInt(0);
						out.writeByte(ChunkField.OFFSET_Y.getOpCode());
						out.writeInt(0);
						out.writeByte(ChunkField.DATA_LENGTH.getOpCode());
						out.writeInt(data.length);
						out.writeByte(ChunkField.DATA_BLOCK.getOpCode());
						out.write(data, 0, data.length);
					}
					catch (IOException e) {
						e.printStackTrace();
					}
				}
				++index;
			}
		}
	}
}
