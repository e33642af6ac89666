// Stand-in for the game's data files: writes a small cache into the client's base folder. Each file is built by its
// own encoder below, in the formats the client's readers decode, from the readable description at the top.
// Run from the project folder after the build: java -cp target/client-1.0.jar stubs/StandInCache.java <base folder>
//
// base/0/<n>   the archives (0 state bit fields, 1 definitions, 2 their revision-474 overlay, 3 textures, 4 records,
//              5 fonts, 6 items, 7 sequences, 8 model definitions); every entry the loaders ask for has name hash 0,
//              a font's data entry is named by the font
// base/1/<n>   the models of the renderer stand-in (n = model id)
// base/2/<n>   its animation frames (n = frame id)
// base/4/<n>   the texture files, one per format of the texture decoder
// base/sprites/sprites.zip   the asset pack: the sprite pack sprites.dat, PNG images named by ushort name hashes

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

import app.menu.FileUtil;

public final class StandInCache {

	// State bit fields: the client state each one reads, its lowest and its highest bit.
	static final int[][] BIT_FIELDS = { { 300, 0, 7 }, { 300, 8, 15 }, { 301, 0, 0 }, { 302, 4, 5 } };

	// Object definitions: id, model, sequence (-1 none), scale x, scale y; the others below the count are empty.
	// The legacy table keeps models in shorts; the revision-474 overlay (ints) replaces entries by id, and the client
	// reads and discards its entry 56.
	static final int DEFINITIONS = 101;
	static final int[][] LEGACY = { { 0, 100, -1, 128, 128 }, { 15, 215, -1, 128, 128 }, { 24, 324, 3, 160, 96 },
			{ 97, 397, -1, 128, 128 }, { 100, 400, 5, 128, 128 } };
	static final int OVERLAY = 60;
	static final int[][] OVERLAY_474 = { { 15, 70015, -1, 128, 128 }, { 24, 70024, 3, 192, 192 },
			{ 56, 70056, -1, 64, 64 } };

	// Sequences: the loop-back (-1 none), then per step its animation frame and duration (client cycles). The
	// definitions above name 3 and 5 (graphics); 0 to 2 are for objects.
	static final int[][] SEQUENCES = { { 4, 0, 15, 1, 15, 0, 15, 2, 15 }, // sway, again and again
			{ 2, 3, 10, 4, 10, 5, 10, 6, 10 }, // grow, then its last two steps again and again
			{ -1, 1, 20, 2, 20, 0, 20 }, // once, then at rest
			{ -1, 3, 8, 4, 8, 5, 8, 6, 8 }, // rise and grow
			{ -1, 7, 6, 8, 6 }, // one pulse
			{ -1, 7, 10, 8, 10, 7, 10, 8, 10 } }; // two pulses

	// Animation frames (store 2, file = frame id): move x, y, z and scale (128ths).
	static final int[][] ANIMATION_BIT_FIELDS = { { 0, 0, 0, 128 }, { -30, 0, 0, 128 }, { 30, 0, 0, 128 },
			{ 0, 0, 0, 32 }, { 0, -20, 0, 80 }, { 0, -40, 0, 128 }, { 0, -60, 0, 176 }, { 0, 0, 0, 64 },
			{ 0, -10, 0, 192 } };

	// Models (store 1, file = model id): a box or a spike (four-sided pyramid), half its width, its height, colour.
	static final Object[][] MODELS = { { 324, "spike", 30, 60, 0xe0a030 }, { 400, "box", 20, 40, 0x3060c0 },
			{ 70024, "spike", 40, 80, 0xc04040 }, { 500, "box", 15, 90, 0x6b4a2b }, { 501, "spike", 40, 110, 0x3c8c3c },
			{ 502, "box", 50, 30, 0x8a6a44 }, { 503, "spike", 20, 40, 0xa0a0a0 } };

