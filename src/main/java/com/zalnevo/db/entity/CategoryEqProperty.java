/*
 * Pairs a category ID with an equipment property ID and a weight, all kept as String and passed
 * through the constructor or the setters unchanged.
 */
package com.zalnevo.db.entity;

public class CategoryEqProperty {
    private String categoryId;
    private String eqPropertyId;
    /**
     * Weight is held as text, so ordering weights as strings puts "10" before "9" unless callers
     * parse them first.
     */
    private String weight;

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getEqPropertyId() {
        return eqPropertyId;
    }

    public void setEqPropertyId(String eqPropertyId) {
        this.eqPropertyId = eqPropertyId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    /**
     * Stores its arguments in the order category, property, weight.
     */
    public CategoryEqProperty(String categoryId, String eqpropertyId, String weight) {
        this.categoryId = categoryId;
        this.eqPropertyId = eqpropertyId;
        this.weight = weight;
    }

    public CategoryEqProperty() {

    }
}
