// Stand-in for the 3D renderer's model, which is not part of this project: it keeps a model's numbers (vertices,
// faces with their corner colours and alphas) and applies what the client asks as plain arithmetic on them. Nothing
// is rasterised: project gives the model's bounds on screen, which the client draws as an outline box. Models are
// the files of the models store (ClientContext caches[1], file = model id), animation frames those of store 2
// (file = frame id); stubs/StandInCache.java writes both.
package app.menu;

public final class Model {
	public int vertexCount;
	public int[] vertexX;
	public int[] vertexY;
	public int[] vertexZ;
	public int faceCount;
	public int[] faceA;
	public int[] faceB;
	public int[] faceC;
	public int[][] faceColors;
	public int[][] faceAlphas;
	// The projected bounds, relative to the model's place on screen.
	public int minX;
	public int minY;
	public int maxX;
	public int maxY;
	private Model base;

	private Model() {
	}

	// A copy of base: the faces are shared, and so are the colours, vertices and alphas whose flag is set; the others
	// are copied, so that changing them leaves base as it is.
	public Model(boolean shareColors, boolean shareVertices, boolean shareAlphas, Model base) {
		this.base = base;
		vertexCount = base.vertexCount;
		faceCount = base.faceCount;
		faceA = base.faceA;
		faceB = base.faceB;
		faceC = base.faceC;
		vertexX = shareVertices ? base.vertexX : base.vertexX.clone();
		vertexY = shareVertices ? base.vertexY : base.vertexY.clone();
		vertexZ = shareVertices ? base.vertexZ : base.vertexZ.clone();
		faceColors = shareColors ? base.faceColors : copy(base.faceColors);
		faceAlphas = shareAlphas ? base.faceAlphas : copy(base.faceAlphas);
	}

	private static int[][] copy(int[][] rows) {
		int[][] copy = new int[rows.length][];
		for (int i = 0; i < rows.length; i++) {
			copy[i] = rows[i].clone();
		}
		return copy;
	}

	// A model file: ushort vertex count, per vertex short x, y, z (y grows downwards); ushort face count, per face
	// ushort corners a, b, c, its RGB colour (tri-byte) and alpha (byte), given to all three corners. Null where the
	// store has no such file.
	public static Model load(int id) {
		byte[] data = ClientContext.getInstance().caches[1].get(id);
		if (data == null) {
			return null;
		}
		ByteReader in = new ByteReader(data);
		Model model = new Model();
		model.vertexCount = in.readUnsignedShort();
		model.vertexX = new int[model.vertexCount];
		model.vertexY = new int[model.vertexCount];
		model.vertexZ = new int[model.vertexCount];
		for (int i = 0; i < model.vertexCount; i++) {
			model.vertexX[i] = in.readShort();
			model.vertexY[i] = in.readShort();
			model.vertexZ[i] = in.readShort();
		}
		model.faceCount = in.readUnsignedShort();
		model.faceA = new int[model.faceCount];
		model.faceB = new int[model.faceCount];
		model.faceC = new int[model.faceCount];
		model.faceColors = new int[model.faceCount][];
		model.faceAlphas = new int[model.faceCount][];
		for (int i = 0; i < model.faceCount; i++) {
			model.faceA[i] = in.readUnsignedShort();
			model.faceB[i] = in.readUnsignedShort();
			model.faceC[i] = in.readUnsignedShort();
			int colour = in.readTriByte();
			int alpha = in.readUnsignedByte();
			model.faceColors[i] = new int[] { colour, colour, colour };
			model.faceAlphas[i] = new int[] { alpha, alpha, alpha };
		}
		return model;
	}

	// A recolouring: every corner of colour key takes colour value.
	public void applyTransform(int key, int value) {
		for (int[] corners : faceColors) {
			for (int i = 0; i < corners.length; i++) {
				if (corners[i] == key) {
					corners[i] = value;
				}
			}
		}
	}

	// Scales the vertices by x, y and z in 128ths.
	public void scale(int x, int y, int z) {
		for (int i = 0; i < vertexCount; i++) {
			vertexX[i] = vertexX[i] * x / 128;
			vertexY[i] = vertexY[i] * y / 128;
			vertexZ[i] = vertexZ[i] * z / 128;
		}
	}

	// A quarter turn about the vertical axis: x takes z, z takes -x.
	public void rotateQuarter() {
		for (int i = 0; i < vertexCount; i++) {
			int x = vertexX[i];
			vertexX[i] = vertexZ[i];
			vertexZ[i] = -x;
		}
	}

	// The vertices back to those of the model this one copies, undoing an earlier animation.
	public void reset() {
		if (base != null) {
			System.arraycopy(base.vertexX, 0, vertexX, 0, vertexCount);
			System.arraycopy(base.vertexY, 0, vertexY, 0, vertexCount);
			System.arraycopy(base.vertexZ, 0, vertexZ, 0, vertexCount);
		}
	}

	// An animation frame file: short dx, dy, dz and ushort scale (128ths). The vertices are scaled and moved by the
	// frame, mixed with the next frame (-1 none) by elapsed / duration.
	public void animate(int frame, int nextFrame, int elapsed, int duration) {
		int[] from = frame(frame);
		int[] mix = from.clone();
		if (nextFrame != -1 && duration > 0) {
			int[] to = frame(nextFrame);
			for (int k = 0; k < mix.length; k++) {
				mix[k] += (to[k] - from[k]) * elapsed / duration;
			}
		}
		for (int i = 0; i < vertexCount; i++) {
			vertexX[i] = vertexX[i] * mix[3] / 128 + mix[0];
			vertexY[i] = vertexY[i] * mix[3] / 128 + mix[1];
			vertexZ[i] = vertexZ[i] * mix[3] / 128 + mix[2];
		}
	}

	private static int[] frame(int id) {
		ByteReader in = new ByteReader(ClientContext.getInstance().caches[2].get(id));
		return new int[] { in.readShort(), in.readShort(), in.readShort(), in.readUnsignedShort() };
	}

	// The bounds on screen: each vertex turned by pitch (2048 a turn) about the x axis, moved by (x, y, z) and seen
	// from zoom away with a focal length of 512. lit and shaded are the renderer's lighting, left out here.
	public void project(int pitch, int zoom, int x, int y, int z, boolean lit, boolean shaded) {
		double angle = pitch * Math.PI / 1024;
		double sin = Math.sin(angle);
		double cos = Math.cos(angle);
		minX = minY = Integer.MAX_VALUE;
		maxX = maxY = Integer.MIN_VALUE;
		for (int i = 0; i < vertexCount; i++) {
			double depth = vertexY[i] * sin + vertexZ[i] * cos + z + zoom;
			int screenX = (int) ((vertexX[i] + x) * 512 / depth);
			int screenY = (int) ((vertexY[i] * cos - vertexZ[i] * sin + y) * 512 / depth);
			minX = Math.min(minX, screenX);
			minY = Math.min(minY, screenY);
			maxX = Math.max(maxX, screenX);
			maxY = Math.max(maxY, screenY);
		}
	}
}
