/*
 * Holds a method name and weather content; WeatherData is an inner class, so each instance needs
 * an enclosing instance.
 */
package com.fenrivo.zalnevo.entity;

/**
 * 天气实体
 */
public class WeatherDataEntity {

    public String method;
    public WeatherData content;

    public class WeatherData {
        public String imageUrl;
        public String currentTemp;
        public String h5Url;
    }
}
