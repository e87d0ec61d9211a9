/*
 * Wallpaper renderer that loads the context, resources and scene from asset XML files, then turns
 * screen touches into entries in WaterShader's shared touch stack. A random-drop behaviour feeds
 * the same stack. Each touch ray is projected onto the z = -500 plane, and only hits inside the
 * ±512 square are kept. update re-applies every setting through the shared manager from API.
 */
package com.fentetra.waterdrops;

import android.content.Context;
import android.view.MotionEvent;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.lwpsengine.WallpaperRenderer;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.configuration.ConfigurationReader;
import com.amaxsoftware.oge.context.AOnTouchBehaviour;
import com.amaxsoftware.oge.utils.CollisionDetector;
import com.fentetra.watershader.RandomDropsSceneBehaviour;
import com.fentetra.watershader.WaterShader;

public class Renderer extends WallpaperRenderer {

	public Renderer(Context context, OGEWallpaper wallpaper) {
		super(context, wallpaper);
	}

	@Override
	public void initialize(final OGEContext ctx) {
		ConfigurationReader cr = new ConfigurationReader(ctx);
		cr.readContextConfigurationFromAssets("context.xml");
		cr.readResourcesConfigurationFromAssets("resources.xml");
		cr.readSceneConfigurationFromAssets("scene.xml");
		
		ctx.getOnTouchBehaviours().add(new AOnTouchBehaviour(null) {

			@Override
			public void onTouch(MotionEvent event, OGEContext ctx, float[] v1,
					float[] v2) {
				// In tap-only mode, move and release events are ignored, so dragging a finger
				// leaves no trail of drops.
				if (WATER_EFFECT_ONLY_ON_TAP && event.getAction()!=MotionEvent.ACTION_DOWN) return;
				long dt = System.currentTimeMillis()-Renderer.this.lastTouchTime;
				// Allows at most one drop per minTouchPeriod (75 ms). lastTouchTime is reset even
				// when the hit falls outside the square, so a miss also starts the wait.
				if (dt>Renderer.this.minTouchPeriod) {
					float v[] = CollisionDetector.
							getCollisionPointWithZPlane(v1, v2, -500f);
					if (Math.abs(v[0])<512f && Math.abs(v[1])<512f) {
						// Maps the plane to 0..1 with y flipped, to match the shader's y = (1 -
						// a_position.y)/2. For example, the hit (0, 0) gives (0.5, 0.5), and y =
						// 511 gives about 0.
						WaterShader.Touch touch = new WaterShader.Touch((v[0]+512f)/1024f, 1f-(v[1]+512f)/1024f, System.currentTimeMillis());
						// The newest touch goes in at index 0 and pop drops the last element, so
						// the stack stays at its seeded size of 20 and index 0 is always the
						// latest.
						WaterShader.touches.touches.add(0, touch);
						WaterShader.touches.touches.pop();
					}
					
					Renderer.this.lastTouchTime = System.currentTimeMillis();
				}
			}
		});
		
		ctx.getSceneBehaviours().add(new RandomDropsSceneBehaviour(null));
	}

	/**
	 * Written by the WaterEffectOnlyOnTap setting.
	 */
	public static boolean WATER_EFFECT_ONLY_ON_TAP=true;
	long minTouchPeriod=75;
	long lastTouchTime=0;
	
	@Override
	public void update() {
		API.getSettings(getContext()).apply(getOgeContext());
	}

}
