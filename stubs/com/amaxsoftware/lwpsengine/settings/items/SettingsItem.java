// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings.items;

import android.content.*;
import android.view.*;

import com.amaxsoftware.oge.*;
import com.thoughtworks.xstream.annotations.*;

public abstract class SettingsItem {
	@XStreamAsAttribute
	private String key, title, value;

	public abstract void apply(OGEContext ctx);

	public abstract View createView(Context context, Runnable onChange);

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/** A title "@name" is the string resource of that name. */
	public String getTitle(Context c) {
		return title.startsWith("@") ? c.getString(c.getResources().getIdentifier(title.substring(1), "string",
				c.getPackageName())) : title;
	}

	public String getStoredValue() {
		return value;
	}

	public void setStoredValue(String value) {
		this.value = value;
	}
}
