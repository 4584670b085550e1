/*
 * Holds one equipment listing's display values, name, date, image, money, location and hour count,
 * all as plain Strings. It also carries a nullable Long id and a Long creation time. Getters and
 * setters only store and return references, with no parsing or checks.
 */
package com.fenrivo.zalnevo.dao;

public class Mechanical {

    /**
     * Boxed, so null can mean no id has been assigned.
     */
    private Long id;
    
    private String Name;
    
    private String Date;
    
    private String Image;
    
    private String Money;
    
    private String Location;
    
    private String HourNumber;
    
    /**
     * Besides id, the only numeric field; money and hour count stay Strings, so any arithmetic
     * needs parsing first.
     */
    private Long CreateTime;

    public Mechanical() {
    }

    public Mechanical(Long id) {
        this.id = id;
    }

    /**
     * Six String arguments sit between the two Longs, so swapping two of them compiles without
     * error and puts values in the wrong fields.
     */
    public Mechanical(Long id, String Name, String Date, String Image, String Money, String Location, String HourNumber, Long CreateTime) {
        this.id = id;
        this.Name = Name;
        this.Date = Date;
        this.Image = Image;
        this.Money = Money;
        this.Location = Location;
        this.HourNumber = HourNumber;
        this.CreateTime = CreateTime;
    }
    
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
    
    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
    
    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }
    
    public String getImage() {
        return Image;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }
    
    public String getMoney() {
        return Money;
    }

    public void setMoney(String Money) {
        this.Money = Money;
    }
    
    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }
    
    public String getHourNumber() {
        return HourNumber;
    }

    public void setHourNumber(String HourNumber) {
        this.HourNumber = HourNumber;
    }
    
    public Long getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(Long CreateTime) {
        this.CreateTime = CreateTime;
    }

}
