/*
 * Exercises the wallpaper app end to end under Robolectric, with FakeGL answering the GLES20
 * calls. Before each test, restartApp makes settings load afresh, and Start.startWallpaper brings
 * up an engine that has already drawn frames. The tests then drive it through Settings views,
 * touch events and visibility toggles. A value changed in a Settings view is saved at once, but
 * the running wallpaper only sees it after update() makes the engine visible again, since that is
 * when renderer.update() runs and a new frame is drawn.
 */
package com.fentetra.waterdrops;

import static android.view.MotionEvent.*;
import static com.fentetra.waterdrops.Start.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.*;

import android.view.*;
import android.widget.*;

import com.amaxsoftware.lwpsengine.*;
import com.amaxsoftware.lwpsengine.settings.items.*;
import com.amaxsoftware.oge.*;
import com.amaxsoftware.oge.objects.*;
import com.amaxsoftware.oge.resources.*;
import com.fentetra.watershader.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = FakeGL.class)
public class JobsTest {
	/**
	 * Aliases the static touch list held by WaterShader; every assertion reads index 0 as the
	 * newest touch.
	 */
	private final List<WaterShader.Touch> touches = WaterShader.touches.touches;
	private long started = System.currentTimeMillis();
	private OGEWallpaper.OGEEngine engine;
	private OGEContext ctx;
	private SceneObject bg;
	private WaterShader water;

	@Before
	public void startWallpaper() throws Exception {
		// Both resets come before startWallpaper. failCompile is static, and a previous test may
		// have left it true (see settingsReach...), which would make the shaders built at startup
		// fail.
		restartApp();
		FakeGL.failCompile = false;
		engine = Start.startWallpaper();
		ctx = engine.renderer.getOgeContext();
		bg = ctx.getObjects().get("bg");
		water = (WaterShader) ctx.getResources().getDrawer("waterDrawer");
	}

