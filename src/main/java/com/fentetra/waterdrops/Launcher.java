/*
 * Launcher activity that shows ads through a manager built with two ad unit identifiers, and names
 * Settings as the screen to open for configuration.
 */
package com.fentetra.waterdrops;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.LauncherActivity;
import com.amaxsoftware.lwpsengine.ads.GPSAdsManager;

public class Launcher extends LauncherActivity {

	@Override
	protected IActivityAdsManager createAdsManager() {
		return new GPSAdsManager("AD_UNIT_ID_1", "AD_UNIT_ID_2");
	}

	@Override
	protected boolean displayAds() {
		return true;
	}
	
	@Override
	public Class<?> getSettingsActivityClass() {
		return Settings.class;
	}
}
