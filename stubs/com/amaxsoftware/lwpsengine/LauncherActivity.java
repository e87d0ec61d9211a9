// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;

import com.amaxsoftware.common.ads.*;

public abstract class LauncherActivity extends Activity {

	protected abstract IActivityAdsManager createAdsManager();

	protected abstract boolean displayAds();

	public abstract Class<?> getSettingsActivityClass();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		Button settings = new Button(this);
		settings.setText("Settings");
		settings.setOnClickListener(v -> startActivity(new Intent(this, getSettingsActivityClass())));
		layout.addView(settings);
		if (displayAds()) createAdsManager().showAds(layout);
		setContentView(layout);
	}
}
