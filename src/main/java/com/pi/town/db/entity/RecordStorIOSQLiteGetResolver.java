/*
 * Builds a Record from the current cursor row by copying the text id and name columns of the
 * records table. Neither column is checked for null before it is read.
 */
package com.pi.town.db.entity;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

public class RecordStorIOSQLiteGetResolver extends DefaultGetResolver<Record> {

    @Override
    public Record mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
        Record object = new Record();

        object.id = cursor.getString(cursor.getColumnIndex(RecordTable.ID_COLUMN));

        object.name = cursor.getString(cursor.getColumnIndex(RecordTable.NAME_COLUMN));

        return object;
    }
}
