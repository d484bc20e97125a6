/*
 * Gives access to a prebuilt city database. copyCityDatabase copies china_cities.db from the app
 * assets into the databases directory when no file is there yet, and the helper then opens that
 * file. onCreate and onUpgrade do nothing, so all tables come from the copied file. The copy has
 * to run before the helper first opens the database; otherwise SQLite creates an empty file, which
 * then blocks the copy.
 */
package com.pi.town.db.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CityDatabaseHelper extends SQLiteOpenHelper  {


	public CityDatabaseHelper(Context context) {
		this(context,"china_cities.db",null,3);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	public CityDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Does nothing when the file already exists, so an older copy is never replaced.
	 */
	public static void copyCityDatabase(Context context) {

		// The databases directory the helper opens from.
		String databaseFileName = context.getDatabasePath("china_cities.db").getParent() + File.separator;

        File dir = new File(databaseFileName);

        if (!dir.exists()) dir.mkdirs();
        // 判断数据库文件是否存在，若不存在则执行导入
        File dbf = new File(databaseFileName + "china_cities.db");

        if (!dbf.exists()){
			// 欲导入的数据库
			try (InputStream dbfis = context.getResources().getAssets().open("china_cities.db");
				 OutputStream fos = new FileOutputStream(dbf)) {

				byte[] buffer = new byte[1024];

				int count = 0;

				// Copies in 1024-byte chunks. A 2500-byte asset takes reads of 1024, 1024 and 452
				// bytes before read returns -1.
				while((count = dbfis.read(buffer, 0, buffer.length)) > 0) {
					fos.write(buffer, 0, count);
				}

				fos.flush();

			} catch (IOException e) {
				// A partly written file is removed, so the next call copies again.
				e.printStackTrace();
				dbf.delete();
			}
		}
	}

}
