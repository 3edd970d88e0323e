/*
 * Checks how the three RewardStore counters rewardG, reward and mitusplash move when the splash's
 * Continue button or a page change in the article pager shows an ad. Each case sets which network
 * fills through the static fill flags on AdRequest and Ad, seeds the counters, runs the screen and
 * reads all three back. The pager cases also check which ad block stays visible when the banner
 * fails. The splash case checks the stored splash flag across launches.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.startapp.android.publish.adsCommon.Ad;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ad counters in RewardStore, with no ad served, AdMob served, or StartApp alone served. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	/**
	 * Codes for given(): NONE leaves both fill flags false, and each other code turns on exactly
	 * one of them.
	 */
	private static final int NONE = 0, ADMOB = 1, STARTAPP = 2;
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * The fill flags are static and outlive a test, so they are cleared after each one to keep a
	 * served ad from reaching the next test.
	 */
	@After
	public void noFill() {
		AdRequest.fill = false;
		Ad.fill = false;
	}

	/** Sets what is served and the counters rewardG, reward, mitusplash. */
	private void given(int served, int rewardG, int reward, int mitusplash) {
		AdRequest.fill = served == ADMOB;
		Ad.fill = served == STARTAPP;
		RewardStore.setRewardG(app, rewardG);
		RewardStore.setReward(app, reward);
		RewardStore.setMitusplash(app, mitusplash);
	}

	private int[] counters() {
		return new int[] { RewardStore.getRewardG(app), RewardStore.getReward(app), RewardStore.getMitusplash(app) };
	}

	/** Continue on a later launch; returns the counters after the ad. */
	private int[] splashContinue(int served, int rewardG, int reward, int mitusplash) {
		given(served, rewardG, reward, mitusplash);
		// Marking the first run as done makes the splash take the later-launch path that these
		// counter cases exercise.
		new AppPreferences(app).setFirst(false);
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		Screens.idle();
		splash.findViewById(R.id.btnContinue).performClick();
		Screens.idle();
		return counters();
	}

	/** The pager's seventh page change; the banner moves mitusplash first. */
	private FullInfoOfPosition seventhPageChange(int served, int rewardG, int reward, int mitusplash) {
		given(served, rewardG, reward, mitusplash);
		Screens.storeFour(app);
		// With the stored count at 6, the single page change below is the seventh.
		PositionStore.setCount(app, 6);
		FullInfoOfPosition screen = Robolectric.setupActivity(FullInfoOfPosition.class);
		Screens.idle();
		screen.pager.setCurrentItem(1);
		Screens.idle();
		return screen;
	}

	@Test
	public void splashContinueMovesCountersAsTheServedAdDecides() {
		// With nothing served the counters stay as given. With AdRequest filling, 2,3,4 gives
		// 3,3,0 (rewardG up by one, mitusplash back to 0), while rewardG 6 drops to 0. With Ad
		// filling, reward 6 drops to 0, while 2,3,4 gives 2,4,5 (reward and mitusplash each up by
		// one).
		assertArrayEquals(new int[] { 2, 3, 4 }, splashContinue(NONE, 2, 3, 4));
		assertArrayEquals(new int[] { 2, 6, 4 }, splashContinue(NONE, 2, 6, 4));
		assertArrayEquals(new int[] { 3, 3, 0 }, splashContinue(ADMOB, 2, 3, 4));
		assertArrayEquals(new int[] { 0, 3, 4 }, splashContinue(ADMOB, 6, 3, 4));
		assertArrayEquals(new int[] { 2, 0, 4 }, splashContinue(STARTAPP, 2, 6, 4));
		assertArrayEquals(new int[] { 2, 4, 5 }, splashContinue(STARTAPP, 2, 3, 4));
	}

	@Test
	public void splashAlternatesStartAppSplashWhileMitusplashIsUnderTen() {
		new AppPreferences(app).setFirst(false);
		int[] seen = new int[3];
		// Each launch here is a later launch, and the stored splash flag is read after it.
		for (int launch = 0; launch < 3; launch++) {
			Robolectric.setupActivity(SplashActivity.class);
			seen[launch] = RewardStore.getSplash(app);
		}
		// Below a mitusplash of 10 the flag alternates 1, 0, 1 over three launches; at 10 the next
		// launch leaves it at 1.
		assertArrayEquals(new int[] { 1, 0, 1 }, seen);
		RewardStore.setMitusplash(app, 10);
		Robolectric.setupActivity(SplashActivity.class);
		assertEquals(1, RewardStore.getSplash(app));
	}

	@Test
	public void pagerSeventhChangeMovesCountersAsTheServedAdDecides() {
		// Unlike on the splash, rewardG 6 here gives 0,3,0, so mitusplash is also reset to 0. With
		// Ad filling, mitusplash goes 4 to 6, one more than the splash's 5, which matches the
		// banner's step coming first.
		seventhPageChange(ADMOB, 2, 3, 4);
		assertArrayEquals(new int[] { 3, 3, 0 }, counters());
		seventhPageChange(ADMOB, 6, 3, 4);
		assertArrayEquals(new int[] { 0, 3, 0 }, counters());
		seventhPageChange(STARTAPP, 2, 6, 4);
		assertArrayEquals(new int[] { 2, 0, 5 }, counters());
		seventhPageChange(STARTAPP, 2, 3, 4);
		assertArrayEquals(new int[] { 2, 4, 6 }, counters());
		// After the seventh change the page counter is back at 0.
		assertEquals(0, PositionStore.getCount(app));
	}

	@Test
	public void failedBannerGivesWayToNativeBlock() {
		FullInfoOfPosition screen = seventhPageChange(NONE, 2, 3, 4);
		// With nothing served only the banner's step moves a counter: mitusplash goes 4 to 5.
		assertArrayEquals(new int[] { 2, 3, 5 }, counters());
		// A failed banner hides mm1 and shows the mm2 block with an error line in place of the
		// native ad's title.
		assertEquals(View.GONE, screen.findViewById(R.id.mm1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mm2).getVisibility());
		assertEquals("Error while loading Native Ad", ((TextView) screen.findViewById(R.id.txtFreeApp)).getText());

		screen = seventhPageChange(STARTAPP, 2, 3, 4);
		assertEquals(screen.nativeAd.getNativeAds().get(0).getTitle(),
				((TextView) screen.findViewById(R.id.txtFreeApp)).getText());
		screen.findViewById(R.id.mm2).performClick();

		// When AdRequest fills, the banner block mm1 stays visible and the mm2 block stays hidden.
		screen = seventhPageChange(ADMOB, 2, 3, 4);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.mm1).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.mm2).getVisibility());
	}
}
