// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.common.ads;

import android.view.*;

public interface IActivityAdsManager {
	void showAds(ViewGroup container);
}
