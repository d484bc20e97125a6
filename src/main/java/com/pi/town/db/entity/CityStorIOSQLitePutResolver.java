/*
 * Maps a City for StorIO puts. All three columns go into ContentValues, and the insert and update
 * queries both target the city table.
 */
package com.pi.town.db.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

public class CityStorIOSQLitePutResolver extends DefaultPutResolver<City> {

    @Override
    public ContentValues mapToContentValues(City object) {
        // Capacity 3 matches the three columns put below.
        ContentValues contentValues = new ContentValues(3);

        contentValues.put(CityTable.ID_COLUMN, object.id);

        contentValues.put(CityTable.NAME_COLUMN, object.name);

        contentValues.put(CityTable.PINYIN_COLUMN, object.pinyin);

        return contentValues;
    }

    @Override
    public InsertQuery mapToInsertQuery(City object) {
        return InsertQuery.builder()
                .table(CityTable.NAME)
                .build();
    }

    @Override
    public UpdateQuery mapToUpdateQuery(City object) {
        // Only the row whose id equals object.id is updated, so the id must be set before a put.
        return UpdateQuery.builder()
                .table(CityTable.NAME)
                .where(CityTable.ID_COLUMN + " = ?")
                .whereArgs(new Integer[] { object.id })
                .build();
    }
}
