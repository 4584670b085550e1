/*
 * Base for forum requests: passes the relative path up and overrides getServerUrl so subclasses
 * target the forum host.
 */
package com.fenrivo.zalnevo.api.bbs;

import com.fenrivo.zalnevo.common.api.ZalneVoServerByVoApi;

/**
 * Bbs相关都使用这个类
 *
 */
public class BbsServerApi extends ZalneVoServerByVoApi {

    public BbsServerApi(String pUrl) {
        super(pUrl);
    }

    @Override
    protected String getServerUrl() {
        return "https://forum.example";
    }

}
