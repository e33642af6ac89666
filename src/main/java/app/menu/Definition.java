/*
 * Loads a table of definitions from one archive entry into a static array and, on revision 474,
 * decodes a second overlay entry over the same slots. loadDefinitions decodes base entries with
 * decodeLegacy, which reads model and sequence ids as shorts, and overlay entries with decode,
 * which reads them as ints. getModel builds a model on demand, applies parameter transforms, and
 * keeps it in both a strong map and a soft cache keyed by definition id. fallbackFlag changes the
 * path taken through every method. clearDefinitions drops the array, so the next load allocates a
 * fresh one.
 */
package app.menu;

import java.util.HashMap;
import java.util.Map;

public final class Definition {
	public static SoftCache softCache;

	public static boolean fallbackFlag;

	private static final Map cache;

	private static Definition[] definitions;

	public static int definitionCount;

	public static int overlayCount;

	private int id;

	public int modelId;

	int sequenceId;

	public Sequence sequence;

	final int[] paramKeys;

	final int[] paramValues;

	public int scaleX;

	public int scaleY;

	public int rotation;

	public int offsetY;

	public int offsetZ;

	private static final String[] strings;

	static {
		// Decodes the archive entry names with a rolling five-byte XOR key
		String[] decoded = new String[2];
		int index = 0;
		String string = "";
		int stage = -1;
		for (;;) {
			char[] chars = string.toCharArray();
			for (int pos = 0; pos < chars.length; pos++) {
				int key;
				switch (pos % 5) {
				case 0:
					key = 23;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 64;
					break;
				case 3:
					key = 50;
					break;
				default:
					key = 41;
				}
				chars[pos] = (char) (chars[pos] ^ key);
			}
			String value = new String(chars).intern();
			decoded[index] = value;
			if (stage == 0)
				break;
			index = 1;
			string = "";
			stage = 0;
		}
		strings = decoded;
		cache = new HashMap();
		softCache = new SoftCache(30);
	}

	public static void loadDefinitions(CacheArchive archive, CacheArchive overlayArchive) {
		boolean bool = fallbackFlag;
		// The first int of the entry is the number of definitions that follow.
		ByteReader reader = new ByteReader(archive.getFile(strings[1]));
		int i = reader.readInt();
		if (!bool) {
			definitionCount = i;
			// An array that already exists is kept, and its existing objects are decoded again in
			// place; only empty slots get a new Definition.
			if (definitions == null)
				definitions = new Definition[definitionCount];
			i = 0;
		}
		Definition definition = null;
		boolean decodePending = false;
		for (;;) {
			// Without the flag, each base entry is decoded in order. With the flag, the value read
			// is used as an index, and one entry is handed to the overlay loop for decoding.
			if (i < definitionCount) {
				definition = definitions[i];
				if (bool) {
					decodePending = true;
					break;
				}
				if (definition == null)
					definitions[i] = new Definition();
				definitions[i].id = i;
				definition = definitions[i];
				definition.decodeLegacy(reader);
				i++;
				continue;
			}
			if (Client.getConfig().getRevision() != Revision.REVISION_474)
				return;
			// Overlay indices address the same slots, so every overlay index must be below the
			// array length.
			reader = new ByteReader(overlayArchive.getFile(strings[1]));
			overlayCount = reader.readInt();
			i = 0;
			break;
		}
		for (;;) {
			if (decodePending) {
				definition.decode(reader);
			} else {
				if (i >= overlayCount)
					break;
				// A discarded entry is still decoded into a throwaway object so its bytes are
				// consumed and the next entry stays aligned. The slot keeps its base data.
				boolean discard = isDiscarded(i);
				if (discard)
					new Definition().decode(reader);
				if (!discard || bool) {
					definitions[i].id = i;
					definition = definitions[i];
					decodePending = true;
					continue;
				}
			}
			i++;
			if (bool)
				break;
			decodePending = false;
		}
	}

	// True for ids whose overlay entry is read into a throwaway definition on revision 474
	private static boolean isDiscarded(int i) {
		if (Client.getConfig().getRevision() != Revision.REVISION_474)
			return false;
		// With the flag set, every odd id is discarded instead of the fixed list.
		if (fallbackFlag)
			return (i & 1) != 0;
		switch (i) {
		case 56:
		case 457:
		case 1019:
			return true;
		default:
			return false;
		}
	}

