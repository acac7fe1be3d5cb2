/*
 * Shows a splash image and initializes the Mobile Ads SDK, then opens NamesActivity and finishes
 * after a delay posted on a Handler; tapping the image cancels that delay first and also opens a
 * web page.
 */
package com.welsano.muslim;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.MobileAds;

public class SplashActivity extends Activity {

	private ImageView mUiBackground = null;
	protected boolean _active = true;
	/**
	 * Delay in milliseconds before mMyRunnable runs.
	 */
	protected int _splashTime = 3000;
	Handler myHandler;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);

		MobileAds.initialize(getApplicationContext(),
				getResources().getString(R.string.myadmob_applcn_id));

		mUiBackground = (ImageView) findViewById(R.id.imageBg);
		mUiBackground.setScaleType(ImageView.ScaleType.FIT_CENTER);

		mUiBackground.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Cancelling the pending runnable keeps the timer from starting a second
				// NamesActivity after a tap.
				myHandler.removeCallbacks(mMyRunnable);

				finish();
				Intent i = new Intent(getApplicationContext(),
						NamesActivity.class);
				// The intent is built from the application context rather than this activity, so
				// it needs a new-task flag.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				startActivity(i);

				Intent browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://www.social-page.example/appmaker"));
				startActivity(browserIntent);
			}
		});
		myHandler = new Handler();
		myHandler.postDelayed(mMyRunnable, _splashTime);
	}

	/**
	 * Posted to myHandler in onCreate and removed again by the tap listener.
	 */
	private Runnable mMyRunnable = new Runnable() {
		public void run() {
			finish();
			Intent i = new Intent(getApplicationContext(), NamesActivity.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}
	};
}
