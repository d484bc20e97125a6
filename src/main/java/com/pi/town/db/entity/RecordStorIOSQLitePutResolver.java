/*
 * Maps a Record for StorIO puts. Its id and name go into ContentValues, and both the insert and
 * the update query target the records table.
 */
package com.pi.town.db.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

public class RecordStorIOSQLitePutResolver extends DefaultPutResolver<Record> {

    @Override
    public ContentValues mapToContentValues(Record object) {
        // Capacity 2 matches the two columns put below.
        ContentValues contentValues = new ContentValues(2);

        contentValues.put(RecordTable.ID_COLUMN, object.id);

        contentValues.put(RecordTable.NAME_COLUMN, object.name);

        return contentValues;
    }

    @Override
    public InsertQuery mapToInsertQuery(Record object) {
        return InsertQuery.builder()
                .table(RecordTable.NAME)
                .build();
    }

    @Override
    public UpdateQuery mapToUpdateQuery(Record object) {
        // The update matches on the string id, so only the row with exactly that id changes.
        return UpdateQuery.builder()
                .table(RecordTable.NAME)
                .where(RecordTable.ID_COLUMN + " = ?")
                .whereArgs(new String[] { object.id })
                .build();
    }
}
