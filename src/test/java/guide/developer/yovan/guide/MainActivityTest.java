package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	public void listsHeadingsOpensTappedArticleAndBackOpensExit() {
		Screens.storeFour(RuntimeEnvironment.getApplication());
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, list.getCount());
		String[] headings = { "First", "Second", "Third", "Fourth" };
		for (int i = 0; i < headings.length; i++)
			assertEquals(headings[i], ((TextView) list.getChildAt(i)).getText().toString());

		shadowOf(list).performItemClick(2);
		Intent open = shadowOf(main).getNextStartedActivity();
		FullInfoOfPosition pager = Robolectric.buildActivity(FullInfoOfPosition.class, open).setup().get();
		assertEquals(2, pager.pager.getCurrentItem());

		main.onBackPressed();
		assertEquals(Exit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}
}
