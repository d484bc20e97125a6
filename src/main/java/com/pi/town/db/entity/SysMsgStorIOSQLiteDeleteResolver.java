package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b.a.a;

/**
 * Deletes a SysMsg by its text id.
 */
public class SysMsgStorIOSQLiteDeleteResolver extends a<SysMsg> {

    @Override
    public com.pushtorefresh.storio3.d.c.a mapToDeleteQuery(SysMsg object) {
        return com.pushtorefresh.storio3.d.c.a.e()
                .a(SysMsgTable.NAME)
                .a(SysMsgTable.ID_COLUMN + " = ?")
                .a(new String[] { object.id })
                .a();
    }
}
