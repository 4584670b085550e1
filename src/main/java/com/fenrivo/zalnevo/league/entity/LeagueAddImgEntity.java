/*
 * Mutable record for one image slot of an equipment entry. It is created with a position and a
 * title, and callers then fill in the local path, the remote url, the server id and an UploadState
 * as an upload moves on. clone copies the fields shallowly; every field is a String or an enum
 * constant, so the copy and the source share no mutable state.
 */
package com.fenrivo.zalnevo.league.entity;

/**
 * 联盟设备的一个图片位：位置、标题、本地路径、上传后的地址、服务器图片id与上传状态。
 */
public class LeagueAddImgEntity implements Cloneable {

    /**
     * This class never moves between states itself; callers set each state.
     */
    public enum UploadState {
        NONE, UPLOAD, SUCCESS, FAIL
    }

    private String id;
    private String position;
    private String title;
    private String path;
    private String url;
    /**
     * A new slot, from either constructor, starts at NONE.
     */
    private UploadState state = UploadState.NONE;

    public LeagueAddImgEntity() {
    }

    public LeagueAddImgEntity(String position, String title) {
        this.position = position;
        this.title = title;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public UploadState getState() {
        return state;
    }

    public void setState(UploadState state) {
        this.state = state;
    }

    @Override
    public LeagueAddImgEntity clone() {
        try {
            return (LeagueAddImgEntity) super.clone();
        } catch (CloneNotSupportedException e) {
            // This cannot be reached, because the class implements Cloneable; the AssertionError
            // only satisfies the checked exception.
            throw new AssertionError(e);
        }
    }
}
