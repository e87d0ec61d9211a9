/*
 * Builds the app's settings manager from settings.xml the first time it is needed and keeps it for
 * later calls, together with the setting item classes that the XML creates. Each item's apply
 * pushes its value into the render context or into static fields. Those fields are read by
 * WaterShader, Renderer's touch handler and RandomDropsSceneBehaviour. Renderer.update and the
 * Settings activity both get the same manager through getSettings.
 */
package com.fentetra.waterdrops;

import android.content.Context;
import android.util.Log;

import com.amaxsoftware.lwpsengine.EWorkType;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;
import com.amaxsoftware.lwpsengine.settings.SettingsReader;
import com.amaxsoftware.lwpsengine.settings.items.CheckBoxItem;
import com.amaxsoftware.lwpsengine.settings.items.OptionsListItem;
import com.amaxsoftware.lwpsengine.settings.items.SeekbarItem;
import com.amaxsoftware.oge.OGEContext;
import com.amaxsoftware.oge.objects.sprite.Sprite;
import com.amaxsoftware.oge.objects.sprite.SpriteModelFactory;
import com.amaxsoftware.oge.resources.Resources;
import com.fentetra.watershader.RandomDropsSceneBehaviour;
import com.fentetra.watershader.WaterShader;
import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.IOException;

public class API {
	/**
	 * Shared manager, null until the first getSettings call builds it.
	 */
	private static SettingsManager settings;
	
	/**
	 * The first call reads settings.xml, then sets the work type and calls init once; later calls
	 * return the same instance without reading again.
	 */
	public static SettingsManager getSettings(Context applicationContext) {
		if (settings==null) {
			try {
				SettingsReader sr = new SettingsReader();
				// These classes are given to the reader so that the XStreamAlias names on them can
				// be matched to elements in settings.xml; a new item type needs adding to this
				// list.
				sr.setAdditionalClassesWithAnnonations(new Class[]
						{WaterEffectOnlyOnTap.class, WaterEffectEnabled.class, WaterEffectDetalizationLevel.class,
						 WaterEffectWavePower.class, WaterPoints.class, WaterEffectRandomDrops.class});
				settings = sr.getConfiguredSM(applicationContext,"settings.xml");
			} catch (IOException e) {
				e.printStackTrace();
			}
			settings.setWorkType(EWorkType.PRO);
			settings.init();
		}
		return settings;
	}

	protected static boolean waterEffectEnabled=true;
	protected static String bg;
	protected static String sign;

	/**
	 * Checkbox stored under key waterEffect.enabled. When checked, the "bg" object is drawn by
	 * waterDrawer; otherwise it is drawn by the engine's default sprite drawer, so the texture
	 * shows without ripples.
	 */
	@XStreamAlias("WaterEffectEnabled")
	public static class WaterEffectEnabled extends CheckBoxItem {
		public WaterEffectEnabled() {
			setTitle("@lwps_RGEnabled");
			setKey("waterEffect.enabled");
		}
		@Override
		public void apply(OGEContext ctx) {
			final Resources res = ctx.getResources();

			ctx.getObjects().get("bg").setModelDrawer(getState()?res.getDrawer("waterDrawer"):res.getDefaultDrawer(Resources.EDefaultDrawers.SPRITE));
		}
	}
	
	/**
	 * Rebuilds the bg sprite's model using the first selected key as an integer for both grid
	 * arguments. A denser mesh samples the vertex-shader waves at more points. A key that is not a
	 * number, or an empty selection, throws here.
	 */
	@XStreamAlias("WaterEffectDetalizationLevel")
	public static class WaterEffectDetalizationLevel extends OptionsListItem {

		@Override
		public void apply(OGEContext ctx) {
			int v = Integer.parseInt(getSelectedKeys().get(0));
			Sprite bgSprite = (Sprite) ctx.getObjects().get("bg");
			bgSprite.setModel(SpriteModelFactory.createModel(2f, 2f, 0, 0f, 0f, 1f,
					1f, v, v));
			bgSprite.setScaleMultiplier(512f);
		}
		
	}

	/**
	 * The label shows 10 × value percent, while apply stores value × 0.05. For example, value 10
	 * shows "100%" and sets 0.5, the shader's starting value.
	 */
	@XStreamAlias("WaterEffectWavePower")
	public static class WaterEffectWavePower extends SeekbarItem {


		@Override
		public void updateSeekbarDescription(int value) {
			setSeekBarDescription((10*value)+"%");
		}

		@Override
		public void apply(OGEContext ctx) {
			WaterShader.WAVE_POWER = getValue()*.05f;
		}

	}

	/**
	 * Recompiles the shader only when the chosen count differs from the one compiled now. If
	 * compiling fails, it logs the error and setWaterPoints keeps the previous program.
	 */
	@XStreamAlias("WaterPoints")
	public static class WaterPoints extends SeekbarItem {


		@Override
		public void apply(OGEContext ctx) {
			WaterShader w = (WaterShader)ctx.getResources().getDrawer("waterDrawer");
			if (getValue()!=w.getWaterPointsCount()) {
				if (!w.setWaterPoints(getValue())) {
					Log.e("GPU ERROR", "Unable compile shader for "+getValue()+" points");
				}
			}
		}

	}

	/**
	 * Copies the checkbox into Renderer's static flag, which the touch handler reads.
	 */
	@XStreamAlias("WaterEffectOnlyOnTap")
	public static class WaterEffectOnlyOnTap extends CheckBoxItem {

		@Override
		public void apply(OGEContext ctx) {
			Renderer.WATER_EFFECT_ONLY_ON_TAP=getState();
		}

	}

	/**
	 * Turns RandomDropsSceneBehaviour's timed drops on or off through its static flag.
	 */
	@XStreamAlias("WaterEffectRandomDrops")
	public static class WaterEffectRandomDrops extends CheckBoxItem {

		@Override
		public void apply(OGEContext ctx) {
			RandomDropsSceneBehaviour.ENABLED=getState();
		}

	}

	
}
