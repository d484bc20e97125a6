/*
 * Bundles the City put, get and delete resolvers into one StorIO type mapping, so StorIO can
 * store, read and remove City objects.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.SQLiteTypeMapping;

public class CitySQLiteTypeMapping extends SQLiteTypeMapping<City> {

    /**
     * Creates type mapping
     */
    public CitySQLiteTypeMapping() {
        super(
                new CityStorIOSQLitePutResolver(),
                new CityStorIOSQLiteGetResolver(),
                new CityStorIOSQLiteDeleteResolver()
        );
    }
}
