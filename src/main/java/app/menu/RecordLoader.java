/*
 * Parses an archive file into a static table of records, one per index. load reads a count, then
 * lets each record consume opcode-tagged fields until a zero opcode. Indices of records carrying
 * opcode 3 are collected in listed. A mismatch between final read position and data length is
 * printed.
 */
package app.menu;

public class RecordLoader {

	public int kind;
	public String label;
	public int left;
	public int top;
	public int span;
	public int bits;
	public boolean hidden = false;

	public static RecordLoader[] records;
	public static int count;

	public static int[] listed;
	public static int listedCount;

	// Strings are stored XOR-encoded and decoded once on class load.
	private static final String[] strings = { decode(""), decode(""), decode(""), decode("") };

	/**
	 * XORs each char with one of five keys picked by its position mod 5, then interns the result
	 * so equal outputs share one instance.
	 */
	private static String decode(String encoded) {
		char[] chars = encoded.toCharArray();
		for (int n = 0; n < chars.length; n++) {
			int key;
			switch (n % 5) {
				case 0:
					key = 112;
					break;
				case 1:
					key = 17;
					break;
				case 2:
					key = 113;
					break;
				case 3:
					key = 87;
					break;
				default:
					key = 86;
					break;
			}
			chars[n] = (char) (chars[n] ^ key);
		}
		return new String(chars).intern();
	}

	public static void load(CacheArchive archive) {
		ByteReader reader = new ByteReader(archive.getFile(strings[3]));
		// Reset first because readEntry appends flagged indices starting from slot zero.
		RecordLoader.listedCount = 0;
		RecordLoader.count = reader.readUnsignedShort();
		// Both arrays are allocated only on the first call and kept afterwards; existing record
		// objects are reused, so a field absent from new data keeps its earlier value.
		if (RecordLoader.records == null) {
			RecordLoader.records = new RecordLoader[RecordLoader.count];
		}
		if (RecordLoader.listed == null) {
			RecordLoader.listed = new int[RecordLoader.count];
		}
		for (int index = 0; index < RecordLoader.count; index++) {
			if (RecordLoader.records[index] == null) {
				RecordLoader.records[index] = new RecordLoader();
			}
			RecordLoader.records[index].readEntry(reader, index);
		}
		// For example, stopping at 40 of 42 bytes prints both numbers.
		if (reader.position != reader.data.length) {
			System.out.println(strings[2] + reader.position + strings[1] + reader.data.length);
		}
	}

	private void readEntry(ByteReader reader, int index) {
		// Opcodes 8 and 11 both just set hidden; an unknown opcode is printed and reads nothing,
		// so the next byte is taken as a new opcode.
		while (true) {
			int opcode = reader.readUnsignedByte();

			if (opcode == 0) {
				break;
			} else if (opcode == 1) {
				this.kind = reader.readUnsignedByte();
			} else if (opcode == 2) {
				this.left = reader.readUnsignedByte();
			} else if (opcode == 3) {
				RecordLoader.listed[RecordLoader.listedCount++] = index;
			} else if (opcode == 5) {
				this.bits = reader.readUnsignedShort();
			} else if (opcode == 7) {
				this.top = reader.readInt();
			} else if (opcode == 8) {
				this.hidden = true;
			} else if (opcode == 10) {
				this.label = reader.readString();
			} else if (opcode == 11) {
				this.hidden = true;
			} else if (opcode == 12) {
				this.span = reader.readInt();
			} else {
				System.out.println(strings[0] + opcode);
			}
		}
	}
}
