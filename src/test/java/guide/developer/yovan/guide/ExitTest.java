package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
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
	private static AlertDialog press(Exit exit, int button) {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	@Test
	public void loadsExitPageAndBackDialogGoesBackExitsOrRates() {
		Exit exit = Robolectric.setupActivity(Exit.class);
		WebView page = exit.findViewById(R.id.webview);
		assertEquals(SettingsStore.getLodo1(exit) + exit.getPackageName(), shadowOf(page).getLastLoadedUrl());

		exit.onBackPressed();
		press(exit, AlertDialog.BUTTON_POSITIVE);
		AlertDialog back = press(exit, AlertDialog.BUTTON_POSITIVE);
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
}
