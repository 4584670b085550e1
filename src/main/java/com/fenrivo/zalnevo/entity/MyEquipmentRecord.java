/*
 * Declares a class with no fields or methods, so it carries no data.
 */
package com.fenrivo.zalnevo.entity;

public class MyEquipmentRecord {
}
