// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.resources.models;

import java.nio.*;

public class Model {
	private final FloatBuffer vertexBuffer;
	private final FloatBuffer textureCoordsBuffer;

	public Model(float[] vertices, float[] textureCoords) {
		vertexBuffer = toBuffer(vertices);
		textureCoordsBuffer = toBuffer(textureCoords);
	}

	private static FloatBuffer toBuffer(float[] values) {
		FloatBuffer b = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
		b.put(values).position(0);
		return b;
	}

	public FloatBuffer getVertexBuffer() {
		return vertexBuffer;
	}

	public FloatBuffer getTextureCoordsBuffer() {
		return textureCoordsBuffer;
	}

	public int getTrianglesCount() {
		return vertexBuffer.capacity() / 9;
	}
}
