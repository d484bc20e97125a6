/* Stand-in for PictureSelector 2.x's LocalMedia (com.luck.picture.lib.entity), which is not served here:
   only the members this app calls. compressPath and cutPath stay null, as the system picker neither
   compresses nor crops. */
package com.luck.picture.lib.entity;

public class LocalMedia {

    private String path;
    private String compressPath;
    private String cutPath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    /** The system viewer that previews the media takes no position, so none is kept. */
    public void setPosition(int position) {
    }
}
