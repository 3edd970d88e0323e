/*
 * Opens the Exit screen under Robolectric. It checks that the screen's WebView loads
 * SettingsStore.getLodo1 followed by the package name, and what each button of the back dialog
 * starts. It also checks that the page's WebViewClient hands market links to an activity and
 * leaves web links to the WebView. The last case shows that Rate opens the Play web page when only
 * a browser can take it.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	/**
	 * Clicks a button on whichever alert dialog was shown last, then runs the main looper so the
	 * click's follow-up work, such as a new dialog or activity start, has happened before the
	 * caller checks.
	 */
	private static void press(Exit exit, int button) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void loadsExitPageAndBackDialogGoesBackExitsOrRates() {
		Exit exit = Robolectric.setupActivity(Exit.class);
		WebView page = exit.findViewById(R.id.webview);
		assertEquals(SettingsStore.getLodo1(exit) + exit.getPackageName(), shadowOf(page).getLastLoadedUrl());

		exit.onBackPressed();
		press(exit, AlertDialog.BUTTON_POSITIVE);
		// Two positive presses in a row are needed before MainActivity is started, and it is
		// started with the task cleared.
		press(exit, AlertDialog.BUTTON_POSITIVE);
		Intent main = shadowOf(exit).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
		assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

		exit.onBackPressed();
		press(exit, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(Uri.parse("market://details?id=" + exit.getPackageName()),
				shadowOf(exit).getNextStartedActivity().getData());

		exit.onBackPressed();
		press(exit, AlertDialog.BUTTON_NEGATIVE);
		assertTrue(exit.isFinishing());
	}

	@Test
	public void marketLinksLeaveForTheStoreAndRateFallsBackToTheWebPage() {
		Exit exit = Robolectric.setupActivity(Exit.class);
		WebView page = exit.findViewById(R.id.webview);
		// True means the WebViewClient took the market link itself and started an activity for it;
		// false for an http link means the WebView loads that link.
		assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "market://details?id=app"));
		assertEquals(Uri.parse("market://details?id=app"), shadowOf(exit).getNextStartedActivity().getData());
		assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://example.org/"));

		// With activity checking on, Robolectric fails any start whose intent no activity
		// resolves, so the market intent fails and only the registered browser can take the Play
		// web URL. The neutral Rate button must then fall back to that web intent.
		shadowOf(exit.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW,
				Uri.parse("http://play.google.com/store/apps/details?id=" + exit.getPackageName()));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		shadowOf(exit.getPackageManager()).addResolveInfoForIntent(web, browser);
		exit.onBackPressed();
		press(exit, AlertDialog.BUTTON_NEUTRAL);
		assertEquals(web.getData(), shadowOf(exit).getNextStartedActivity().getData());
	}
}
