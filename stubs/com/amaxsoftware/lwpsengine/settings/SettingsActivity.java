// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings;

import android.app.*;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.amaxsoftware.common.ads.*;
import com.amaxsoftware.lwpsengine.settings.items.*;

public abstract class SettingsActivity extends Activity {

	public abstract SettingsManager getSettingsManager();

	protected abstract IActivityAdsManager createAdsManager();

	protected abstract boolean displayAds();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SettingsManager sm = getSettingsManager();
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		for (SettingsItem item : sm.getItems()) {
			TextView title = new TextView(this);
			title.setText(item.getTitle(this));
			layout.addView(title);
			View control = item.createView(this, () -> sm.store(item));
			control.setTag(item.getKey());
			layout.addView(control);
		}
		if (displayAds()) createAdsManager().showAds(layout);
		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
	}
}
