// Stand-in for Sensors Analytics' SAConfigOptions: holds the start options; nothing is reported anywhere.
package com.sensorsdata.analytics.android.sdk;

public class SAConfigOptions {
    /**
     * Only stored; unlike the real SDK, nothing here sends data to this URL.
     */
    final String serverUrl;
    int autoTrackEventType;
    boolean visualizedAutoTrack;
    boolean log;
    boolean dataCollect = true;

    public SAConfigOptions(String serverUrl) {
        this.serverUrl = serverUrl;
    }

    public SAConfigOptions setAutoTrackEventType(int eventType) {
        this.autoTrackEventType = eventType;
        return this;
    }

    public SAConfigOptions enableVisualizedAutoTrack(boolean enable) {
        this.visualizedAutoTrack = enable;
        return this;
    }

    public SAConfigOptions enableLog(boolean enable) {
        this.log = enable;
        return this;
    }

    public SAConfigOptions disableDataCollect() {
        this.dataCollect = false;
        return this;
    }
}
