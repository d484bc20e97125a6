package com.pi.town.api.response;

/**
 * The data of attachment/upload and user/avatar: the stored attachment's id (sent back later in a
 * demand's attachments) and its path on the server.
 */
public class AttachmentUploadResponse {

    private Long id;

    private String path;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
