package com.pi.town.db.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio3.d.b.d.a;
import com.pushtorefresh.storio3.d.c.b;
import com.pushtorefresh.storio3.d.c.e;

public class RecordStorIOSQLitePutResolver extends a<Record> {

    @Override
    public ContentValues mapToContentValues(Record object) {
        // Capacity 2 matches the two columns written.
        ContentValues contentValues = new ContentValues(2);

        contentValues.put(RecordTable.ID_COLUMN, object.id);

        contentValues.put(RecordTable.NAME_COLUMN, object.name);

        return contentValues;
    }

    /**
     * Inserts into the records table using the mapped values.
     */
    @Override
    public b mapToInsertQuery(Record object) {
        return b.d()
                .a(RecordTable.NAME)
                .a();
    }

    /**
     * Updates the row whose text id matches.
     */
    @Override
    public e mapToUpdateQuery(Record object) {
        return e.e()
                .a(RecordTable.NAME)
                .a(RecordTable.ID_COLUMN + " = ?")
                .a(new String[] { object.id })
                .a();
    }
}
