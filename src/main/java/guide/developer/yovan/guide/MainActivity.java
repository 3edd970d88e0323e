package guide.developer.yovan.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

/**
 * Article list: the headings of the stored articles. A tap opens that article in
 * FullInfoOfPosition; back opens the exit screen.
 */
public class MainActivity extends Activity {
	/**
	 * Filled and replaced by AppState.refresh; null until the first refresh.
	 */
	public static ArrayList<Article> articles;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before the loop below, which reads articles. Headings keep the table's row
		// order, so a list position is also an index into articles.
		AppState.getInstance().refresh();
		ArrayList<String> headings = new ArrayList<String>();
		for (Article article : articles)
			headings.add(article.heading);

		ListView list = new ListView(this);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, headings));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// FullInfoOfPosition opens on the position stored here.
				PositionStore.setPositions(MainActivity.this, position);
				startActivity(new Intent(MainActivity.this, FullInfoOfPosition.class));
			}
		});
		setContentView(list);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, Exit.class));
		// Finishing here keeps the list from staying under the exit screen.
		finish();
	}
}
