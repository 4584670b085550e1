package com.fenrivo.zalnevo.utils;

import android.content.Context;

import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.service.AppUmengNotificationClickHandler;
import com.umeng.message.PushAgent;

/**
 * Umeng push setup: before the privacy consent only the pre-init runs, after it the push agent
 * starts with the app's notification tap handler; the push alias follows the logged-in user (set from the user id, removed on logout).
 * The alias in use is kept in the preferences under "umeng_push_alias".
 */
public class UmengUtils {

    private static final String SP_KEY_ALIAS = "umeng_push_alias";

    public UmengUtils(Context context) {
    }

    /** Before consent: nothing is sent, the agent is only looked up. */
    public void preInit(Context context) {
        PushAgent.getInstance(context);
    }

    public void initUmeng(Context context) {
        PushAgent.getInstance(context).onAppStart();
        PushAgent.getInstance(context).setNotificationClickHandler(new AppUmengNotificationClickHandler());
    }

    public void setAlias(int uId) {
        SharedPrefUtil.Companion.getInst().putString(SP_KEY_ALIAS, String.valueOf(uId));
    }

    public void deleteAlias() {
        SharedPrefUtil.Companion.getInst().remove(SP_KEY_ALIAS);
    }
}
