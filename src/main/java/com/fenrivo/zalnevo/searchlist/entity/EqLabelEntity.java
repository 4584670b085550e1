package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * A label on an equipment row (e.g. a ranking), from the row's JSON label list (read with Gson).
 */
public class EqLabelEntity implements Serializable {

    private String name;
    private String type;

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
