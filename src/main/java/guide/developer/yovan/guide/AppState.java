package guide.developer.yovan.guide;

import android.app.Application;
import android.database.Cursor;

import java.util.ArrayList;

/**
 * The application object; refresh reloads the stored articles into MainActivity.articles.
 */
public class AppState extends Application {
	/**
	 * Set in onCreate; getInstance returns null until the application object has been created.
	 */
	private static AppState instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static AppState getInstance() {
		return instance;
	}

	/**
	 * Reads data_table in DataStore's column order: 0 sr_no, 1 id, 2 heading, 3 description, 4
	 * imagepath. An empty or missing table gives an empty list.
	 */
	public void refresh() {
		ArrayList<Article> list = new ArrayList<Article>();
		DataStore dataStore = new DataStore(this);
		dataStore.open();
		Cursor cursor = dataStore.queryTable("data_table");
		if (cursor != null) {
			// On an empty cursor moveToFirst fails and isAfterLast is already true, so the body
			// never runs and the list stays empty.
			for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
				Article article = new Article();
				article.srNo = cursor.getInt(0);
				article.articleId = cursor.getString(1);
				article.heading = cursor.getString(2);
				article.description = cursor.getString(3);
				article.imagePath = cursor.getString(4);
				list.add(article);
			}
			cursor.close();
		}
		// Closed even when the cursor was null, so every refresh releases the database it opened.
		dataStore.helper.close();
		// Assigned only after every row is read, so readers never see a half-filled list.
		MainActivity.articles = list;
	}
}
