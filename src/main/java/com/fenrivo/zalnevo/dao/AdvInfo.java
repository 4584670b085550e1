/*
 * Holds one ADV_INFO row: a nullable Long key plus advert id, position, status and two URL
 * strings. Every field is a boxed type or a String, so null can stand for an empty column.
 */
package com.fenrivo.zalnevo.dao;

/**
 * Entity mapped to table ADV_INFO.
 */
public class AdvInfo {

    /**
     * Null before the first insert; AdvInfoDao then writes the generated row id back through
     * setId.
     */
    private Long id;
    
    private Integer AdvId;
    
    private Integer Position;
    
    private Integer Status;
    
    private String MaterialUrl;
    
    private String LinkUrl;

    public AdvInfo() {
    }

    public AdvInfo(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the column order that AdvInfoDao.readEntity reads, so reordering
     * parameters would silently swap same-typed values such as Position and Status.
     */
    public AdvInfo(Long id, Integer AdvId, Integer Position, Integer Status, String MaterialUrl, String LinkUrl) {
        this.id = id;
        this.AdvId = AdvId;
        this.Position = Position;
        this.Status = Status;
        this.MaterialUrl = MaterialUrl;
        this.LinkUrl = LinkUrl;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    
    public Integer getAdvId() {
        return AdvId;
    }

    public void setAdvId(Integer AdvId) {
        this.AdvId = AdvId;
    }
    
    public Integer getPosition() {
        return Position;
    }

    public void setPosition(Integer Position) {
        this.Position = Position;
    }
    
    public Integer getStatus() {
        return Status;
    }

    public void setStatus(Integer Status) {
        this.Status = Status;
    }
    
    public String getMaterialUrl() {
        return MaterialUrl;
    }

    public void setMaterialUrl(String MaterialUrl) {
        this.MaterialUrl = MaterialUrl;
    }
    
    public String getLinkUrl() {
        return LinkUrl;
    }

    public void setLinkUrl(String LinkUrl) {
        this.LinkUrl = LinkUrl;
    }

}
