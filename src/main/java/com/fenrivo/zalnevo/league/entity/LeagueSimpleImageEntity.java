/*
 * Bean for one uploaded image: its id and path as Strings and its position as an int, which is 0
 * until set, unlike the String position in LeagueAddImgEntity.
 */
package com.fenrivo.zalnevo.league.entity;

/**
 * 联盟设备已上传的图片：id、位置、地址。
 */
public class LeagueSimpleImageEntity {
    private String id;
    private int position;
    private String path;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
