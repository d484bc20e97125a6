/*
 * Maps a SysMsg for StorIO puts. All eleven fields go into ContentValues under the SysMsgTable
 * column names, and the insert and update queries target the sysMsg table.
 */
package com.pi.town.db.entity;

import android.content.ContentValues;

import com.pushtorefresh.storio3.sqlite.operations.put.DefaultPutResolver;
import com.pushtorefresh.storio3.sqlite.queries.InsertQuery;
import com.pushtorefresh.storio3.sqlite.queries.UpdateQuery;

public class SysMsgStorIOSQLitePutResolver extends DefaultPutResolver<SysMsg> {

    @Override
    public ContentValues mapToContentValues(SysMsg object) {
        // Capacity 11 matches the eleven columns put below. Adding a column means adding a put
        // here, a read in the get resolver and a column in SysMsgTable.createTable.
        ContentValues contentValues = new ContentValues(11);

        contentValues.put(SysMsgTable.ID_COLUMN, object.id);

        contentValues.put(SysMsgTable.TYPE_COLUMN, object.type);

        contentValues.put(SysMsgTable.TITLE_COLUMN, object.title);

        contentValues.put(SysMsgTable.CONTENT_COLUMN, object.content);

        contentValues.put(SysMsgTable.CREATE_TIME_COLUMN, object.createTime);

        contentValues.put(SysMsgTable.STATUS_COLUMN, object.status);

        contentValues.put(SysMsgTable.USERID_COLUMN, object.userid);

        contentValues.put(SysMsgTable.CATEGORY_COLUMN, object.category);

        contentValues.put(SysMsgTable.NAME_COLUMN, object.name);

        contentValues.put(SysMsgTable.PARAM_COLUMN, object.param);

        contentValues.put(SysMsgTable.DETAIL_COLUMN, object.detail);

        return contentValues;
    }

    @Override
    public InsertQuery mapToInsertQuery(SysMsg object) {
        return InsertQuery.builder()
                .table(SysMsgTable.NAME)
                .build();
    }

    @Override
    public UpdateQuery mapToUpdateQuery(SysMsg object) {
        // The update matches on the string id, so only the row with exactly that id is rewritten
        // with the values above.
        return UpdateQuery.builder()
                .table(SysMsgTable.NAME)
                .where(SysMsgTable.ID_COLUMN + " = ?")
                .whereArgs(new String[] { object.id })
                .build();
    }
}
