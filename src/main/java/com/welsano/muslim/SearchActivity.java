/*
 * Runs the search entry screen. It loads earlier queries from the private file searchTags.vm into
 * the static listSearch and shows them as a tappable list. A search from the keyboard action, the
 * search icon or a list tap saves the query in default shared preferences under "SearchPref", then
 * opens SearchResultActivity, which reads that key and may append new queries to the same list and
 * file. The screen also has share, settings and more-apps buttons and a banner ad, and it sends
 * the back key to a rate dialog.
 */
package com.welsano.muslim;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends Activity implements View.OnClickListener {
	private ListView lvSearch;
	private EditText editSearch;
	private ImageView imageSearch;
	/**
	 * Static so SearchResultActivity can read it in isAlreadySearched and append to it in
	 * writeSearchTags; ReadSearchTags replaces it on every onCreate.
	 */
	public static List<String> listSearch;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		lvSearch = (ListView) findViewById(R.id.listSearch);
		editSearch = (EditText) findViewById(R.id.editSearch);
		imageSearch = (ImageView) findViewById(R.id.imageSearch);
		imageSearch.setOnClickListener(SearchActivity.this);
		InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is forced open as soon as the screen starts, so the user can type straight
		// away.
		mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		// Must run before showSearchedTags, because the adapter reads listSearch directly and
		// would find it unset otherwise.
		ReadSearchTags();
		showSearchedTags();
		editSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				InputMethodManager mgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				mgr.showSoftInput(editSearch,
						InputMethodManager.SHOW_IMPLICIT);
				// The adapter is rebuilt on every focus change, so queries the result screen
				// appended to listSearch show up when the user returns.
				showSearchedTags();
			}
		});
		editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// The search action is consumed even when the text is empty, so nothing else
				// handles it; any other action returns false and keeps its default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					// Only an empty box is filtered here; getSearchResult rejects text shorter
					// than three characters.
					if (!editSearch.getText().toString().equals(""))
						getSearchResult();
					return true;
				}
				return false;
			}
		});
		Button btn_shareApp = (Button) findViewById(R.id.share_App);

		btn_shareApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
				sharingIntent.setType("text/plain");
				// The share text is a store link built from the running package name, so it
				// follows the installed app id.
				String shareBody = "https://play.google.com/store/apps/details?id="
						+ getApplicationContext().getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Muslim Names");
				startActivity(Intent.createChooser(sharingIntent, "Share App"));
			}
		});

		Button settings = (Button) findViewById(R.id.settings);
		settings.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(SearchActivity.this,
						TextSettings.class);
				startActivity(intent);
			}
		});
		Button more_apps = (Button) findViewById(R.id.more_apps);
		more_apps.setOnClickListener(new View.OnClickListener() {

			public void onClick(View view) {
				Intent intent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer"));
				startActivity(intent);
			}
		});

		loadAdmobBanner();
	}

	/**
	 * This request has no test device set, unlike the one the result screen builds.
	 */
	private void loadAdmobBanner() {
		AdView mAdView = (AdView) findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		
		mAdView.loadAd(adRequest);

	}

	@Override
	public void onClick(View v) {
		// Only imageSearch is registered with this listener; every other button has its own
		// anonymous listener.
		if (v.equals(imageSearch)) {
			if (!editSearch.getText().toString().equals(""))
				getSearchResult();
		}
	}

	/*---------------------------------------------------------------
	 * When BACK Button is pressed on Android Device,
	 * show the rate dialog. 
	 *--------------------------------------------------------------*/
	@Override
	public boolean onKeyDown(int iKeyCode, KeyEvent event) {
		switch (iKeyCode) {
		// Back goes to the rate dialog and super.onKeyDown is not called for it, so closing the
		// screen depends on the dialog buttons; every other key gets the default handling.
		case KeyEvent.KEYCODE_BACK:
			ShowRateDialog();
			return false;
		}
		return super.onKeyDown(iKeyCode, event);
	}

	private void ShowRateDialog() {
		/*---------------------------------------------------------------
		 * Manage Preferences. 
		 *--------------------------------------------------------------*/
		final SharedPreferences sPref = PreferenceManager
				.getDefaultSharedPreferences(this);
		// Only the "Don't Show Again" button sets this flag; once it is true, back shows no
		// dialog.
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
						// If startActivity throws, for example because no app handles the market
						// scheme, finish() in this block is skipped and the catch rebuilds the
						// same market URI and tries again after finishing; a second failure only
						// shows a toast.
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
								Toast.makeText(SearchActivity.this,
										"No Application Found to open link",
										Toast.LENGTH_SHORT).show();
							}
						}
						// Runs on every path, including after a toast, so the dialog always
						// closes.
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
						// finish() only asks for the activity to close, so the lines after it
						// still run; commit() writes the flag synchronously.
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

	private void getSearchResult() {
		// Enforces a minimum of three characters, for example "Al" (length 2) is rejected with a
		// toast and nothing is saved.
		if (editSearch.getText().toString().length() < 3) {
			Toast.makeText(
					getApplicationContext(),
					"Your Search Text should contain atleast 3 characters",
					Toast.LENGTH_LONG).show();
			return;
		}
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editorPref = prefs.edit();
		// The query is handed to SearchResultActivity through preferences, not through the intent;
		// commit() is synchronous, so the value is stored before that screen's onCreate reads it.
		editorPref.putString("SearchPref", editSearch.getText().toString());
		editorPref.commit();
		Intent i = new Intent(SearchActivity.this, SearchResultActivity.class);
		startActivity(i);
	}

	private void showSearchedTags() {
		// A new adapter is made on every call; it reads the static list live rather than a copy.
		ListAdapter adapter = new ListAdapter(SearchActivity.this);
		lvSearch.setAdapter(adapter);
		lvSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				// A tapped entry goes through the same path as typed text, so the three-character
				// check applies to stored entries too.
				editSearch.setText(listSearch.get(pos));
				getSearchResult();
			}
		});
		lvSearch.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
				// Returning false lets the touch go on to scrolling and item clicks; only the
				// keyboard is hidden.
				return false;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides the keyboard when the screen leaves the foreground so it does not stay over the
		// next screen.
		imm.hideSoftInputFromWindow(editSearch.getWindowToken(), 0);
	}

	private void ReadSearchTags() {
		// A fresh list stops repeated onCreate calls from duplicating entries; if the file does
		// not exist yet, the exception is caught and the list stays empty.
		listSearch = new ArrayList<String>();
		try {
			FileInputStream file = openFileInput("searchTags.vm");
			InputStreamReader in = new InputStreamReader(file, "UTF-8");
			BufferedReader r = new BufferedReader(in);
			String strLine;
			// Each line is one query, which matches the newline-terminated format that
			// writeSearchTags appends.
			while ((strLine = r.readLine()) != null)
				listSearch.add(strLine);
			r.close();
			in.close();
			file.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Backs the list with the static listSearch itself, so getCount always reflects the list's
	 * current size.
	 */
	private class ListAdapter extends BaseAdapter {
		Context context;

		private ListAdapter(Context context) {
			this.context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new TextView is created on every call and convertView is never reused.
			TextView textName = new TextView(context);
			textName.setText(listSearch.get(position));
			textName.setPadding(10, 10, 10, 10);
			textName.setTextColor(Color.WHITE);
			textName.setTextSize(18);
			return textName;
		}

		@Override
		public int getCount() {
			return listSearch.size();
		}

		@Override
		public Object getItem(int position) {
			return listSearch.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}
	}
}
