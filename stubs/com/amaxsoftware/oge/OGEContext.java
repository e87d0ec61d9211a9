// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge;

import android.content.*;
import android.opengl.*;

import com.amaxsoftware.oge.context.*;
import com.amaxsoftware.oge.objects.*;
import com.amaxsoftware.oge.resources.*;

import java.util.*;

public class OGEContext {
	public final Context context;
	public final int width, height;
	private final Resources resources = new Resources();
	private final Map<String, SceneObject> objects = new HashMap<>();
	private final List<AOnTouchBehaviour> onTouchBehaviours = new ArrayList<>();
	private final List<ASceneBehaviour> sceneBehaviours = new ArrayList<>();
	private final Random random = new Random();
	private final float[] viewMatrix = new float[16];
	private final float[] projectionMatrix = new float[16];

	public OGEContext(Context context, int width, int height) {
		this.context = context;
		this.width = width;
		this.height = height;
		Matrix.setIdentityM(viewMatrix, 0);
	}

	public void setCamera(float fovy, float near, float far) {
		Matrix.perspectiveM(projectionMatrix, 0, fovy, (float) width / height, near, far);
	}

	public Resources getResources() {
		return resources;
	}

	public Map<String, SceneObject> getObjects() {
		return objects;
	}

	public List<AOnTouchBehaviour> getOnTouchBehaviours() {
		return onTouchBehaviours;
	}

	public List<ASceneBehaviour> getSceneBehaviours() {
		return sceneBehaviours;
	}

	public Random getRandom() {
		return random;
	}

	public float[] getViewMatrix() {
		return viewMatrix;
	}

	public float[] getProjectionMatrix() {
		return projectionMatrix;
	}
}
