/*
 * Starts the app as a launcher would, resolving the launcher activity through the package manager
 * rather than naming it, then runs 3 s of simulated main-looper time and checks that NamesActivity
 * was started showing the first four boys' names for the first letter. The second test taps the
 * splash background: it starts a view intent and then NamesActivity, and later idling starts
 * nothing more.
 */
package com.welsano.muslim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The app's start: the manifest's launcher, followed to the names screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensBoyNamesOfLetterA() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(
				app.getPackageName());
		// asSubclass makes the resolved launcher class usable as an Activity type for
		// buildActivity.
		Activity splash = Robolectric.buildActivity(
				Class.forName(launch.getComponent().getClassName())
						.asSubclass(Activity.class), launch).setup().get();
		System.out.println("Started " + splash.getClass().getSimpleName());

		// Runs every task due within 3 s of simulated time, including delayed posts from the
		// splash.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(app).getNextStartedActivity();
		assertEquals(NamesActivity.class.getName(), next.getComponent()
				.getClassName());
		NamesActivity names = Robolectric.buildActivity(NamesActivity.class,
				next).setup().get();

		ListView list = (ListView) names.findViewById(R.id.listViewNames);
		System.out.println("Then " + names.getClass().getSimpleName() + ", tab "
				+ names.getTabHost().getCurrentTabTag() + ":");
		String shown = "";
		// Counts only the rows actually laid out, not the adapter; four children are expected.
		for (int i = 0; i < list.getChildCount(); i++)
			shown += ((TextView) list.getChildAt(i).findViewById(
					R.id.textName)).getText() + "\n";
		System.out.print(shown);
		assertEquals("1. Aadil\n2. Ahmad\n3. Ali\n4. Amir\n", shown);
	}

	@Test
	public void tapOnSplashOpensNamesAndTheMakersPage() {
		Application app = RuntimeEnvironment.getApplication();
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class)
				.setup().get();
		splash.findViewById(R.id.imageBg).performClick();
		// Started intents come out in order: the view intent first, then NamesActivity.
		assertEquals(Intent.ACTION_VIEW, shadowOf(app).getNextStartedActivity()
				.getAction());
		assertEquals(NamesActivity.class.getName(), shadowOf(app)
				.getNextStartedActivity().getComponent().getClassName());
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		// Nothing is queued after idling, so the tap did not leave a second timed start behind.
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
