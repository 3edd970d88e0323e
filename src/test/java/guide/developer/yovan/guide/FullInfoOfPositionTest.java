/*
 * Exercises the article pager on the four articles from Screens.storeFour, opened at the position
 * stored in PositionStore. It reads the visible page through the pager's fragment, checks heading,
 * description and image, and checks the previous and next buttons at both ends. It also checks
 * copying to the clipboard, the share chooser with and without an image, and a real swipe. It
 * checks that the page-change counter in PositionStore wraps on the seventh change.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FullInfoOfPositionTest {
	private final Application app = RuntimeEnvironment.getApplication();

	private FullInfoOfPosition open(int position) {
		Screens.storeFour(app);
		PositionStore.setPositions(app, position);
		FullInfoOfPosition screen = Robolectric.setupActivity(FullInfoOfPosition.class);
		Screens.idle();
		return screen;
	}

	/**
	 * A FragmentPagerAdapter tags each page fragment "android:switcher:" plus the pager id and the
	 * item index, so this finds the fragment of the current item.
	 */
	private static View page(FullInfoOfPosition screen) {
		return screen.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + screen.pager.getCurrentItem()).getView();
	}

	private static String text(View page, int id) {
		return ((TextView) page.findViewById(id)).getText().toString();
	}

	/**
	 * Share must wrap the send intent in a chooser; the inner intent is returned for the checks on
	 * type, stream and text.
	 */
	private static Intent shared(FullInfoOfPosition screen) {
		screen.shareButton.performClick();
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
	}

	@Test
	public void showsStoredArticleAndPagesCopiesAndSharesIt() {
		FullInfoOfPosition screen = open(2);
		View page = page(screen);
		assertEquals("Third", text(page, R.id.tvHeading));
		assertEquals("Three", text(page, R.id.tvDescription));
		// Position 2 is Third, whose imagepath "heart" names an image, so the view must hold a
		// drawable.
		assertNotNull(((ImageView) page.findViewById(R.id.ivPosImage)).getDrawable());

		screen.nextButton.performClick();
		assertEquals(3, screen.pager.getCurrentItem());
		assertEquals("Fourth", text(page(screen), R.id.tvHeading));
		// On the last page, index 3, the next button turns invisible; stepping back makes it
		// visible again.
		assertEquals(View.INVISIBLE, screen.nextButton.getVisibility());
		screen.previousButton.performClick();
		assertEquals(2, screen.pager.getCurrentItem());
		assertEquals(View.VISIBLE, screen.nextButton.getVisibility());

		screen.copyButton.performClick();
		ClipboardManager clipboard = (ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("Third\n\nThree", clipboard.getText().toString());
		assertEquals(screen.getString(R.string._data_copied_sucessfully), ShadowToast.getTextOfLatestToast());

		Intent send = shared(screen);
		assertEquals("image/*", send.getType());
		assertEquals("file", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
		// The shared text is heading, a blank line, description, then the Play Store link built
		// from this app's package name.
		assertEquals("Third\n\nThree\n\n\nFind App From Here \n https://play.google.com/store/apps/details?id="
				+ screen.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));

		screen.onBackPressed();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void articleWithoutImageHasNoImageViewAndSharesTextAlone() {
		FullInfoOfPosition screen = open(1);
		assertEquals("Second", text(page(screen), R.id.tvHeading));
		// Second has imagepath "0", and that value gives no image: the view is gone and the share
		// is plain text with no stream.
		assertEquals(View.GONE, page(screen).findViewById(R.id.ivPosImage).getVisibility());
		Intent send = shared(screen);
		assertEquals("text/plain", send.getType());
		assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	/** A finger dragged from right to left across the pager. */
	private static void swipeLeft(ViewPager pager) {
		long time = SystemClock.uptimeMillis();
		// Example with a width of 480: the finger goes down at x 470, each of the ten moves goes
		// 46 pixels further left (470 minus step times 460 over 10), reaching 10, and it lifts at
		// 10 after 110 ms. The product is taken before dividing, so the last move lands exactly at
		// 10.
		int width = pager.getWidth(), y = pager.getHeight() / 2;
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, y, 0));
		for (int step = 1; step <= 10; step++)
			pager.dispatchTouchEvent(MotionEvent.obtain(time, time + step * 10, MotionEvent.ACTION_MOVE,
					width - 10 - step * (width - 20) / 10, y, 0));
		pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, 10, y, 0));
		Screens.idle();
	}

	@Test
	public void buttonsHideAtTheEndsAsPagesChange() {
		FullInfoOfPosition screen = open(0);
		assertEquals(View.INVISIBLE, screen.previousButton.getVisibility());
		assertEquals(View.VISIBLE, screen.nextButton.getVisibility());
		swipeLeft(screen.pager);
		assertEquals(1, screen.pager.getCurrentItem());
		assertEquals("Second", text(page(screen), R.id.tvHeading));
		assertEquals(View.VISIBLE, screen.previousButton.getVisibility());
		screen.pager.setCurrentItem(3);
		assertEquals(View.VISIBLE, screen.previousButton.getVisibility());
		assertEquals(View.INVISIBLE, screen.nextButton.getVisibility());
		screen.pager.setCurrentItem(0);
		assertEquals(View.INVISIBLE, screen.previousButton.getVisibility());
		// performClick still runs the listener on an invisible button, and on the first page it
		// must leave the pager at 0.
		screen.previousButton.performClick();
		assertEquals(0, screen.pager.getCurrentItem());
	}

	@Test
	public void everySeventhPageChangeResetsTheAdCounter() {
		FullInfoOfPosition screen = open(0);
		for (int change = 1; change <= 6; change++) {
			// change % 2 alternates between pages 1 and 0, so each call moves to a different page
			// and counts as a change: after six changes the count is 6.
			screen.pager.setCurrentItem(change % 2);
			assertEquals(change, PositionStore.getCount(app));
		}
		screen.pager.setCurrentItem(1);
		assertEquals(0, PositionStore.getCount(app));
	}
}
