package com.pi.town.db.entity;

/**
 * A search history entry of the records table. The keyword is also the id, so searching the same
 * word again updates its row instead of adding a second one.
 */
public class Record {

    String id;

    String name;

    public Record() {
    }

    public Record(String name) {
        this.id = name;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