	// Model definitions (archive 8): model, bitField (a state bit field above) and state (a client state), -1 none, then
	// the variants by value (definition ids, -1 none). 2 picks by bits 8-15 of state 300, 4 by state 301.
	static final int[][] MODEL_DEFINITIONS = { { 500, -1, -1 }, { 501, -1, -1 }, { 500, 1, -1, 0, 1, 3, -1 },
			{ 502, -1, -1 }, { 503, -1, 301, 3, 1 } };

	// Texture definitions: colour (RGB; ff00ff none), its file in store 4, flags ('h' hidden, 'n' not tiled, 's' smooth).
	static final Object[][] TEXTURES = { { 0x8a6a44, 0, "" }, { 0x3c8c3c, 1, "s" }, { 0x3060c0, 2, "n" },
			{ 0xff00ff, 3, "h" } };

	// The texture files: colours by letter (ARGB), and one 8x8 picture per format (0 palette, 1 RGB, 2 run-length, 3 ARGB).
	static final String COLOURS = ". 00000000 b ff6b4a2b l ffa07850 g ff3c8c3c d ff2a5a2a u ff3060c0 c ff80c0ff "
			+ "w ffe0f0ff a 80c0e0ff";
	static final String[][] PICTURES = {
			{ "bbbbbbbb", "llllllll", "llllllll", "bbbbbbbb", "llllllll", "llllllll", "bbbbbbbb", "llllllll" },
			{ "gdgggdgg", "gggdgggd", "dggggdgg", "ggdggggg", "gggggdgd", "gdgggggg", "ggggdggg", "dgdggggd" },
			{ "uuuuuuuu", "uuccuuuu", "uuuuuucc", "uuuuuuuu", "ccuuuuuu", "uuuuccuu", "uuuuuuuu", "uucc...." },
			{ "wwwwwwww", "waaaaaaw", "waaaaaaw", "waa..aaw", "waa..aaw", "waaaaaaw", "waaaaaaw", "wwwwwwww" } };

	// Records: kind, label, left, top, span, bits, listed (in the record offsets), hidden.
	static final Object[][] RECORDS = { { 1, "north gate", 3, 3200, 64, 12, true, false },
			{ 2, "river ford", 7, 3100, 32, 8, false, false }, { 1, "old well", 0, 2950, 16, 4, true, true } };

	// Fonts: name, style, size, glyph layout (0 by rows, 1 by columns).
	static final Object[][] FONTS = { { "small", Font.PLAIN, 11, 0 }, { "regular", Font.PLAIN, 13, 0 },
			{ "bold", Font.BOLD, 13, 1 } };

	// Images of the sprite pack: the slot of the client's image table, width, height, shape, fill, outline.
	static final Object[][] IMAGES = { { 178, 16, 16, "oval", 0xffd820, 0x8a6a10 },
			{ 218, 36, 36, "box", 0x3e3529, 0x5e5443 } };

	// Items: name, description, group, template and linked item (-1 none); then the locked groups.
	static final Object[][] ITEMS = { { "Coins", "Round and shiny.", 0, -1, -1 },
			{ "Iron axe", "Chops trees.", 1, -1, -1 }, { "Iron axe", "A note standing for an iron axe.", 1, 3, 1 },
			{ "Note", "Stands for an item.", 0, -1, -1 }, { "Old key", "Opens a door somewhere.", 7, -1, -1 },
			{ "Bread", "Baked this morning.", 2, -1, -1 } };
	static final int[] LOCKED_GROUPS = { 7 };

	static final int GZIP = 0, BZIP2_WHOLE = 1, BZIP2_ENTRIES = 2;

