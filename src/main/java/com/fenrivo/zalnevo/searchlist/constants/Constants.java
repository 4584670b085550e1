/*
 * Gathers app-wide static values: server and page addresses, regex patterns for input checks,
 * preference keys, intent and event-bus tags, and numeric limits. Several fields are computed when
 * the class is initialized. UPLOAD_IMAGE_URL is chosen by RELEASE_SERVER, and the H5 page
 * addresses join a base string with a path. A few fields are not final, so any caller can change
 * them at runtime and every later reader sees the new value.
 */
package com.fenrivo.zalnevo.searchlist.constants;

import android.os.Environment;

import com.fenrivo.zalnevo.searchlist.MainApp;

import java.io.File;

public class Constants {

    // Environment. Change this flag to switch debug and release environment.
    public static final boolean RELEASE_SERVER = true;
    /**
     * IMPORT/NOT_IMPORT and IS_BIND/UNBIND reuse the same small ints (IMPORT and IS_BIND are both
     * 1), so compare a flag only against the constants of its own group.
     */
    public static final int IMPORT = 1;// 判断是否搬迁数据库
    public static final int NOT_IMPORT = 0;// 判断是否搬迁数据库
    public static final int IS_BIND = 1;// 判断是否绑定
    public static final int UNBIND = 2;// 未绑定
    public static final int EMPTY_INT = 0;

    /**
     * One or more ASCII letters or digits from start to end, so an empty string or one containing
     * a space or dash fails.
     */
    public static final String SN_FORMAT = "^[A-Za-z0-9]+$";
    /**
     * With String.matches this accepts any input containing at least one digit, since .* covers
     * the rest; "ab3c" matches and "abc" does not.
     */
    public static final String CHAR_FORMAT = ".*\\d+.*";
    /**
     * Has no anchors: String.matches still requires the whole input to be in the U+4E00 to U+9FA5
     * range, but Matcher.find would accept a string with just one such character.
     */
    public static final String CHAR_FORMAT_CHINESE = "[\u4e00-\u9fa5]+";
    public static final String USER_NAME_FORMAT = "^[\\u4E00-\\u9FA5A-Za-z]+$";
    public static final String NICK_FORMAT = "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
    /**
     * Exactly 11 digits: a leading 1, a second digit from 3 to 9, then nine more; 13812345678
     * matches, and 12812345678 fails on the second digit.
     */
    public static final String PHONE_FORMAT = "^1[3-9]\\d{9}$";
    /**
     * The two lookaheads reject all-digit and all-letter input, so 6 to 16 ASCII letters and
     * digits must mix both kinds; "abc123" passes, "123456" and "abcdef" fail, and any other
     * symbol fails the class.
     */
    public static final String PASSWORD_FORMAT = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";

    public static final String BROWSE_HISTORY_ITEM_N = "browse_history_item_";
    public static final String BROWSE_HISTORY_ITEM_COUNT = "browse_history_item_count";
    public static final String BROWSE_HISTORY_DATA_VER = "browse_history_ver";
    public static final String BROWSE_HISTORY_VER = "1.0";

