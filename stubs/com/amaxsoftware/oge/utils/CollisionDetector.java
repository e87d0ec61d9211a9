// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.utils;

public class CollisionDetector {

	public static float[] getCollisionPointWithZPlane(float[] v1, float[] v2, float z) {
		float t = (z - v1[2]) / (v2[2] - v1[2]);
		return new float[] {v1[0] + t * (v2[0] - v1[0]), v1[1] + t * (v2[1] - v1[1]), z};
	}
}
