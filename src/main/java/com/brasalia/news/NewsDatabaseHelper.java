/*
 * Opens the SQLite database "esnainews" at version 1 and, when it is first created, creates the
 * user_fav table.
 */
package com.brasalia.news;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class NewsDatabaseHelper extends SQLiteOpenHelper{

	/**
	 * SQLite accepts these four columns without declared types.
	 */
	final String createTableSql = "create table user_fav(id,title,summary,favdate)";
	public NewsDatabaseHelper(Context context) {
		super(context, "esnainews", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(createTableSql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

}