	public static void main(String[] args) throws IOException {
		File base = new File(args[0]);
		write(new File(base, "0/0"), archive(GZIP, new String[] { "" }, bitFields()));
		write(new File(base, "0/1"), archive(BZIP2_WHOLE, new String[] { "" }, definitions(DEFINITIONS, LEGACY, false)));
		write(new File(base, "0/2"), archive(BZIP2_ENTRIES, new String[] { "" }, definitions(OVERLAY, OVERLAY_474, true)));
		write(new File(base, "0/3"), archive(GZIP, new String[] { "" }, textures()));
		write(new File(base, "0/4"), archive(BZIP2_WHOLE, new String[] { "" }, records()));
		write(new File(base, "0/5"), fonts());
		write(new File(base, "0/6"), archive(GZIP, new String[] { "" }, items()));
		write(new File(base, "0/7"), archive(GZIP, new String[] { "" }, sequences()));
		write(new File(base, "0/8"), archive(BZIP2_WHOLE, new String[] { "" }, modelDefinitions()));
		for (Object[] model : MODELS) {
			write(new File(base, "1/" + model[0]), model(model));
		}
		for (int id = 0; id < ANIMATION_BIT_FIELDS.length; id++) {
			Out out = new Out();
			for (int value : ANIMATION_BIT_FIELDS[id]) {
				out.putShort(value);
			}
			write(new File(base, "2/" + id), out.bytes());
		}
		for (int format = 0; format < PICTURES.length; format++) {
			write(new File(base, "4/" + format), texture(format, PICTURES[format]));
		}
		ByteArrayOutputStream zip = new ByteArrayOutputStream();
		try (ZipOutputStream out = new ZipOutputStream(zip)) {
			out.putNextEntry(new ZipEntry("sprites.dat"));
			out.write(spritePack());
		}
		write(new File(base, "sprites/sprites.zip"), zip.toByteArray());
	}

	static byte[] bitFields() {
		Out out = new Out();
		out.putShort(BIT_FIELDS.length);
		for (int[] field : BIT_FIELDS) {
			out.putShort(field[0]);
			out.put(field[1]);
			out.put(field[2]);
		}
		return out.bytes();
	}

	// Opcodes: 1 model, 2 sequence, 4 and 5 scale, 0 ends; the overlay's ids are ints, the legacy table's shorts.
	static byte[] definitions(int count, int[][] entries, boolean overlay) {
		Map<Integer, int[]> byId = new HashMap<>();
		for (int[] entry : entries) {
			byId.put(entry[0], entry);
		}
		Out out = new Out();
		out.putInt(count);
		for (int id = 0; id < count; id++) {
			int[] entry = byId.get(id);
			if (entry != null) {
				out.put(1);
				if (overlay) {
					out.putInt(entry[1]);
				} else {
					out.putShort(entry[1]);
				}
				if (entry[2] != -1) {
					out.put(2);
					if (overlay) {
						out.putInt(entry[2]);
					} else {
						out.putShort(entry[2]);
					}
				}
				out.put(4);
				out.putInt(entry[3]);
				out.put(5);
				out.putInt(entry[4]);
			}
			out.put(0);
		}
		return out.bytes();
	}

	// ushort count; per sequence a byte step count, per step ushort frame and duration, then the short loop-back.
	static byte[] sequences() {
		Out out = new Out();
		out.putShort(SEQUENCES.length);
		for (int[] sequence : SEQUENCES) {
			out.put(sequence.length / 2);
			for (int i = 1; i < sequence.length; i++) {
				out.putShort(sequence[i]);
			}
			out.putShort(sequence[0]);
		}
		return out.bytes();
	}

	// ushort count; per definition ushort model, short bitField and state, byte count and shorts of the variants.
	static byte[] modelDefinitions() {
		Out out = new Out();
		out.putShort(MODEL_DEFINITIONS.length);
		for (int[] definition : MODEL_DEFINITIONS) {
			for (int i = 0; i < 3; i++) {
				out.putShort(definition[i]);
			}
			out.put(definition.length - 3);
			for (int i = 3; i < definition.length; i++) {
				out.putShort(definition[i]);
			}
		}
		return out.bytes();
	}

