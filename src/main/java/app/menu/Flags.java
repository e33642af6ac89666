package app.menu;

// Static flags of the client, false unless the code flips them.
final class Flags {
	static boolean flag;
	static boolean enabled;

	// True where there is no frame to apply, so the model may share the source's vertices.
	static boolean decodeFlags(int frame) {
		return frame == -1;
	}
}
