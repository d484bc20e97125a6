package com.pi.town.db.entity;

import com.pushtorefresh.storio3.d.b.a.a;

/**
 * Deletes a City by its integer id.
 */
public class CityStorIOSQLiteDeleteResolver extends a<City> {

    @Override
    public com.pushtorefresh.storio3.d.c.a mapToDeleteQuery(City object) {
        return com.pushtorefresh.storio3.d.c.a.e()
                .a(CityTable.NAME)
                .a(CityTable.ID_COLUMN + " = ?")
                .a(new Integer[] { object.id })
                .a();
    }
}
