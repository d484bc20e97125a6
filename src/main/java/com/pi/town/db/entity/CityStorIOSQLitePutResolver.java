package com.pi.town.db.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio3.d.b.d.a;
import com.pushtorefresh.storio3.d.c.b;
import com.pushtorefresh.storio3.d.c.e;

public class CityStorIOSQLitePutResolver extends a<City> {

    @Override
    public ContentValues mapToContentValues(City object) {
        // Capacity 3 matches the three columns written.
        ContentValues contentValues = new ContentValues(3);

        // The id is always written, so a default id is stored as given.
        contentValues.put(CityTable.ID_COLUMN, object.id);

        contentValues.put(CityTable.NAME_COLUMN, object.name);

        contentValues.put(CityTable.PINYIN_COLUMN, object.pinyin);

        return contentValues;
    }

    /**
     * Inserts into the city table using the mapped values.
     */
    @Override
    public b mapToInsertQuery(City object) {
        return b.d()
                .a(CityTable.NAME)
                .a();
    }

    /**
     * Updates the row whose id matches.
     */
    @Override
    public e mapToUpdateQuery(City object) {
        return e.e()
                .a(CityTable.NAME)
                .a(CityTable.ID_COLUMN + " = ?")
                .a(new Integer[] { object.id })
                .a();
    }
}
