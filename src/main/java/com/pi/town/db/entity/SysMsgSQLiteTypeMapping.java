package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b_2;

/**
 * Ties SysMsg to its put, get and delete resolvers for StorIO.
 */
public class SysMsgSQLiteTypeMapping extends b_2<SysMsg> {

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
