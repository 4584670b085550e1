package com.fenrivo.zalnevo.searchlist.constants;

/**
 * Codes shared with the server. Several groups reuse the same numbers, so a value only means
 * something together with its group.
 */
public class NetWorkConstants {
    /**
     * 网络相关常量
     */
    public static final String CLIENT = "2";//android
    /**
     * Same "down" value as LEAGUE_DROP_TYPE_DOWM below.
     */
    public static final String NETWORK_SHOP_DOWN = "down";//下线自媒体
    /**
     * 展示标志
     */
    public static final int IS_SHOW = 1;
    /**
     * 是否原创性
     */
    public static final String Y = "Y";// 是否原创性
    public static final String N = "N";// 是否原创性
    /**
     * 标签为是新车还是旧标签
     * new 新
     * o 旧
     */
    public static final String NEW = "n";
    /**
     * Sent as lowercase single letters, unlike the uppercase Y and N above.
     */
    public static final String O = "o";

    /**
     * 调研意向的状态
     */
    public static final int INTENTION_WAITCHECK = 1;
    public static final int INTENTION_COLOSE_STATUS = 2;

    /**
     * 复盘状态
     */
    public static final int CAR_STATUS_REVIEW = 1;// 待复盘
    public static final int CAR_STATUS_REVIEW_OK = 2;// 复盘成功
    public static final int CAR_STATUS_REVIEW_ERROR = 3;// 复盘失败
    public static final int CAR_STATUS_SOLD = 4;// 已售

    /**
     * 设备来源
     */
    public static final int EQ_SOURCE_ZY = 1;// 直营
    public static final int EQ_SOURCE_DJ = 2;// 个人
    public static final int EQ_SOURCE_YJC = 3;// 意见车营
    public static final int EQ_SOURCE_DEALER = 4;// 零售中心
    public static final int EQ_SOURCE_ZY_TAG = 5;// 标签
    public static final int EQ_SOURCE_DEALER_TAG = 6;// 经销商标签
    public static final int EQ_SOURCE_VIDEO = 11;// 录播
    public static final int EQ_SOURCE_TIEJIABAO = 12;// 铁甲
    /**
     * Source codes jump from 6 to 11 and from 12 to 14. No constant here stands for the missing
     * numbers.
     */
    public static final int EQ_SOURCE_MANAGER_RECOMMEND = 14;//经纪人推荐

    /**
     * 设备级别
     */
    public static final int CAR_LEVEL_A = 1;// 推荐
    public static final int CAR_LEVEL_B = 2;
    public static final int CAR_LEVEL_C = 3;


    /**
     * 检测状态
     */
    public static final int CAR_INSPECT_STATUS_NOT_APPLY = 1;// 未申请检测
    public static final int CAR_INSPECT_STATUS_WAIT_INSPECT = 2;// 待上门检测
    public static final int CAR_INSPECT_STATUS_WAIT_CHECK = 3;// 待复盘
    public static final int CAR_INSPECT_STATUS_INSPECT_ERROR = 4;//审核失败
    public static final int CAR_INSPECT_STATUS_CHECK_OK = 5;// 检测成功
    /**
     * Same value 5 as CAR_INSPECT_STATUS_CHECK_OK and CAR_LEVEL_NOT_STANDARD. A switch listing two
     * of them has duplicate case labels and will not compile.
     */
    public static final int CAR_INSPECT_STATUS_SUCCESS = 5;

    public static final int CAR_LEVEL_NOT_STANDARD = 5;// 不达标



    /**
     * qq 第三方登录需要的值
     */

    public static final String QQlOGIN_SCOPE = "get_user_info";

    /**
     * 微信登录相关信息
     */
    public static final String WECHAT_STATE = "tiebaobeiapp";

    public static final String WECHAT_SCOPE = "snsapi_userinfo";

    /**
     * 第三方登录
     */
    public static final int OTHER_LOGIN_QQ_THIRDPARTY = 1;

    /**
     * QQ is 1, WeChat 2 and Sina 3, so the declaration order differs from the numbering.
     */
    public static final int OTHER_LOGIN_SINA_THIRDPARTY = 3;

    public static final int OTHER_LOGIN_WECHAT_THIRDPARTY = 2;


    public static final String SINA_RESULT_URL = "http://www.equipmall.example/login";


    /**
     * 登录回调，跳转到绑定页面code
     */

    public static final int LOGIN_BIND_MOBILE_ERROR_CODE = 1;

