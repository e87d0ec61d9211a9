// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.oge.objects.sprite;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.objects.*;

public class Sprite extends SceneObject {
	private final int texture;

	public Sprite(OGEContext scene, int texture) {
		super(scene);
		this.texture = texture;
	}

	public int getTexture() {
		return texture;
	}
}
