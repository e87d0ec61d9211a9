// Stand-in for the com.amaxsoftware engine.
package com.amaxsoftware.lwpsengine.settings.items;

import android.content.*;
import android.view.*;
import android.widget.*;

import com.thoughtworks.xstream.annotations.*;

public abstract class SeekbarItem extends SettingsItem {
	@XStreamAsAttribute
	private int min, max;
	private transient String seekBarDescription;

	public int getValue() {
		return Integer.parseInt(getStoredValue());
	}

	public void updateSeekbarDescription(int value) {
		setSeekBarDescription(String.valueOf(value));
	}

	public void setSeekBarDescription(String seekBarDescription) {
		this.seekBarDescription = seekBarDescription;
	}

	@Override
	public View createView(Context context, Runnable onChange) {
		LinearLayout row = new LinearLayout(context);
		SeekBar bar = new SeekBar(context);
		TextView description = new TextView(context);
		bar.setMin(min);
		bar.setMax(max);
		bar.setProgress(getValue());
		updateSeekbarDescription(getValue());
		description.setText(seekBarDescription);
		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				setStoredValue(String.valueOf(progress));
				updateSeekbarDescription(progress);
				description.setText(seekBarDescription);
				onChange.run();
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
		});
		row.addView(bar, new LinearLayout.LayoutParams(0, -2, 1f));
		row.addView(description);
		return row;
	}
}
