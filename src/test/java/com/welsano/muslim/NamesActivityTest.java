/*
 * Drives NamesActivity under Robolectric: letter gallery, per-tab name lists, the dialog for one
 * name, favourites kept in a file, and the back-key dialogs. The static helpers names, rowText,
 * row, icon, click and sharedText are also imported by the other test classes in this package.
 * Favourites are held in the static list NamesActivity.listFavNames, which outlives any one
 * activity, so each test starts by emptying it. The favourites file is written off the main
 * thread, so favFile polls until the expected text appears.
 */
package com.welsano.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** NamesActivity's jobs: the letter lists, a name's dialog, favourites and the back key. */
@RunWith(RobolectricTestRunner.class)
public class NamesActivityTest {

	@Before
	public void noFavourites() {
		// The list is static and survives across tests in the same JVM; left filled, a name added
		// earlier would trigger the "already present" toast or show up in the favourites tab of a
		// later test.
		NamesActivity.listFavNames.clear();
	}

	/**
	 * setup() runs create, start and resume so tabs and lists exist. Each call builds a fresh
	 * instance, which the tests also use to simulate a restart.
	 */
	static NamesActivity names() {
		return Robolectric.buildActivity(NamesActivity.class).setup().get();
	}

	/**
	 * Passing a null convertView makes the adapter inflate a new row, so any position can be read
	 * even if the list was never laid out.
	 */
	static TextView rowText(ListView list, int position, int textId) {
		return (TextView) list.getAdapter().getView(position, null, list)
				.findViewById(textId);
	}

	static String row(ListView list, int position, int textId) {
		return rowText(list, position, textId).getText().toString();
	}

	/**
	 * Returns the resource id the gender image was built from, read through the shadow, for
	 * comparison with R.drawable.male_icon or female_icon.
	 */
	static int icon(ListView list, int position) {
		ImageView gender = (ImageView) list.getAdapter()
				.getView(position, null, list).findViewById(R.id.imageGender);
		return shadowOf(gender.getDrawable()).getCreatedFromResId();
	}

