/*
 * Bundles the SysMsg put, get and delete resolvers into one StorIO type mapping for storing and
 * reading SysMsg objects.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

public class SysMsgSQLiteTypeMapping extends SQLiteTypeMapping<SysMsg> {

    /**
     * Creates type mapping
     */
    public SysMsgSQLiteTypeMapping() {
        super(
                new SysMsgStorIOSQLitePutResolver(),
                new SysMsgStorIOSQLiteGetResolver(),
                new SysMsgStorIOSQLiteDeleteResolver()
        );
    }
}
