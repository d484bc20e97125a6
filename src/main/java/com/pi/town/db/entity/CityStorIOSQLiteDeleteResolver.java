/*
 * Turns a City into a StorIO delete query. The query removes the row of the city table whose id
 * column equals the object's integer id.
 */
package com.pi.town.db.entity;

import com.pushtorefresh.storio3.sqlite.operations.delete.DefaultDeleteResolver;

public class CityStorIOSQLiteDeleteResolver extends DefaultDeleteResolver<City> {

    @Override
    public com.pushtorefresh.storio3.sqlite.queries.DeleteQuery mapToDeleteQuery(City object) {
        return com.pushtorefresh.storio3.sqlite.queries.DeleteQuery.builder()
                .table(CityTable.NAME)
                .where(CityTable.ID_COLUMN + " = ?")
                .whereArgs(new Integer[] { object.id })
                .build();
    }
}