    /**
     * No field selects between SERVER_URL_RELEASE and SERVER_URL_TEST by RELEASE_SERVER, unlike
     * the upload host below.
     */
    public static final String SERVER_URL_RELEASE = "https://api2.equipmall.example/api";
    private static final String UPLOAD_IMAGE_SERVER_URL_RELEASE = "https://upimg.equipmall.example";
    private static final String UPLOAD_IMAGE_SERVER_URL_TEST = "https://tmp-img.equipmall.example/";
    public static final String SERVER_URL_TEST = "http://api2.test.equipmall.example/api";
    /**
     * Thirty minutes in milliseconds: 30 * 60 is 1800 as an int, then * 1000L gives the long
     * 1,800,000, which is boxed into Long.
     */
    public static final Long SESSION_EXPIRATION = 30 * 60 * 1000L;
    public static final String H5_SERVER_URL = "https://h5.equipmall.example/res/hweb/";
    public static final String H5_M_SERVER_URL = "https://m.equipmall.example/";
    public static final boolean ISSHOWCOUNTRY = true;
    /**
     * The version parameter is read from MainApp.mAppVersionCode once, when this initializer runs,
     * so the string does not follow later changes to that field.
     */
    public static final String HOME_HTML_URL = "https://h5.equipmall.example/res/hweb/index.html?client=2&" + "version=" + MainApp.mAppVersionCode;
    public static final String ADD_WEBVIEW_INTERFACE_NAME = "appHandler";
    public static final String WEBVIEW_INTERFACE_NAME = "tiebaobeiapp";
    public static final String APP_SCHEME = "tiebaobeiapp";
    public static final String DATABASE_NAME = "newtiebaobei.db";
    public static final String TEMP_DB = "temp.bak";
    public static final String TARGET_DB = "target.db";
    public static final String PREVIEW_CONTRACT = "preview_contract";
    public static final String FROME_PAGE_TYPE_L = "L";
    public static final String FROME_PAGE_TYPE_E = "E";
    public static final String DELAY_UPDATE = "DELAY_UPDATE";
    public static final String DELAY_UPDATE_TIME = "DELAY_TIME";

    public static final String FILE_STR = "file://";
    public static final String NO_SERIALS = "no-serials";

    /**
     * Resolved once at class initialization through Environment.getExternalStorageDirectory(); the
     * trailing separator lets a file name be appended directly.
     */
    public static final String TJ_PHOTO_LOCAL_PATH = Environment.getExternalStorageDirectory() + File.separator + "ershouji" + File.separator;
    /**
     * The single %s is filled through String.format with the contract location.
     */
    public static final String CONTRACT_PREVIEW_URL = "https://h5.equipmall.example/res/hweb/pdfViewer.html?contractUrl=%s";
    /**
     * 判断是否是需要显示的地址
     */
    public static final Boolean IS_SHOW_VIRTUAL_ADDRESS = false;
    public static final Boolean SHOW_VIRTUAL_ADDRESS = true;
    public static final Boolean IS_FROM_CARDETAIL = false;
    public static final Boolean FROM_CARDETAIL = true;
    /**
     * RELEASE_SERVER is true, so this resolves to the release upload host, and setting the flag to
     * false selects the test host.
     */
    public static final String UPLOAD_IMAGE_URL = RELEASE_SERVER ? UPLOAD_IMAGE_SERVER_URL_RELEASE : UPLOAD_IMAGE_SERVER_URL_TEST;
    /**
     * Together with UPLOAD_MAX_HEIGHT this forms a 680 by 510 bound, a 4:3 ratio.
     */
    public static final int UPLOAD_MAX_WIDTH = 680;
    public static final int UPLOAD_MAX_HEIGHT = 510;
    // 数据库更新地址
    private static final String DB_UPDATE_URL_TEST = String.format("%s?client=%s&version=", "http://192.168.0.13:8094/task/downloadFileDB", "2");
    private static final String DB_UPDATE_URL_RELEASE = String.format("%s?client=%s&version=", "https://upimg.equipmall.example/static/data-db/data.db", "2");
    public static final String DB_UPDATE_URL_RELEASE_TEMP = String.format("%s?client=%s&version=", "https://upimg.equipmall.example/static/data-db/data2.db", "2");
    /**
     * Bound to the release form directly, so RELEASE_SERVER has no effect on it.
     */
    public static final String DB_UPDATE_URL = DB_UPDATE_URL_RELEASE;
    public static final String PUSH_TYPE_GR = "gr";
    public static final String PUSH_TYPE_XT = "xt";
    public static final String PARENT_ID = "-1";
    public static final String UNLIMITE_ID = "0";
    public static final String UPDATE_USER_LIST = "update_user_list";
    public static final String SP_LOCATION_LIST = "spLocationList";
    public static final String THEME_DATA = "theme_data";
    public static final String THEME_READY = "theme_ready";
    public static final int USER_GENDER_MAN = 1;
    public static final int USER_GENDER_WOMAN = 2;
    /**
     * The %s is filled with String.format; the base string already ends with a slash, so the path
     * joins without one.
     */
    public static final String EQUIPMENT_HELP_URL = H5_M_SERVER_URL + "help/eq/%s";
    /**
     * Needs five %s arguments in order: equipment id, purchase view count, browse count, inquiry
     * count and status. Passing fewer to String.format throws MissingFormatArgumentException.
     */
    public static final String MY_SELLING_PROCESS = H5_SERVER_URL + "saleCarProgress5030.html?eqId=%s&purchaseViewCnt=%s&browseCnt=%s&inqueryCnt=%s&status=%s";
    public static final String VISITING_HISTORY_URL = H5_SERVER_URL + "lookCarNote.html";
    public static final String EVALUATE_URL = H5_M_SERVER_URL + "html/eval.html?source=ershoujiapp";
    public static final String LEAGUE_REGISTER_PROCESSE_URL = H5_SERVER_URL + "operationHandbook.html";
    public static final String EQ_INFO_CORRECTION_URL = "https://m.equipmall.example/correcting/equipment";
    public static final String GET_CHEAP_EQLIST_URL = H5_SERVER_URL + "getCheap.html";
    public static final String AUCTION_CASH_AVAILABLE = H5_SERVER_URL + "tiejiapai/deposit.html";
    public static final String AUCTION_MY_INTENTION = H5_SERVER_URL + "tiejiapai/offerPriceCar.html";
    public static final String DIGITAL_CERT_POLICY_URL = H5_M_SERVER_URL + "agreement/szzs";
    public static final String PRIVACY_URL = H5_SERVER_URL + "privacy.html";
    public static final String USER_CENTER_VIP_H5_URL = H5_M_SERVER_URL + "app/vip";
    public static final String REGIEST_PROTOCOL_URL = H5_SERVER_URL + "aggreement.html";
    public static final String TKO_UCENTER_URL = "https://tko.equipmall.example/manager-h5/#/mine?tiebaobeiapp=myauction";
    public static final String AES_KEY = "YOUR_AES_KEY";

