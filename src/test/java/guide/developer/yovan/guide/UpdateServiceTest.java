/*
 * Runs UpdateService as the splash starts it on a later launch, with the default time zone shifted
 * so the local clock reads a chosen day and time. The service's 30-second check is let run once.
 * Monday 21:01 posts notification 1 with a random article that opens in the pager. Sunday 11:30
 * posts notification 3 and Monday 11:30 posts nothing. The service starts itself again when
 * destroyed or its task is removed. The last case covers an empty and a one-row table.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class UpdateServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private final TimeZone zone = TimeZone.getDefault();

	@After
	public void restoreZone() {
		TimeZone.setDefault(zone);
	}

	/**
	 * Starts the service as the splash does on a later launch, in a time zone where the real clock
	 * reads the given day and time, and lets its 30-second check run once.
	 */
	private ServiceController<UpdateService> runAt(int day, int hour, int minute, String[]... rows) {
		Calendar target = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
		target.set(Calendar.DAY_OF_WEEK, day);
		target.set(Calendar.HOUR_OF_DAY, hour);
		target.set(Calendar.MINUTE, minute);
		target.set(Calendar.SECOND, 30);
		// The zone's offset is the gap between that UTC moment and now, so local time reads the
		// target. Example: now Tuesday 10:00 UTC, target Monday 21:01:30 in the same week, gap
		// -12:58:30, and Tuesday 10:00 shifted by it reads Monday 21:01:30.
		TimeZone.setDefault(new SimpleTimeZone((int) (target.getTimeInMillis() - System.currentTimeMillis()), "slot"));
		Screens.store(app, rows);

		new AppPreferences(app).setFirst(false);
		Robolectric.setupActivity(SplashActivity.class);
		ServiceController<UpdateService> service = Robolectric
				.buildService(UpdateService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		return service;
	}

	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@Test
	public void slotTimePostsRandomArticleThatOpensInThePager() {
		runAt(Calendar.MONDAY, 21, 1, Screens.FOUR);
		Notification posted = shadowOf(notifications()).getNotification(1);
		int position = PositionStore.getPositions(app);
		Article article = UpdateService.articles.get(position);
		assertEquals(article.heading, posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals(article.description, posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

		Intent open = shadowOf(posted.contentIntent).getSavedIntent();
		assertEquals(position, open.getIntExtra("POSITION", -1));
		// The content intent and the first action button open the same intent.
		assertEquals(open, shadowOf(posted.actions[0].actionIntent).getSavedIntent());
		FullInfoOfPosition pager = Robolectric.buildActivity(FullInfoOfPosition.class, open).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(article.heading, ((TextView) pager.findViewById(R.id.tvHeading)).getText().toString());
	}

	@Test
	public void sundaySlotPostsOnlyOnSunday() {
		runAt(Calendar.MONDAY, 11, 30, Screens.FOUR);
		assertEquals(0, shadowOf(notifications()).size());
		// No rows are passed here, so nothing is added to the table; only the day changes and the
		// Sunday slot posts notification 3.
		runAt(Calendar.SUNDAY, 11, 30);
		assertEquals(1, shadowOf(notifications()).size());
		assertNotNull(shadowOf(notifications()).getNotification(3));
	}

	@Test
	public void destroyedOrRemovedServiceStartsItselfAgain() {
		ServiceController<UpdateService> service = runAt(Calendar.MONDAY, 12, 0, Screens.FOUR);
		// runAt already took the splash's start, so a null here means the service started nothing
		// more during its check.
		assertNull(shadowOf(app).getNextStartedService());
		service.get().onTaskRemoved(null);
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		service.destroy();
		assertEquals(UpdateService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void slotWithEmptyOrSingleArticleTable() {
		// UpdateService.articles is static and outlives a test, so it is cleared to have this
		// service read the empty table itself.
		UpdateService.articles = null;
		runAt(Calendar.MONDAY, 21, 1);
		assertEquals(0, shadowOf(notifications()).size());
		runAt(Calendar.MONDAY, 21, 1, new String[] { "1", "Only", "One", "0" });
		assertEquals("Only", shadowOf(notifications()).getNotification(1).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
	}
}
