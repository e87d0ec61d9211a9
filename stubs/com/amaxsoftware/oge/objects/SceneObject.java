// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.objects;

import android.opengl.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.resources.models.*;

public class SceneObject {
	private final OGEContext scene;
	private Model model;
	private IDrawer modelDrawer;
	private float scaleMultiplier = 1f;
	public float z;

	public SceneObject(OGEContext scene) {
		this.scene = scene;
	}

	public float[] getModelMatrix() {
		float[] m = new float[16];
		Matrix.setIdentityM(m, 0);
		Matrix.translateM(m, 0, 0, 0, z);
		Matrix.scaleM(m, 0, scaleMultiplier, scaleMultiplier, scaleMultiplier);
		return m;
	}

	public OGEContext getScene() {
		return scene;
	}

	public Model getModel() {
		return model;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public IDrawer getModelDrawer() {
		return modelDrawer;
	}

	public void setModelDrawer(IDrawer modelDrawer) {
		this.modelDrawer = modelDrawer;
	}

	public void setScaleMultiplier(float scaleMultiplier) {
		this.scaleMultiplier = scaleMultiplier;
	}
}
