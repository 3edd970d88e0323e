/*
 * Starts the content server, opens the app's launcher activity from its launch intent, waits for
 * the download and stops the server. It then prints the text a user would see on that screen and
 * on any dialog still showing. Last, it presses Continue, opens whatever activity that starts and
 * prints its text. It runs under the JUnit runner but asserts nothing.
 */
package guide.developer.yovan.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import contentserver.ContentServer;

/**
 * The start command (see README): the content server stand-in, then the launcher activity under
 * Robolectric, as a user would see them. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		ContentServer server = ContentServer.startAsProxy();
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		// The launcher activity is found through the launch intent, not named here.
		Activity splash = open(launch);
		Screens.waitForDownload();
		server.stop();
		System.out.println("== " + splash.getClass().getSimpleName());
		print(splash.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("== dialog");
			print(dialog.getWindow().getDecorView());
		}

		splash.findViewById(R.id.btnContinue).performClick();
		Activity list = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("== " + list.getClass().getSimpleName());
		print(list.getWindow().getDecorView());
	}

	/**
	 * Builds and sets up the activity class named in the intent's component, with that intent.
	 */
	private static Activity open(Intent intent) throws ClassNotFoundException {
		return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class), intent).setup().get();
	}

	private static void print(View view) {
		// Depth first over the view tree; buttons are TextViews too, so their labels print
		// alongside other shown, non-empty text.
		if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
			System.out.println(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
