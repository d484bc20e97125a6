package com.pi.town.model;

import java.io.Serializable;

/**
 * A demand type (type/list): id 0 is the "all types" entry, whose hotWord holds the comma-separated
 * hot search words; icon is the picture shown in the type grid. Passed between screens as the
 * Serializable "DATA" extra.
 */
public class DemandType implements Serializable {

    private Integer id;

    private String name;

    private String hotWord;

    private String icon;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHotWord() {
        return hotWord;
    }

    public void setHotWord(String hotWord) {
        this.hotWord = hotWord;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
