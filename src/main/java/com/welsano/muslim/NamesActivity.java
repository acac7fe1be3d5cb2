/*
 * Shows Muslim names in tabs for boys, girls, favourites and a search screen, with a letter
 * gallery that picks which per-letter list is shown. Name lists are read from asset folders into
 * static 26-slot arrays in onCreate, and favourites are read from and written back to a private
 * file, one entry per line. The fields category, letterID and nameID carry the current tab, letter
 * and tapped row between the show methods, the list click handler and onCreateDialog. AdMob banner
 * and interstitial ads are loaded at start, and the interstitial is shown at start, on the
 * favourite tab and on back.
 */
package com.welsano.muslim;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.welsano.muslim.Util.Constants;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;

/**
 * Hosts the tabs through TabActivity; the one ListView listViewNames is returned as content by
 * three tabs, so switching tabs swaps its adapter rather than its view.
 */
public class NamesActivity extends TabActivity implements OnClickListener {

	private TextView txtBoy, txtGirl, txtFavourite;
	private ImageView imgSearch;
	private Gallery galleryLetters;

	/**
	 * Slot i holds the lines of the i-th file listed in the asset folder, and a gallery position
	 * indexes the same slot, so letter order follows the listing order. Being static, the lists
	 * outlive an activity instance and are refilled in each onCreate.
	 */
	public static ArrayList<String>[] listBoyNames = new ArrayList[26];
	public static ArrayList<String>[] listGirlNames = new ArrayList[26];
	/**
	 * Each entry is a name line plus "_" and its category; for example "Adam_First man" saved from
	 * the boy tab becomes "Adam_First man_1". The same list is persisted by WriteFavNames and
	 * handed to FavListAdapter.
	 */
	public static ArrayList<String> listFavNames = new ArrayList<String>();

