// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine;

import android.content.*;
import android.opengl.*;
import android.view.*;

import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.context.*;
import com.amaxsoftware.oge.objects.*;

public abstract class WallpaperRenderer {
	private final Context context;
	private OGEContext ogeContext;

	public WallpaperRenderer(Context context, OGEWallpaper wallpaper) {
		this.context = context;
	}

	public abstract void initialize(OGEContext ctx);

	public void update() {
	}

	public Context getContext() {
		return context;
	}

	public OGEContext getOgeContext() {
		return ogeContext;
	}

	void onSurfaceChanged(int width, int height) {
		if (ogeContext == null) {
			ogeContext = new OGEContext(context, width, height);
			initialize(ogeContext);
			update();
		}
	}

	void onDrawFrame() {
		long now = System.currentTimeMillis();
		for (ASceneBehaviour b : ogeContext.getSceneBehaviours()) {
			b.dt(ogeContext, now, OGEWallpaper.FRAME_TIME, 0f);
		}
		for (SceneObject o : ogeContext.getObjects().values()) {
			o.getModelDrawer().draw(o);
		}
	}

	void onTouchEvent(MotionEvent event) {
		float[] near = unproject(event, 0f), far = unproject(event, 1f);
		for (AOnTouchBehaviour b : ogeContext.getOnTouchBehaviours()) {
			b.onTouch(event, ogeContext, near, far);
		}
	}

	private float[] unproject(MotionEvent event, float depth) {
		float[] v = new float[4];
		GLU.gluUnProject(event.getX(), ogeContext.height - event.getY(), depth, ogeContext.getViewMatrix(), 0,
				ogeContext.getProjectionMatrix(), 0, new int[] {0, 0, ogeContext.width, ogeContext.height}, 0, v, 0);
		return new float[] {v[0] / v[3], v[1] / v[3], v[2] / v[3]};
	}
}
