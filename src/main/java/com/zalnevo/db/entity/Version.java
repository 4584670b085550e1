/*
 * Holds a database version, a data version and a last-update time, all as Strings, with no parsing
 * or comparison logic.
 */
package com.zalnevo.db.entity;

public class Version {
    //数据库版本号
    private String dbVersion;
    //数据版本号
    private String dataVersion;

    /**
     * Unlike its siblings, this field name starts with a capital letter.
     */
    private String LastUpdateTime;

    public Version() {

    }
    public Version(String dbVersion, String dataVersion, String LastUpdateTime) {
        this.dbVersion = dbVersion;
        this.dataVersion = dataVersion;
        this.LastUpdateTime = LastUpdateTime;
    }

    public String getDbVersion() {
        return dbVersion;
    }

    public void setDbVersion(String dbVersion) {
        this.dbVersion = dbVersion;
    }

    public String getDataVersion() {
        return dataVersion;
    }

    public void setDataVersion(String dataVersion) {
        this.dataVersion = dataVersion;
    }

    public String getLastUpdateTime() {
        return LastUpdateTime;
    }

    /**
     * Assigns without this because the parameter name differs in case from the field, so it does
     * not shadow it.
     */
    public void setLastUpdateTime(String lastUpdateTime) {
        LastUpdateTime = lastUpdateTime;
    }
}
