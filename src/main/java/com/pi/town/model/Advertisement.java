package com.pi.town.model;

import java.io.Serializable;

/**
 * A home-page advertisement (home/index bigPics, smallPics, circlePics): the picture, its caption,
 * and where a click leads: category and param as util.AdJumper reads them.
 */
public class Advertisement implements Serializable {

    private String image;

    private String desc;

    private Integer category;

    private String param;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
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
