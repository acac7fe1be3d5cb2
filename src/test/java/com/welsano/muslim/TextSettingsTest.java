/*
 * Opens TextSettings through SearchActivity's settings button, then changes text size and colour
 * and checks the values in default shared preferences, the colour swatch on the settings row, and
 * that NamesActivity and SearchResultActivity draw their rows again when they regain focus. The
 * static flag TextSettings.bSettingsFocus is reset before each test and is expected to be false
 * again after a redraw or a cancel.
 */
package com.welsano.muslim;

import static com.welsano.muslim.NamesActivityTest.click;
import static com.welsano.muslim.NamesActivityTest.rowText;
import static com.welsano.muslim.NamesActivityTest.sharedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import com.welsano.muslim.Util.Constants;
import com.welsano.muslim.view.ColorPickerDialog;
import com.welsano.muslim.view.CustomPreference;

/** TextSettings, opened by the Search tab's Settings button, and the lists drawn again after it. */
@RunWith(RobolectricTestRunner.class)
public class TextSettingsTest {
	/**
	 * The controller is kept, not just the activity, so windowFocusChanged(true) can be sent after
	 * a setting changes.
	 */
	private ActivityController<NamesActivity> names;
	private TextSettings settings;
	private SharedPreferences prefs;

	@Before
	public void openSettings() {
		// Static, so a value left by one test would carry into the next.
		TextSettings.bSettingsFocus = false;
		names = Robolectric.buildActivity(NamesActivity.class).setup();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class)
				.setup().get();
		click(search.findViewById(R.id.settings));
		settings = Robolectric.buildActivity(TextSettings.class,
				shadowOf(search).getNextStartedActivity()).setup().get();
		prefs = PreferenceManager.getDefaultSharedPreferences(settings);
	}

	private void tap(int position) {
		ListView list = settings.getListView();
		// A freshly inflated row is passed as the clicked view. Positions are 0 for text size, 1
		// for colour and 2 for Tell a Friend.
		list.performItemClick(list.getAdapter().getView(position, null, list),
				position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void chooseSize(int position) {
		tap(0);
		AlertDialog sizes = ShadowAlertDialog.getLatestAlertDialog();
		// Position 4 in the size list saves "26" and position 0 gives a size of 14.
		sizes.getListView().performItemClick(null, position, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ColorPickerDialog pickColor(int red, int green, int blue) {
		tap(1);
		ColorPickerDialog dialog = (ColorPickerDialog) ShadowDialog.getLatestDialog();
		View sliders = dialog.getWindow().getDecorView();
		// Each slider is found by its content description; alpha stays at 255, so (200, 100, 50)
		// saves Color.argb(255, 200, 100, 50).
		String[] channels = { "Alpha", "Red", "Green", "Blue" };
		int[] values = { 255, red, green, blue };
		for (int i = 0; i < 4; i++) {
			ArrayList<View> found = new ArrayList<View>();
			sliders.findViewsWithText(found, channels[i],
					View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
			// Fails with IndexOutOfBounds if a channel's slider is missing, and fails the
			// assertion if it is hidden.
			assertEquals(View.VISIBLE, found.get(0).getVisibility());
			((SeekBar) found.get(0)).setProgress(values[i]);
		}
		return dialog;
	}

	private int swatch() {
		CustomPreference textColor = (CustomPreference) settings
				.findPreference(Constants.KEY_TEXT_COLOR_PREF);
		ViewGroup frame = (ViewGroup) textColor.getView(null,
				settings.getListView()).findViewById(android.R.id.widget_frame);
		// The swatch is the first child of the row's widget_frame, and its ColorDrawable
		// background holds the current colour; white until a colour is saved.
		return ((ColorDrawable) frame.getChildAt(0).getBackground()).getColor();
	}

	@Test
	public void showsTheThreeSettings() {
		assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());
		assertEquals("Text Size", settings.findPreference(
				Constants.KEY_TEXT_SIZE_PREF).getTitle());
		assertEquals(Color.WHITE, swatch());
		assertEquals("Tell a Friend", settings.findPreference(
				Constants.KEY_TELL_FRIEND_PREF).getTitle());
	}

	@Test
	public void sizeAndColourComeBackInTheNamesList() {
		chooseSize(4);
		assertEquals("26", prefs.getString(Constants.KEY_TEXT_SIZE_PREF, null));

		click(pickColor(200, 100, 50).getButton(AlertDialog.BUTTON_POSITIVE));
		int chosen = Color.argb(255, 200, 100, 50);
		assertEquals(chosen, prefs.getInt(Constants.KEY_TEXT_COLOR_PREF, 0));
		assertEquals(chosen, swatch());

		// Regaining focus makes NamesActivity redraw its rows, so the new row reports size 26 and
		// the chosen colour.
		names.windowFocusChanged(true);
		ListView list = (ListView) names.get().findViewById(R.id.listViewNames);
		TextView name = rowText(list, 0, R.id.textName);
		assertEquals(26f, name.getTextSize(), 0.01f);
		assertEquals(chosen, name.getCurrentTextColor());
		assertFalse(TextSettings.bSettingsFocus);
	}

	@Test
	public void searchResultsAreDrawnAgainToo() {
		// Writing SearchPref directly lets SearchResultActivity be built without an intent and
		// still list the "ami" results.
		prefs.edit().putString("SearchPref", "ami").commit();
		ActivityController<SearchResultActivity> results = Robolectric
				.buildActivity(SearchResultActivity.class).setup();
		chooseSize(0);
		results.windowFocusChanged(true);
		assertEquals(14f, rowText((ListView) results.get().findViewById(
				R.id.listResults), 0, R.id.textName).getTextSize(), 0.01f);
	}

	@Test
	public void cancelKeepsTheOldColour() {
		click(pickColor(10, 20, 30).getButton(AlertDialog.BUTTON_NEGATIVE));
		// Cancel writes nothing, so the key stays absent and the swatch stays white.
		assertFalse(prefs.contains(Constants.KEY_TEXT_COLOR_PREF));
		assertEquals(Color.WHITE, swatch());
		assertFalse(TextSettings.bSettingsFocus);
	}

	@Test
	public void tellAFriendSharesTheApp() {
		tap(2);
		// The shared text ends with the app's store link; only the ending is checked.
		assertTrue(sharedText(settings).endsWith(
				"https://play.google.com/store/apps/details?id=com.welsano.muslim"));
	}
}
