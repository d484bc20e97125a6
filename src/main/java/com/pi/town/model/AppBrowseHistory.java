package com.pi.town.model;

import java.io.Serializable;

/**
 * A demand the user has viewed (browsehistory/list): id is the history entry (for
 * browsehistory/delete), demandId the demand it opens; ctime is the time viewed in epoch ms.
 */
public class AppBrowseHistory implements Serializable {

    private Long id;

    private Long demandId;

    private String title;

    private String nickname;

    private String typename;

    private Long ctime;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getDemandId() {
        return demandId;
    }

    public void setDemandId(Long demandId) {
        this.demandId = demandId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getTypename() {
        return typename;
    }

    public void setTypename(String typename) {
        this.typename = typename;
    }

    public Long getCtime() {
        return ctime;
    }

    public void setCtime(Long ctime) {
        this.ctime = ctime;
    }
}
