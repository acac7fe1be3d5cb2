/*
 * Shows the names that match the query saved under "SearchPref". It scans the boy and girl name
 * lists held statically by NamesActivity, adds a gender suffix to each match, lists the results,
 * and opens a detail dialog with share and favourite actions. If there are matches and no stored
 * query already contains the text, the query is appended to searchTags.vm and to
 * SearchActivity.listSearch. If there are none, the list is hidden and suggestions are shown.
 * onCreate must read searchText before searchResult runs, because every match test uses it.
 */
package com.welsano.muslim;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.welsano.muslim.Util.Constants;

import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

public class SearchResultActivity extends Activity {

	private TextView txtUser, textSearchTitle, textEmpty;
	private ImageView imgSearch;
	private ProgressDialog pDialog;
	private ListView listNames;
	private FavListAdapter mListAdapter;
	/**
	 * Rebuilt by getSearchItems on each onCreate; positions in this list are what nameID indexes.
	 */
	private static ArrayList<String> listSearched;
	private String searchText;
	private String strSuggestions = "-Make sure that all words are spelled correctly.\n"
			+ "-Try different search words.\n-Try more general search words.";
	int itemsPerPage = 15;
	private boolean loadingMore = false;
	private int startList = 0;
	private int endList = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_result);
		listNames = (ListView) findViewById(R.id.listResults);
		textSearchTitle = (TextView) findViewById(R.id.textSearch);
		textEmpty = (TextView) findViewById(R.id.list_empty);
		textEmpty.setVisibility(View.GONE);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		searchText = prefs.getString("SearchPref", "");
		textSearchTitle.setText("Search - \"" + searchText + "\"");
		// Must run before showNames, which builds its adapter from listSearched.
		searchResult();
		showNames();
		loadAdmobBanner();
	}

	private void loadAdmobBanner() {
		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(getString(R.string.myadmob_test_device)).build();
		mAdView.loadAd(adRequest);

	}

	public void showQuitDialog() {
		new AlertDialog.Builder(this).setTitle("Exit Dialog")
				.setMessage("Are you sure to Quit this Game")
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						showQuitDialog();
						dialog.cancel();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).create().show();
	}

	/**
	 * Uses the same "rate_app" key in default preferences as the search screen, so choosing "Don't
	 * Show Again" on either screen hides the dialog on both.
	 */
	private void ShowRateDialog() {
		/*---------------------------------------------------------------
		 * Manage Preferences. 
		 *--------------------------------------------------------------*/
		final SharedPreferences sPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		boolean rate_app = sPref.getBoolean("rate_app", false);
		if (rate_app)
			return;
		/*---------------------------------------------------------------
		 * Create an object of the AlertDialog Builder. 
		 *--------------------------------------------------------------*/
		AlertDialog.Builder alertbox = new AlertDialog.Builder(this);
		/*---------------------------------------------------------------
		 * Set the message to display. 
		 *--------------------------------------------------------------*/
		alertbox.setTitle("Rate Muslim Names");
		alertbox.setMessage("Please support us by rating Muslim Names");
		/*---------------------------------------------------------------
		 * Set a positive button and create a listener. 
		 *--------------------------------------------------------------*/
		alertbox.setPositiveButton("Rate App",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						try {
							startActivity(new Intent(
									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ getApplicationContext()
													.getPackageName())));
							finish();
						} catch (Exception ex1) {
							try {
								Uri uri = Uri
										.parse("market://details?id="
												+ getApplicationContext()
														.getPackageName());
								Intent intent = new Intent(
										Intent.ACTION_VIEW, uri);

								finish();

								startActivity(intent);
							} catch (Exception ex2) {
								Toast.makeText(
										SearchResultActivity.this,
										"No Application Found to open link",
										Toast.LENGTH_SHORT).show();
							}
						}
						dialog.cancel();
					}
				});
		/*---------------------------------------------------------------
		 * Set a neutral button and create a listener 
		 *--------------------------------------------------------------*/
		alertbox.setNeutralButton("Don't Show Again",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						SharedPreferences.Editor prefEditor = sPref.edit();
						finish();
						prefEditor.putBoolean("rate_app", true);
						prefEditor.commit();
						dialog.dismiss();
					}
				});
		/*---------------------------------------------------------------
		 * Set a negative button and create a listener 
		 *--------------------------------------------------------------*/
		alertbox.setNegativeButton("Exit",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						finish();
					}
				});
		/*---------------------------------------------------------------
		 * Display the message 
		 *--------------------------------------------------------------*/
		alertbox.create().show();
	}

	private void searchResult() {
		getSearchItems();
		// With no matches, the empty view is shown and updateText replaces the title and hides the
		// list; no search tag is saved.
		if (listSearched.size() < 1) {
			textEmpty.setVisibility(View.VISIBLE);
			runOnUiThread(updateText);
		} else {
			// A query is saved only when it has results and no stored entry contains it.
			if (!isAlreadySearched())
				writeSearchTags();
			mListAdapter = new FavListAdapter(getApplicationContext(),
					listSearched);
		}
	}

	private void getSearchItems() {
		listSearched = new ArrayList<String>();
		// Boy names are scanned first, so boy matches come before girl matches in the list.
		findName(NamesActivity.listBoyNames);
		findName(NamesActivity.listGirlNames);
	}

	// Entries are "name_meaning"; matches get "_1" (boy) or "_2" (girl) appended
	private void findName(ArrayList<String>[] listNames) {
		// Each element of the array is a separate list of entries; every entry in every list is
		// tested.
		for (int i = 0; i < listNames.length; i++) {
			for (int j = 0; j < listNames[i].size(); j++) {
				// Only the text before the first "_" is matched, as a case-insensitive substring:
				// "Ali_Exalted" with query "LI" gives "ali", which contains "li", so it is added.
				if (listNames[i].get(j).split("_")[0].toLowerCase().contains(
						searchText.toLowerCase())) {
					// Array equals is reference identity, so the suffix depends on which static
					// array was passed in, not on its contents.
					if (listNames.equals(NamesActivity.listBoyNames))
						listSearched.add(listNames[i].get(j) + "_1");
					else
						listSearched.add(listNames[i].get(j) + "_2");
				}
			}
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The settings flag is reset before the redraw, so the list is rebuilt only once each time
		// it has been set.
		if (hasFocus && TextSettings.bSettingsFocus) {
			TextSettings.bSettingsFocus = false;
			showNames();
		}
	}

	private void showNames() {
		mListAdapter = new FavListAdapter(getApplicationContext(), listSearched);
		listNames.setAdapter(mListAdapter);
		listNames.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// Stores the position for onCreateDialog and the dialog's button listeners, which
				// all read listSearched.get(nameID).
				nameID = pos;
				// Removing the cached managed dialog first makes showDialog call onCreateDialog
				// again, so the dialog shows the name that was just tapped.
				removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
				showDialog(Constants.DIALOG_NAME_DETAIL_ID);
			}
		});
	}

	int nameID = 0;

	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
		case Constants.DIALOG_NAME_DETAIL_ID:
			try {
				LayoutInflater factory = LayoutInflater.from(this);
				final View dialogView = factory.inflate(
						R.layout.custom_detail_dialog, null);
				AlertDialog.Builder adb = new AlertDialog.Builder(this);
				adb.setTitle("Meaning Details");
				adb.setView(dialogView);
				AlertDialog dlg = adb.create();
				TextView textName = (TextView) dialogView
						.findViewById(R.id.textName);
				TextView textMeaning = (TextView) dialogView
						.findViewById(R.id.textMeaning);
				ImageView imageShare = (ImageView) dialogView
						.findViewById(R.id.imageShare);
				ImageView imageFavourite = (ImageView) dialogView
						.findViewById(R.id.imageFavourite);
				String name = listSearched.get(nameID);
				// Entries split into name, meaning and tag, for example "Ali_Exalted_1" gives
				// ["Ali", "Exalted", "1"], so index 1 is the meaning.
				String[] splitName = name.split("_");
				textName.setText(splitName[0]);
				textName.setTextColor(Color.argb(255, 6, 232, 40));
				textMeaning.setText(splitName[1]);
				textMeaning.setTextColor(Color.WHITE);

				imageShare.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent sharingIntent = new Intent(Intent.ACTION_SEND);
						sharingIntent.setType("text/plain");
						// Re-read when the button is clicked, using the same nameID the dialog was
						// built with.
						String name = listSearched.get(nameID);
						String[] splitName = name.split("_");
						String shareBody = "Name : " + splitName[0]
								+ "\nMeaning : " + splitName[1];
						sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
						sharingIntent.putExtra(Intent.EXTRA_SUBJECT,
								"Muslim Names");
						startActivity(Intent.createChooser(sharingIntent,
								"Share App"));
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
					}
				});
				imageFavourite.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						String selectedItem = listSearched.get(nameID);
						// The comparison uses the full stored string, gender suffix included, so
						// the same name with the other suffix counts as a different favourite.
						if (NamesActivity.listFavNames.contains(selectedItem)) {
							Toast.makeText(SearchResultActivity.this,
									"Name already present in Favourite list",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(SearchResultActivity.this,
									"Name added in Favourite list",
									Toast.LENGTH_SHORT).show();
							NamesActivity.listFavNames.add(selectedItem);
						}
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
					}
				});

				return dlg;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Sets the title to the no-match text, fills the empty view with the suggestions and hides the
	 * list.
	 */
	private Runnable updateText = new Runnable() {
		public void run() {
			textSearchTitle.setText("Search - No matches found " + "\""
					+ searchText + "\"");
			textEmpty.setText(strSuggestions);
			listNames.setVisibility(View.GONE);
		}
	};

	private boolean isAlreadySearched() {
		for (int i = 0; i < SearchActivity.listSearch.size(); i++) {
			// Substring containment, case-insensitive: with "Muhammad" already stored, the query
			// "hamm" counts as searched and is not written again.
			if (SearchActivity.listSearch.get(i).toLowerCase().contains(
					searchText.toLowerCase())) {
				return true;
			}
		}
		return false;
	}

	void writeSearchTags() {
		try {
			// MODE_APPEND creates the file if it is missing and otherwise adds to its end; one
			// line per query matches how ReadSearchTags reads it back.
			OutputStream fOut = openFileOutput("searchTags.vm",
					MODE_APPEND);
			OutputStreamWriter osw = new OutputStreamWriter(fOut);
			osw.write(searchText + "\n");
			osw.flush();
			osw.close();
			fOut.close();
			// The in-memory list is updated only after the write succeeds; if an exception is
			// thrown, this line is skipped.
			SearchActivity.listSearch.add(searchText);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
