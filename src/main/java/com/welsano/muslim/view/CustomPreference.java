/*
 * Draws the stored colour, white until setColor is called, as a 60 by 60 swatch in the row's
 * widget frame each time the row is bound. setColor stores the new colour and calls notifyChanged,
 * so the row is bound again and the swatch repainted.
 */
package com.welsano.muslim.view;

import android.content.Context;
import android.graphics.Color;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/** A Preference that shows its colour as a swatch beside its title. */
public class CustomPreference extends Preference {
	private int mColor = Color.WHITE;

	public CustomPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		ViewGroup widgetFrame = (ViewGroup) view
				.findViewById(android.R.id.widget_frame);
		View swatch = new View(getContext());
		swatch.setBackgroundColor(mColor);
		// Clearing the frame first stops a row that is bound again from stacking swatches from
		// earlier bindings.
		widgetFrame.removeAllViews();
		widgetFrame.addView(swatch, new ViewGroup.LayoutParams(60, 60));
		widgetFrame.setVisibility(View.VISIBLE);
	}

	public void setColor(int color) {
		mColor = color;
		notifyChanged();
	}
}
