/*
 * Base type for tracking events that serialize themselves to JSON.
 */
package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

import org.json.JSONObject;

public abstract class EventTrackBaseEntity implements Serializable {

    public abstract JSONObject getJsonObj();
}
