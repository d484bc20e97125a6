/*
 * Names the sysMsg table and its eleven columns and creates that table. The resolvers use these
 * constants, so the SQL and the mapping must name the same columns.
 */
package com.pi.town.db.entity;

import android.database.sqlite.SQLiteDatabase;

/**
 * Simple class which represents your table
 * contains simple information about table name & columns
 */
public final class SysMsgTable {
    /**
     * Table name
     */
    public static final String NAME = "sysMsg";

    public static final String ID_COLUMN = "id";

    public static final String TYPE_COLUMN = "type";

    public static final String TITLE_COLUMN = "title";

    public static final String CONTENT_COLUMN = "content";

    public static final String CREATE_TIME_COLUMN = "createTime";

    public static final String STATUS_COLUMN = "status";

    public static final String USERID_COLUMN = "userid";

    public static final String CATEGORY_COLUMN = "category";

    public static final String NAME_COLUMN = "name";

    public static final String PARAM_COLUMN = "param";

    public static final String DETAIL_COLUMN = "detail";

    private SysMsgTable() {
        // No instances please!
    }

    public static void createTable(SQLiteDatabase db) {
        // Column names are written literally in this SQL, so they must stay equal to the constants
        // above. id is a TEXT primary key, so two messages with the same id cannot both be stored.
        String CREATE_CAR_TABLE = "CREATE TABLE " + SysMsgTable.NAME + " (" +
                "id TEXT PRIMARY KEY,\n"+ "type INTEGER,\n" + "title TEXT,\n" + "content TEXT,\n" + "createTime INTEGER,\n" + "status INTEGER,\n" + "userid TEXT,\n" + "category INTEGER,\n" + "name TEXT,\n" + "param TEXT,\n" + "detail TEXT" +
                ");";

        db.execSQL(CREATE_CAR_TABLE);
    }

    /**
     * Does nothing for any version, so an existing table keeps its first schema.
     */
    public static void updateTable(SQLiteDatabase db, int version) {
    }
}
