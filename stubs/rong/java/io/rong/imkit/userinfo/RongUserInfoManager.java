// Stand-in for RongCloud IMKit's user info cache: filled by refreshUserInfoCache or the app's provider.
package io.rong.imkit.userinfo;

import java.util.HashMap;
import java.util.Map;

import io.rong.imlib.model.Group;
import io.rong.imlib.model.UserInfo;

public class RongUserInfoManager {
    private static final RongUserInfoManager sInstance = new RongUserInfoManager();
    private final Map<String, UserInfo> mUsers = new HashMap<>();
    private UserDataProvider.UserInfoProvider mProvider;
    private boolean mCache = true;

    public static RongUserInfoManager getInstance() {
        return sInstance;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        mProvider = provider;
        mCache = isCacheUserInfo;
    }

    /** The cached info, else what the provider answers now (cached when allowed), else null. */
    public UserInfo getUserInfo(String userId) {
        if (userId == null) {
            return null;
        }
        UserInfo info = mUsers.get(userId);
        if (info == null && mProvider != null) {
            info = mProvider.getUserInfo(userId);
            if (info != null && mCache) {
                mUsers.put(userId, info);
            }
        }
        return info;
    }

    public void refreshUserInfoCache(UserInfo info) {
        if (info != null && info.getUserId() != null) {
            mUsers.put(info.getUserId(), info);
        }
    }

    /** There is no group service behind this stand-in, so no group is known. */
    public Group getGroupInfo(String groupId) {
        return null;
    }
}
