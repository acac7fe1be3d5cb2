/*
 * Puts a colour swatch above four sliders, each 0 to 255 and seeded from a channel of the initial
 * colour. Any slider move rebuilds the colour from all four positions and repaints the swatch.
 * Callers read the result through getColor. The alpha slider starts hidden but still holds the
 * initial alpha.
 */
package com.welsano.muslim.view;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * A dialog to choose a colour: a slider each for red, green and blue, one for
 * alpha that shows after setAlphaSliderVisible(true), and a swatch of the
 * colour chosen.
 */
public class ColorPickerDialog extends AlertDialog implements
		SeekBar.OnSeekBarChangeListener {
	/**
	 * The order alpha, red, green, blue matches both the values array and the argb arguments in
	 * getColor, so index i is the same channel everywhere.
	 */
	private static final String[] CHANNELS = { "Alpha", "Red", "Green", "Blue" };
	private SeekBar[] mSliders = new SeekBar[4];
	private View mSwatch;

	public ColorPickerDialog(Context context, int initialColor) {
		super(context);
		int[] values = { Color.alpha(initialColor), Color.red(initialColor),
				Color.green(initialColor), Color.blue(initialColor) };
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		mSwatch = new View(context);
		mSwatch.setBackgroundColor(initialColor);
		layout.addView(mSwatch, new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 80));
		for (int i = 0; i < 4; i++) {
			mSliders[i] = new SeekBar(context);
			mSliders[i].setContentDescription(CHANNELS[i]);
			mSliders[i].setMax(255);
			// Progress is set before this slider's listener is attached, so seeding it does not
			// fire onProgressChanged while later slots of mSliders are still null.
			mSliders[i].setProgress(values[i]);
			mSliders[i].setOnSeekBarChangeListener(this);
			layout.addView(mSliders[i]);
		}
		// GONE takes no space, but this slider's progress still feeds into getColor. An initial
		// colour with alpha 128 keeps alpha 128 even when the slider is hidden.
		mSliders[0].setVisibility(View.GONE);
		setView(layout);
	}

	public void setAlphaSliderVisible(boolean visible) {
		mSliders[0].setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public int getColor() {
		return Color.argb(mSliders[0].getProgress(), mSliders[1].getProgress(),
				mSliders[2].getProgress(), mSliders[3].getProgress());
	}

	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Which slider moved is ignored, and the colour is rebuilt from all four. For example,
		// sliders at 255, 255, 0, 0 give opaque red.
		mSwatch.setBackgroundColor(getColor());
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
