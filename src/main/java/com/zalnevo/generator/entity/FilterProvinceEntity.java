/*
 * Mutable record of a province filter entry: a String id, a name, a letter, a list of cities
 * packed into one string, and an insertion timestamp. All fields start null under the no-argument
 * constructor, and the six-argument constructor sets them in declaration order. Accessors store
 * and return references directly without checks.
 */
package com.zalnevo.generator.entity;

public class FilterProvinceEntity {
    // 自增ID
    private Long id;
    // 省份id
    private String Pid;
    // 省份名称
    private String Pname;
    // 省份名称拼音首字母
    private String Letter;
    // 省份下城市列表
    private String CityListStr;
    private Long ModelCreateTime;

    public FilterProvinceEntity() {

    }

    public FilterProvinceEntity(Long id, String pid, String pname, String letter, String cityListStr,
            Long modelCreateTime) {
        this.id = id;
        Pid = pid;
        Pname = pname;
        Letter = letter;
        CityListStr = cityListStr;
        ModelCreateTime = modelCreateTime;
    }

    /**
     * 设置：自增ID
     */
    public void setId(Long id) {
        this.id = id;
    }

    /**
     * 获取：自增ID
     */
    public Long getId() {
        return id;
    }

    /**
     * 设置：省份id
     */
    public void setPid(String Pid) {
        // Pid is a String, so ids must be compared with equals; two equal ids held in different
        // String objects are not ==.
        this.Pid = Pid;
    }

    /**
     * 获取：省份id
     */
    public String getPid() {
        return Pid;
    }

    /**
     * 设置：省份名称
     */
    public void setPname(String Pname) {
        this.Pname = Pname;
    }

    /**
     * 获取：省份名称
     */
    public String getPname() {
        return Pname;
    }

    /**
     * 设置：省份名称拼音首字母
     */
    public void setLetter(String Letter) {
        this.Letter = Letter;
    }

    /**
     * 获取：省份名称拼音首字母
     */
    public String getLetter() {
        return Letter;
    }

    /**
     * 设置：省份下城市列表
     */
    public void setCityListStr(String CityListStr) {
        // The city list is one opaque String; this class neither splits it nor checks it against
        // Pid.
        this.CityListStr = CityListStr;
    }

    /**
     * 获取：省份下城市列表
     */
    public String getCityListStr() {
        return CityListStr;
    }

    public void setModelCreateTime(Long ModelCreateTime) {
        this.ModelCreateTime = ModelCreateTime;
    }

    public Long getModelCreateTime() {
        return ModelCreateTime;
    }
}
