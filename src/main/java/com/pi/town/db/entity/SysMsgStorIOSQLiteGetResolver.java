/*
 * Builds a SysMsg from the current cursor row by copying each of the eleven sysMsg columns into
 * its matching field. Every column index comes from the SysMsgTable constants, so a renamed column
 * must be renamed there.
 */
package com.pi.town.db.entity;

import android.database.Cursor;

import com.pushtorefresh.storio3.sqlite.operations.get.DefaultGetResolver;
import com.pushtorefresh.storio3.sqlite.StorIOSQLite;

public class SysMsgStorIOSQLiteGetResolver extends DefaultGetResolver<SysMsg> {

    @Override
    public SysMsg mapFromCursor(StorIOSQLite storIOSQLite, Cursor cursor) {
        SysMsg object = new SysMsg();

        object.id = cursor.getString(cursor.getColumnIndex(SysMsgTable.ID_COLUMN));

        // type and status are read with getInt without a null check, unlike createTime and
        // category below.
        object.type = cursor.getInt(cursor.getColumnIndex(SysMsgTable.TYPE_COLUMN));

        object.title = cursor.getString(cursor.getColumnIndex(SysMsgTable.TITLE_COLUMN));

        object.content = cursor.getString(cursor.getColumnIndex(SysMsgTable.CONTENT_COLUMN));

        // A null createTime is skipped, so the field keeps the value the new SysMsg gave it.
        if (!cursor.isNull(cursor.getColumnIndex(SysMsgTable.CREATE_TIME_COLUMN))) {
            object.createTime = cursor.getLong(cursor.getColumnIndex(SysMsgTable.CREATE_TIME_COLUMN));
        }

        object.status = cursor.getInt(cursor.getColumnIndex(SysMsgTable.STATUS_COLUMN));

        object.userid = cursor.getString(cursor.getColumnIndex(SysMsgTable.USERID_COLUMN));

        // A null category is likewise skipped rather than read as a number.
        if (!cursor.isNull(cursor.getColumnIndex(SysMsgTable.CATEGORY_COLUMN))) {
            object.category = cursor.getInt(cursor.getColumnIndex(SysMsgTable.CATEGORY_COLUMN));
        }

        object.name = cursor.getString(cursor.getColumnIndex(SysMsgTable.NAME_COLUMN));

        object.param = cursor.getString(cursor.getColumnIndex(SysMsgTable.PARAM_COLUMN));

        object.detail = cursor.getString(cursor.getColumnIndex(SysMsgTable.DETAIL_COLUMN));

        return object;
    }
}