	public void decode(ByteReader buffer) {
		boolean bool = fallbackFlag;
		for (;;) {
			int i = buffer.readUnsignedByte();
			if (bool) {
				// With the flag set a single opcode is handled: 1 reads at most one parameter pair, anything else is printed
				if (i == 1) {
					int count = buffer.readUnsignedByte();
					if (count > 0) {
						paramKeys[0] = buffer.readInt();
						paramValues[0] = buffer.readInt();
						return;
					}
				}
				System.out.println(strings[0] + i);
				return;
			}
			// Opcode 0 ends the entry; every other opcode is followed by its own operands.
			if (i == 0)
				return;
			if (i == 1) {
				modelId = buffer.readInt();
			} else if (i == 2) {
				sequenceId = buffer.readInt();
				// The sequence object is resolved only once sequence entries are loaded; otherwise
				// only the id is kept.
				if (Sequence.entries != null)
					sequence = Sequence.get(sequenceId);
			} else if (i == 4) {
				scaleX = buffer.readInt();
			} else if (i == 5) {
				scaleY = buffer.readInt();
			} else if (i == 6) {
				rotation = buffer.readInt();
			} else if (i == 7) {
				offsetY = buffer.readUnsignedByte();
			} else if (i == 8) {
				offsetZ = buffer.readUnsignedByte();
			} else if (i == 40) {
				// Pairs past the ten slots are still read, so the stream stays aligned, but they
				// are dropped. For example, a count of 12 stores pairs 0–9 and skips 10–11.
				int count = buffer.readUnsignedByte();
				for (int index = 0; index < count; index++) {
					int key = buffer.readInt();
					int value = buffer.readInt();
					if (index < paramKeys.length) {
						paramKeys[index] = key;
						paramValues[index] = value;
					}
				}
			} else {
				// Unknown opcodes read no operand, so the next byte is taken as another opcode.
				System.out.println(strings[0] + i);
			}
		}
	}

	public void decodeLegacy(ByteReader buffer) {
		boolean bool = fallbackFlag;
		for (;;) {
			int i = buffer.readUnsignedByte();
			if (bool) {
				// With the flag set a single opcode is handled: 1 reads at most one parameter pair, anything else is printed
				if (i == 1) {
					int count = buffer.readUnsignedByte();
					if (count > 0) {
						paramKeys[0] = buffer.readInt();
						paramValues[0] = buffer.readInt();
						return;
					}
				}
				System.out.println(strings[0] + i);
				return;
			}
			if (i == 0)
				return;
			if (i == 1) {
				// Unlike decode, the model and sequence ids are read as shorts here.
				modelId = buffer.readShort();
			} else if (i == 2) {
				sequenceId = buffer.readShort();
				if (Sequence.entries != null)
					sequence = Sequence.get(sequenceId);
			} else if (i == 4) {
				scaleX = buffer.readInt();
			} else if (i == 5) {
				scaleY = buffer.readInt();
			} else if (i == 6) {
				rotation = buffer.readInt();
			} else if (i == 7) {
				offsetY = buffer.readUnsignedByte();
			} else if (i == 8) {
				offsetZ = buffer.readUnsignedByte();
			} else if (i == 40) {
				int count = buffer.readUnsignedByte();
				for (int index = 0; index < count; index++) {
					int key = buffer.readInt();
					int value = buffer.readInt();
					if (index < paramKeys.length) {
						paramKeys[index] = key;
						paramValues[index] = value;
					}
				}
			} else {
				System.out.println(strings[0] + i);
			}
		}
	}

	public Model getModel() {
		boolean bool = fallbackFlag;
		// Lookup order is the strong map, then the soft cache, then a fresh load. With the flag
		// set, only the strong map is consulted.
		Model model = (Model) cache.get(id);
		if (!bool
				&& model == null) {
			model = (Model) softCache.get(id);
			if (model == null) {
				model = Model.load(modelId);
				if (model == null)
					return null;
				// The first six parameter pairs are applied once the first key is set
				for (int index = 0; index < 6; index++) {
					if (paramKeys[0] != 0)
						model.applyTransform(paramKeys[index], paramValues[index]);
				}
				softCache.put(model, id);
				cache.put(id, model);
			}
		}
		return model;
	}

	Definition() {
		// A sequence id of -1 means none is set; both scales default to 128.
		sequenceId = -1;
		paramKeys = new int[10];
		paramValues = new int[10];
		scaleX = 128;
		scaleY = 128;
	}

	public static Definition getDefinition(int i) {
		boolean bool = fallbackFlag;
		if (bool
				|| i >= 0) {
			if (i < definitions.length) {
				int index;
				// Revision 474 remaps some ids to other entries
				if (Client.getConfig().getRevision() == Revision.REVISION_474) {
					if (bool) {
						index = 15;
					} else {
						switch (i) {
						case 97:
							index = 24;
							break;
						case 100:
							index = 15;
							break;
						default:
							index = i;
							break;
						}
					}
				} else {
					index = i;
				}
				return definitions[index];
			}
		}
		return definitions[0];
	}

	public static void clearDefinitions() {
		definitions = null;
	}
}
