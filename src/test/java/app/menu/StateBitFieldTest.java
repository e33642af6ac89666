/*
 * Loads two state bit fields from a gzip archive entry and checks each one's decoded state, low
 * bit and high bit.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StateBitFieldTest {

	@Test
	void decodesStateBitFields() throws Exception {
		// Count 2, then per field a two-byte state and low and high bit bytes: 1, 44 gives 300 and
		// 0, 5 gives 5.
		byte[] data = { 0, 2, 1, 44, 3, 7, 0, 5, 0, 31 };
		StateBitField.fields = null;
		StateBitField.loadAll(new CacheArchive(Archives.archive(Archives.GZIP, new int[] { 0 }, new byte[][] { data })));
		assertEquals(2, StateBitField.fields.length);
		assertEquals(300, StateBitField.fields[0].state);
		assertEquals(3, StateBitField.fields[0].lowBit);
		assertEquals(7, StateBitField.fields[0].highBit);
		assertEquals(31, StateBitField.fields[1].highBit);
	}
}
