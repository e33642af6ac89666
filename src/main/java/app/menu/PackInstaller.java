/*
 * Unpacks bundled assets into a target directory when a marker file there says they are missing or
 * outdated. ensureInstalled asks readInstallType which source to unpack, prepares the base
 * directory, then calls unpackAssets. unpackAssets runs an ArchiveExtractor with one worker per
 * available processor, and only afterwards writes 1 to the marker. Paths are built by string
 * concatenation with entries from a five-slot table filled at class load.
 */
package app.menu;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public final class PackInstaller {

	private static final String[] strings;

	public static boolean ensureInstalled(String targetDir) throws IOException, InterruptedException {
		// A null source means no unpacking, so the method returns false without touching the
		// filesystem.
		AssetSource source = readInstallType(targetDir);
		if (source != null) {
			System.out.println(source + strings[4] + strings[1] + source.getPath());
			File baseDir = new File(AppPaths.getBasePath());
			if (!baseDir.exists()) {
				baseDir.mkdirs();
			}

			unpackAssets(source, targetDir);
			return true;
		} else {
			return false;
		}
	}

	public static void unpackAssets(AssetSource source, String targetDir) throws IOException, InterruptedException {
		int processors = Runtime.getRuntime()
			.availableProcessors();
		ArchiveExtractor extractor = new ArchiveExtractor(strings[1] + source.getPath(), targetDir + source.getPath(), processors, source.getName());
		extractor.extract();
		// The marker is written only after extract returns, so a failed extraction leaves no
		// marker and the next run unpacks again.
		try (BufferedWriter writer = new BufferedWriter(new FileWriter(new File(targetDir + strings[0])))) {
			writer.write(String.valueOf(1));
			writer.newLine();
			writer.flush();
			writer.close();
		}
	}

	// Returns null when nothing has to be unpacked or the marker could not be read.
	private static AssetSource readInstallType(String targetDir) {
		File marker = new File(targetDir + strings[0]);
		if (!marker.exists()) {
			return AssetSource.SPRITES;
		}

		try (BufferedReader reader = new BufferedReader(new FileReader(marker))) {
			// An empty marker makes readLine return null, and Integer.valueOf then throws
			// NumberFormatException, which leads to a fresh unpack below.
			int installedValue = Integer.valueOf(reader.readLine());
			if (installedValue != 1) {
				reader.close();
				return AssetSource.SPRITES;
			}
			reader.close();

			// With a valid marker, unpacking is skipped only when both base-path files exist;
			// losing either one triggers unpacking again.
			if (new File(AppPaths.getBasePath() + strings[3]).exists()
					&& new File(AppPaths.getBasePath() + strings[2]).exists()) {
				return null;
			}

			return AssetSource.SPRITES;
		} catch (NumberFormatException e) {
			return AssetSource.SPRITES;
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	// Decodes the string table.
	static {
		String[] decoded = new String[5];
		String[] target = decoded;
		int index = 0;
		String encoded = "";
		int step = -1;

		while (true) {
			char[] chars = encoded.toCharArray();

			for (int pos = 0; pos < chars.length; pos++) {
				int key;

				switch (pos % 5) {
				case 0:
					key = 118;
					break;
				case 1:
					key = 68;
					break;
				case 2:
					key = 99;
					break;
				case 3:
					key = 79;
					break;
				default:
					key = 98;
				}

				chars[pos] = (char) (chars[pos] ^ key);
			}

			String value = new String(chars).intern();
			switch (step) {
			case 0:
				target[index] = value;
				target = decoded;
				index = 2;
				encoded = "";
				step = 1;
				continue;

			case 1:
				target[index] = value;
				target = decoded;
				index = 3;
				encoded = "";
				step = 2;
				continue;

			case 2:
				target[index] = value;
				target = decoded;
				index = 4;
				encoded = "";
				step = 3;
				continue;

			case 3:
				target[index] = value;
				break;

			default:
				target[index] = value;
				target = decoded;
				index = 1;
				encoded = "";
				step = 0;
				continue;
			}

			break;
		}

		strings = decoded;
	}
}
