/*
 * Exercises small public helpers one test each: colour packing, the linked deque and node list
 * cursors, pooled objects, state refresh limits, the default score, rectangle drawing, the scale
 * listener and packed int tables. Several read static client state (Widget.components,
 * Raster.pixels), so each test builds what it reads first.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.awt.Color;
import java.awt.Point;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

class PublicCallsTest {

	@Test
	void colorsPackBothWays() {
		// The packed layout puts 21 in bits 10 and up, 7 in bits 7-9 and 127 in the low 7 bits;
		// pure green maps to exactly this.
		int green = 21 << 10 | 7 << 7 | 127;
		assertEquals(green, ColorUtils.rgbToPacked(0, 255, 0));
		// Unpacking gives ARGB with full alpha, while packRgb below gives plain 0xRRGGBB with no
		// alpha.
		assertEquals(0xff00ff00, ColorUtils.packedToRgb(green));
		assertEquals(0x123456, ColorUtils.packRgb(0x12, 0x34, 0x56));
	}

	@Test
	void dequeKeepsOrderAndCursor() {
		LinkedDeque deque = new LinkedDeque();
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		LinkedNode c = new LinkedNode();
		deque.addLast(a);
		deque.addLast(b);
		deque.addFirst(c);
		// addFirst put c before a and b; removing it leaves a cursor from which nextNode walks a,
		// then b, then null.
		assertSame(c, deque.removeHeadSetCursor());
		assertSame(a, deque.nextNode());
		assertSame(b, deque.nextNode());
		assertNull(deque.nextNode());
		assertSame(b, deque.removeTail());
		assertSame(a, deque.previousNode());
		assertSame(c, deque.previousNode());
		assertNull(deque.previousNode());
		deque.addLast(c);
		assertSame(a, deque.removeHead());
		assertSame(b, deque.removeHead());
		deque.clear();
		assertNull(deque.removeHead());
	}

	@Test
	void nodeListMovesARelinkedNodeToTheEnd() {
		NodeList list = new NodeList();
		LinkedNode a = new LinkedNode();
		LinkedNode b = new LinkedNode();
		list.addLast(a);
		list.addLast(b);
		// Adding a node already in the list moves it to the end instead of adding it twice, so
		// size stays 2 and the order becomes b, a.
		list.addLast(a);
		assertEquals(2, list.size());
		// pollNext does not remove: removeFirst later still returns b, and only then does the size
		// drop to 1.
		assertSame(b, list.pollNext());
		assertSame(a, list.nextCursor());
		assertNull(list.nextCursor());
		assertSame(b, list.removeFirst());
		assertEquals(1, list.size());
	}

	@Test
	void pooledObjectReportsToItsPool() {
		ObjectPool pool = new ObjectPool();
		// touch records the object as the pool's most recent; release marks it inactive and adds
		// one to the pool's released count.
		PooledObject object = new PooledObject("", pool, 0);
		object.touch();
		assertSame(object, pool.recent);
		object.release();
		assertFalse(object.isActive());
		assertEquals(1, pool.released);
	}

	@Test
	void stateFollowsTheClientWithinEachTypesIds() {
		// A client is built before the machines refresh. Refresh sets the LOADING ordinal up to a
		// per-type id limit (29000 for type 0, 1845 for type 1), the DEFAULT ordinal above it or
		// for id -1, and leaves type 2 at -1.
		new Client(InetAddress.getLoopbackAddress(), 0, 10, 10);
		int loading = Client.State.LOADING.ordinal();
		int ready = Client.DEFAULT.ordinal();
		assertEquals(loading, refreshed(0, 29000));
		assertEquals(ready, refreshed(0, 29001));
		assertEquals(ready, refreshed(0, -1));
		assertEquals(loading, refreshed(1, 1845));
		assertEquals(ready, refreshed(1, 1846));
		assertEquals(ready, refreshed(1, -1));
		assertEquals(-1, refreshed(2, 0));
	}

	/**
	 * Starting from state -1 makes a refresh that chooses nothing show up as -1.
	 */
	private static int refreshed(int type, int id) {
		StateMachine machine = new StateMachine();
		machine.type = type;
		machine.id = id;
		machine.state = -1;
		machine.refresh();
		return machine.state;
	}

	@Test
	void scoreCountsEachTenSlotsUpToTheFirstEmpty() {
		// Component 5382 is what the score reads, so it is given 25 key and value slots, all
		// valued 1.
		Widget component = new Widget(5382, 0, 0, 0, 0);
		component.keys = new int[25];
		component.values = new int[25];
		Arrays.fill(component.values, 1);
		// All slots filled gives 3*40+25 = 145; emptying slot 10 stops the count after the first
		// ten, 40+25 = 65; emptying slot 0 gives 0.
		assertEquals(3 * 40 + 25, ScoreCalculator.computeDefaultScore());
		component.values[10] = 0;
		assertEquals(40 + 25, ScoreCalculator.computeDefaultScore());
		component.values[0] = 0;
		assertEquals(0, ScoreCalculator.computeDefaultScore());
	}

	@Test
	void rectangleFillsItsSquareOpaque() {
		Raster.init(20, 20);
		// A 4-pixel square at (5, 6) on a 20-wide raster covers (5, 6) to (8, 9), indexed x +
		// y*20, in the context's red without alpha; (9, 9) and (4, 6) lie just outside and stay 0.
		new ColoredRectangle(new Bounds(), 0, 0, Color.BLACK).draw(new DrawContext(new Point(5, 6), 4, Color.RED));
		assertEquals(0xff0000, Raster.pixels[5 + 6 * 20]);
		assertEquals(0xff0000, Raster.pixels[8 + 9 * 20]);
		assertEquals(0, Raster.pixels[9 + 9 * 20]);
		assertEquals(0, Raster.pixels[4 + 6 * 20]);
	}

	@Test
	void scaleListenerScalesComponent56510() {
		new Widget(56510, 0, 0, 0, 0);
		// The value 150 becomes scale 1.5, so the listener reads it in hundredths.
		new ScaleListener().valueChanged(() -> 150);
		assertEquals(1.5f, Widget.components[56510].scale);
	}

	@Test
	void packedArraysReadTheirThreeLayouts() throws IOException {
		// The same table (values 7, 9; rows {1, 2} and {3}) is read from shorts by default and
		// with 1845, and from ints with 1844 and with the flag true. The flagged stream lists 2, 1
		// where the others list 1, 2, so that layout orders its row data differently.
		assertTable(new PackedIntArrays(reader(false, 2, 7, 9, 2, 1, 1, 2, 3)));
		assertTable(new PackedIntArrays(reader(false, 2, 7, 9, 2, 1, 1, 2, 3), 1845));
		assertTable(new PackedIntArrays(reader(true, 2, 7, 9, 2, 1, 1, 2, 3), 1844));
		assertTable(new PackedIntArrays(reader(true, 2, 7, 9, 2, 1, 2, 1, 3), true));
	}

	/**
	 * Writes every value big-endian as a four-byte int or a two-byte short and wraps the bytes in
	 * a ByteReader.
	 */
	private static ByteReader reader(boolean ints, int... values) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		for (int value : values) {
			if (ints) {
				out.writeInt(value);
			} else {
				out.writeShort(value);
			}
		}
		return new ByteReader(bytes.toByteArray());
	}

	private static void assertTable(PackedIntArrays table) {
		assertArrayEquals(new int[] { 7, 9 }, table.values);
		assertArrayEquals(new int[][] { { 1, 2 }, { 3 } }, table.rows);
	}
}
