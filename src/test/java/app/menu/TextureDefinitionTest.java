/*
 * Decodes two texture definitions and checks that their RGB colours become packed values in the
 * same layout as ColorUtils (hue bits from 10, saturation from 7, lightness low). A magenta alpha
 * colour becomes -1, and a file index of 0xffff reads as -1.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TextureDefinitionTest {

	@Test
	void coloursBecomePackedHueSaturationLightness() throws Exception {
		// Opcode shorts, 0 ending each definition: the first sets colour 00ff00 (1) and alpha
		// colour ff00ff (7); the second sets colour ff8080 (1) and file 0xffff (2).
		byte[] data = { 0, 2,
				0, 1, 0, (byte) 0xff, 0, 0, 7, (byte) 0xff, 0, (byte) 0xff, 0, 0,
				0, 1, (byte) 0xff, (byte) 0x80, (byte) 0x80, 0, 2, (byte) 0xff, (byte) 0xff, 0, 0 };
		TextureDefinition.instances = null;
		TextureDefinition.loadAll(new CacheArchive(Archives.archive(Archives.GZIP, new int[] { 0 }, new byte[][] { data })));
		assertEquals((21 << 10) + (7 << 7) + 63, TextureDefinition.instances[0].colour, "green: hue 85, full saturation");
		assertEquals(-1, TextureDefinition.instances[0].alphaColour, "magenta is no colour");
		assertEquals((3 << 7) + 95, TextureDefinition.instances[1].colour, "light red keeps half its saturation");
		assertEquals(-1, TextureDefinition.instances[1].fileIndex);
	}
}