	// A model: ushort vertex count, per vertex short x, y, z (y down, the base at 0); ushort face count, per face
	// ushort corners, RGB colour, alpha. The base's corners come first, a spike's top after them.
	static byte[] model(Object[] model) {
		int half = (Integer) model[2], height = (Integer) model[3];
		boolean box = model[1].equals("box");
		int[][] corners = { { -half, 0, -half }, { half, 0, -half }, { half, 0, half }, { -half, 0, half } };
		Out out = new Out();
		out.putShort(box ? 8 : 5);
		for (int top = 0; top < (box ? 2 : 1); top++) {
			for (int[] corner : corners) {
				out.putShort(corner[0]);
				out.putShort(-height * top);
				out.putShort(corner[2]);
			}
		}
		if (!box) {
			out.putShort(0);
			out.putShort(-height);
			out.putShort(0);
		}
		// the base (two triangles), then per side two triangles (box) or one (spike)
		int[][] faces = new int[box ? 12 : 6][];
		faces[0] = new int[] { 0, 1, 2 };
		faces[1] = new int[] { 0, 2, 3 };
		for (int side = 0; side < 4; side++) {
			int a = side, b = (side + 1) % 4;
			if (box) {
				faces[2 + side * 2] = new int[] { a, b, b + 4 };
				faces[3 + side * 2] = new int[] { a, b + 4, a + 4 };
			} else {
				faces[2 + side] = new int[] { a, b, 4 };
			}
		}
		if (box) {
			faces[10] = new int[] { 4, 5, 6 };
			faces[11] = new int[] { 4, 6, 7 };
		}
		out.putShort(faces.length);
		for (int[] face : faces) {
			for (int corner : face) {
				out.putShort(corner);
			}
			out.putTri((Integer) model[4]);
			out.put(255);
		}
		return out.bytes();
	}

	// Opcodes (ushort): 1 colour, 2 file, 5 hidden, 10 not tiled, 12 smooth, 0 ends.
	static byte[] textures() {
		Out out = new Out();
		out.putShort(TEXTURES.length);
		for (Object[] texture : TEXTURES) {
			out.putShort(1);
			out.putTri((Integer) texture[0]);
			out.putShort(2);
			out.putShort((Integer) texture[1]);
			String flags = (String) texture[2];
			for (char flag : flags.toCharArray()) {
				out.putShort(flag == 'h' ? 5 : flag == 'n' ? 10 : 12);
			}
			out.putShort(0);
		}
		return out.bytes();
	}

	// Opcodes: 1 kind, 2 left, 7 top, 12 span, 5 bits, 10 label, 3 listed, 8 hidden, 0 ends.
	static byte[] records() {
		Out out = new Out();
		out.putShort(RECORDS.length);
		for (Object[] record : RECORDS) {
			out.put(1);
			out.put((Integer) record[0]);
			out.put(10);
			out.putString((String) record[1]);
			out.put(2);
			out.put((Integer) record[2]);
			out.put(7);
			out.putInt((Integer) record[3]);
			out.put(12);
			out.putInt((Integer) record[4]);
			out.put(5);
			out.putShort((Integer) record[5]);
			if ((Boolean) record[6]) {
				out.put(3);
			}
			if ((Boolean) record[7]) {
				out.put(8);
			}
			out.put(0);
		}
		return out.bytes();
	}

