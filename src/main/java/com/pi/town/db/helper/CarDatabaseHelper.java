/*
 * Opens the car_db database at version 3. On first creation it creates only the sysMsg table, and
 * upgrades change nothing.
 */
package com.pi.town.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pi.town.db.entity.SysMsgTable;

public class CarDatabaseHelper extends SQLiteOpenHelper {
	public CarDatabaseHelper(Context context) {
		super(context, "car_db", null, 3 );
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		SysMsgTable.createTable(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
