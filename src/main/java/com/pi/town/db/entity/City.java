package com.pi.town.db.entity;

/**
 * A row of the city table (china_cities.db): id, name and the pinyin the city list sorts and
 * groups by. The fields are package-visible because the StorIO resolvers read and write them.
 */
public class City {

    Integer id;

    String name;

    String pinyin;

    public City() {
    }

    public City(String name, String pinyin) {
        this.name = name;
        this.pinyin = pinyin;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }
}