    // 三方登录未绑定手机号
    public static final int SEND_CODE_THIRD_BIND_MOBILE = 0;
    // 注册
    public static final int SEND_CODE_REGISESTER = 1;
    // 找回密码
    public static final int SEND_CODE_GET_PWD = 2;
    // 绑定新的手机号
    public static final int SEND_CODE_GET_BGG = 3;

    /**
     * 在首页上的位置
     * 第0位是启动页面出来的广告位置，第1位是启动后出来的广告位置
     */
    public static final int START_PAGE_AD_POS = 0;
    public static final int THREAD_PAGE_AD_POS = 1;

    //提交举报类型
    // 设备问题
    public static final int REPORT_DEVICE_TYPE = 1;

    // 服务问题
    public static final int REPORT_SERVICE_TYPE = 2;

    /**
     * Report types are 1, 2 and 9. Nothing here uses 3 to 8.
     */
    public static final int REPORT_ELSE = 9;

    // /以次顺序为倒叙优先级依次下降
    public static final int FILTER_CATEGORY_ID = 0x7fffffff;// 选择类型 int

    // 回传
    // 0入参的时候是0 -》重置
    // 非0 设备分类选择的是哪个 如果点击单选
    public static final int FILTER_PRICE_ID = 1;// 价格筛选 int

    // 回传
    // 0入参的时候是0 -》重置
    // 非0 设备价格区间选择的是哪个
    public static final int FILTER_TONNAGE_ID = 2;// 吨位筛选 int

    // 回传
    // 0入参的时候是0 -》重置
    // 非0 设备吨位区间选择的是哪个
    public static final int FILTER_HOURS = 3;// 小时数筛选 多选 list

    // 回传
    // list大小是0入参的时候是0 -》重置
    // 非0 小时数区间选择的是哪个
    public static final int FILTER_YEAR_ID = 4;// 年份筛选 int

    // 回传
    // 0入参的时候是0 -》重置
    // 非0 年份区间选择的是哪个
    public static final int FILTER_SAFE_ID = 5;// 无检测 or 不复盘 int

    // 回传
    // list大小是0入参的时候是0 -》重置
    // 非0 可以选择多个筛选标签
    public static final int FILTER_IS_SINGLE_ONE = 0;// 单选表示 多选表示
    /**
     * Same 0 as FILTER_IS_SINGLE_ONE. FILTER_CATEGORY_ID above is 0x7fffffff, which is
     * Integer.MAX_VALUE (2147483647) and larger than every other filter id. Adding to it wraps to
     * a negative number.
     */
    public static final int FILTER_ORDER_DEFAULT = 0;// 单选表示 多选表示

    /**
     * Sort codes run 1 to 5 and then 8. Nothing defines 6 or 7.
     */
    public static final int FILTER_SORT_CREATE_TIME = 1;
    public static final int FILTER_SORT_SHOW_CAR = 2;
    public static final int FILTER_SORT_PRICE_ASCENDING = 3;
    public static final int FILTER_SORT_PRICE_DESCENDING = 4;
    public static final int FILTER_SORT_HOURS = 5;
    public static final int FILTER_SORT_OUT_TIME = 8;


    /**
     * 0 means a normal update and 1 means a forced update.
     */
    public static final int UPDATE_NORMAL = 0;
    public static final int UPDATE_FORCED = 1;
    public static final String EXCAVATOR_CATEGORY_NAME = "挖掘机";
    public static final int EXCAVATOR_CATEGORY_ID = 4;

    public static final int REPAIRINFO_LIST_ORDER = 0;
    public static final int REPAIRINFO_LIST_SORT = 0;

    public static final String LEAGUE_DROP_TYPE_DOWM = "down";//放回设备总数
    public static final String LEAGUE_DROP_TYPE_ALL="all";//全部设备总数
    public static final String LEAGUE_DROP_TYPE_UNPASS = "unpass";//申请落选
    public static final String LEAGUE_DROP_TYPE_PASS = "pass";//申请通过
    public static final String LEAGUE_DROP_TYPE_WAIT = "wait";//审核中
    public static final String LEAGUE_DROP_TYPE_SOLD = "sold";//已售
    public static final String UMENG_REQUEST_TYPE_LOGIN = "com.umeng.login";
    public static final String UMENG_REQUEST_TYPE_SHARE = "com.umeng.share";
    public static final String INTENT_RPORT_TYPE = "ReportType";
    public static final String INTENT_RPORT_TYPE_SERVICE = "ReportTypeService";



}
