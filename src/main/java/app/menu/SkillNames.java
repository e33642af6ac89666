/*
 * Holds 25 skill display names, decoded at class load, and a parallel ENABLED array; COUNT matches
 * both lengths. Every skill is enabled except the last one, at index 24.
 */
package app.menu;

public final class SkillNames {
	public static final int COUNT = 25;

	public static final String[] NAMES = new String[] { decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode(""), decode("") };

	public static final boolean[] ENABLED = new boolean[] { true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true, false };

	/**
	 * XORs each char with a key chosen by its position mod 5; for example, index 5 wraps back to
	 * key 94. The result is interned.
	 */
	private static String decode(String text) {
		char[] chars = text.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 94;
				break;
			case 1:
				key = 77;
				break;
			case 2:
				key = 6;
				break;
			case 3:
				key = 27;
				break;
			default:
				key = 31;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
