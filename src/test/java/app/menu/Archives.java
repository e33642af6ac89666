/*
 * Builds test archives. The table holds a one-byte entry count, then for each entry a four-byte
 * name hash and two three-byte sizes, raw and stored, followed by the stored bodies. The whole is
 * then GZIP- or BZip2-compressed or kept as is, and prefixed by two three-byte sizes: the unpacked
 * length, then the packed length, or 0 for GZIP.
 */
package app.menu;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

// Builds archives in the format CacheArchive reads, each entry named by its name hash.
final class Archives {
	/**
	 * BZIP2_ENTRIES compresses each entry alone and leaves the whole uncompressed; the other two
	 * store entries raw and compress the whole.
	 */
	static final int GZIP = 0, BZIP2_WHOLE = 1, BZIP2_ENTRIES = 2;

	static byte[] archive(int packing, int[] hashes, byte[][] files) throws IOException {
		ByteArrayOutputStream table = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(table);
		ByteArrayOutputStream bodies = new ByteArrayOutputStream();
		// writeByte keeps only the low 8 bits, so at most 255 entries fit.
		out.writeByte(files.length);
		for (int i = 0; i < files.length; i++) {
			byte[] stored = packing == BZIP2_ENTRIES ? bzip2(files[i]) : files[i];
			out.writeInt(hashes[i]);
			tri(out, files[i].length);
			tri(out, stored.length);
			bodies.write(stored);
		}
		bodies.writeTo(table);
		byte[] body = table.toByteArray();
		byte[] packed = packing == GZIP ? gzip(body) : packing == BZIP2_WHOLE ? bzip2(body) : body;
		ByteArrayOutputStream result = new ByteArrayOutputStream();
		DataOutputStream header = new DataOutputStream(result);
		tri(header, body.length);
		tri(header, packing == GZIP ? 0 : packed.length);
		header.write(packed);
		return result.toByteArray();
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = new GZIPOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	static byte[] bzip2(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = new BZip2CompressorOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	private static void tri(DataOutputStream out, int value) throws IOException {
		// Writes 24 bits big-endian; for example 70000 is 0x011170 and goes out as the bytes 0x01,
		// 0x11, 0x70.
		out.writeByte(value >> 16);
		out.writeShort(value);
	}
}
