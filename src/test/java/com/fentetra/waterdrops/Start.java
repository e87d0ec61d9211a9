/*
 * Runs the app under Robolectric with FakeGL shadowing GLES20, and holds the static helpers
 * JobsTest imports. startWallpaper calls the engine callbacks in the order a live wallpaper gets
 * them, touch sends a MotionEvent in screen pixels, find looks up views by their text, and
 * restartApp drops the cached settings. start() prints what the launcher, the settings screen and
 * one touch produce instead of asserting anything.
 */
package com.fentetra.waterdrops;

import static org.robolectric.Shadows.*;

import android.app.*;
import android.graphics.*;
import android.opengl.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.amaxsoftware.lwpsengine.*;
import com.fentetra.watershader.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.lang.reflect.*;
import java.time.*;
import java.util.*;

/** The app in Robolectric (run under JUnit): the Launcher, Settings from it, the Wallpaper. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = Start.FakeGL.class)
public class Start {
	/**
	 * A portrait screen in pixels. onSurfaceChanged builds the OGEContext with this size, and
	 * touches are unprojected against it.
	 */
	static final int WIDTH = 1080, HEIGHT = 1920;

	@Test
	public void start() {
		Application app = RuntimeEnvironment.getApplication();
		Launcher launcher = Robolectric.buildActivity(Launcher.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
		System.out.println("Launcher:" + texts(launcher.getWindow().getDecorView()));
		find(launcher, "Settings").get(0).performClick();
		Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		System.out.println("Settings:" + texts(settings.getWindow().getDecorView()));
		OGEWallpaper.OGEEngine engine = startWallpaper();
		touch(engine, MotionEvent.ACTION_DOWN, WIDTH / 2, HEIGHT / 4);
		WaterShader.Touch touch = WaterShader.touches.touches.get(0);
		System.out.println("Wallpaper: bg drawn by " + engine.renderer.getOgeContext().getObjects().get("bg").getModelDrawer()
				+ " in " + FakeGL.drawnVertices / 3 + " triangles; a touch rippled at " + touch.x + ", " + touch.y);
	}

	static OGEWallpaper.OGEEngine startWallpaper() {
		OGEWallpaper.OGEEngine engine = (OGEWallpaper.OGEEngine) Robolectric.setupService(Wallpaper.class).onCreateEngine();
		// The order matters. onSurfaceChanged creates the OGEContext and runs initialize and
		// update, and it must come before onVisibilityChanged(true), whose first frame reads that
		// context.
		engine.onCreate(null);
		engine.onSurfaceCreated(null);
		engine.onSurfaceChanged(null, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
		engine.onVisibilityChanged(true);
		// Frames repost themselves every 33 ms on the main looper, so idling 100 ms runs about
		// three more (at 33, 66 and 99 ms).
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		return engine;
	}

	static void touch(OGEWallpaper.OGEEngine engine, int action, float x, float y) {
		// Down time and event time are both 0. The y coordinate counts downward from the top, and
		// WallpaperRenderer flips it before unprojecting.
		engine.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
	}

	static ArrayList<View> find(Activity activity, String text) {
		ArrayList<View> found = new ArrayList<>();
		// FIND_VIEWS_WITH_TEXT matches any TextView whose text contains the given string, ignoring
		// case, so a title phrase finds its row.
		activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return found;
	}

	/** As a new process would, reads settings.xml and the store again. */
	static void restartApp() throws ReflectiveOperationException {
		Field settings = API.class.getDeclaredField("settings");
		settings.setAccessible(true);
		// Stored values live in SharedPreferences, which this leaves untouched, so they come back
		// when the settings load again.
		settings.set(null, null);
	}

	/**
	 * Walks the tree depth first, putting each TextView's text on its own line and adding the
	 * checked state of check boxes and radio buttons.
	 */
	private static String texts(View v) {
		String s = v instanceof TextView ? "\n  " + ((TextView) v).getText() : "";
		if (v instanceof CompoundButton) s += " " + ((CompoundButton) v).isChecked();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			s += texts(((ViewGroup) v).getChildAt(i));
		}
		return s;
	}

	/** The GPU: shaders compile unless failCompile is set; drawArrays keeps its count. */
	@Implements(GLES20.class)
	public static class FakeGL extends ShadowGLES20 {
		/**
		 * These fields are static, so they hold their values across tests until a test resets
		 * them.
		 */
		static boolean failCompile;
		static int drawnVertices;

		@Implementation
		protected static void glGetShaderiv(int shader, int name, int[] params, int offset) {
			// GLESUitls reads 0 as a failed compile and throws.
			params[offset] = failCompile ? 0 : 1;
		}

		@Implementation
		protected static void glGetProgramiv(int program, int name, int[] params, int offset) {
			// Linking always reports success, so only compiles can fail.
			params[offset] = 1;
		}

		@Implementation
		protected static void glDrawArrays(int mode, int first, int count) {
			// The count is overwritten, not summed, so only the last draw call's vertex count is
			// kept.
			drawnVertices = count;
		}
	}
}