    public static final String MD5_KEY = "YOUR_MD5_KEY";

    public static final String MY_BOUGHT_ITEM_URL = H5_SERVER_URL + "myBuyCar.html";
    /**
     * The positional %1$s takes the first format argument, the single id.
     */
    public static final String EQ_INFO_CORRECTION_PAGE_URL = "https://m.equipmall.example/correcting/sub?id=%1$s";

    public static final String SHOW_LETTER_HOT = "热";

    public static final String SHOW_LETTER_HOT_CHARACTER = "热";// 展示热门的标记字母
    public static final String SHOW_LETTER_ALL = "全";// 展示全部的标记字母
    public static final String NOT_SHOW_LETTER = "热";
    public static final String MAIN_PROCESS_NAME = "com.fenrivo.zalnevo";
    /**
     * BUY_CAR through REPAIR are not final, so a reassignment anywhere changes the value for all
     * later readers.
     */
    public static String BUY_CAR = "buycar";
    public static String SELL_CAR = "sellcar";
    public static String I_WANT_SELLER = "iWantSellCar";
    public static String FIND_CAR = "findCarList";
    public static String BBS = "bbs";
    public static String HOT_RECOMMEND = "hotRecommend";
    public static String REPAIR = "repair";
    public static final String INTENT_H5_UPLOAD_PHOTO_ACTIVITY = "LeagueChooseImageActivity";// 自媒体选择照片页
    public static final String HOME_START_ACTIVITY = "HomeStartActivity";
    public static final String INTENT_EXALUATEAXTIVITY = "IntentEXaluateActivity";
    public static final String INTENT_HISTORY_ACTIVITY = "IntentHistoryActivity";
    public static final String INTENT_START_ACTIVITY = "IntentStartActivity";
    public static final String INTENT_HELPMEFINDCAR_FROM_CLASS = "IntentToHelpMeFindCarFromDeatil";//找车界面从详情过来
    public static final String INTENT_HOME_ACTIVITY = "HomeActivitIntent";
    public static final String INTENT_HELPMEFINDCAR_TRUE_CLASS = "IntentTrueHelpMeFindCar";
    public static final String INTENT_HELPMEFINDCAR_FALSE_CLASS = "IntentFalseHelpMeFindCar";
    public static final String INTENT_EXTER_CLASS = "IntentExterClass";
    public static final String INTENT_START_ACTIVITY_FOR_RESULT = "IntentStartActivityForResult";
    public static final String INTENT_REPORT_ACTIVITY = "IntentReportActivity";

