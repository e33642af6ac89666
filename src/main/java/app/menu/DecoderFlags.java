package app.menu;

// Static flags of the sprite decoders, 0 unless the code flips them.
final class DecoderFlags {
	static int flag;
	static int variant;
}
