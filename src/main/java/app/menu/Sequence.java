package app.menu;

// An animation sequence (made real with the scene objects).
public final class Sequence {
	public static Sequence[] entries;
	public int stepCount;
	public int[] steps;
	public int loopBack = -1;
	private int[] durations;

	public static Sequence get(int id) {
		return entries[id];
	}

	public int stepDuration(int step) {
		return durations[step];
	}
}
