package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b.a.a;

/**
 * Deletes a Record by its text id.
 */
public class RecordStorIOSQLiteDeleteResolver extends a<Record> {

    @Override
    public com.pushtorefresh.storio3.d.c.a mapToDeleteQuery(Record object) {
        return com.pushtorefresh.storio3.d.c.a.e()
                .a(RecordTable.NAME)
                .a(RecordTable.ID_COLUMN + " = ?")
                .a(new String[] { object.id })
                .a();
    }
}