	// One archive: the index (name hash 0) holds each font's glyph table, and each font's data entry (named by the
	// font) starts with the offset of its table in the index, then the glyph bitmaps (1 ink, 0 none).
	static byte[] fonts() throws IOException {
		Out index = new Out();
		index.putInt(0);
		String[] names = new String[FONTS.length + 1];
		byte[][] files = new byte[FONTS.length + 1][];
		for (int f = 0; f < FONTS.length; f++) {
			Object[] font = FONTS[f];
			int layout = (Integer) font[3];
			Font awt = new Font(Font.SANS_SERIF, (Integer) font[1], (Integer) font[2]);
			Graphics2D scratch = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics();
			FontMetrics metrics = scratch.getFontMetrics(awt);
			int height = metrics.getAscent() + metrics.getDescent();
			Out data = new Out();
			data.putShort(index.size() - 4);
			index.putShort(1);
			for (char c = 0; c < 256; c++) {
				boolean[][] ink = glyph(awt, metrics, c, height);
				int width = ink.length;
				index.putShort(0);
				index.putShort(0);
				index.putShort(width);
				index.putShort(width == 0 ? 0 : height);
				index.putShort(layout);
				for (int a = 0; a < (layout == 0 ? height : width) && width > 0; a++) {
					for (int b = 0; b < (layout == 0 ? width : height); b++) {
						data.put(layout == 0 ? (ink[b][a] ? 1 : 0) : (ink[a][b] ? 1 : 0));
					}
				}
			}
			names[f] = (String) font[0];
			files[f] = data.bytes();
		}
		names[FONTS.length] = "";
		files[FONTS.length] = index.bytes();
		return archive(BZIP2_ENTRIES, names, files);
	}

