/*
 * Describes one self-uploaded image: its local path, its remote URL, an upload status taken from
 * the SU_IMG_ constants and a view type taken from the VIEW_ constants. Every setter returns this,
 * so calls can be chained, as in new
 * SelfUploadImageEntity(p).setStatus(SU_IMG_UPLOADING).setViewType(VIEW_NORMAL).
 */
package com.fenrivo.zalnevo.searchlist.entity;

public class SelfUploadImageEntity {
    /**
     * Status values run from 0 to 3 and view types from 10 to 13, so the two groups never share a
     * value.
     */
    public static int SU_IMG_DEFAULT = 0;
    public static int SU_IMG_UPLOADING = 1;
    public static int SU_IMG_UPLOADED = 2;
    public static int SU_IMG_FAILED = 3;

    public static int VIEW_SINGLE = 10;
    public static int VIEW_CHOOSE = 11;
    public static int VIEW_NORMAL = 12;
    public static int VIEW_MORE = 13;

    /**
     * A new entity starts as VIEW_SINGLE with status SU_IMG_DEFAULT and a null image URL.
     */
    private int nViewType = VIEW_SINGLE;
    private int iUploadStatus = SU_IMG_DEFAULT;
    private String strPath;
    private String strImageUrl;

    public SelfUploadImageEntity(String strPath) {
        this.strPath = strPath;
    }

    public SelfUploadImageEntity setImageUrl(String url) {
        this.strImageUrl = url;
        return this;
    }

    public String getImageUrl() {
        return this.strImageUrl;
    }

    public SelfUploadImageEntity setStatus(int status) {
        this.iUploadStatus = status;
        return this;
    }

    public int getStatus() {
        return this.iUploadStatus;
    }

    public SelfUploadImageEntity setImagePath(String path) {
        this.strPath = path;
        return this;
    }

    public String getImagePath() {
        return this.strPath;
    }

    public SelfUploadImageEntity setViewType(int type) {
        this.nViewType = type;
        return this;
    }

    public int getViewType() {
        return this.nViewType;
    }
}
