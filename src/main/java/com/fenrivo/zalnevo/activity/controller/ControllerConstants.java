/*
 * Result codes that LoginController passes first to GeneralCallback: zero means success, positive
 * values mean failure, error, cancel, no login or progress, and negative values mean a jump or a
 * missing app.
 */
package com.fenrivo.zalnevo.activity.controller;

public class ControllerConstants {
    //-2需要跳转的情况，返回时附带登录类型和第三方ID
    public final static int RET_JUMP = -2;
    public final static int RET_LOGIN_ERR_NOTINSTALLED = -1;
    public final static int RET_OK = 0;
    public final static int RET_FAILED = 1;
    public final static int RET_ERROR = 2;
    public final static int RET_CANCEL = 3;
    public final static int RET_USER_NOTLOGGEDIN = 4;
    public final static int RET_PROCESS = 5;
}
