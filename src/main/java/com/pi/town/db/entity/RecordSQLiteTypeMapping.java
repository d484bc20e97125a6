/*
 * Bundles the Record put, get and delete resolvers into one StorIO type mapping for storing and
 * reading Record objects.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

public class RecordSQLiteTypeMapping extends SQLiteTypeMapping<Record> {

    /**
     * Creates type mapping
     */
    public RecordSQLiteTypeMapping() {
        super(
                new RecordStorIOSQLitePutResolver(),
                new RecordStorIOSQLiteGetResolver(),
                new RecordStorIOSQLiteDeleteResolver()
        );
    }
}
