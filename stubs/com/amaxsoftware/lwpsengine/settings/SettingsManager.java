// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings;

import android.content.*;

import com.amaxsoftware.lwpsengine.*;
import com.amaxsoftware.lwpsengine.settings.items.*;
import com.amaxsoftware.oge.*;
import com.thoughtworks.xstream.annotations.*;

import java.util.*;

@XStreamAlias("settings")
public class SettingsManager {
	@XStreamImplicit
	private List<SettingsItem> items = new ArrayList<>();
	private transient Context context;

	void setContext(Context context) {
		this.context = context;
	}

	public void setWorkType(EWorkType workType) {
	}

	public void init() {
		for (SettingsItem item : items) {
			String value = getPreferences().getString(item.getKey(), null);
			if (value != null) item.setStoredValue(value);
		}
	}

	public void apply(OGEContext ctx) {
		for (SettingsItem item : items) {
			item.apply(ctx);
		}
	}

	public void store(SettingsItem item) {
		getPreferences().edit().putString(item.getKey(), item.getStoredValue()).apply();
	}

	public List<SettingsItem> getItems() {
		return items;
	}

	private SharedPreferences getPreferences() {
		return context.getSharedPreferences("settings", Context.MODE_PRIVATE);
	}
}
