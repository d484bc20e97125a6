package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b_2;

/**
 * Ties City to its put, get and delete resolvers for StorIO.
 */
public class CitySQLiteTypeMapping extends b_2<City> {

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
