/*
 * Shows a settings screen for text size and text color, plus a share action. onCreate loads the
 * preference layout, attaches listeners, and fills the widgets from the default SharedPreferences.
 * A size change or a confirmed color choice is committed to those same preferences and sets the
 * static bSettingsFocus flag. Clicks on color or share are routed through onPreferenceClick.
 */
package com.welsano.muslim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.Preference.OnPreferenceChangeListener;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

import com.welsano.muslim.Util.Constants;
import com.welsano.muslim.view.ColorPickerDialog;
import com.welsano.muslim.view.CustomPreference;

public class TextSettings extends PreferenceActivity implements
		Preference.OnPreferenceClickListener {
	private CustomPreference textColor;
	private ListPreference textSize;
	private SharedPreferences sPref;
	private Editor editor;
	AlertDialog alertDialog;
	/**
	 * Set to true each time a text size or color is saved, including through saveListPreference.
	 * This class never resets it.
	 */
	public static boolean bSettingsFocus = false;

	private static final int DIALOG_TIP_ID = 1;
	private static final int DIALOG_TERMS_ID = 2;
	Preference tellFriendPref, termsPref;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.settings_prefrences);

		textSize = (ListPreference) findPreference(Constants.KEY_TEXT_SIZE_PREF);
		textSize.setOnPreferenceChangeListener(new OnPreferenceChangeListener() {

			public boolean onPreferenceChange(Preference preference,
					Object newSize) {
				// The new size is committed here directly. Returning true also lets the
				// ListPreference store the value and update its displayed choice.
				SharedPreferences sTemp = PreferenceManager
						.getDefaultSharedPreferences(getApplicationContext());

				Editor edit = sTemp.edit();
				bSettingsFocus = true;
				edit.putString(Constants.KEY_TEXT_SIZE_PREF,
						(String) newSize);
				edit.commit();
				return true;
			}
		});

		textColor = (CustomPreference) findPreference(Constants.KEY_TEXT_COLOR_PREF);
		textColor.setOnPreferenceClickListener(this);

		tellFriendPref = findPreference(Constants.KEY_TELL_FRIEND_PREF);
		tellFriendPref.setOnPreferenceClickListener(this);

		sPref = PreferenceManager.getDefaultSharedPreferences(this);
		editor = sPref.edit();

		// The widgets start from the stored values, which are the same ones the listeners write.
		// When nothing is saved yet, they fall back to size "18" and white.
		textSize.setValue(sPref.getString(
				Constants.KEY_TEXT_SIZE_PREF, "18"));
		textColor.setColor(sPref.getInt(Constants.KEY_TEXT_COLOR_PREF,
				Color.WHITE));
	}

	/**
	 * Linear search that returns the first matching index, or -1 when there is no match or the
	 * array is empty. For example, {"14","18"} with "18" stops at i = 1.
	 */
	public int getIndex(String[] spinnerData, String myString) {
		int index = -1;
		for (int i = 0; i < spinnerData.length; i++) {
			if (spinnerData[i].equals(myString)) {
				index = i;
				break;
			}
		}
		return index;
	}

	private void saveListPreference(String prefName, String name) {
		bSettingsFocus = true;
		editor.putString(prefName, name);
		editor.commit();
	}

	/**
	 * The picker opens on the stored color, or white if none is stored. Because the alpha slider
	 * is shown, the saved int can include transparency. Ok updates the preview and commits the
	 * color, while Cancel leaves both unchanged.
	 */
	private void colorChangePreference(final String prefName,
			final CustomPreference colorPref) {
		final ColorPickerDialog colorDialog = new ColorPickerDialog(this,
				sPref.getInt(prefName, Color.WHITE));
		colorDialog.setAlphaSliderVisible(true);
		colorDialog.setButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				bSettingsFocus = true;
				colorPref.setColor(colorDialog.getColor());
				editor.putInt(prefName, colorDialog.getColor());
				editor.commit();
			}
		});
		colorDialog.setButton2("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// nothing selected
			}
		});

		colorDialog.show();

	}

	public boolean onPreferenceClick(Preference preference) {
		String key = preference.getKey();
		if (key.equals(Constants.KEY_TEXT_COLOR_PREF)) {
			colorChangePreference(key, textColor);
		} else if (key.equals(Constants.KEY_TERMS_PREF)) {
			showDialog(DIALOG_TERMS_ID);
			return true;
		} else if (key.equals(Constants.KEY_TELL_FRIEND_PREF)) {
			// Builds a plain-text share message whose store link is made from the running package
			// name. The chooser lets the user pick which app sends it.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent
					.putExtra(
							Intent.EXTRA_TEXT,
							"Muslim Names with many features \n https://play.google.com/store/apps/details?id="
									+ getApplicationContext().getPackageName());
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Muslim Names");
			startActivity(Intent.createChooser(sendIntent, "Select an Action"));

		}
		// Returns true for every key, so the click always counts as handled.
		return true;
	}
}
