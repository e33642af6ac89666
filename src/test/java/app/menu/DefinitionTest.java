/*
 * Checks loading of definition tables from a base archive and an overlay. Under revision 474 the
 * expected values show id 97 taking overlay entry 24's model and id 100 taking base entry 15's
 * model, while id 56 keeps its base model and overlay entry 56 is dropped. Other revisions read no
 * overlay and keep every id.
 */
package app.menu;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class DefinitionTest {

	// An archive of count definitions: the pairs give an id and its model (opcode 1), the others are empty.
	private static CacheArchive table(int count, boolean overlay, int... models) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(count);
		for (int id = 0; id < count; id++) {
			for (int i = 0; i < models.length; i += 2) {
				if (models[i] == id) {
					out.writeByte(1);
					if (overlay) {
						out.writeInt(models[i + 1]);
					} else {
						out.writeShort(models[i + 1]);
					}
				}
			}
			out.writeByte(0);
		}
		return new CacheArchive(Archives.archive(Archives.BZIP2_WHOLE, new int[] { 0 }, new byte[][] { bytes.toByteArray() }));
	}

	@AfterEach
	void reset() {
		// Restores stage 508 and clears the definitions so one test's revision and table do not
		// carry into the next.
		GameState.setStage(508);
		Definition.clearDefinitions();
	}

	@Test
	void revision474ReadsTheOverlayAndRemapsIds() throws Exception {
		new Client(InetAddress.getLoopbackAddress(), 0, 10, 10);
		GameState.setStage(Revision.REVISION_474);
		Definition.loadDefinitions(table(101, false, 15, 215, 24, 324, 56, 356),
				table(60, true, 24, 70024, 56, 70056));
		assertEquals(70024, Definition.getDefinition(97).modelId);
		assertEquals(215, Definition.getDefinition(100).modelId);
		assertEquals(356, Definition.getDefinition(56).modelId, "the overlay's entry 56 is read and dropped");
	}

	@Test
	void otherRevisionsKeepIdsAndNeverReadTheOverlay() throws Exception {
		new Client(InetAddress.getLoopbackAddress(), 0, 10, 10);
		// A null overlay is passed, since no overlay is read outside revision 474.
		Definition.loadDefinitions(table(101, false, 24, 324, 97, 397), null);
		assertEquals(397, Definition.getDefinition(97).modelId);
	}
}
