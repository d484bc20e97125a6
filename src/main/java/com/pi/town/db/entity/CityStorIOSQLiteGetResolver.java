/*
 * Builds a City from the current cursor row by copying the id, name and pinyin columns of the city
 * table.
 */
package com.pi.town.db.entity;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

public class CityStorIOSQLiteGetResolver extends DefaultGetResolver<City> {

    @Override
    public City mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
        City object = new City();

        // A null id is skipped, so the field keeps the value the new City gave it instead of
        // whatever getInt returns for null.
        if (!cursor.isNull(cursor.getColumnIndex(CityTable.ID_COLUMN))) {
            object.id = cursor.getInt(cursor.getColumnIndex(CityTable.ID_COLUMN));
        }

        object.name = cursor.getString(cursor.getColumnIndex(CityTable.NAME_COLUMN));

        object.pinyin = cursor.getString(cursor.getColumnIndex(CityTable.PINYIN_COLUMN));

        return object;
    }
}
