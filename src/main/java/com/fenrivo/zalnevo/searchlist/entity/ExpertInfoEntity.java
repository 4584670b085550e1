package com.fenrivo.zalnevo.searchlist.entity;

import java.io.Serializable;

/**
 * A buying expert for an area, as /expert/getByArea returns it (read with Gson): name, avatar,
 * work phone, and the service model when the expert is a service manager.
 */
public class ExpertInfoEntity implements Serializable {

    private String name;
    private Avatar avatar;
    private String workMobile;
    private String serviceModel;

    public String getName() {
        return name;
    }

    public Avatar getAvatar() {
        return avatar;
    }

    public String getWorkMobile() {
        return workMobile;
    }

    public String getServiceModel() {
        return serviceModel;
    }

    /** The avatar image in its sizes. */
    public static class Avatar implements Serializable {
        private String small;

        public String getSmall() {
            return small;
        }
    }
}
