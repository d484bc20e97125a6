package com.pi.town.db.entity;

import java.io.Serializable;

/**
 * A push message kept in the sysMsg table (car_db). type: 1 plain, 3 big text, 4 rich HTML (content
 * is then the HTML path); status: 0 unread, 1 read; userid is the IM account it arrived for;
 * category/name/param say where opening it leads (see util.AdJumper), a null category meaning its
 * own detail screen. The fields are package-visible because the StorIO resolvers use them.
 */
public class SysMsg implements Serializable {

    String id;

    int type;

    String title;

    String content;

    Long createTime;

    int status;

    String userid;

    Integer category;

    String name;

    String param;

    String detail;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
