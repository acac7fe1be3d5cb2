/*
 * Tests SearchActivity's search box, history list and links, and the SearchResultActivity it
 * starts. send types into editSearch and taps imageSearch; SearchActivity saves the text under the
 * preference SearchPref and starts SearchResultActivity, which results then builds from the
 * captured intent. Searches that found something are kept in searchTags.vm, one per line, and a
 * new SearchActivity shows them as tags that run the search again. Favourites added from results
 * go into the same static list NamesActivity uses.
 */
package com.welsano.muslim;

import static com.welsano.muslim.NamesActivityTest.click;
import static com.welsano.muslim.NamesActivityTest.icon;
import static com.welsano.muslim.NamesActivityTest.row;
import static com.welsano.muslim.NamesActivityTest.sharedText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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

/** The Search tab (SearchActivity) and SearchResultActivity, after NamesActivity has loaded the names. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * Rebuilt before each test and replaced inside some tests to simulate reopening the tab.
	 */
	private SearchActivity search;

	@Before
	public void openSearchTab() {
		NamesActivity.listFavNames.clear();
		// The returned activity is not used; only building it matters.
		NamesActivityTest.names();
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	private Intent send(String text) {
		((EditText) search.findViewById(R.id.editSearch)).setText(text);
		click(search.findViewById(R.id.imageSearch));
		// Returns null when the search was refused and nothing was started.
		return shadowOf(search).getNextStartedActivity();
	}

	private SearchResultActivity results(Intent intent) {
		assertEquals(SearchResultActivity.class.getName(), intent.getComponent()
				.getClassName());
		// Building with the captured intent is what actually opens the result screen; Robolectric
		// does not start it on its own.
		return Robolectric.buildActivity(SearchResultActivity.class, intent)
				.setup().get();
	}

	private static String text(android.app.Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private String history() throws Exception {
		// Throws if no search was ever stored, because the file does not exist yet.
		return new String(Files.readAllBytes(new File(search.getFilesDir(),
				"searchTags.vm").toPath()), "UTF-8");
	}

	@Test
	public void searchFindsNamesOfBothGenders() {
		Intent intent = send("ami");
		assertEquals("ami", PreferenceManager.getDefaultSharedPreferences(search)
				.getString("SearchPref", null));
		SearchResultActivity activity = results(intent);
		assertEquals("Search - \"ami\"", text(activity, R.id.textSearch));
		ListView list = (ListView) activity.findViewById(R.id.listResults);
		// "ami" matches anywhere in a name and in both genders: boys come first (Amir, male icon)
		// and Jamila is fifth with the female icon.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("1. Amir", row(list, 0, R.id.textName));
		assertEquals(R.drawable.male_icon, icon(list, 0));
		assertEquals("5. Jamila", row(list, 4, R.id.textName));
		assertEquals(R.drawable.female_icon, icon(list, 4));
	}

	@Test
	public void keyboardSearchActionIgnoresCase() {
		EditText edit = (EditText) search.findViewById(R.id.editSearch);
		edit.setText("AMI");
		// The keyboard's search action runs the same search; "AMI" finds the same 5 names, so
		// matching ignores case.
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		SearchResultActivity activity = results(shadowOf(search)
				.getNextStartedActivity());
		assertEquals(5, ((ListView) activity.findViewById(R.id.listResults))
				.getAdapter().getCount());
	}

	@Test
	public void shortOrEmptyTextOpensNothing() {
		// Two characters are refused with a toast. reset() clears the count, so the check below
		// shows an empty box is refused with no toast at all.
		assertNull(send("Aa"));
		assertEquals("Your Search Text should contain atleast 3 characters",
				ShadowToast.getTextOfLatestToast());
		ShadowToast.reset();
		assertNull(send(""));
		assertEquals(0, ShadowToast.shownToastCount());
	}

	@Test
	public void noMatchesShowSuggestionsAndKeepNoHistory() {
		SearchResultActivity activity = results(send("xyz"));
		assertEquals("Search - No matches found \"xyz\"",
				text(activity, R.id.textSearch));
		assertTrue(text(activity, R.id.list_empty).startsWith(
				"-Make sure that all words are spelled correctly."));
		// With no match, the result screen still opens, shows spelling hints in list_empty and
		// hides the result list.
		assertEquals(View.GONE, activity.findViewById(R.id.listResults)
				.getVisibility());
		// A search with no results is not added to the history.
		assertFalse(new File(search.getFilesDir(), "searchTags.vm").exists());
	}

	@Test
	public void historyKeepsASearchOnceAndRunsIt() throws Exception {
		results(send("ami"));
		results(send("ami"));
		// The same query run twice is stored once, followed by a newline.
		assertEquals("ami\n", history());

		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView tags = (ListView) search.findViewById(R.id.listSearch);
		assertEquals(1, tags.getAdapter().getCount());
		// Tapping a tag copies it into the search box and starts the search, so another result
		// intent is waiting.
		tags.performItemClick(null, 0, 0);
		assertEquals("ami", text(search, R.id.editSearch));
		results(shadowOf(search).getNextStartedActivity());
	}

	@Test
	public void resultDialogSharesAndAddsFavourite() {
		SearchResultActivity activity = results(send("ami"));
		ListView list = (ListView) activity.findViewById(R.id.listResults);
		// Position 3 of the "ami" results is Amina.
		list.performItemClick(null, 3, 0);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("Amina", ((TextView) dialog.findViewById(R.id.textName)).getText());
		click(dialog.findViewById(R.id.imageShare));
		assertEquals("Name : Amina\nMeaning : Trustworthy, faithful",
				sharedText(activity));

		list.performItemClick(null, 3, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.imageFavourite));
		// Same entry format as in the names screen: name, meaning and gender 2 for a girl.
		assertEquals("Amina_Trustworthy, faithful_2", NamesActivity.listFavNames.get(0));
		list.performItemClick(null, 3, 0);
		click(ShadowDialog.getLatestDialog().findViewById(R.id.imageFavourite));
		assertEquals("Name already present in Favourite list",
				ShadowToast.getTextOfLatestToast());
		assertEquals(1, NamesActivity.listFavNames.size());
	}

	@Test
	public void shareAppAndMoreAppsSendTheirIntents() {
		// Sharing the app goes through a chooser holding the store link; more_apps opens a
		// developer page with ACTION_VIEW.
		click(search.findViewById(R.id.share_App));
		assertEquals("https://play.google.com/store/apps/details?id=com.welsano.muslim",
				sharedText(search));
		click(search.findViewById(R.id.more_apps));
		Intent more = shadowOf(search).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertTrue(more.getDataString().contains("/store/apps/developer?id="));
	}

	@Test
	public void backKeyAsksToRateThenGoesOnToTheNamesScreen() {
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		// dispatchKeyEvent returns false here even though the rating prompt is shown.
		assertFalse(search.dispatchKeyEvent(back));
		AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Rate Muslim Names", shadowOf(rate).getTitle());
		click(rate.getButton(AlertDialog.BUTTON_NEUTRAL));
		assertTrue(PreferenceManager.getDefaultSharedPreferences(search)
				.getBoolean("rate_app", false));

		// rate_app is now true, so a new SearchActivity handles back differently.
		search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		assertFalse(search.dispatchKeyEvent(back));
		assertFalse(search.dispatchKeyEvent(KeyEvent.changeAction(back,
				KeyEvent.ACTION_UP)));
		assertFalse(search.isFinishing());
		// Neither key event finished the activity, and assertSame shows no new alert dialog was
		// created after the rating prompt.
		assertSame(rate, ShadowAlertDialog.getLatestAlertDialog());
	}
}
