/*
 * Launches MainActivity under Robolectric, builds a k on it, and checks the platform action bar
 * after each call on k: its display options, its home-as-up bit, its themed context and, last,
 * whether it is still showing.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ActionBar;
import android.support.v7.a.k;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionBarWrapperTest {
	@Test
	public void wrapsTheScreensActionBar() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ActionBar bar = main.getActionBar();
		k wrapper = new k(main, null);
		assertEquals(bar.getDisplayOptions(), wrapper.a());
		wrapper.a(true);
		// Only the home-as-up bit is masked out, so other display bits set by the theme don't
		// affect the check.
		assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
		wrapper.b(true);
		assertEquals(bar.getThemedContext(), wrapper.c());
		wrapper.b();
		assertFalse(bar.isShowing());
	}
}
