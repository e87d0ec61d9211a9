// Stand-in for the com.amaxsoftware engine; no EGL or GL thread: frames run on the main looper.
package com.amaxsoftware.lwpsengine;

import android.os.*;
import android.service.wallpaper.*;
import android.view.*;

public abstract class OGEWallpaper extends WallpaperService {
	static final int FRAME_TIME = 33;

	public abstract WallpaperRenderer getNewRenderer(OGEWallpaper wallpaper);

	@Override
	public Engine onCreateEngine() {
		return new OGEEngine();
	}

	public class OGEEngine extends Engine implements Runnable {
		private final Handler handler = new Handler(Looper.getMainLooper());
		public final WallpaperRenderer renderer = getNewRenderer(OGEWallpaper.this);

		@Override
		public void onCreate(SurfaceHolder surfaceHolder) {
			setTouchEventsEnabled(true);
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			renderer.onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			handler.removeCallbacks(this);
			if (visible) {
				renderer.update();
				run();
			}
		}

		@Override
		public void onTouchEvent(MotionEvent event) {
			renderer.onTouchEvent(event);
		}

		@Override
		public void run() {
			renderer.onDrawFrame();
			handler.postDelayed(this, FRAME_TIME);
		}
	}
}
