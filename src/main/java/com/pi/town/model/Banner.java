package com.pi.town.model;

import java.io.Serializable;

/**
 * An entry of the home-page icon grid (home/index banners): an icon with its title; a click leads
 * where category and param say, as util.AdJumper reads them.
 */
public class Banner implements Serializable {

    private String title;

    private String image;

    private Integer category;

    private String param;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }
}
