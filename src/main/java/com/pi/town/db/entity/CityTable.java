package com.pi.town.db.entity;

import android.database.sqlite.SQLiteDatabase;

/**
 * Simple class which represents your table
 * contains simple information about table name & columns
 */
public final class CityTable {
    /**
     * Table name
     */
    public static final String NAME = "city";

    public static final String ID_COLUMN = "id";

    public static final String NAME_COLUMN = "name";

    public static final String PINYIN_COLUMN = "pinyin";

    private CityTable() {
        // No instances please!
    }

    /**
     * Creates the city table with an integer primary key id, a name and a pinyin column.
     */
    public static void createTable(SQLiteDatabase db) {
        String CREATE_CAR_TABLE = "CREATE TABLE " + CityTable.NAME + " (" +
                "id INTEGER PRIMARY KEY,\n"+
                "name TEXT,\n" +
                "pinyin TEXT" +
                ");";

        db.execSQL(CREATE_CAR_TABLE);
    }

    /**
     * Does nothing, so the schema never changes with the version.
     */
    public static void updateTable(SQLiteDatabase db, int version) {
    }
}
