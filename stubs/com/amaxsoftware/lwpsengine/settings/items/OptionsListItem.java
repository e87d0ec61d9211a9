// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings.items;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.thoughtworks.xstream.annotations.*;

import java.util.*;

public abstract class OptionsListItem extends SettingsItem {
	private List<Option> options = new ArrayList<>();

	public List<String> getSelectedKeys() {
		return Collections.singletonList(getStoredValue());
	}

	@Override
	public View createView(Context context, Runnable onChange) {
		RadioGroup group = new RadioGroup(context);
		for (Option o : options) {
			RadioButton button = new RadioButton(context);
			button.setText(o.label);
			button.setChecked(o.key.equals(getStoredValue()));
			button.setOnClickListener(v -> {
				setStoredValue(o.key);
				onChange.run();
			});
			group.addView(button);
		}
		return group;
	}

	@XStreamAlias("option")
	public static class Option {
		@XStreamAsAttribute
		private String key, label;
	}
}
