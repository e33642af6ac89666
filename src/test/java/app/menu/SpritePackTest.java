/*
 * Writes a gzip sprite pack holding one 2x1 PNG under the hash of "AB", then checks that
 * loadSprite joins the given name parts, finds the image by that hash and decodes it to pixels. It
 * returns null when no image, or a different one, answers the name.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SpritePackTest {
	@TempDir
	Path base;

	@Test
	void findsImagesByTheirJoinedNames() throws Exception {
		BufferedImage picture = new BufferedImage(2, 1, BufferedImage.TYPE_INT_ARGB);
		picture.setRGB(0, 0, 0xffff0000);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(picture, "png", png);
		int id = FileUtil.hashKey("AB");
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// Header size 6 (the count plus one id and size pair), count 1, then the image's id and
		// PNG size; the record after it repeats the id and size before the PNG bytes.
		out.writeShort(6);
		out.writeShort(1);
		out.writeShort(id);
		out.writeShort(png.size());
		out.writeInt(id);
		out.writeInt(png.size());
		png.writeTo(out);
		Files.write(base.resolve("pack.dat"), Archives.gzip(bytes.toByteArray()));
		System.setProperty("client.home", base.toString());
		try {
			Client client = new Client(InetAddress.getLoopbackAddress(), 0, 10, 10);
			client.spritePack = new SpritePack(null, "pack.dat", 2, false);
			client.spritePack.load();
			// The parts "a" and "b" join to "ab", and this name, like "ab" alone below, reaches
			// the image stored under the hash of "AB".
			RawImage image = client.loadSprite(new String[] { "a", "b" });
			assertEquals(2, image.width);
			assertEquals(0xff0000, image.pixels[0]);
			// Pixel 1 was never set in the PNG, so its alpha is 0 and it reads as 0.
			assertEquals(0, image.pixels[1], "transparent");
			assertNull(client.loadSprite(new String[] { "z" }));
			assertNull(client.loadSprite(new String[] { "y" }), "a page holding another image is not taken");
			assertEquals(0xff0000, client.loadSprite(new String[] { "ab" }).pixels[0]);
		} finally {
			System.clearProperty("client.home");
		}
	}
}
