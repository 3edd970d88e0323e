/*
 * Drives SplashActivity against the content server and through failure paths. A first launch
 * downloads the articles under key "1", stores them in served order, clears the first-run flag and
 * starts UpdateService; a later launch shows no dialog and adds no rows. With no connection, a
 * refused connection, a non-JSON reply or a status of "0", the splash shows an alert and stores
 * nothing. In each of those cases the first-run flag stays set and no service is started.
 */
package guide.developer.yovan.guide;

import static guide.developer.yovan.guide.Screens.waitForDownload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import contentserver.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private static String alertMessage() {
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
	}

	/** Launches the splash with the content server stand-in up and waits for the download. */
	private static SplashActivity launchWithServer() throws Exception {
		ContentServer server = ContentServer.startAsProxy();
		try {
			SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
			waitForDownload();
			return splash;
		} finally {
			// The server is stopped in finally so a failing launch can't leave it running for
			// later tests.
			server.stop();
		}
	}

	@Test
	public void firstLaunchDownloadsArticlesAndLaterLaunchSkipsIt() throws Exception {
		SplashActivity splash = launchWithServer();
		// The expected articles are the array under key "1" in the file the server replies with,
		// compared in order by id and heading.
		JSONArray served = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/articles.json"))))
				.getJSONArray("1");
		AppState.getInstance().refresh();
		assertEquals(served.length(), MainActivity.articles.size());
		for (int i = 0; i < served.length(); i++) {
			assertEquals(served.getJSONObject(i).getString("id"), MainActivity.articles.get(i).articleId);
			assertEquals(served.getJSONObject(i).getString("heading"), MainActivity.articles.get(i).heading);
		}
		assertFalse(new AppPreferences(app).isFirst());
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		splash.findViewById(R.id.btnContinue).performClick();
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());

		// Clearing the recorded dialogs means a null latest dialog proves the later launch showed
		// no progress dialog at all.
		ShadowDialog.reset();
		Robolectric.setupActivity(SplashActivity.class);
		assertNull(ShadowDialog.getLatestDialog());
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		AppState.getInstance().refresh();
		// The count is unchanged after the second launch, so the later launch did not store the
		// articles again.
		assertEquals(served.length(), MainActivity.articles.size());
	}

	@Test
	public void wifiOnlyDeviceDownloads() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Mobile data has no network info at all, and only Wi-Fi is connected; the download must
		// still go through.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		launchWithServer();
		assertFalse(new AppPreferences(app).isFirst());
	}

	@Test
	public void offlineAlertClosesTheScreenAndKeepsFirstRun() {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Types 0 and 1 are mobile and Wi-Fi; both are marked disconnected.
		for (int type = 0; type < 2; type++)
			shadowOf(cm).setNetworkInfo(type, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
					type, 0, true, NetworkInfo.State.DISCONNECTED));
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		assertEquals("Unable to access server. Please try again later", alertMessage());
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Screens.idle();
		assertTrue(splash.isFinishing());
		// Dismissing the offline alert closes the splash but leaves the app on its first run, so
		// the next launch will try the download again.
		assertTrue(new AppPreferences(app).isFirst());
		assertNull(shadowOf(app).getNextStartedService());
	}

	@Test
	public void noServerUnreadableReplyOrStatusZeroStoreNothing() throws Exception {
		int closedPort;
		// A port is bound and at once released, so nothing listens on it; pointing the HTTP proxy
		// there makes the download's connection fail.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(closedPort));
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		waitForDownload();
		assertEquals("Bad response form server. Please try again.", alertMessage());

		// The task is driven by hand, without running a real request, so each reply string reaches
		// onPostExecute directly.
		SplashActivity.LoadTask task = splash.new LoadTask("1");
		task.onPreExecute();
		task.onPostExecute("<html>busy</html>");
		assertEquals("Bad response form server. Please try again.", alertMessage());

		task.onPreExecute();
		// A status of "0" shows the server's msg in the alert, and its database rows are not
		// stored: the table is still empty below.
		task.onPostExecute("{\"res\":{\"status\":\"0\",\"msg\":\"Closed for upkeep\",\"database\":"
				+ "[{\"id\":\"9\",\"heading\":\"H\",\"description\":\"D\",\"imagepath\":\"0\"}]}}");
		assertEquals("Closed for upkeep", alertMessage());

		AppState.getInstance().refresh();
		assertTrue(MainActivity.articles.isEmpty());
		assertTrue(new AppPreferences(app).isFirst());
		assertNull(shadowOf(app).getNextStartedService());
	}
}
