package app.menu;

// The tagged fields of a saved cache entry.
public enum ChunkField {
	ID, NAME, OFFSET_X, OFFSET_Y, DATA_LENGTH, DATA_BLOCK;

	public int getOpCode() {
		return ordinal() + 1;
	}
}
