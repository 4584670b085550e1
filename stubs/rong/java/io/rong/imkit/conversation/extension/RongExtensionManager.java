// Stand-in for RongCloud IMKit's extension registry: modules get onInit once the kit is started.
package io.rong.imkit.conversation.extension;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class RongExtensionManager {
    private static final RongExtensionManager sInstance = new RongExtensionManager();
    private final List<IExtensionModule> mModules = new ArrayList<>();
    private DefaultExtensionConfig mConfig = new DefaultExtensionConfig();
    private Context mContext;
    private String mAppKey;

    public static RongExtensionManager getInstance() {
        return sInstance;
    }

    /** Called by RongIM.init: starts the modules registered so far. */
    public void init(Context context, String appKey) {
        mContext = context.getApplicationContext();
        mAppKey = appKey;
        for (IExtensionModule module : mModules) {
            module.onInit(mContext, appKey);
        }
    }

    public void registerExtensionModule(IExtensionModule module) {
        if (mModules.contains(module)) {
            return;
        }
        mModules.add(module);
        if (mContext != null) {
            module.onInit(mContext, mAppKey);
        }
    }

    public List<IExtensionModule> getExtensionModules() {
        return mModules;
    }

    public void setExtensionConfig(DefaultExtensionConfig config) {
        mConfig = config;
    }

    public DefaultExtensionConfig getExtensionConfig() {
        return mConfig;
    }
}
