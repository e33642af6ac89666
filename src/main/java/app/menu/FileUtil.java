/*
 * Static byte-level file helpers. They provide a case-insensitive string hash, whole-file reads
 * from AppPaths' base path or from a File, GZIP compression and decompression of byte arrays, and
 * a file write. Most failures print a stack trace and return null. decompress instead returns its
 * input unchanged. Two message strings, decoded at class load, surround the path in the
 * missing-file report.
 */
package app.menu;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class FileUtil
{
	private static final String[] strings;
	
	// Decodes the message strings.
	static
	{
		final String[] array = new String[2];
		for (int k = 0; k < array.length; k++) {
			final char[] charArray = "".toCharArray();
			final int length = charArray.length;
			int n = 0;
			while (n < length) {
				final char c = charArray[n];
				int n3;
				// The key cycles through five values by character position modulo 5.
				switch (n % 5) {
				case 0:
					n3 = 72;
					break;
				case 1:
					n3 = 30;
					break;
				case 2:
					n3 = 47;
					break;
				case 3:
					n3 = 68;
					break;
				default:
					n3 = 65;
					break;
				}
				charArray[n] = (char)(c ^ n3);
				++n;
			}
			array[k] = new String(charArray).intern();
		}
		strings = array;
	}
	
	/**
	 * The string is upper-cased first, so "ab" and "AB" hash the same; int arithmetic wraps on
	 * long strings.
	 */
	public static int hashKey(final String str) {
		int n = 0;
		final String upperCase = str.toUpperCase();
		for (int i = 0; i < upperCase.length(); i++) {
			// Worked example for "AB": after 'A' (65), n = 0*61+65-32 = 33; after 'B' (66), n =
			// 33*61+66-32 = 2047.
			n = n * 61 + upperCase.charAt(i) - 32;
		}
		return n;
	}
	
	public static byte[] loadFile(final String string) {
		final File file = new File(AppPaths.getBasePath() + string);
		// n starts as an existence flag (1 or 0). Outside debug mode it is replaced by the file
		// length, which then sizes the buffer; in debug mode both the missing-file check and the
		// resize are skipped.
		int n = file.exists() ? 1 : 0;
		if (!TextWrapper.debug) {
			if (n == 0) {
				// For a missing file, the absolute path is printed between the two decoded
				// messages and null is returned.
				System.out.println(FileUtil.strings[0] + file.getAbsolutePath() + FileUtil.strings[1]);
				return null;
			}
			n = (int)file.length();
		}
		try {
			final byte[] buffer = new byte[n];
			final FileInputStream fileInputStream = new FileInputStream(file);
			fileInputStream.read(buffer);
			fileInputStream.close();
			return buffer;
		}
		catch (IOException ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public static byte[] readFile(final File file) {
		// The buffer is sized to the file's length cast to int, and the whole file is read in one
		// call.
		final int n = (int)file.length();
		try {
			final byte[] buffer = new byte[n];
			final FileInputStream fileInputStream = new FileInputStream(file);
			fileInputStream.read(buffer);
			fileInputStream.close();
			return buffer;
		}
		catch (IOException ioException) {
			ioException.printStackTrace();
			return null;
		}
	}
	
	public static byte[] compress(final byte[] buffer) {
		try {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final GZIPOutputStream gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
			try {
				gzipOutputStream.write(buffer, 0, buffer.length);
			}
			finally {
				// The GZIP stream is closed in finally so the trailer is written before the bytes
				// are copied. toByteArray still works afterwards, because closing a
				// ByteArrayOutputStream has no effect.
				gzipOutputStream.close();
				byteArrayOutputStream.close();
			}
			return byteArrayOutputStream.toByteArray();
		}
		catch (Exception ex) {
			ex.printStackTrace();
			return null;
		}
	}
	
	public static byte[] decompress(final byte[] buf) {
		// When debug is set, the loop stops after the first chunk of at most 1024 bytes.
		final boolean debug = TextWrapper.debug;
		try (final GZIPInputStream gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(buf))) {
			final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
			final byte[] buffer = new byte[1024];
			while (true) {
				final int count = gzipInputStream.read(buffer);
				// read returns -1 at end of stream, which ends the copy.
				if (count <= 0) {
					break;
				}
				byteArrayOutputStream.write(buffer, 0, count);
				if (debug) {
					break;
				}
			}
			byteArrayOutputStream.close();
			return byteArrayOutputStream.toByteArray();
		}
		catch (IOException ex) {
			ex.printStackTrace();
			// On malformed GZIP data the caller gets the original bytes back rather than null.
			return buf;
		}
	}
	
	public static void writeFile(final String s, final byte[] array) {
		try {
			// A null array is skipped, and no file is created or truncated.
			if (array != null) {
				final FileOutputStream fileOutputStream = new FileOutputStream(s);
				fileOutputStream.write(array);
				fileOutputStream.close();
			}
		}
		catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
