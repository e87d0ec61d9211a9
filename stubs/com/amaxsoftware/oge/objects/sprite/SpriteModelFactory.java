// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.objects.sprite;

import com.amaxsoftware.oge.resources.models.*;

public class SpriteModelFactory {

	public static Model createModel(float w, float h, float z, float u0, float v0, float u1, float v1,
			int cols, int rows) {
		float[] vertices = new float[cols * rows * 18], textureCoords = new float[cols * rows * 12];
		int p = 0, t = 0;
		for (int r = 0; r < rows; r++) {
			for (int c = 0; c < cols; c++) {
				int[] corners = {c, r, c, r + 1, c + 1, r, c + 1, r, c, r + 1, c + 1, r + 1};
				for (int k = 0; k < 12; k += 2) {
					float fx = (float) corners[k] / cols, fy = (float) corners[k + 1] / rows;
					vertices[p++] = (fx - .5f) * w;
					vertices[p++] = (.5f - fy) * h;
					vertices[p++] = z;
					textureCoords[t++] = u0 + (u1 - u0) * fx;
					textureCoords[t++] = v0 + (v1 - v0) * fy;
				}
			}
		}
		return new Model(vertices, textureCoords);
	}
}
