/*
 * Declares paired methods to show and hide a menu, each taking a JSONObject.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import org.json.JSONObject;

public interface IShareWithSensorsEventTrack {
    void showMenu(JSONObject data);
    void hideMenu(JSONObject data);
}
