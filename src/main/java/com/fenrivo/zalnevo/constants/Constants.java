/*
 * Gathers app-wide constants: numeric and flag values, page sizes, image limits, test and
 * production hosts and pages, database names and validation patterns. Several values are computed
 * once when the class first loads. A few public statics are not final, so any code can reassign
 * them and every reader shares the change.
 */
package com.fenrivo.zalnevo.constants;

import com.fenrivo.zalnevo.MainApp;

public class Constants {

    /**
     * 业务常量
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int MAX_LIST_SIZE = 15;
    public static final int DEFAULT_PAGE_SIZE = 20;
    public static final String FILE_URI_PREFIX = "file://";
    public static final int RETRY_COUNT = 5;
    /**
     * 图片常量
     */
    public static final int IMAGE_MAX_WIDTH = 800;
    public static final int IMAGE_MAX_HEIGHT = 600;

    /**
     * 数字常量
     */
    public static final int ZERO_INT = 0;
    public static final int ONE_INT = 1;
    public static final int TWO_INT = 2;
    public static final double TEN_THOUSAND = 10000.00;
    public static final int THREE_INT = 3;
    /**
     *  app Id
      */
    public final static String APP_ID = "tiebaobeiapp";
    public final static boolean ENABLE_FLAG = true;

    /**
     * Returned by UserApiUploadImage.getBaseUrl, so image uploads go to this host.
     */
    public final static String IMG_BASE_URL = "https://img.market.example";

    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.fenrivo.zalnevo";

    public static final String PAGE_SIZE_PLACEHOLDER_UNUSED = "#";

    public static final String ALL_LABEL = "全";
    public static final String HOT_LABEL = "热";

    /**
     * 是否显示DEBUG信息
     */
    public static final boolean DEBUG = true;

    /**
     * 延时更新key
     */
    public static final String DELAY_UPDATE_KEY = "DELAY_UPDATE";
    public static final String DELAY_TIME_KEY = "DELAY_TIME";
    /**
     * 1000 ms × 60 × 60 × 2 = 7,200,000 ms, computed in int, which holds it without overflow.
     */
    public static final long TWO_HOURS_MILLIS = 1000 * 60 * 60 * 2;

    public static final int FLAG_ON = 1;
    public static final int FLAG_OFF = 0;

    public static final String GR_TYPE = "gr";
    public static final String XT_TYPE = "xt";

    public static final String TARGET_DB_NAME = "target.db";

    public static final String ZERO_STR = "0";
    public static final String MINUS_ONE_STR = "-1";


    public static final String OPEN_SOURCE_TAG = "OpenSourceByEvaluate";
    private static final String TEST_IMG_URL = "https://testimg.market.example";//测试带图片根url
    private static final String IMG_URL = "https://img.market.example";//正式上传图片根url
    public final static String API_TEST_URL = "https://api2.test.market.example/api";
    public final static String API_URL = "https://api2.market.example/api";
    public static final String EVAL_TEST_URL = "https://h5.test.market.example/res/hweb/eval.html?";
    public static final String EVAL_URL = "https://h5.market.example/res/hweb/eval.html?";
    public static final String HANDBOOK_TEST_URL = "https://h5.test.market.example/res/hweb/operationHandbook.html";
    public static final String HANDBOOK_URL = "https://h5.market.example/res/hweb/operationHandbook.html";
    public static final String HANDBOOK_URL_ALT = "https://h5.market.example/res/hweb/operationHandbook.html";
    public static final String LOCAL_AGREEMENT_URL = "http://192.168.0.12:6170/mweb/home/aggreement";
    public static final String AGREEMENT_URL = "https://h5.market.example/home/aggreement";
    public final  static String SIGN_KEY = "YOUR_SIGN_KEY";
    public static final String DB_NAME = "newtiebaobei.db";
    public static final String APP_NAME = "tiebaobeiapp";
    public static final String JS_BRIDGE_NAME = "appHandler";
    public static final String EVAL_URL_ALT = "http://h5.market.example/res/hweb/eval.html?";
    public static final String AGREEMENT_URL_ALT = "https://h5.market.example/home/aggreement";
    public static final String PHONE_REGEX = "^1[34578]\\d{9}$";
    /**
     * The two lookaheads reject all-digit and all-letter strings, so 6 to 16 ASCII letters and
     * digits must mix both kinds: abc123 passes, abcdef and 123456 fail.
     */
    public static final String PASSWORD_REGEX = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,16}$";
    public static final String NAME_REGEX = "^[\\u4E00-\\u9FA5A-Za-z0-9_]+$";
    public static final String LETTERS_REGEX = "^[\\u4E00-\\u9FA5A-Za-z]+$";
    public static final String ALNUM_REGEX = "^[A-Za-z0-9]+$";
    public static final String HAS_DIGIT_REGEX = ".*\\d+.*";
    /**
     * Keeps the handbook test URL up to its last slash, dropping operationHandbook.html, then
     * appends index.html?client=2&version= plus MainApp.versionName. Being static final, it is
     * fixed at class load with whatever versionName held then.
     */
    public static final String INDEX_TEST_URL= HANDBOOK_TEST_URL.substring(0,HANDBOOK_TEST_URL.lastIndexOf("/"))+"/index.html?client=2&version="+ MainApp.versionName;
    public static final String INDEX_URL=HANDBOOK_URL.substring(0,HANDBOOK_URL.lastIndexOf("/"))+"/index.html?client=2&version="+MainApp.versionName;
    /**
     * The l suffixes make the product long: 1000 × 60 × 30 = 1,800,000 ms, boxed into a Long.
     */
    public static final Long INTERVAL_30_MIN=  1000*60l*30l;
    public static final String DEFAULT_INDEX_URL=INDEX_URL;
    /**
     * PAGE_SIZE and the four type strings below are not final, so any caller can reassign them.
     */
    public static int PAGE_SIZE=20;
    public static String BUY_TYPE="buycar";
    public static String SELLCAR_TYPE="sellcar";
    public static String BBS_TYPE="bbs";
    public static String REPAIR_TYPE="repair";


    /**
     * String.format yields the base path followed by ?client=2&version=, ending with an empty
     * version so a value can be appended.
     */
    private static final String DOWNLOAD_DB_URL_TEST=String.format("%s?client=%s&version=","http://192.168.0.13:8094/task/downloadFileDB","2");
    private static final String DATA_DB_URL=String.format("%s?client=%s&version=","https://upimg.market.example/static/data-db/data.db","2");
    public static final String DATA2_DB_URL=String.format("%s?client=%s&version=","https://upimg.market.example/static/data-db/data2.db","2");
    public static final String DATA_DB_URL_ALIAS=DATA_DB_URL;
    public static final Boolean FALSE_FLAG = false;
    public static final Boolean TRUE_FLAG = true;
}
