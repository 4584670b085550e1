/*
 * Defines fixed string identifiers for user actions, grouped by screen: home, settings, search,
 * list, detail, the on-sale, failed and unchecked publish pages, login, registration, password
 * recovery, editing, user centre, publish detail, side menu, favourites and feedback. The class
 * holds only public static final String fields and has no behaviour.
 */
package com.fenrivo.zalnevo.constants;

/**
 * These are compile-time constants, so Java copies their values into the classes that use them. A
 * changed value only reaches those classes after they are recompiled. Renaming a constant changes
 * only source references, while editing a value changes the identifier itself.
 */
public class UmengEvent {
    // 首页事件
    public static final String HOME_SEARCH_BUTTON = "HomeSearchButton";

    /**
     * Home screen shortcut buttons each have their own identifier, so the shortcuts can be told
     * apart.
     */
    public static final String HOME_ALL_BUTTON = "HomeALLButton";
    public static final String HOME_EXCAVATOR_L_BUTTON = "HomeExcavatorLButton";
    public static final String HOME_LOADER_BUTTON = "HomeLoadersButton";
    public static final String HOME_EXCAVATOR_S_BUTTON = "HomeExcavatorSButton";
    public static final String HOME_SALE_BUTTON = "HomeSaleButton";

    /**
     * The home user entry and the goods entry under it are separate identifiers.
     */
    public static final String HOME_USER_BUTTON = "HomeUserButton";
    public static final String HOME_MY_GOODS_USER_BUTTON = "HomeMygoodsUserButton";

    public static final String HOME_SET_BUTTON = "HomeSetButton";

    // 设置页事件
    public static final String SET_ABOUT_BUTTON_ = "SetAoubtusButton";

    public static final String SET_FEEDBACK_BUTTON = "SetFeedbackButton";
    public static final String SET_COOKIE_BUTTON = "SetCookieButton";
    public static final String SET_NEW_BUTTON = "SetNewButton";
    /**
     * Settings sign-out has a different value from user-centre sign-out, so the two paths stay
     * distinct.
     */
    public static final String SETSIGNOUT_BUTTON = "SetSignoutButton";

    // 搜索页面关键字
    public static final String SEARCH_PAGE_SEARCH_BUTTON = "SearchSearchButoon";

    // 列表搜索关键字
    public static final String LIST_SEARCH_BUTTON = "ListSearchButton";

    //列表页过滤器
    public static final String LIST_FILTER_BUTTON = "ListFilterButton";

    // 详细页事件
    public static final String DETAIL_CALL_BUTTON = "DetialCallButton";
    /**
     * Values are compared as exact, case-sensitive strings, so they must be kept character for
     * character as written.
     */
    public static final String DETAIL_FAVOR_BUTTON = "DetailFavorButton";
    public static final String DETAIL_SHARE_BUTTON = "DetialShareButton";

    // 已上架页事件
    public static final String ONSALE_PLUS_BUTTON = "OnsalePlusButton";
    /**
     * The add, edit and mark actions on the on-sale page each have their own value.
     */
    public static final String ONSALE_EDIT_BUTTON = "OnsaleEditButton";
    public static final String ONSALE_MARK_BUTTON = "OnsaleMarkButton";

    // 失败页事件
    public static final String FAILD_PLUS_BUTTON = "FaildPlusButton";
    /**
     * The failed page has its own edit action, separate from the edit actions on the on-sale and
     * unchecked pages.
     */
    public static final String FAIL_EDIT_BUTTON = "FaildEditButton";
    public static final String FAIL_REASON_BUTTON = "FaildReasonButton";

    // 未审页面
    public static final String UNCHECK_PLUS_BUTTON = "UncheckPlusButton";
    public static final String UNCHECK_EDIT_BUTTON = "UncheckEditButton";

    // 登录事件
    public static final String LOGIN_FORGET_BUTTON = "LoginForgetButton";
    public static final String LOGIN_REGIST_BUTTON = "LoginRegistButton";
    public static final String LOGIN_REMEMBER_BUTTON = "LoginRememberButton";
    public static final String LOGIN_SUBMIT_BUTTON = "LoginSubmitButton";

    // 注册页事件
    public static final String REGISTER_GET_BUTTON = "RegisterGetButton";
    public static final String REGISTER_SUBMIT_BUTTON = "RegisterSubmitButton";

    // 忘记密码页事件
    public static final String FORGET_SUBMIT_BUTTON = "ForgetSubmitButton";

    // 编辑页面事件
    public static final String EDIT_USER_BUTTON = "EditUserButton";
    public static final String EDIT_SUBMIT_BUTTON = "EditSubmitButton";

    // 用户中心事件
    public static final String USER_HOME_ONSALE_BUTTON = "UserhomeOnsaleButton";
    /**
     * User-centre values all share the same prefix, with one value each for the on-sale, sold,
     * unchecked and failed tabs and for sign-out.
     */
    public static final String USER_HOME_SIGNOUT_BUTTON = "UserhomeSignoutButton";
    public static final String USER_HOME_SOLD_BUTTON = "UserhomeSoldButton";
    public static final String USER_HOME_UNCHECK_BUTTON = "UserhomeUncheckButton";
    public static final String USER_HOME_FAILD_BUTTON = "UserhomeFaildButton";

    // 用户发布详情页事件
    public static final String PUBLIS_DETAIL_DELE_BUTTON = "PublisdetailDeleButton";
    /**
     * Publish-detail actions cover delete, user, submit and save.
     */
    public static final String PUBLIS_DETAIL_USER_BUTTON = "PublisdetailUserButton";
    public static final String PUBLIS_DETAIL_SUBMIT_BUTTON = "PublisdetailSubmitButton";
    public static final String PUBLIS_DETAIL_SAVE_BUTTON = "PublisdetailSaveButton";


    // 关于我们
    public static final String MENU_ABOUT = "MenuAoubtus";
    //登陆
    public static final String MENU_LOGIN = "MenuLogin";
    //注册
    public static final String MENU_REGISTER = "MenuRegister";

    /**
     * Feedback can be reached three ways, and each has its own value: this menu entry, the
     * settings button and the feedback page's submit button.
     */
    public static final String MENU_FEEDBACK = "MenuFeedback";

    public static final String MENU_SET = "MenuSet";

    // 收藏
    public static final String FAVOR_DELETE_BUTTON = "FavorDeleteButton";
    //反馈
    public static final String FEEDBACK_SUBMIT_BUTTON = "FeedbackSubmitButton";

}