	@Test
	public void launcherOpensSettingsWhichListItemsAndKeepAChangeAcrossRestart() throws Exception {
		Launcher launcher = Robolectric.setupActivity(Launcher.class);
		assertEquals(1, find(launcher, "Ad").size());
		find(launcher, "Settings").get(0).performClick();
		Settings settings = Robolectric.buildActivity(Settings.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		for (String title : new String[] {"Water effect", "only on tap", "Random drops", "Detail level", "Wave power", "Water points"}) {
			assertEquals(1, find(settings, title).size());
		}
		SeekBar power = seekBar("waterEffect.wavePower");
		power.setProgress(5);
		// SeekbarItem rows hold the SeekBar at child 0 and the description at child 1; progress 5
		// is expected to read "50%".
		assertEquals("50%", ((TextView) ((ViewGroup) power.getParent()).getChildAt(1)).getText().toString());
		restartApp();
		// Reads the items again after restartApp, so the 5 can only come from the value that
		// SettingsManager.store put into SharedPreferences and init read back. Index 4 is the
		// fifth title above.
		assertEquals(5, ((SeekbarItem) API.getSettings(settings).getItems().get(4)).getValue());
	}

	@Test
	public void wallpaperDrawsBackgroundThroughWaterShaderWithADropEvery2500ms() {
		assertSame(water, bg.getModelDrawer());
		assertEquals(10, water.getWaterPointsCount());
		// Each grid cell is two triangles of three vertices, so 32 * 32 * 2 * 3 = 6144 means a 32
		// by 32 grid. FakeGL keeps only the count of the last glDrawArrays call.
		assertEquals(32 * 32 * 2 * 3, FakeGL.drawnVertices);
		WaterShader.Touch drop = touches.get(0);
		assertTrue(drop.touchTime >= started && Math.abs(drop.x - .5f) <= .35f && Math.abs(drop.y - .5f) <= .35f);
		RandomDropsSceneBehaviour drops = new RandomDropsSceneBehaviour(null);
		// dt gets an absolute time in milliseconds as its second argument, as onDrawFrame passes
		// System.currentTimeMillis(). The test expects the call at 12500, exactly 2500 ms later,
		// to add no drop newer than the one stamped 10000.
		drops.dt(ctx, 10000, 33, 0);
		drops.dt(ctx, 12500, 33, 0);
		assertEquals(10000, touches.get(0).touchTime);
	}

	@Test
	public void touchesRippleWhereTheyHitTheBackgroundAndMovesOnlyWithOnlyOnTapOff() throws Exception {
		touch(engine, ACTION_DOWN, WIDTH / 2, HEIGHT / 2);
		assertNewest(.5f, .5f);
		// The corner touch comes right after the centre one and is expected to add no newer
		// ripple; the 80 ms sleeps space out the touches that should count.
		touch(engine, ACTION_DOWN, 0, 0);
		assertNewest(.5f, .5f);
		Thread.sleep(80);
		touch(engine, ACTION_DOWN, WIDTH / 4, HEIGHT / 4);
		// The float arithmetic runs left to right: .25f * 1080 / 1920 = .140625, so x is about
		// .359 while y stays .25.
		assertNewest(.5f - .25f * WIDTH / HEIGHT, .25f);
		assertEquals(20, touches.size());
		Thread.sleep(80);
		touch(engine, ACTION_MOVE, WIDTH / 2, HEIGHT / 2);
		assertNewest(.5f - .25f * WIDTH / HEIGHT, .25f);
		// control opens a new Settings activity, and the click saves the flag through
		// SettingsManager.store; update() then pushes it to the running engine.
		control("waterEffect.onlyOnTap").performClick();
		update();
		touch(engine, ACTION_MOVE, WIDTH / 2, HEIGHT / 2);
		assertNewest(.5f, .5f);
	}

	@Test
	public void settingsReachTheWallpaperOnTheNextUpdateAndAFailedCompileKeepsTheOldProgram() {
		control("waterEffect.enabled").performClick();
		control("waterEffect.randomDrops").performClick();
		((ViewGroup) control("waterEffect.detalizationLevel")).getChildAt(2).performClick();
		seekBar("waterEffect.wavePower").setProgress(4);
		seekBar("waterEffect.waterPoints").setProgress(12);
		update();
		assertSame(ctx.getResources().getDefaultDrawer(Resources.EDefaultDrawers.SPRITE), bg.getModelDrawer());
		// The third detail option gives 64 * 64 * 2 * 3 = 24576 vertices, a 64 by 64 grid.
		assertEquals(64 * 64 * 2 * 3, FakeGL.drawnVertices);
		assertEquals(12, water.getWaterPointsCount());
		assertFalse(RandomDropsSceneBehaviour.ENABLED);
		control("waterEffect.enabled").performClick();
		update();
		assertSame(water, bg.getModelDrawer());
		assertEquals(.2f, WaterShader.WAVE_POWER, 1e-6f);
		// A failed compile makes GLESUitls throw. The 15 is stored, but the wallpaper is expected
		// to keep 12 points and log one "GPU ERROR".
		FakeGL.failCompile = true;
		seekBar("waterEffect.waterPoints").setProgress(15);
		update();
		assertEquals(12, water.getWaterPointsCount());
		assertEquals(1, ShadowLog.getLogsForTag("GPU ERROR").size());
	}

	/**
	 * Each call builds a fresh Settings activity, whose views show the stored values.
	 * SettingsActivity tags each control with its item key.
	 */
	private View control(String key) {
		return Robolectric.setupActivity(Settings.class).getWindow().getDecorView().findViewWithTag(key);
	}

	/**
	 * Setting progress fires the listener even when the change is not from the user, so the value
	 * is stored and its description updated.
	 */
	private SeekBar seekBar(String key) {
		return (SeekBar) ((ViewGroup) control(key)).getChildAt(0);
	}

	/** Settings closed, the wallpaper shows again. */
	private void update() {
		// Hiding first removes the pending frame callback. Showing again runs renderer.update()
		// and draws one frame at once, so drawnVertices reflects the new settings immediately.
		engine.onVisibilityChanged(false);
		engine.onVisibilityChanged(true);
	}

	private void assertNewest(float x, float y) {
		// A tolerance of .01 absorbs float error from the unprojection.
		assertEquals(x, touches.get(0).x, .01f);
		assertEquals(y, touches.get(0).y, .01f);
	}
}
