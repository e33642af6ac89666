package app.menu;

// Stand-in for the 3D renderer's model (made real with the scene objects).
public final class Model {
	public int[][] faceColors;
	public int[][] faceAlphas;

	public Model(boolean shareVertices, boolean shareColors, boolean shareAlphas, Model base) {
	}

	public static Model load(int id) {
		return null;
	}

	public void applyTransform(int key, int value) {
	}

	public void scale(int x, int y, int z) {
	}

	public void rotateQuarter() {
	}

	public void reset() {
	}

	public void animate(int frame, int nextFrame, int elapsed, int duration) {
	}

	public void project(int pitch, int zoom, int x, int y, int z, boolean lit, boolean shaded) {
	}
}
