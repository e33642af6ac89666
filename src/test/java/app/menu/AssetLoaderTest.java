/*
 * Checks that loading directory 3 under the client.home folder stores each numbered file in cache
 * 3 under its number, skips a file that is empty and passes over a file whose name is not a
 * number.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AssetLoaderTest {
	@TempDir
	Path base;

	@Test
	void storesNumberedFilesUnderTheirNumber() throws Exception {
		Path folder = Files.createDirectories(base.resolve("3"));
		Files.write(folder.resolve("7"), new byte[] { 1, 2, 3 });
		Files.write(folder.resolve("8"), new byte[0]);
		Files.write(folder.resolve("notes"), new byte[] { 4 });
		// The property points the loader at the temporary folder, and it is cleared afterwards so
		// later tests see the default.
		System.setProperty("client.home", base.toString());
		try {
			AssetLoader.loadDirectory(3);
		} finally {
			System.clearProperty("client.home");
		}
		assertArrayEquals(new byte[] { 1, 2, 3 }, ClientContext.getInstance().caches[3].get(7), "a file named otherwise stops no other");
		assertNull(ClientContext.getInstance().caches[3].get(8), "an empty file is skipped");
	}
}