	/**
	 * Idling the main looper runs the work the click posted, such as dialogs, toasts and activity
	 * starts, before the caller asserts.
	 */
	static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Shares must go through a chooser. The inner EXTRA_INTENT carries the shared text; with no
	 * started activity, chooser is null and the call throws.
	 */
	static String sharedText(android.app.Activity activity) {
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT))
				.getStringExtra(Intent.EXTRA_TEXT);
	}

	private ListView list(NamesActivity activity) {
		return (ListView) activity.findViewById(R.id.listViewNames);
	}

	/**
	 * The gallery position picks the letter: in these tests 1 lists Bilal, 12 lists Muhammad and
	 * 25 lists Zahra.
	 */
	private void chooseLetter(NamesActivity activity, int position) {
		Gallery gallery = (Gallery) activity.findViewById(R.id.galleryNames);
		gallery.performItemClick(null, position, position);
	}

	private Dialog openName(NamesActivity activity, int position) {
		list(activity).performItemClick(null, position, 0);
		// Returns the most recent dialog, which is the one the item click opened.
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * Polls at most 250 times, 20 ms apart, about 5 s in all, and returns the last content read,
	 * or null if the file never appeared, so a failing assertEquals shows what was saved.
	 */
	private String favFile(NamesActivity activity, String expected)
			throws Exception {
		File file = new File(activity.getFilesDir(), "FavNames.vm");
		String saved = null;
		// adding saves the list on a thread of its own
		for (int i = 0; i < 250 && !expected.equals(saved); i++) {
			Thread.sleep(20);
			saved = file.exists() ? new String(Files.readAllBytes(file.toPath()),
					"UTF-8") : null;
		}
		return saved;
	}

	@Test
	public void boyTabListsTheChosenLetter() {
		NamesActivity activity = names();
		// Rows are numbered from 1, and the number is part of the text.
		assertEquals("1. Aadil", row(list(activity), 0, R.id.textName));
		chooseLetter(activity, 12);
		// Three names for this letter; the second row is checked to show the order is kept.
		assertEquals(3, list(activity).getAdapter().getCount());
		assertEquals("2. Muhammad", row(list(activity), 1, R.id.textName));
	}

	@Test
	public void girlTabListsTheChosenLetter() {
		NamesActivity activity = names();
		// Tab 0 lists boys, tab 1 girls and tab 2 favourites.
		activity.getTabHost().setCurrentTab(1);
		assertEquals("2. Aisha", row(list(activity), 1, R.id.textName));
		chooseLetter(activity, 25);
		assertEquals("1. Zahra", row(list(activity), 0, R.id.textName));
	}

	@Test
	public void lettersWithoutNamesListNothing() {
		NamesActivity activity = names();
		chooseLetter(activity, 23);
		// A letter with no names gives an empty adapter rather than an error.
		assertEquals(0, list(activity).getAdapter().getCount());
	}

	@Test
	public void nameDialogShowsMeaningAndShares() {
		NamesActivity activity = names();
		chooseLetter(activity, 1);
		Dialog dialog = openName(activity, 2);
		assertEquals("Bilal", ((TextView) dialog.findViewById(R.id.textName)).getText());
		assertEquals("Moisture, freshness",
				((TextView) dialog.findViewById(R.id.textMeaning)).getText());
		click(dialog.findViewById(R.id.imageShare));
		// Shared text joins name and meaning as "Name : X\nMeaning : Y".
		assertEquals("Name : Bilal\nMeaning : Moisture, freshness",
				sharedText(activity));
	}

	@Test
	public void addingAFavouriteTwiceKeepsOne() throws Exception {
		NamesActivity activity = names();
		activity.getTabHost().setCurrentTab(1);
		click(openName(activity, 0).findViewById(R.id.imageFavourite));
		assertEquals("Name added in Favourite list", ShadowToast.getTextOfLatestToast());
		// A favourite is stored as name_meaning_gender; 2 marks a girl and 1 a boy, as the icons
		// checked in the next test show.
		assertEquals("Aaliyah_Exalted, high_2",
				favFile(activity, "Aaliyah_Exalted, high_2"));

		click(openName(activity, 0).findViewById(R.id.imageFavourite));
		assertEquals("Name already present in Favourite list",
				ShadowToast.getTextOfLatestToast());
		// The second add is detected as a duplicate, so the list keeps one entry.
		assertEquals(1, NamesActivity.listFavNames.size());
	}

	@Test
	public void favouritesSurviveARestartAndADelete() throws Exception {
		NamesActivity activity = names();
		click(openName(activity, 3).findViewById(R.id.imageFavourite));
		String amir = "Amir_Prince, commander_1";
		assertEquals(amir, favFile(activity, amir));
		activity.getTabHost().setCurrentTab(1);
		click(openName(activity, 1).findViewById(R.id.imageFavourite));
		// Entries are saved one per line in the order added, with no trailing newline.
		String both = amir + "\nAisha_Living, prosperous_2";
		assertEquals(both, favFile(activity, both));

		NamesActivity.listFavNames.clear();
		// With the static list emptied, the new activity can only show favourites by reading them
		// back from the file.
		activity = names();
		activity.getTabHost().setCurrentTab(2);
		assertEquals("1. Amir", row(list(activity), 0, R.id.textName));
		// Amir's trailing _1 selects the male icon; Aisha's _2 selects the female icon.
		assertEquals(R.drawable.male_icon, icon(list(activity), 0));
		assertEquals("2. Aisha", row(list(activity), 1, R.id.textName));
		assertEquals(R.drawable.female_icon, icon(list(activity), 1));

		Dialog dialog = openName(activity, 1);
		// The favourites dialog uses its own ids (textFavName, imageFavShare, imageFavDelete), not
		// those of the letter-list dialog.
		assertEquals("Aisha", ((TextView) dialog.findViewById(R.id.textFavName)).getText());
		click(dialog.findViewById(R.id.imageFavShare));
		assertEquals("Name : Aisha\nMeaning : Living, prosperous", sharedText(activity));

		click(openName(activity, 0).findViewById(R.id.imageFavDelete));
		// Deleting updates the list at once; the reload below shows it was also removed from the
		// file, with Aisha renumbered to 1.
		assertEquals(1, list(activity).getAdapter().getCount());

		NamesActivity.listFavNames.clear();
		activity = names();
		activity.getTabHost().setCurrentTab(2);
		assertEquals(1, list(activity).getAdapter().getCount());
		assertEquals("1. Aisha", row(list(activity), 0, R.id.textName));
	}

	@Test
	public void backKeyAsksToRateUntilDontShowAgain() {
		NamesActivity activity = names();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Muslim Names", shadowOf(rate).getTitle());
		// The neutral button stores rate_app=true and finishes, so the next activity asks to quit
		// instead of asking for a rating.
		click(rate.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertTrue(activity.isFinishing());
		assertTrue(PreferenceManager.getDefaultSharedPreferences(activity)
				.getBoolean("rate_app", false));

		activity = names();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Are you sure to Quit", shadowOf(quit).getMessage());
		// Negative keeps the activity open; the positive button on the next prompt finishes it.
		click(quit.getButton(AlertDialog.BUTTON_NEGATIVE));
		assertFalse(activity.isFinishing());
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void rateAppOpensTheStorePage() {
		NamesActivity activity = names();
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, null);
		// Rating opens the store page and finishes without storing rate_app, so the rating prompt
		// would come back next time.
		click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
		assertEquals("market://details?id=com.welsano.muslim",
				shadowOf(activity).getNextStartedActivity().getDataString());
		assertTrue(activity.isFinishing());
		assertFalse(PreferenceManager.getDefaultSharedPreferences(activity)
				.contains("rate_app"));
	}
}
