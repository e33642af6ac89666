package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class FrameTest {

	@Test
	void decodesFrameBitFields() throws Exception {
		byte[] data = { 0, 2, 1, 44, 3, 7, 0, 5, 0, 31 };
		Frame.frames = null;
		Frame.loadAll(new CacheArchive(Archives.archive(Archives.GZIP, new int[] { 0 }, new byte[][] { data })));
		assertEquals(2, Frame.frames.length);
		assertEquals(300, Frame.frames[0].baseValue);
		assertEquals(3, Frame.frames[0].deltaX);
		assertEquals(7, Frame.frames[0].deltaY);
		assertEquals(31, Frame.frames[1].deltaY);
	}
}
