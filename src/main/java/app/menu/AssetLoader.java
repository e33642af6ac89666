/*
 * Loads cache files from disk into the client's in-memory caches. loadDirectory lists one
 * directory per store number and, for each file, gets an entry index from parseFileIndex and the
 * file's bytes from readFileBytes. It puts the bytes into the ClientContext cache for that store
 * and logs the result for each file. The path part, the file suffix and every message come from
 * the labels table, which the static initializer fills through decode.
 */
package app.menu;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class AssetLoader {
	/**
	 * Consecutive mode numbers from 1 to 5, each defined as one more than the one before.
	 */
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = MODE_ONE + 1;
	public static final int MODE_THREE = MODE_TWO + 1;
	public static final int MODE_FOUR = MODE_THREE + 1;
	public static final int MODE_FIVE = MODE_FOUR + 1;
	private final static String[] labels;
	
	static {
		labels = new String[] { decode(""), decode(""), decode(""), decode(""),
				decode(""), decode(""), decode(""), decode(""), decode(""),
				decode("") };
	}

	// XOR-decodes an embedded string
	private static String decode(String s) {
		char[] chars = s.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key for each character depends on its position mod 5, so positions 0 and 5 both
			// use key 15; decoding a result again gives back the input.
			switch (i % 5) {
				case 0:
					key = 15;
					break;
				case 1:
					key = 114;
					break;
				case 2:
					key = 115;
					break;
				case 3:
					key = 5;
					break;
				default:
					key = 21;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	/**
	 * Reads every file of the directory for the given store and stores its bytes
	 * under the index parsed from the file name.
	 * @param store index of the cache the files are stored in
	 */
	public static void loadDirectory(int store) {
			File dir = new File(AppPaths.getBasePath() + labels[4] + store);
			// If the store directory is missing, an error is logged and nothing is loaded for that
			// store.
			if(!dir.exists()) { System.err.println(labels[9]+dir.getAbsolutePath()); return; }
			File[] listOfFiles1 = dir.listFiles();
			if (listOfFiles1 == null)  {
				return;
			}
			System.out.println(labels[3]+store+"");
			// Each file has its own try block, so a bad name or a failing put is logged and the
			// loop goes on to the next file.
			for (File fl : listOfFiles1) {
				try {
					int index = parseFileIndex(fl.getName());
					if(index < 0) continue;
					byte[] b = readFileBytes(fl.getAbsolutePath());
					if(b != null && b.length > 0) {
						ClientContext.getInstance().caches[store].put(index, b.length, b);
					} else {
						System.out.println(labels[8]+index+"");
						continue;
					}
					// Reads the entry back after the put and logs whether the cache now holds it.
					if(ClientContext.getInstance().caches[store].get(index) == null) {
						System.out.println(labels[5]+index);
					} else {
						System.out.println(labels[2]+index);
					}
				} catch(Exception e) {
					e.printStackTrace();
					System.out.println(labels[7]+store+"");
				}
			}
			System.out.println(labels[6]+store+"");
	}
	
	private static byte[] readFileBytes(String filename) {
		try {
			return Files.readAllBytes(Paths.get(filename));
		} catch (IOException e2) {
			e2.printStackTrace();
		}
		return null;
	}
	
	private static int parseFileIndex(String fnm) {
		int index = -1;
		if(fnm.endsWith(labels[1])) {
			// Every occurrence of the suffix is removed and the rest must parse as an int; for
			// example 12 followed by the suffix gives 12, while anything not numeric throws
			// NumberFormatException, which the caller's catch logs.
			index = Integer.parseInt(fnm.replace(labels[1], ""));
		} else {
			System.err.println(fnm+labels[0]);
			return index;
		}
		return index;
	}
	
}
