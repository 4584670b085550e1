/*
 * Defines the broadcast action names for login, logout, SMS sending and avatar change.
 */
package com.fenrivo.zalnevo.constants;

/**
 *  广播
 */
public class BoradcastAction {
    public static final String LOGIN_SUCCESS = "zalnevo_login_success";
    public static final String LOGOUT_SUCCESS = "zalnevo_logout_success";
    public static final String SEND_SMS = "zalnevo_send_sms" ;


    public static final String CHANGE_AVATAR = "zalnevo_change_avater";
}
