/*
 * Wallpaper service that gives the engine a new Renderer, passing itself as the Context.
 */
package com.fentetra.waterdrops;

import com.amaxsoftware.lwpsengine.OGEWallpaper;
import com.amaxsoftware.lwpsengine.WallpaperRenderer;

public class Wallpaper extends OGEWallpaper {

	
	@Override
	public WallpaperRenderer getNewRenderer(OGEWallpaper wallpaper) {
		return new Renderer(this, wallpaper);
	}
}
