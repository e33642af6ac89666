/*
 * Builds a font in which every glyph is a solid 3-by-4 box, then checks the width of a string with
 * a colour tag, that the tag sets the drawing colour and that drawing stops at the clip box.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import org.junit.jupiter.api.Test;

class BitmapFontTest {

	// Every glyph a solid box 3 wide and 4 high.
	static BitmapFont solidFont() throws Exception {
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		ByteArrayOutputStream index = new ByteArrayOutputStream();
		new DataOutputStream(data).writeShort(0);
		DataOutputStream out = new DataOutputStream(index);
		out.writeInt(0);
		out.writeShort(1);
		for (int glyph = 0; glyph < 256; glyph++) {
			out.writeShort(0);
			out.writeShort(0);
			out.writeShort(3);
			out.writeShort(4);
			out.writeShort(0);
			// Twelve bytes per glyph, one for each pixel of the 3-by-4 box.
			data.write(new byte[] { 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1 });
		}
		CacheArchive archive = new CacheArchive(Archives.archive(Archives.GZIP,
				new int[] { FileUtil.hashKey("p11"), 0 }, new byte[][] { data.toByteArray(), index.toByteArray() }));
		return new BitmapFont(false, "p11", archive);
	}

	@Test
	void drawsTaggedTextClippedAtTheClipBox() throws Exception {
		BitmapFont font = solidFont();
		Raster.init(20, 10);
		Raster.setClip(0, 0, 3, 10);
		font.drawString("@red@A", 0, 4, 0xff0000, -1);
		assertEquals(5, font.stringWidth("@red@A"));
		// Pixel 0 stays black while pixels 1 and 2 turn red, so the glyph starts one pixel in from
		// x 0.
		assertEquals(0, Raster.pixels[0]);
		assertEquals(0xff0000, Raster.pixels[1]);
		assertEquals(0xff0000, Raster.pixels[2 + 3 * 20]);
		// Pixel 3 lies past the clip width of 3.
		assertEquals(0, Raster.pixels[3], "clipped at the right edge");
		// With y 4, the 4-high glyph fills rows 0 to 3, so row 4 stays empty.
		assertEquals(0, Raster.pixels[1 + 4 * 20]);
	}
}
