package com.fenrivo.zalnevo.searchlist.constants;

/**
 * Broadcast action strings, all starting with "zalnevo_". A receiver's IntentFilter must use the
 * same constant, because actions must be equal strings to match.
 */
public class BoradcastAction {

    /**
     * 登录成功的状态
     */
    public static final String ACTION_LOGIN_SUCCESS = "zalnevo_login_success";

    /**
     * 短信发送成功的状态
     */
    public static final String ACTION_SMS_MESSAGE_SUCCESS = "zalnevo_send_sms";

    /**
     * 退出成功后发送广播
     */
    public static final String ACTION_LOGOUT_SUCCESS = "zalnevo_logout_success";
    /**
     * 修改头像后发送广播
     */
    public static final String ACTIVON_CHANGE_USER_AVATER = "zalnevo_change_avater";

    /**
     * 发送广播，更新用户列表
     */
    public static final String ACTION_USER_LIST_UPDATED = "zalnevo_user_list_updated";


    /**
     * 图片上传状态发生变化，更新UI
     */
    public static final String ACTION_IMAGE_UPLOAD_STAT_CHANGED = "zalnevo_image_upload_stat_changed";

    /**
     * 保证金状态发生变化
     */
    public static final String ACTION_AUCTION_CHARGE = "zalnevo_auction_charge";

    /**
     * 服务评价以后，发送广播
     */
    public static final String ACTION_SERVICE_EVALUATED = "zalnevo_service_evaluated";

}
