/*
 * Saves one setting, ScreenshotTool.saveDirectory, as the only line of a file in the AppPaths
 * directory. writeSettings overwrites the file with the current value, and readSettings loads the
 * first line back if the file exists. Both use one static File built at class load, and both check
 * ApplicationState.debugLevel.
 */
package app.menu;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class SettingsFile {

	private static final String fileName = decode("");
	/**
	 * The directory and file name are joined with no separator, so AppPaths.getDirectory() must
	 * supply any trailing separator.
	 */
	private static File settingsFile = new File(AppPaths.getDirectory() + fileName);

	// Strings are stored XOR-masked and unmasked once at class load.
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 17;
					break;
				case 1:
					key = 59;
					break;
				case 2:
					key = 34;
					break;
				case 3:
					key = 54;
					break;
				default:
					key = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

	public static void writeSettings() throws IOException {
		if (!settingsFile.exists() && ApplicationState.debugLevel == 0)
			settingsFile.createNewFile();
		// FileWriter creates or truncates the file, so the previous contents are always replaced.
		BufferedWriter out = new BufferedWriter(new FileWriter(settingsFile.getAbsolutePath()));
		// No newline is written. An empty directory string leaves an empty file, which readLine
		// later returns as null.
		out.write(ScreenshotTool.saveDirectory);
		out.close();
	}

	public static void readSettings() throws IOException {
		if (!settingsFile.exists())
			return;
		BufferedReader in = new BufferedReader(new FileReader(settingsFile.getAbsolutePath()));
		// Only the first line is used, and an empty file gives null, which leaves saveDirectory
		// unchanged.
		String line = in.readLine();
		// With a non-zero debugLevel, the line is read but discarded.
		if (ApplicationState.debugLevel != 0) {
			in.close();
			return;
		}
		if (line != null)
			ScreenshotTool.saveDirectory = line;
		in.close();
	}
}
