// Stand-in for the com.amaxsoftware engine's ads: an "Ad" banner; no ad network is contacted.
package com.amaxsoftware.lwpsengine.ads;

import android.view.*;
import android.widget.*;

import com.amaxsoftware.common.ads.*;

public class GPSAdsManager implements IActivityAdsManager {
	public GPSAdsManager(String adUnitId1, String adUnitId2) {
	}

	@Override
	public void showAds(ViewGroup container) {
		TextView banner = new TextView(container.getContext());
		banner.setText("Ad");
		banner.setTextColor(0xFF000000);
		banner.setBackgroundColor(0xFFFFD54F);
		container.addView(banner, ViewGroup.LayoutParams.MATCH_PARENT, 150);
	}
}
