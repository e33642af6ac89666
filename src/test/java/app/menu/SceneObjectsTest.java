/*
 * Loads a tiny cache into a test client before each test: a model, two animation frames, two
 * sequences, turned graphic definitions and model definitions keyed by a state bit field. The
 * tests then check how graphics and animated objects advance, turn, pick variants and enter or
 * leave the client's scene. The static tables are cleared after each test, so later tests start
 * empty.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class SceneObjectsTest {
	private Client client;

	private interface Writer {
		void write(DataOutputStream out) throws Exception;
	}

	/**
	 * Wraps the writer's bytes as the only entry, with key 0, of a gzip archive, the form the
	 * loaders below read.
	 */
	private static CacheArchive archive(Writer writer) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		writer.write(new DataOutputStream(bytes));
		return new CacheArchive(Archives.archive(Archives.GZIP, new int[] { 0 }, new byte[][] { bytes.toByteArray() }));
	}

	/**
	 * Big-endian two-byte values; negatives keep their low 16 bits, so -20 becomes 0xff, 0xec.
	 */
	private static byte[] shorts(int... values) {
		byte[] bytes = new byte[values.length * 2];
		for (int i = 0; i < values.length; i++) {
			bytes[i * 2] = (byte) (values[i] >> 8);
			bytes[i * 2 + 1] = (byte) values[i];
		}
		return bytes;
	}

	// Model 1 (two vertices, no faces), animation frames 0 (at rest) and 1 (moved 10 in x); sequence 0 plays frames
	// 0 and 1 for 3 cycles each, sequence 1 frames 0, 1, 0 for 2 cycles each and loops back 2; definitions 20 to 23
	// show model 1 with sequence 0, turned by 0, 90, 180, 270; model definition 2 picks 1, none or 0 by bits 4-7 of
	// state 300 (frame 0).
	@BeforeEach
	void data() throws Exception {
		client = TestClient.create(0);
		CacheStore[] caches = ClientContext.getInstance().caches;
		byte[] model = shorts(2, 10, -20, 5, -10, 0, -5, 0);
		caches[1].put(1, model.length, model);
		caches[2].put(0, 8, shorts(0, 0, 0, 128));
		caches[2].put(1, 8, shorts(10, 0, 0, 128));
		Sequence.loadAll(archive(out -> {
			// Layout: short sequence count; per sequence a step-count byte, a (frame, cycles)
			// short pair per step, then the short loop-back, -1 for none.
			out.write(shorts(2));
			out.writeByte(2);
			out.write(shorts(0, 3, 1, 3, -1));
			out.writeByte(3);
			out.write(shorts(0, 2, 1, 2, 0, 2, 2));
		}));
		Definition.clearDefinitions();
		Definition.loadDefinitions(archive(out -> {
			// 24 definitions, each ended by opcode 0; ids 20 to 23 first set opcode 1 model 1,
			// opcode 2 sequence 0 and opcode 6 an int turn of 0, 90, 180 or 270.
			out.writeInt(24);
			for (int id = 0; id < 24; id++) {
				if (id >= 20) {
					out.writeByte(1);
					out.writeShort(1);
					out.writeByte(2);
					out.writeShort(0);
					out.writeByte(6);
					out.writeInt((id - 20) * 90);
				}
				out.writeByte(0);
			}
		}), null);
		ModelDefinition.loadAll(archive(out -> {
			// Count 3, then per definition its model, bit field and state shorts, a variant-count
			// byte and the variant shorts; definition 2 reads bit field 0 with variants 1, none,
			// 0.
			out.write(shorts(3, 1, -1, -1));
			out.writeByte(0);
			out.write(shorts(1, -1, -1));
			out.writeByte(0);
			out.write(shorts(1, 0, -1));
			out.writeByte(3);
			out.write(shorts(1, -1, 0));
		}));
		StateBitField.fields = null;
		// One field: count 1, state 300 (bytes 1, 44 = 256 + 44), low bit 4, high bit 7.
		StateBitField.loadAll(archive(out -> out.write(new byte[] { 0, 1, 1, 44, 4, 7 })));
	}

	@AfterEach
	void reset() {
		Definition.clearDefinitions();
		Sequence.entries = null;
		StateBitField.fields = null;
	}

	@Test
	void graphicWrapsToFinishedAndTurnsByItsDefinition() {
		AnimatedModel graphic = new AnimatedModel(0, 0, 0, 20, 0, 0, 0);
		graphic.advance(7);
		assertFalse(graphic.finished, "two steps of 3 cycles last 8 advances");
		graphic.advance(1);
		assertTrue(graphic.finished);
		// Vertex 0 starts at x 10, z 5, and each quarter turn maps (x, z) to (z, -x): (10, 5), (5,
		// -10), (-10, -5), (-5, 10).
		int[][] turned = { { 10, 5 }, { 5, -10 }, { -10, -5 }, { -5, 10 } };
		for (int turn = 0; turn < 4; turn++) {
			Model model = new AnimatedModel(0, 0, 0, 20 + turn, 0, 0, 0).getModel();
			assertEquals(turned[turn][0], model.vertexX[0], "x turned by " + turn * 90);
			assertEquals(turned[turn][1], model.vertexZ[0], "z turned by " + turn * 90);
		}
	}

	@Test
	void objectStepsLoopBackAndPickTheVariantByTheStatesBitField() {
		// Client.cycle is the clock here: the object starts at cycle 0 and is read at cycle 7.
		Client.cycle = 0;
		AnimatedObject object = new AnimatedObject(0, 0, 0, 0, 0, 0, 0, 1, false);
		Client.cycle = 7;
		Model model = object.getModel();
		assertEquals(1, object.index, "steps 0, 1, 2 pass in 6 cycles and the loop-back of 2 returns to step 1");
		// Vertex 0 sits at x 10 at rest and at x 20 in frame 1, so halfway between them gives 15.
		assertEquals(15, model.vertexX[0], "1 of step 1's 2 cycles: halfway from frame 1 to frame 0");

		// Model definition 2 with no sequence: its model comes from the variant chosen by bits 4-7
		// of state 300.
		AnimatedObject variants = new AnimatedObject(2, 0, 0, 0, 0, 0, 0, -1, false);
		// 0x0f has bits 4-7 clear, giving 0 and so definition 1; 0x2f gives 2 and definition 0;
		// 0x10 gives 1, which is -1; 0x30 gives 3, past the three variants.
		client.states[300] = 0x0f;
		assertSame(ModelDefinition.get(1), variants.resolveVariant(), "bits 4-7 give 0");
		client.states[300] = 0x2f;
		assertSame(ModelDefinition.get(0), variants.resolveVariant());
		client.states[300] = 0x10;
		assertNull(variants.resolveVariant(), "value 1 has no variant");
		client.states[300] = 0x30;
		assertNull(variants.getModel(), "value 3 is past the variants");
	}

	@Test
	void typedGraphicIsDrawnAdvancedAndDroppedWhileAnObjectStays() throws Exception {
		// A loopback server socket feeds packets to a fresh test client, which replaces the one
		// built in setup, so that client.cycle reads them.
		try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			client = TestClient.create(server.getLocalPort());
			client.connect();
			try (Socket peer = server.accept()) {
				DataOutputStream out = new DataOutputStream(peer.getOutputStream());
				// Opcode 4, two-byte length 12, then three ints: definition 20 at x 300 and y 200.
				out.write(new byte[] { 4, 0, 12 });
				out.write(new byte[] { 0, 0, 0, 20, 0, 0, 1, 44, 0, 0, 0, (byte) 200 });
				// Opcode 5, length 16: model definition 0 at (100, 100) with sequence 1.
				out.write(new byte[] { 5, 0, 16 });
				out.write(new byte[] { 0, 0, 0, 0, 0, 0, 0, 100, 0, 0, 0, 100, 0, 0, 0, 1 });
				out.flush();
				Thread.sleep(100);
				client.cycle();
				assertEquals(2, client.scene.size());
				Model model = client.scene.keySet().iterator().next().getModel();
				// On the 765-wide raster, the graphic drawn at (300, 200) puts its model's minimum
				// corner at (300 + minX, 200 + minY), which must be white.
				assertEquals(0xffffff, Raster.pixels[(200 + model.minY) * 765 + 300 + model.minX], "the box's corner");
				for (int i = 0; i < 7; i++) {
					client.cycle();
				}
				// Sequence 0 runs for 8 cycles as in the first test, while the object's sequence 1
				// loops back, so only the object stays.
				assertEquals(1, client.scene.size(), "the graphic is dropped on its eighth cycle");
				assertTrue(client.scene.keySet().iterator().next() instanceof AnimatedObject);
			} finally {
				// Logging out closes the client's socket before the server socket closes.
				client.logout();
			}
		}
	}
}