	ListView listViewNames;
	/**
	 * Points at a slot of listBoyNames or listGirlNames for the boy or girl tab; it is reassigned,
	 * not copied.
	 */
	ArrayList<String> listNames = new ArrayList<String>();
	/**
	 * Row last tapped; it indexes listFavNames when category is 3 and listNames otherwise, and
	 * onCreateDialog reads it to fill the dialog.
	 */
	int nameID = 0;
	int letterID = 0;
	String[] letters = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
			"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X",
			"Y", "Z" };
	/**
	 * 1 is boy, 2 girl, 3 favourite; the show methods set it, and the click handlers and the
	 * favourite key read it.
	 */
	private int category = 1;
	private FavListAdapter mFavAdapter;
	
	/** Google Admob Interstitial */
	InterstitialAd mInterstitialAd;
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_main);

		listViewNames = (ListView) findViewById(R.id.listViewNames);
		galleryLetters = (Gallery) findViewById(R.id.galleryNames);

		// The tab content factories read these lists and showFavNames uses mInterstitialAd, so
		// lists and the interstitial are set up before any tab is added.
		loadGirlNames();
		loadBoyNames();
		ReadFavNames();
		/** Load Admob Interstitial */
		loadAdmobInterstitial();

		final TabHost tabHost = getTabHost();

		tabHost.addTab(tabHost
				.newTabSpec("boy")
				.setIndicator(
						prepareTabView("Boy", R.drawable.male_icon))
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						showBoyNames();
						return listViewNames;
					}
				}));

		tabHost.addTab(tabHost
				.newTabSpec("girl")
				.setIndicator(
						prepareTabView("Girl", R.drawable.female_icon))
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						showGirlNames();
						return listViewNames;
					}
				}));

		tabHost.addTab(tabHost
				.newTabSpec("favourite")
				.setIndicator(
						prepareTabView("Favourite",
								R.drawable.favourites))
				.setContent(new TabHost.TabContentFactory() {
					public View createTabContent(String tag) {
						showFavNames();
						return listViewNames;
					}
				}));
		Intent firstIntent = new Intent().setClass(this, SearchActivity.class);

		tabHost.addTab(tabHost
				.newTabSpec("search")
				.setIndicator(
						prepareTabView("Search", R.drawable.search))
				.setContent(firstIntent));

		tabHost.setOnTabChangedListener(new OnTabChangeListener() {
			public void onTabChanged(String tabId) {

				// Closes any keyboard left open by the search tab before the list changes.
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(tabHost.getApplicationWindowToken(),
						0);
				// Boy and girl tabs restart at slot 0 each time they are selected; the favourite
				// branch hides the gallery inside showFavNames.
				if (tabId.equals("boy")) {
					letterID = 0;
					showBoyNames();
				} else if (tabId.equals("girl")) {
					letterID = 0;
					showGirlNames();
				} else if (tabId.equals("favourite")) {

					showFavNames();
				} else if (tabId.equals("search")) {
					galleryLetters.setVisibility(View.GONE);
					// Index 3 is the search tab, the fourth one added.
					tabHost.setCurrentTab(3);
				}
			}
		});
		tabHost.setCurrentTab(0);

		galleryLetters.setAdapter(new ImageAdapter(this));
		// A tap stores the position as letterID and redraws the boy or girl list at that slot; on
		// the favourite tab it only stores the position.
		galleryLetters.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View view, int position,
					long id) {
				letterID = position;

				if (category == 1)
					showBoyNames();
				else if (category == 2)
					showGirlNames();

			}
		});

		listViewNames.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				nameID = position;
				// removeDialog discards the cached dialog so onCreateDialog builds it again for
				// the new nameID; otherwise showDialog would reuse the dialog of the first name
				// tapped.
				if (category == 3) {
					removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
					showDialog(Constants.DIALOG_FAVOURITE_NAME_ID);
				}
				else
				{
					removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
					showDialog(Constants.DIALOG_NAME_DETAIL_ID);
				}

			}
		});

		/** Load Admob Banner */
		loadAdmobBanner();
		// Two seconds after start the interstitial is shown if its load has finished, and a second
		// check runs two seconds after that.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							if (mInterstitialAd.isLoaded()) {
								mInterstitialAd.show();

							}
						}
					}, 2000);

				}
			}
		}, 2 * 1000);
	}
	
	/**
	 * Requests a banner for the adView in the layout, with the configured test device added to the
	 * request.
	 */
	private void loadAdmobBanner() {
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.myadmob_test_device)).build();
		mAdView.loadAd(adRequest);
	}
	
	/**
	 * Creates a fresh InterstitialAd and starts loading it; callers run it again after showing
	 * one, so a loaded ad can be ready next time.
	 */
	private void loadAdmobInterstitial() {
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.myadmob_intrtl_id));
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(getString(R.string.myadmob_test_device)).build();
		mInterstitialAd.loadAd(adRequest);

	}

	/**
	 * Inflates the tabs layout as a custom tab indicator with the given icon and label.
	 */
	private View prepareTabView(String text, int resId) {
		View view = LayoutInflater.from(this).inflate(R.layout.tabs, null);
		ImageView iv = (ImageView) view.findViewById(R.id.TabImageView);
		TextView tv = (TextView) view.findViewById(R.id.TabTextView);
		iv.setImageResource(resId);
		tv.setText(text);
		return view;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not finish directly: it opens the rate or quit dialog, whose buttons call
		// finish, and returns false without passing the key to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			ShowRateDialog();

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void showQuitDialog() {

		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Exit Dialog");
		alertDialog.setMessage("Are you sure to Quit");

		alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
				dialog.cancel();
			}
		});

		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {

				dialog.cancel();
			}
		});
		alertDialog.create().show();
	}

	/**
	 * Shows the interstitial if loaded and reloads it two seconds later, then asks for a rating;
	 * once the rate_app preference is true, only the quit confirmation appears.
	 */
	private void ShowRateDialog() {
		/** Show Admob Interstitial */
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadAdmobInterstitial();
				}
			}, 2000);
		}
		final SharedPreferences sPref = PreferenceManager.getDefaultSharedPreferences(this);
		final boolean neverRate = sPref.getBoolean("rate_app", false);
		if (neverRate)
			showQuitDialog();
		else {
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			alertDialog.setTitle("Rate Muslim Names");
			alertDialog.setMessage("Please support us by rating Muslim Names");

			alertDialog.setPositiveButton("Rate App", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Opens the store page for this package; if starting it throws, a second
					// attempt is made, and a toast is shown when that also fails.
					try {
						Intent i = new Intent(Intent.ACTION_VIEW);
						i.setData(Uri.parse("market://details?id="
								+ getApplicationContext().getPackageName()));
						startActivity(i);
						NamesActivity.this.finish();

					} catch (Exception exception) {
						try {
							String url = "market://details?id="
									+ getApplicationContext().getPackageName();
							Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
							NamesActivity.this.finish();
							startActivity(i);
						} catch (Exception e) {
							Toast.makeText(NamesActivity.this,
											"No Application Found to open link", Toast.LENGTH_SHORT)
											.show();
						}

					}

					dialog.cancel();
				}
			});

			alertDialog.setNeutralButton(
					"Don't Show Again",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// Stores rate_app so later back presses skip this dialog; commit
							// writes it synchronously before the dialog closes.
							SharedPreferences.Editor ed = sPref.edit();
							NamesActivity.this.finish();
							ed.putBoolean("rate_app", true);
							ed.commit();
							dialog.dismiss();
						}
					});

			alertDialog.setNegativeButton("Exit",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							NamesActivity.this.finish();
						}
					});
			// Showing Alert Message
			alertDialog.create().show();
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// When the window regains focus while the static TextSettings.bSettingsFocus flag is set,
		// the flag is cleared and the current category is redrawn, rebuilding its adapter at the
		// saved letter.
		if (hasFocus && TextSettings.bSettingsFocus) {
			TextSettings.bSettingsFocus = false;
			if (category == 1) {
				showBoyNames();
				galleryLetters.setVisibility(View.VISIBLE);
				galleryLetters.setSelection(letterID);
			} else if (category == 2) {
				showGirlNames();
				galleryLetters.setVisibility(View.VISIBLE);
				galleryLetters.setSelection(letterID);
			} else if (category == 3) {
				showFavNames();
				galleryLetters.setVisibility(View.GONE);

			}

		}

	}

	/**
	 * The i-th file listed under the Girls Names assets fills listGirlNames[i]; an IOException
	 * from listing leaves the array as it was.
	 */
	private void loadGirlNames() {
		String[] fileList;
		try {
			fileList = getAssets().list("Girls Names");

			for (int i = 0; i < fileList.length; i++) {

				listGirlNames[i] = getNamesList("Girls Names/"
						+ fileList[i]);

			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Same scheme as loadGirlNames, filling listBoyNames from the Boys Names asset folder.
	 */
	private void loadBoyNames() {
		String[] fileList;
		try {
			fileList = getAssets().list("Boys Names");

			for (int i = 0; i < fileList.length; i++) {

				listBoyNames[i] = getNamesList("Boys Names/"
						+ fileList[i]);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds one of two dialogs for the row at nameID: the favourite dialog with share and delete,
	 * or the detail dialog with share and add to favourites. Any exception, such as a row without
	 * "_", is printed and null is returned.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		try {
			switch (id) {
			case Constants.DIALOG_FAVOURITE_NAME_ID:
				LayoutInflater mInflaterFavListDialog = LayoutInflater
						.from(NamesActivity.this);
				View mDialogViewFL = mInflaterFavListDialog.inflate(
						R.layout.custom_fav_list_dialog, null);

				AlertDialog.Builder mAlertDialogBuilderFL = new AlertDialog.Builder(
						NamesActivity.this);
				mAlertDialogBuilderFL.setTitle("Meaning Details");
				mAlertDialogBuilderFL.setView(mDialogViewFL);
				dialog = mAlertDialogBuilderFL.create();
				TextView textFavName = (TextView) mDialogViewFL
						.findViewById(R.id.textFavName);
				TextView textFavMeaning = (TextView) mDialogViewFL
						.findViewById(R.id.textFavMeaning);
				ImageView imageFavShare = (ImageView) mDialogViewFL
						.findViewById(R.id.imageFavShare);
				ImageView imageFavDelete = (ImageView) mDialogViewFL
						.findViewById(R.id.imageFavDelete);

				// Split on "_": names[0] is the name and names[1] the meaning, and the trailing
				// category part is not shown; "Adam_First man_1" gives Adam and First man.
				final String names[] = listFavNames.get(nameID).split(
						"_");
				textFavName.setText(names[0]);
				textFavName.setTextColor(Color.argb(255,6, 232, 40));

				textFavMeaning.setText(names[1]);
				textFavMeaning.setTextColor(Color.WHITE);
				imageFavShare.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");
						String shareBody = "Name : " + names[0] + "\n"
								+ "Meaning : " + names[1];
						
						i.putExtra(Intent.EXTRA_TEXT, shareBody);
						i.putExtra(Intent.EXTRA_SUBJECT, "Muslim Names");
						startActivity(Intent.createChooser(i, "Share App"));
						removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);

					}
				});
				imageFavDelete.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// mFavAdapter is set here because this dialog opens only when category is
						// 3, which showFavNames sets right after assigning it. The file is
						// rewritten before the adapter refreshes.
						listFavNames.remove(nameID);
						WriteFavNames();
						mFavAdapter.notifyDataSetChanged();
						removeDialog(Constants.DIALOG_FAVOURITE_NAME_ID);

					}
				});
				break;

			case Constants.DIALOG_NAME_DETAIL_ID:

				LayoutInflater mInflater = LayoutInflater.from(NamesActivity.this);
				View mDialogView = mInflater.inflate(R.layout.custom_detail_dialog, null);

				AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(
						NamesActivity.this);
				mAlertDialogBuilder.setTitle("Meaning Details");
				mAlertDialogBuilder.setView(mDialogView);
				dialog = mAlertDialogBuilder.create();

				TextView textName = (TextView) mDialogView
						.findViewById(R.id.textName);
				TextView textMeaning = (TextView) mDialogView
						.findViewById(R.id.textMeaning);
				ImageView imageShare = (ImageView) mDialogView
						.findViewById(R.id.imageShare);
				ImageView imageFavourite = (ImageView) mDialogView
						.findViewById(R.id.imageFavourite);

				// Boy and girl rows have the favourite layout minus the category part:
				// "name_meaning".
				final String names2[] = listNames.get(nameID).split("_");
				textName.setText(names2[0]);
				textName.setTextColor(Color.argb(255,6, 232, 40));
				textMeaning.setText(names2[1]);
				textMeaning.setTextColor(Color.WHITE);
				imageShare.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent i = new Intent(Intent.ACTION_SEND);
						i.setType("text/plain");

						String[] parts = listNames.get(nameID).split("_");
						String shareBody = "Name : " + parts[0] + "\n"
								+ "Meaning : " + parts[1];

						i.putExtra(Intent.EXTRA_TEXT, shareBody);
						i.putExtra(Intent.EXTRA_SUBJECT, "Muslim Names");
						startActivity(Intent.createChooser(i, "Share App"));
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);
					}
				});

				imageFavourite.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						// Appending the category keeps the same line from the boy and girl lists
						// as two separate favourites; contains compares full strings, so
						// "Adam_First man_1" matches only the boy entry.
						String strF = listNames.get(nameID) + "_" + category;

						if (listFavNames.contains(strF)) {
							Toast.makeText(NamesActivity.this,
											"Name already present in Favourite list",
										   Toast.LENGTH_SHORT).show();

						} else {
							Toast.makeText(NamesActivity.this,
									"Name added in Favourite list",
									Toast.LENGTH_SHORT).show();

							listFavNames.add(strF);
							// The file write runs on a new thread so the click returns at once;
							// the in-memory list is already updated by then.
							new Thread(new Runnable() {

								public void run() {
									WriteFavNames();
								}
							}).start();
						}
						removeDialog(Constants.DIALOG_NAME_DETAIL_ID);

					}
				});
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
			dialog = null;
		}
		return dialog;

	}

	/**
	 * Returns each line of the UTF-8 asset as one entry; on any exception the lines read so far
	 * are returned, possibly none.
	 */
	private ArrayList<String> getNamesList(String strFileName) {

		ArrayList<String> listItem = new ArrayList<String>();
		InputStreamReader streamIn = null;
		try {

			streamIn = new InputStreamReader(getAssets().open(strFileName),"UTF-8");

			BufferedReader bReader = new BufferedReader(streamIn);
			String aDataRow = "";

			if (streamIn != null) {
				while ((aDataRow = bReader.readLine()) != null) {
					listItem.add(aDataRow);
				}
				streamIn.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return listItem;
	}
	
	/**
	 * Points listNames at the slot for letterID and builds a new adapter; the dialog code relies
	 * on category being set to 1 here.
	 */
	private void showBoyNames() {
		listNames = listBoyNames[letterID];
		category = 1;
		galleryLetters.setVisibility(View.VISIBLE);
		galleryLetters.setSelection(letterID);
		NameListAdapter mAdapter = new NameListAdapter(NamesActivity.this,
				listNames);
		listViewNames.setAdapter(mAdapter);
	}

	/**
	 * Same as showBoyNames for the girl lists, setting category to 2.
	 */
	private void showGirlNames() {
		listNames = listGirlNames[letterID];
		category = 2;
		galleryLetters.setVisibility(View.VISIBLE);
		galleryLetters.setSelection(letterID);
		NameListAdapter mAdapter = new NameListAdapter(NamesActivity.this,
				listNames);
		listViewNames.setAdapter(mAdapter);
	}

	/**
	 * Shows the interstitial if loaded and schedules a reload, then lists favourites without the
	 * letter gallery; mFavAdapter is kept so the delete action can refresh it.
	 */
	private void showFavNames() {
		/** Show Admob Interstitial */
		if (mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					loadAdmobInterstitial();
				}
			}, 2000);
		}
		category = 3;
		galleryLetters.setVisibility(View.GONE);
		mFavAdapter = new FavListAdapter(this, listFavNames);
		listViewNames.setAdapter(mFavAdapter);
	}

	/**
	 * Puts the on_cate_bg background on the label for id (1 boy, 2 girl, 3 favourite) and clears
	 * the other two; any other id changes nothing.
	 */
	private void highlightSortCategory(int id) {
		switch (id) {
		case 1:
			txtGirl.setBackgroundDrawable(null);
			txtFavourite.setBackgroundDrawable(null);
			txtBoy.setBackgroundResource(R.drawable.on_cate_bg);
			break;

		case 2:
			txtGirl.setBackgroundResource(R.drawable.on_cate_bg);
			txtFavourite.setBackgroundDrawable(null);
			txtBoy.setBackgroundDrawable(null);
			break;

		case 3:
			txtGirl.setBackgroundDrawable(null);
			txtBoy.setBackgroundDrawable(null);
			txtFavourite.setBackgroundResource(R.drawable.on_cate_bg);

		}

	}

	/**
	 * Replaces listFavNames with the lines of FavNames.vm in app storage. If the file cannot be
	 * opened, the exception comes before clear, so the list keeps its previous contents.
	 */
	void ReadFavNames() {
		InputStreamReader reader = null;
		BufferedReader rd = null;
		try {

			FileInputStream filein = openFileInput("FavNames.vm");
			reader = new InputStreamReader(filein, "UTF-8");

			String aDataRow = "";
			listFavNames.clear();
			if (reader != null) {
				rd = new BufferedReader(reader);
				while ((aDataRow = rd.readLine()) != null) {
					listFavNames.add(aDataRow);
				}
				System.gc();
				rd.close();
				reader.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Overwrites FavNames.vm with the entries joined by "\n" and no newline after the last: two
	 * entries give "a_x_1\nb_y_2", which ReadFavNames splits back into the same two lines. An
	 * empty list writes an empty file.
	 */
	void WriteFavNames() {
		try {

			OutputStream outputStream = openFileOutput("FavNames.vm", Context.MODE_PRIVATE);
			OutputStreamWriter writer = new OutputStreamWriter(outputStream);
			
			String strFav = "";
			for (int i = 0; i < listFavNames.size(); i++) {
				strFav = listFavNames.get(i);
				if (i == listFavNames.size() - 1)
					writer.append(strFav);
				else
				{
					strFav = strFav + "\n";
					writer.append(strFav);
				}

			}
			writer.flush();
			writer.close();
			outputStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Handles clicks on the boy, girl and favourite labels by switching category, gallery
	 * visibility and highlight; the girl label also resets the letter to slot 0.
	 */
	@Override
	public void onClick(View v) {
		if (v.equals(txtBoy)) {

			showBoyNames();
			galleryLetters.setVisibility(View.VISIBLE);
			galleryLetters.setSelection(letterID);
			highlightSortCategory(category);

		} else if (v.equals(txtGirl)) {
			letterID = 0;
			category = 2;
			galleryLetters.setVisibility(View.VISIBLE);
			galleryLetters.setSelection(letterID);
			highlightSortCategory(category);
			showGirlNames();

		} else if (v.equals(txtFavourite)) {
			category = 3;
			galleryLetters.setVisibility(View.GONE);
			highlightSortCategory(category);
			showFavNames();
		} else if (v.equals(imgSearch)) {
		}
	}
}
