package com.pi.town.db.entity;

import android.database.Cursor;

import com.pushtorefresh.storio3.d.b.b.a;
import com.pushtorefresh.storio3.d.c_2;

/**
 * Builds a Record from the current cursor row; null columns become null strings.
 */
public class RecordStorIOSQLiteGetResolver extends a<Record> {

    @Override
    public Record mapFromCursor(c_2 storIOSQLite, Cursor cursor) {
        Record object = new Record();

        object.id = cursor.getString(cursor.getColumnIndex(RecordTable.ID_COLUMN));

        object.name = cursor.getString(cursor.getColumnIndex(RecordTable.NAME_COLUMN));

        return object;
    }
}
