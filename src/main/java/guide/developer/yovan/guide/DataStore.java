/*
 * Wraps the SQLite database "data_db", which holds one article table. open must run before
 * insertRow or queryTable, because it creates the helper and the writable database they use;
 * callers release it through helper.close().
 */
package guide.developer.yovan.guide;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DataStore
{
	private Context context = null;
	OpenHelper helper;
	private SQLiteDatabase database;

	public DataStore(Context context) 
	{
		this.context = context;
	}

	/**
	 * Row 0 gives the column order. Index 0 is the autoincrement key, so inserts write indices 1
	 * to 4, and readers of the returned cursor use these positions.
	 */
	String columns[][] = { { "sr_no", "id", "heading", "description","imagepath" } };

	public DataStore open() throws SQLException 
	{
		helper = new OpenHelper(context);
		database = helper.getWritableDatabase();
		return this;
	}

	/**
	 * values needs at least four entries, in the order id, heading, description, imagepath; for
	 * example values[0] fills "id". Returns the new row id, or -1 if SQLite rejects the insert.
	 */
	public synchronized long insertRow(String tableName, String[] values) 
	{
		ContentValues cv = new ContentValues();

		for ( int i=0;i<4;i++ )
			cv.put(columns[0][i+1], values[i] );

		return database.insert(tableName, null, cv);
	}

	/**
	 * Returns null instead of throwing when the query fails, for example when the table is
	 * missing.
	 */
	public synchronized Cursor queryTable(String tableName)
	{
		Cursor cursor = null;
		try 
		{
			cursor=database.query(tableName, columns[0], null, null, null, null, null);
		} 
		catch ( Exception e ) 
		{
		}
		return cursor;
	}

	static final class OpenHelper extends SQLiteOpenHelper 
	{

		OpenHelper(Context context) 
		{
			// Database version 2; opening over a version 1 file runs onUpgrade instead of
			// onCreate.
			super(context, "data_db", null, 2);
		}

		@Override
		public final void onCreate(SQLiteDatabase db)
		{
			db.execSQL( "create table data_table (sr_no integer primary key autoincrement,"
					+ "id text, heading text, description text, imagepath text);" );
		}

		@Override
		public final void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion)
		{
			// Version 1 already holds data_table; its rows stay.
			db.execSQL( "create table if not exists data_table (sr_no integer primary key autoincrement,"
					+ "id text, heading text, description text, imagepath text);" );
		}
	}
}
