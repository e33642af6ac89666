/*
 * Inflates a bzip2 slice of a byte array into the caller's buffer with Commons Compress.
 */
package app.menu;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorInputStream;

// Unpacks a bzip2 stream of the archive data.
final class Decompressor {

	static int decompress(byte[] out, int outLength, byte[] in, int inLength, int offset) {
		try (InputStream stream = new BZip2CompressorInputStream(new ByteArrayInputStream(in, offset, inLength))) {
			// Returns how many bytes came out; fewer than outLength means the stream ended first.
			return stream.readNBytes(out, 0, outLength);
		} catch (IOException e) {
			// Corrupt data surfaces unchecked.
			throw new UncheckedIOException(e);
		}
	}
}
