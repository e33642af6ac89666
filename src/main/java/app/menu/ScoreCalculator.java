/*
 * Scores a widget component from its run of leading positive values, adding 40 for every tenth
 * slot.
 */
package app.menu;

public final class ScoreCalculator {

	public static final int DEFAULT_COUNT = 5;
	public static final int[] EMPTY_ARRAY = {};

	public static int computeScore(int widgetIndex) {
		int score = 0;

		for (int slot = 0; slot < Widget.components[widgetIndex].keys.length; slot++) {
			// Counting stops at the first non-positive value.
			if (Widget.components[widgetIndex].values[slot] <= 0L) {
				break;
			}
			if (slot % 10 == 0) {
				score += 40;
			}
		}

      // Twelve positive values followed by zero give 80 + 25 = 105.
      return score > 0 ? score + 25 : score;
	}

	public static int computeDefaultScore() {
			return computeScore(5382);
	}
}
