package com.fenrivo.zalnevo.userviews.entity;

import java.io.Serializable;

/**
 * The module of a plain message (msgType 0) in the message centre, read by Gson: title, content
 * and the url it opens. Serializable: the message centre keeps its list as a serialized string.
 */
public class NormalMessageItemEntity implements Serializable {
    private String title;
    private String content;
    private String url;

    public NormalMessageItemEntity() {
    }

    public NormalMessageItemEntity(String title, String content, String url) {
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
