package app.menu;

// An animation sequence: its steps (the renderer's animation frame ids) with their durations in client cycles, and
// how many steps it goes back after the last (-1: it does not loop).
public final class Sequence {
	public static Sequence[] entries;
	public int stepCount;
	public int[] steps;
	public int loopBack;
	private int[] durations;

	public static Sequence get(int id) {
		return entries[id];
	}

	public int stepDuration(int step) {
		return durations[step];
	}

	// The sequences, the entry of name hash 0 of their archive: a ushort count; per sequence a byte step count, per
	// step a ushort frame id and a ushort duration, then the loop-back (a short).
	static void loadAll(CacheArchive archive) {
		ByteReader reader = new ByteReader(archive.getFile(""));
		entries = new Sequence[reader.readUnsignedShort()];
		for (int id = 0; id < entries.length; id++) {
			Sequence sequence = entries[id] = new Sequence();
			sequence.stepCount = reader.readUnsignedByte();
			sequence.steps = new int[sequence.stepCount];
			sequence.durations = new int[sequence.stepCount];
			for (int step = 0; step < sequence.stepCount; step++) {
				sequence.steps[step] = reader.readUnsignedShort();
				sequence.durations[step] = reader.readUnsignedShort();
			}
			sequence.loopBack = reader.readShort();
		}
	}
}
