/*
 * Checks the article list: with four stored articles it shows their headings in stored order.
 * Tapping the third row starts the pager on that article, and back starts the Exit screen and
 * finishes the list. A second case writes a version-1 data_db table directly, without DataStore,
 * and checks that its row still appears once the app reads the store.
 */
package guide.developer.yovan.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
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
		// MainActivity sets a bare ListView as its content, so it is the first child of the
		// content frame.
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(4, list.getCount());
		String[] headings = { "First", "Second", "Third", "Fourth" };
		for (int i = 0; i < headings.length; i++)
			assertEquals(headings[i], ((TextView) list.getChildAt(i)).getText().toString());

		shadowOf(list).performItemClick(2);
		Intent open = shadowOf(main).getNextStartedActivity();
		// The started intent is used as-is; the pager takes its item from the position saved by
		// the tap, so it must open on 2.
		FullInfoOfPosition pager = Robolectric.buildActivity(FullInfoOfPosition.class, open).setup().get();
		assertEquals(2, pager.pager.getCurrentItem());

		main.onBackPressed();
		assertEquals(Exit.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void listKeepsArticlesStoredUnderSchemaOne() {
		Context app = RuntimeEnvironment.getApplication();
		// The helper names the same data_db file at version 1 and writes the schema and one row
		// itself. The list must still show that row, so opening the store through the app keeps
		// rows written under version 1.
		new SQLiteOpenHelper(app, "data_db", null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("create table data_table (sr_no integer primary key autoincrement,"
						+ "id text, heading text, description text, imagepath text);");
				db.execSQL("insert into data_table (id, heading, description, imagepath) values ('1', 'Kept', 'K', '0')");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		}.getWritableDatabase().close();
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		ListView list = (ListView) ((ViewGroup) main.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("Kept", ((TextView) list.getChildAt(0)).getText().toString());
	}
}
