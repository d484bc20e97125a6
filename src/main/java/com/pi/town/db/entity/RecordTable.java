package com.pi.town.db.entity;

import android.database.sqlite.SQLiteDatabase;

/**
 * Simple class which represents your table
 * contains simple information about table name & columns
 */
public final class RecordTable {
    /**
     * Table name
     */
    public static final String NAME = "records";

    public static final String ID_COLUMN = "id";

    public static final String NAME_COLUMN = "name";

    private RecordTable() {
        // No instances please!
    }

    /**
     * Creates the records table keyed by a text id; a second put with the same id goes through
     * update.
     */
    public static void createTable(SQLiteDatabase db) {
        String CREATE_RECORD_TABLE = "CREATE TABLE " + RecordTable.NAME + " (" +
                "id TEXT PRIMARY KEY,\n"+
                "name TEXT" +
                ");";

        db.execSQL(CREATE_RECORD_TABLE);
    }

    /**
     * Does nothing, so the schema never changes with the version.
     */
    public static void updateTable(SQLiteDatabase db, int version) {
    }
}