    public static final String INTENT_DRAWER_SELECTED_TAG = "DrawerSelectedTag";
    public static final String INTENT_LEAGUE_LIST_ACTITY = "LeagueEquipmentListActivity";
    public static final String INTENT_COUPAN_LIST = "IntentStartCoupanList";
    public static final String INTENT_DRAWER_BUS_OPEN_TAG = "DrawerBusOpenTag";
    public static final String INTENT_DRAWER_BUS_CLOSE_TAG = "DrawerBusCloseTag";
    public static final String INTENT_BARGEN_LIST = "IntentStartBargainRecord";
    public static final String INTENT_MYBUYCARLIST = "MyBuyCarList";
    public static final String INTENT_QRCODE_SCAN = "QrCodeScan";
    public static final String INTENT_REPAIR_SHOP_LIST = "RepairShopList";
    public static final String INTENT_MY_EQUIPMENT_LIST = "IntentMyEquipmentList";
    public static final String OPEN_SOURCE_BY_EVALUATE = "OpenSourceByEvaluate";
    public static final String BUS_JUMP_NATIVE_ACTIVITY_TAG = "jumpNativeActivity";
    public static final String VENDOR_BUS_JUMP_ACTIVITY_TAG = "vendorjumpActivity";

    /**
     * 发布时图片数量限制
     */
    public static int PUBLISH_MAX_IMAGE_NUM = 20;
    /**
     * The minimum is final, but the maximum above is a mutable static starting at 20, so a valid
     * image count lies between 5 and whatever that field holds at the time.
     */
    public static final int PUBLISH_MIN_IMAGE_NUM = 5;


    public static final double PRICE = 10000;

    /**
     * 历史浏览记录个数
     */
    public static final int BROWSER_HISTORY_MAX_NUMBER = 20; //最大数量
    public static final int BROWSE_HISTORY_TYPE = 0;    // 表示是从服务器端获取的数据
    public static final int BROWSE_HISTORY_TYPE_LOCAL = 1; // 表示是本地的历史浏览记录
    public static final String BUS_TAG_REFRESH_YEARLIST = "BusTagRefreshYearList";
    /**
     * 搜索列表历史记录限制个数
     */
    public static final int SEARCH_HISTORY_MAX = 15; //最大数量

    /**
     * These bus tags are mutable strings, so reassigning one between a post and a subscription
     * would make the two sides use different tags.
     */
    public static String BUS_FINISH_ACTIVITY = "finishActivity";
    public static String BUS_ACTIVIEW_MAIDIAN = "HuoDongHeZiMaiDIan";
    public static String BUS_UPDATE_USERINFO = "BusUpdateUserInfo";
    public static String BUS_SHARE_SUCESS_TAG = "BusShareSucessTag";
    public static String BUS_LOGIN_TAG = "BusLoginTag";
    public static String BUS_LOGIN_DONE = "BusLoginDoneTag";
    // 启动客服会话
    public static String BUS_START_CONVERSATION = "BUS_START_CONVERSATION";
    // 发送设备消息
    public static String BUS_SEND_EQ_MSG = "BUS_SEND_EQ_MSG";
    public static final int ADVER_MAX_TIME = 3;
    public static String FIND_USER_CENTER = "findUserCenter";
    /**
     * Process-wide mutable flags that start false and keep whatever value was last assigned until
     * some code resets them.
     */
    public static boolean IS_REJECT_EVENTBUS = false;
    public static boolean MYFAVOUT_ISREFRESHLIST = false;
    public static boolean ENQUIRY_RECORD_ISREFRESHDATA = false;
    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 is computed in int arithmetic, well within the int range, and
     * then widened to long.
     */
    public static final long DELAY_TIME_FLAG = 2 * 60 * 60 * 1000;// 两个小时
}
