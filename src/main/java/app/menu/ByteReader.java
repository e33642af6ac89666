/*
 * Each read advances position by the value's width and assembles the value high byte first; each
 * write appends at position and grows data when it is full.
 */
package app.menu;

// A big-endian byte buffer: the readers decode from it, the client writes its packets into it.
public final class ByteReader {
	public byte[] data;
	public int position;

	public ByteReader(byte[] data) {
		this.data = data;
	}

	public byte readByte() {
		return data[position++];
	}

	public int readUnsignedByte() {
		return data[position++] & 0xff;
	}

	public int readShort() {
		int value = readUnsignedShort();
		// Maps 32768 to 65535 onto negatives: 0xFFFE, read as 65534, becomes -2.
		return value > 32767 ? value - 65536 : value;
	}

	public int readUnsignedShort() {
		position += 2;
		return ((data[position - 2] & 0xff) << 8) + (data[position - 1] & 0xff);
	}

	public int readTriByte() {
		position += 3;
		return ((data[position - 3] & 0xff) << 16) + ((data[position - 2] & 0xff) << 8) + (data[position - 1] & 0xff);
	}

	public int readInt() {
		position += 4;
		return ((data[position - 4] & 0xff) << 24) + ((data[position - 3] & 0xff) << 16) + ((data[position - 2] & 0xff) << 8)
				+ (data[position - 1] & 0xff);
	}

	// A string ends at byte 10.
	public String readString() {
		int start = position;
		while (data[position++] != 10) {
		}
		// Omits the terminator, so bytes 'a', 'b', 10 give "ab" and advance position by 3;
		// decoding uses the platform default charset.
		return new String(data, start, position - start - 1);
	}

	public byte[] slice(int offset, int length) {
		byte[] bytes = new byte[length];
		System.arraycopy(data, offset, bytes, 0, length);
		return bytes;
	}

	// Reads length bytes from offset and moves the position past them.
	public byte[] readBytes(int offset, int length) {
		byte[] bytes = slice(offset, length);
		// position is set absolutely to the end of the slice, not advanced from where it was.
		position = offset + length;
		return bytes;
	}

	public void writeByte(int value) {
		if (position == data.length) {
			// Doubling plus 16 also grows an empty array; a 5000-byte buffer becomes 10016.
			data = java.util.Arrays.copyOf(data, data.length * 2 + 16);
		}
		// The cast keeps only the low 8 bits, which writeInt relies on for its shifted values.
		data[position++] = (byte) value;
	}

	public void writeOpcode(int opcode) {
		writeByte(opcode);
	}

	public void writeInt(int value) {
		writeByte(value >> 24);
		writeByte(value >> 16);
		writeByte(value >> 8);
		writeByte(value);
	}
}
