/*
 * Turns a Record into a StorIO delete query. The query removes the row of the records table whose
 * text id column equals the object's id.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;

public class RecordStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<Record> {

    @Override
    public com.pushtorefresh.storio3.sqlite.queries.DeleteQuery mapToDeleteQuery(Record object) {
        return com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder()
                .table(RecordTable.NAME)
                .where(RecordTable.ID_COLUMN + " = ?")
                .whereArgs(new String[] { object.id })
                .build();
    }
}
