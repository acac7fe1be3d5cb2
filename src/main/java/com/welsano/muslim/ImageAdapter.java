/*
 * Supplies a Gallery with 26 items, whose values are the uppercase letters. Each one is drawn as a
 * white, centred, 80 by 80 TextView.
 */
package com.welsano.muslim;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

/** The letter gallery's adapter: one item a letter, A to Z, shown as text. */
public class ImageAdapter extends BaseAdapter {
	private Context mContext;

	public ImageAdapter(Context c) {
		mContext = c;
	}

	public int getCount() {
		return 26;
	}

	public Object getItem(int position) {
		// The letter is an offset from 'A' by position, so 0 gives "A" and 25 gives "Z". getCount
		// keeps positions within 0 to 25.
		return String.valueOf((char) ('A' + position));
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is never reused, so each call builds a new TextView.
		TextView textLetter = new TextView(mContext);
		textLetter.setText((String) getItem(position));
		textLetter.setTextSize(30);
		textLetter.setTextColor(Color.WHITE);
		textLetter.setGravity(Gravity.CENTER);
		textLetter.setLayoutParams(new Gallery.LayoutParams(80, 80));
		return textLetter;
	}
}
