package app.menu;

import java.util.ArrayList;
import java.util.List;

// Wraps text to a width; debug is a static flag of the client, false unless the code flips it.
final class TextWrapper {
	static boolean debug;

	// Breaks the text into lines no wider than the width in the given font.
	static String[] wrapText(BitmapFont font, String text, int width) {
		List<String> lines = new ArrayList<>();
		String line = "";
		for (String word : text.split(" ")) {
			String next = line.isEmpty() ? word : line + " " + word;
			if (!line.isEmpty() && font.stringWidth(next) > width) {
				lines.add(line);
				next = word;
			}
			line = next;
		}
		lines.add(line);
		return lines.toArray(new String[0]);
	}
}
