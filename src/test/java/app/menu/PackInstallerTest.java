/*
 * Builds a sprites zip under a temporary client home and checks that the installer unpacks every
 * entry beside a marker file and counts bytes as it goes. It unpacks again when the marker is
 * empty, and returns false from the marker alone once it holds a value.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PackInstallerTest {
	@TempDir
	Path base;

	@Test
	void unpacksOnceThenFindsItsMarker() throws Exception {
		// The base path follows this property, so it is cleared in finally to keep later tests off
		// the temporary folder.
		System.setProperty("client.home", base.toString());
		try {
			Path zip = Files.createDirectories(base.resolve("sprites")).resolve("sprites.zip");
			try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(zip))) {
				out.putNextEntry(new ZipEntry("sprites.dat"));
				out.write(new byte[3000]);
				out.putNextEntry(new ZipEntry("more/notes.txt"));
				out.write(new byte[] { 1, 2 });
			}
			String target = AppPaths.getBasePath() + "pack-";
			assertTrue(PackInstaller.ensureInstalled(target));
			assertEquals(3000, Files.size(base.resolve("pack-sprites/sprites.dat")));
			assertEquals(2, Files.size(base.resolve("pack-sprites/more/notes.txt")));
			// 3000 + 2 bytes of the two entries: progress counts uncompressed bytes and ends equal
			// to the total.
			assertEquals(3002, ArchiveExtractor.current);
			assertEquals(ArchiveExtractor.total, ArchiveExtractor.current);
			// The marker is the file named by the target prefix itself, with "1" on its first line
			// after a successful unpack.
			assertEquals("1", Files.readAllLines(base.resolve("pack-")).get(0));
			Files.write(base.resolve("pack-"), new byte[0]);
			assertTrue(PackInstaller.ensureInstalled(target), "an empty marker unpacks again");
			// With the zip gone, only the rewritten marker can make this call return false without
			// failing.
			Files.delete(zip);
			assertFalse(PackInstaller.ensureInstalled(target), "the second start does not unpack again");
		} finally {
			System.clearProperty("client.home");
		}
	}
}
