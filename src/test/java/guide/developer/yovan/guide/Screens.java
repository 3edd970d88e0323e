package guide.developer.yovan.guide;

import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Looper;

import org.robolectric.shadows.ShadowDialog;

/** Test helpers: what a user waits for, and articles stored as the app stores them. */
final class Screens {
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the splash's progress dialog is gone. */
	static void waitForDownload() throws InterruptedException {
		idle();
		// Gives up after 100 rounds of 100 ms, about 10 s, so a stuck download fails the checks
		// instead of hanging.
		for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() instanceof ProgressDialog
				&& ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(100);
			idle();
		}
	}

	/** Rows of id, heading, description, imagepath, inserted through DataStore. */
	static void store(Context context, String[]... rows) {
		DataStore dataStore = new DataStore(context).open();
		for (String[] row : rows)
			dataStore.insertRow("data_table", row);
		// Closed the way AppState.refresh closes it, so the next open starts fresh.
		dataStore.helper.close();
	}

	/**
	 * Articles 1 and 3 have the image "heart"; "0" means no image.
	 */
	static final String[][] FOUR = { { "1", "First", "One", "heart" }, { "2", "Second", "Two", "0" },
			{ "3", "Third", "Three", "heart" }, { "4", "Fourth", "Four", "0" } };

	static void storeFour(Context context) {
		store(context, FOUR);
	}
}
