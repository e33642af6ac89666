package app.menu;

// A scene object's definition: its model, or, for an object that changes with the client's states, its variants:
// variants holds a definition id per value (-1 none), the value being the StateBitField bitField or else the
// client state state (-1: neither).
public final class ModelDefinition {
	private static ModelDefinition[] definitions;
	public int bitField;
	public int state;
	public int[] variants;
	private int modelId;

	public static ModelDefinition get(int id) {
		return definitions[id];
	}

	// The definitions, the entry of name hash 0 of their archive: a ushort count; per definition a ushort model id,
	// bitField and state (shorts), a byte count of variants (0: no variants) and the variants (shorts).
	static void loadAll(CacheArchive archive) {
		ByteReader reader = new ByteReader(archive.getFile(""));
		definitions = new ModelDefinition[reader.readUnsignedShort()];
		for (int id = 0; id < definitions.length; id++) {
			ModelDefinition definition = definitions[id] = new ModelDefinition();
			definition.modelId = reader.readUnsignedShort();
			definition.bitField = reader.readShort();
			definition.state = reader.readShort();
			int count = reader.readUnsignedByte();
			if (count > 0) {
				definition.variants = new int[count];
				for (int i = 0; i < count; i++) {
					definition.variants[i] = reader.readShort();
				}
			}
		}
	}

	// The model at an animation step (-1 none), mixed into the next step by stepProgress / stepLength and projected
	// as a graphic's is. The first six numbers place it on the renderer's ground, which the 2D screen has not.
	public Model createModel(int width, int height, int sizeX, int sizeY, int startX, int depth, int step, int nextStep, int stepProgress, int stepLength) {
		Model base = Model.load(modelId);
		if (base == null) {
			return null;
		}
		Model model = new Model(true, Flags.decodeFlags(step), true, base);
		if (step != -1) {
			model.animate(step, nextStep, stepProgress, stepLength);
		}
		model.project(64, 850, -30, -50, -30, true, false);
		return model;
	}
}
