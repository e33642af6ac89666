package app.menu;

// A scene object's model definition (made real with the scene objects).
public final class ModelDefinition {
	public int startLevel = -1;
	public int endLevel = -1;
	public int[] offsets;

	public static ModelDefinition get(int id) {
		return new ModelDefinition();
	}

	public Model createModel(int width, int height, int sizeX, int sizeY, int startX, int depth, int step, int nextStep, int stepProgress, int stepLength) {
		return null;
	}
}
