/*
 * Settings screen that edits the same shared manager that Renderer.update applies to the scene. It
 * shows ads through a manager built with the same two ad unit identifiers as Launcher.
 */
package com.fentetra.waterdrops;

import com.amaxsoftware.common.ads.IActivityAdsManager;
import com.amaxsoftware.lwpsengine.ads.GPSAdsManager;
import com.amaxsoftware.lwpsengine.settings.SettingsActivity;
import com.amaxsoftware.lwpsengine.settings.SettingsManager;

public class Settings extends SettingsActivity {

    @Override
    public SettingsManager getSettingsManager() {
        return API.getSettings(getApplicationContext());
    }

    @Override
    protected IActivityAdsManager createAdsManager() {
        return new GPSAdsManager("AD_UNIT_ID_1", "AD_UNIT_ID_2");
    }

    @Override
    protected boolean displayAds() {
        return true;
    }

}
