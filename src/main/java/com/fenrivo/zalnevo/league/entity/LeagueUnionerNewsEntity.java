/*
 * Holds one entry of the unioner news list: title, content, link and creation time, with the
 * content carrying inline HTML font tags as in the sample. Three constructors give an empty
 * object, one with only the ID, and one that sets every field.
 */
package com.fenrivo.zalnevo.league.entity;

/**
 * 联盟者信息列表实体
 */

public class LeagueUnionerNewsEntity {

    /**
     * id : 111
     * Content :
     * 我是<font color= #ff0000>集团管理35号</font>，集团管理ID：<font color= #ff0000>36</font>，好有仔入驻集团账号啊啊
     * CreateTimeStr : 2017-04-27
     * Link : 2222222222222222
     * Title : 我是37号
     * ModelCreateTime : 888999
     */

    private Long id;
    /**
     * Contains HTML markup, so render it as HTML rather than plain text or the tags will show
     * literally.
     */
    private String Content;
    /**
     * Date as display text, separate from the numeric ModelCreateTime.
     */
    private String CreateTimeStr;
    private String Link;
    private String Title;
    /**
     * Boxed Long, so it stays null when built with the ID-only or empty constructor.
     */
    private Long ModelCreateTime;

    public LeagueUnionerNewsEntity() {
    }

    public LeagueUnionerNewsEntity(Long id) {
        this.id = id;
    }

    public LeagueUnionerNewsEntity(Long id, String content, String createTimeStr, String link, String title, Long modelCreateTime) {
        this.id = id;
        Content = content;
        CreateTimeStr = createTimeStr;
        Link = link;
        Title = title;
        ModelCreateTime = modelCreateTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getCreateTimeStr() {
        return CreateTimeStr;
    }

    public void setCreateTimeStr(String createTimeStr) {
        CreateTimeStr = createTimeStr;
    }

    public String getLink() {
        return Link;
    }

    public void setLink(String link) {
        Link = link;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }

    public void setModelCreateTime(Long modelCreateTime) {
        ModelCreateTime = modelCreateTime;
    }

}
