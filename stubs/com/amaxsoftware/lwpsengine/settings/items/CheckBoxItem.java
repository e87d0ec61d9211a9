// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings.items;

import android.content.*;
import android.view.*;
import android.widget.*;

public abstract class CheckBoxItem extends SettingsItem {

	public boolean getState() {
		return Boolean.parseBoolean(getStoredValue());
	}

	@Override
	public View createView(Context context, Runnable onChange) {
		CheckBox box = new CheckBox(context);
		box.setChecked(getState());
		box.setOnCheckedChangeListener((b, checked) -> {
			setStoredValue(String.valueOf(checked));
			onChange.run();
		});
		return box;
	}
}