	// The ink of one character, column by column, cut to its inked columns; none for characters without a shape.
	static boolean[][] glyph(Font font, FontMetrics metrics, char c, int height) {
		if (Character.isISOControl(c) || !font.canDisplay(c)) {
			return new boolean[0][];
		}
		int cell = metrics.charWidth(c) + 4;
		BufferedImage image = new BufferedImage(cell, height, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setFont(font);
		g.setColor(Color.white);
		g.drawString(String.valueOf(c), 2, metrics.getAscent());
		int left = cell, right = -1;
		for (int x = 0; x < cell; x++) {
			for (int y = 0; y < height; y++) {
				if ((image.getRGB(x, y) & 0xff) > 127) {
					left = Math.min(left, x);
					right = Math.max(right, x);
				}
			}
		}
		boolean[][] ink = new boolean[Math.max(right - left + 1, 0)][height];
		for (int x = 0; x < ink.length; x++) {
			for (int y = 0; y < height; y++) {
				ink[x][y] = (image.getRGB(left + x, y) & 0xff) > 127;
			}
		}
		return ink;
	}

	static byte[] items() {
		Out out = new Out();
		out.putShort(ITEMS.length);
		for (Object[] item : ITEMS) {
			out.putString((String) item[0]);
			out.putString((String) item[1]);
			out.putShort((Integer) item[2]);
			out.putShort((Integer) item[3]);
			out.putShort((Integer) item[4]);
		}
		out.putShort(LOCKED_GROUPS.length);
		for (int group : LOCKED_GROUPS) {
			out.putShort(group);
		}
		return out.bytes();
	}

	// A texture file: format byte, width and height shorts, then the format's pixels.
	static byte[] texture(int format, String[] rows) {
		Map<Character, Integer> colours = new HashMap<>();
		String[] parts = COLOURS.split(" ");
		for (int i = 0; i < parts.length; i += 2) {
			colours.put(parts[i].charAt(0), (int) Long.parseLong(parts[i + 1], 16));
		}
		int width = rows[0].length();
		int[] pixels = new int[width * rows.length];
		for (int i = 0; i < pixels.length; i++) {
			pixels[i] = colours.get(rows[i / width].charAt(i % width));
		}
		Out out = new Out();
		out.put(format);
		out.putShort(width);
		out.putShort(rows.length);
		if (format == 0) {
			// palette: its size, its RGB colours, then an index per pixel (0 transparent)
			int[] palette = java.util.Arrays.stream(pixels).filter(p -> p != 0).distinct().toArray();
			out.put(palette.length);
			for (int colour : palette) {
				out.putTri(colour);
			}
			for (int pixel : pixels) {
				int k = 0;
				while (k < palette.length && palette[k] != pixel) {
					k++;
				}
				out.put(pixel == 0 ? 0 : k + 1);
			}
		} else if (format == 1 || format == 3) {
			for (int pixel : pixels) {
				if (format == 1) {
					out.putTri(pixel >>> 24 == 0 ? 0 : pixel);
				} else {
					out.putInt(pixel);
				}
			}
		} else {
			// runs of one colour: count, RGB
			for (int i = 0; i < pixels.length;) {
				int run = 1;
				while (i + run < pixels.length && pixels[i + run] == pixels[i] && run < 255) {
					run++;
				}
				out.put(run);
				out.putTri(pixels[i] >>> 24 == 0 ? 0 : pixels[i]);
				i += run;
			}
		}
		return out.bytes();
	}

	// gzip of: ushort header size, header (ushort count, then ushort id and ushort size per image), then the records
	// (int id, int size, the PNG). An image's id is the name hash of its table slot in base 36.
	static byte[] spritePack() throws IOException {
		Out header = new Out();
		Out body = new Out();
		header.putShort(IMAGES.length);
		for (Object[] image : IMAGES) {
			int width = (Integer) image[1], height = (Integer) image[2];
			BufferedImage picture = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
			Graphics2D g = picture.createGraphics();
			g.setColor(new Color((Integer) image[4]));
			if (image[3].equals("oval")) {
				g.fillOval(0, 0, width - 1, height - 1);
				g.setColor(new Color((Integer) image[5]));
				g.drawOval(0, 0, width - 1, height - 1);
			} else {
				g.fillRect(0, 0, width, height);
				g.setColor(new Color((Integer) image[5]));
				g.drawRect(0, 0, width - 1, height - 1);
			}
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			ImageIO.write(picture, "png", png);
			int id = FileUtil.hashKey(Integer.toString((Integer) image[0], 36));
			header.putShort(id);
			header.putShort(png.size());
			body.putInt(id);
			body.putInt(png.size());
			body.out.write(png.toByteArray());
		}
		Out pack = new Out();
		pack.putShort(header.size());
		pack.out.write(header.bytes());
		pack.out.write(body.bytes());
		return gzip(pack.bytes());
	}

	// An archive: tri-byte unpacked and packed size (0 for gzip), then the (packed) table and entries; the table has
	// a byte count and per entry the int name hash, tri-byte size and tri-byte stored size.
	static byte[] archive(int packing, String[] names, byte[]... files) throws IOException {
		Out table = new Out();
		ByteArrayOutputStream bodies = new ByteArrayOutputStream();
		table.put(files.length);
		for (int i = 0; i < files.length; i++) {
			byte[] stored = packing == BZIP2_ENTRIES ? bzip2(files[i]) : files[i];
			table.putInt(FileUtil.hashKey(names[i]));
			table.putTri(files[i].length);
			table.putTri(stored.length);
			bodies.write(stored);
		}
		table.out.write(bodies.toByteArray());
		byte[] body = table.bytes();
		byte[] packed = packing == GZIP ? gzip(body) : packing == BZIP2_WHOLE ? bzip2(body) : body;
		Out result = new Out();
		result.putTri(body.length);
		result.putTri(packing == GZIP ? 0 : packed.length);
		result.out.write(packed);
		return result.bytes();
	}

	static byte[] gzip(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = new GZIPOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	static byte[] bzip2(byte[] data) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (OutputStream out = new BZip2CompressorOutputStream(bytes)) {
			out.write(data);
		}
		return bytes.toByteArray();
	}

	static void write(File file, byte[] data) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), data);
	}

	// Big-endian output; strings end with byte 10.
	static final class Out {
		final ByteArrayOutputStream out = new ByteArrayOutputStream();

		void put(int value) {
			out.write(value);
		}

		void putShort(int value) {
			put(value >> 8);
			put(value);
		}

		void putTri(int value) {
			put(value >> 16);
			putShort(value);
		}

		void putInt(int value) {
			putShort(value >> 16);
			putShort(value);
		}

		void putString(String text) {
			out.writeBytes(text.getBytes());
			put(10);
		}

		int size() {
			return out.size();
		}

		byte[] bytes() {
			return out.toByteArray();
		}
	}
}
