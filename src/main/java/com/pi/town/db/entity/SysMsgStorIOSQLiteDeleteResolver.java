/*
 * Turns a SysMsg into a StorIO delete query. The query removes the row of the sysMsg table whose
 * text id column equals the object's id.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;

public class SysMsgStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<SysMsg> {

    @Override
    public com.pushtorefresh.storio3.sqlite.queries.DeleteQuery mapToDeleteQuery(SysMsg object) {
        return com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder()
                .table(SysMsgTable.NAME)
                .where(SysMsgTable.ID_COLUMN + " = ?")
                .whereArgs(new String[] { object.id })
                .build();
    }
}
