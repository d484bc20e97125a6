/*
 * Opens the town_db database at version 1. On first creation it creates the records table, and
 * upgrades change nothing.
 */
package com.pi.town.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pi.town.db.entity.RecordTable;

public class TownDatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Unboxed when passed to the constructor; raising it triggers onUpgrade, which does nothing.
	 */
	private static Integer version = 1;
	public TownDatabaseHelper(Context context) {
		super(context, "town_db", null, version );
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		RecordTable.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
