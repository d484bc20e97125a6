package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b_2;

/**
 * Ties Record to its put, get and delete resolvers for StorIO.
 */
public class RecordSQLiteTypeMapping extends b_2<Record> {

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
