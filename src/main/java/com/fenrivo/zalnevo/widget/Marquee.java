package com.fenrivo.zalnevo.widget;

/**
 * One line of the home page's deal report ticker: what happened and when.
 */
public class Marquee {

    private final String title;
    private final String time;

    public Marquee(String title, String time) {
        this.title = title;
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }
}
