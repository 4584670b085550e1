/*
 * Supplies the event names used for the app's click and usage statistics, as one flat list of
 * string constants with no methods and no mutable state. The constants are grouped by screen in
 * source order: the home page with its brand and category tiles, selling, my cars, purchase
 * requests, photo price lookup, the H5 home, the forum, search and filters, item detail, the
 * call-center dialog, login and registration, sharing, and the user center. Callers only read a
 * constant, so nothing here depends on call order, and the grouping has no effect at run time.
 */
package com.fenrivo.zalnevo.common.constants;

/**
 * Every field is a static final String set from a literal, so Java treats it as a compile-time
 * constant and copies the text into each class that reads it; after changing a value, recompile
 * those classes or they keep the old text. The value, not the field name, is the event key, and
 * the two are not always spelled alike: HOME_PAGE_BANNER_CLICK_NUM holds "HomePageBanner" and
 * SEND_BUY_ENTYR_BTN holds "SendbuyPublishBtn". Search by value when tracing a reported key back
 * to code. A changed value is a new key, so counts under the old and new text stay apart.
 */
public class UmengEventKey {

    /** 登录成功*/
    public static final String LOGIN_SUCCESS = "LoginSuccess";


    /**统计注册成功数 */
    public static final String REGISTER_SUCCESS = "RegisterSuccess";

    /**注册获取验证码成功*/
    public static final String REGISTER_GET_CODE_SUCCESS = "RegisterGetCodeSuccess";

    /**统计首页跳转到售车界面*/
    public static final String HOMESELLCAR_INDEX_BTN = "HomeSellCarIndexBtn";
    /**统计首页跳转到购车界面*/
    public static final String HOMEBUYCAR_INDEX_BTN = "HomeBuyCarIndexBtn";
    /**统计首页跳转到论坛界面*/
    public static final String HOMEBBS_INDEX_BTN = "HomeBbsIndexBtn";
    /**首页到用户中心界面的点击统计*/
    public static final String HOMEUSERCENTER_INDEX_BTN = "HomeUserCenterIndexBtn";
    /**统计首页的点击*/
    public static final String HOMEPAGE_INDEX_BTN = "HomePageIndexBtn";

    /**统计首页下的各品牌的点击事件*/
    /**品牌之小松*/
    public static final String HOME_PAGE_BRAND_KOMATSU="HomePageBrandKomatsu";
    /**品牌之三一*/
    public static final String HOME_PAGE_BRAND_SANY = "HomePageBrandSany";
    /**品牌之卡特彼勒*/
    public static final String HOME_PAGE_BRAND_CATERPILLAR="HomePageBrandCaterpillar";
    /**品牌之沃尔沃*/
    public static final String HOME_PAGE_BRAND_WOLVO = "HomePageBrandVolvo";
    /**品牌之日立*/
    public static final String HOME_PAGE_BRAND_HITACHI = "HomePageBrandHitachi";
    /**品牌之斗山*/
    public static final String HOME_PAGE_BRAND_DOOSAN = "HomePageBrandDoosan";
    /**品牌之现代*/
    public static final String HOME_PAGE_BRAND_HYUNDAI = "HomePageBrandHyundai";

    /**品牌之神钢*/
    public static final String HOME_PAGE_BRAND_KOBELCO = "HomePageBrandKobelco";

    /**统计首页下的各分类的点击事件*/
    /**分类之挖掘机*/
    public static final String HOME_PAGE_EXCAVATOR_A = "HomePageExcavatorA";
    /**
     * Keys B through E follow key A under the same excavator heading and differ from it only by
     * the trailing letter, in both field name and value. Nothing in this class says which tile or
     * position each letter belongs to. Keep each caller on the same letter when editing, or counts
     * recorded under one letter will mix with events meant for another.
     */
    public static final String HOME_PAGE_EXCAVATOR_B = "HomePageExcavatorB";
    /**
     * Like the other lettered keys, C is a separate event name with its own count. A total for the
     * excavator category as a whole has to add all five values, A to E, because no single key in
     * this class covers them together.
     */
    public static final String HOME_PAGE_EXCAVATOR_C = "HomePageExcavatorC";
    /**
     * D's value is built the same way as its neighbours: "HomePageExcavator" followed by the
     * letter. A prefix match on "HomePageExcavator" therefore picks up exactly the five lettered
     * excavator keys and no other value in this class.
     */
    public static final String HOME_PAGE_EXCAVATOR_D = "HomePageExcavatorD";
    /**
     * E is the last of the lettered excavator keys. Each category after it, starting with the
     * wheel loader, has a single key of its own, so only the excavator category is split across
     * several names.
     */
    public static final String HOME_PAGE_EXCAVATOR_E = "HomePageExcavatorE";
    /**分类之装载机*/
    public static final String HOME_PAGE_WHEEL_LOADER = "HomePageWheelLoader";
    /**分类之推土机*/
    public static final String HOME_PAGE_BULLDOZER = "HomePageBulldozer";
    /**分类之压路机*/
    public static final String HOME_PAGE_YALUJI = "HomePageYaLuJi";
    /**分类之起重机*/
    public static final String HOME_PAGE_CRANE = "HomePageCrane";
    /**分类之混凝土*/
    public static final String HOME_PAGE_CONCRETE = "HomePageConrete";


    /**推荐分类*/

    public static final String HOME_RECOMMEND_CATEGORY = "HomeRecommendCategory";
    /**推荐品牌*/

    public static final String HOME_RECOMMEND_BRAND = "HomeRecommendBrand";

    /** 平台自营车*/

    public static final String HOME_SELF_SUPPORT_CAR="HomeSelfSupportCar";
    /** 专属车*/

    public static final String HOME_EXCLUSIVE_CAR="HomeExclusiveCar";
    /**点击到车详情界面*/

    public static final String HOME_ENTRY_COMMODITY_DETAIL="HomeEntryCommodityDetail";
    /**挖掘机百分百推荐的点击*/
    public static final String  HOME_TESTING_RECOMMEND="HomeTestingRecommend";
    /**首页的搜索*/
    public static final String HOME_SEARCH_BTN="HomeSearchBtn";
    /**进入客服电话*/
    public static final String HOME_USER_CENTER_ONCLICK_KEFU_PHONE = "HomeUserCenterKefuPhone";
    /**首页品牌大全的点击*/
    public static final String HOME_CAR_ALL_BRAND_BTN = "HomeCarAllBrandBtn";
    /**首页分类大全的点击*/
    public static final String HOME_CAR_ALL_CATEGORY_BTN = "HomeCarAllCategoryBtn";

    /**首页分类id*/
    public static final String HOME_ALL_CATEGORYID = "HomeAllCategoryId";
    /**购车搜索框的点击次数*/
    public static final String HOME_BUY_SEARCH_EDITTEXT_CLICK = "HomeBuySearchEditTextClick";
    /**购车界面listview的item点击*/
    public static final String HOME_BUY_LIST_ITEM_CLICK = "HomeBuyListItemClick";

    /**首页 广告栏 点击次数*/

    public static final String HOME_PAGE_BANNER_CLICK_NUM="HomePageBanner";

    //卖车
    /**卖车按钮（统计进入卖车界面）*/
    public static final String SELL_CAR_ENTRY_BTN = "SellCarEntryBtn";
    /**卖车界面-一键发布按钮点击**/
    public static final String SELL_CAR_PUBLISH_BTN = "SellCarPublishBtn";
    /**卖车界面-电话按钮点击**/
    public static final String SELL_CAR_ONCLICK_PHONE_BTN = "SellCarOnlickPhoneBtn";

    /**用户中心－我卖的车*/
    public static final String USER_CENTER_MY_SOLD_ENTRY ="UserCenterMySoldEntry";

    /**用户中心－我的车*/
    public static final String USER_CENTER_MY_CAR_ENTRY = "UserCenterMyCarEntry";

    /**我的车总</>按钮**/
    public static final String MYCAR_TOTAL_BTN_ONCLICK = "MyCarTotalBtnOnclick";

    /**我的车在售*/
    public static final String MY_CAR_SOLD_BTN= "MyCarSoldBtn";

    /**我的车待售*/
    public static final String MY_CAR_WILL_SELL_BTN= "MyCarWillSellBtn";

    /**待审核*/
    public static final String WAIT_AUDIT_BTN_ONCLICK = "WaitAuditBtnOnclick";

    /**审核通过*/
    public static final String AUDIT_PASS_BTN_ONCLICK = "AuditPassBtnOnclick";

    /**审核未通过*/
    public static final String AUDIT_NOT_PASSED_ONCLICK = "AuditNotPassedBtnOnclick";

    /**已售*/
    public static final String SOLED_BTN_ONCLICK = "SoledBtnOnclick";

    /**我的车编辑**/
    public static final String MY_CAR_EDIT_BTN = "MyCarEditBtn";
    /**我的车编辑页面再编辑*/
    public static final String MY_CAR_DETAIL_EDIT_BTN ="MyCarDetailEditBtn";

    /**点击对车价格进行修改**/
    public static final String MY_CAR_UPDATE_PRICE = "MyCarUpdatePrice";

    /**我的车-申请检测，**/
    public static final String MY_CAR_APPLY_TESTING_BTN="MyCarApplyTestBtn";

    /**
     * This key is kept apart from MY_CAR_DETAIL_EDIT_BTN, whose value is "MyCarDetailEditBtn". The
     * extra "H5" in this value makes it a distinct key, so re-edits begun from the H5 page are
     * counted separately from the other detail-page re-edit. Any total of detail-page re-edits has
     * to add both keys.
     */
    public static final String MY_CAR_DETAIL_H5_EDIT_BTN="MyCarDetailH5EditBtn";//详情-H5编辑页面-再编辑

    /**发车求购发布按钮*/
    public static final String SEND_BUY_ENTYR_BTN = "SendbuyPublishBtn";

    /**发车找挖掘机是否有一键发布**/
    public static final String SEND_BUY_PUBLICSH_ENTYR_BTN = "SendbuyPublishEntryBtn";

    /**用户中心－我发布的求购</li>个数*/
    public static final String USER_CENTER_MY_SEND_BUY_ENTRY = "UserCenterMySendBuyEntry";

    /**我的求购-查看</li>（电话）**/
    public static final String MY_SEND_BUY_DETAIL_PHONE_BTN= "MySendBuyDetail400PhoneBtn";

    /**我的求购-自己编辑及修改</li>按钮统计**/
    public static final String MY_SEND_BUY_EDIT_BTN = "MySendbuyEditBtn";

    /**我的求购-修改中一键发布</li>按钮统计**/
    public static final String MY_SEND_BUY_EDIT_PUBLISH_BTN = "MySendBuyEditPublishBtn";

    /**我的求购-发布按钮*/
    public static final String MY_SEND_BUY_PUBLISH_BTN = "MySendBuyPublishBtn";

    /**
     * 拍照找价
     */

    /**拍照找价－拨打客服电话</li>（点击）统计*/
    public static final String PHOTO_CALLCENTER_BTN= "PhotoCallCenterBtn";

    /**快速询价</li>（点击）统计*/
    public static final String QUICK_EVALUATE_PRICE_BTN="QuickEvaluatePriceBtn";

    /**查看评估记录</li>（点击）统计*/
    public static final String EVALUATE_RECORD_BTN ="EvaluateRecordBtn";

    /**评估表单分享（点击）统计*/
    public static final String EVALUATE_FORM_SHARE_BTN ="EvaluateFormShareBtn";

    /**评估结果分享（点击）统计*/
    public static final String EVALUATE_RESULT_SHARE_BTN = "EvaluateResultShareBtn";

    /**H5智能询价</></> (点击)*/
    public static final String H5_EVALUATE_PRICE_AGAIN_BTN ="H5EvaluatePriceAgainBtn";

    /**
     * H5首页（public）
     */
    /**年份查询</>（点击）*/
    public static final String H5_HOME_YEAR_QUERY_SEARCH ="H5HomeYearQuerySearch";

    /**故障码查询</></>（点击）*/
    public static final String H5_HOME_FAULT_CODE_SEARCH = "H5HomeFaultCodeSearch";

    /**附品鉴</></>（点击）*/
    public static final String H5_HOME_BOUTIQUE_TAB = "H5HomeBoutiqueTab";

    /**智能询价</></>（点击）*/
    public static final String HOME_EVALUATE_PRICE = "H5HomeEvaluatePrice";

    /**年份查询-搜索按钮（点击）*/
    public static final String YEAR_QUERY_SEARCH_BTN = "YearQuerySearchBtn";

    /**故障码查询-搜索按钮（点击）*/
    public static final String FAULT_CODE_SEARCH_BTN = "FaultCodeSearchBtn";

    /**
     * 快速询价
     */
    /**清除标签**/
    public static final String EVALUATE_PRICE_CLEAR_BTN = "EvaluatePriceClearBtn";

    /**论坛服务发布按钮*/
    public static final String BBS_SERVICE_PUBLISH_BTN= "BbsServicePublishBtn";

    /**意见反馈页面 提交按钮事件*/
    public static final String FEED_BACK_SUBMIT_BTN = "FeedBackSubmitBtn";
    /**意见反馈页面入口**/
    public static final String FEED_BACK_ENTRY = "FeedBackEntry";

    /**公共首页-论坛-发现</>按钮**/
    public static final String BBS_HOME_FENRIVO_ENTRY_BTN= "BbsHomeFenrivoEntryBtn";

    /**公共首页-论坛-租机</i>按钮**/
    public static final String BBS_HOME_REPAIR_ENTRY_BTN= "BbsHomeRepairEntryBtn";

    /**公共首页-论坛-求职</i>按钮**/
    public static final String BBS_HOME_WANT_JOB_ENTRY_BTN = "BbsHomeWantJobEntryBtn";

    /**公共首页-论坛-更多服务</i>按钮**/
    public static final String BBS_HOME_MORE_SERVICE = "BbsHomeMoreServiceEntryBtn";

    /**更多服务主页-帖子择优</i>按钮**/
    public static final String BBS_MORE_SERVICE_CHOOSE_BTN = "BbsMoreServiceChooseBtn";

    /**更多服务主页-工程机械百科及共享</i>按钮**/
    public static final String BBS_MORE_SERVICE_FENRIVO_BTN = "BbsMoreServiceFenrivoBtn";

    /**更多服务主页-租</i>按钮**/
    public static final String BBS_MORE_SERVICE_REPAIR_BTN = "BbsMoreServiceRepairBtn";

    /**更多服务主页-求</i>按钮**/
    public static final String BBS_MORE_SERVICE_WANT_JOB_BTN = "BbsMoreServiceWantJobBtn";

    /**更多服务主页-数据共享</i>按钮**/
    public static final String BBS_MORE_SERVICE_DATA_SHARE_BTN = "BbsMoreServiceDataShareBtn";

    /**更多服务主页-fenrivo</i>按钮**/
    public static final String BBS_MORE_SERVICE_FENRIVO_LIFE_BTN = "BbsMoreServiceFenrivoLifeBtn";

    /**更多服务主页-发布</i>按钮**/
    public static final String BBS_MORE_SERVICE_PUBLISH_BTN = "BbsMoreServicePublishBtn";

    /**论坛主界面-发布求购</i>按钮**/
    public static final String BBS_PUBLISH_BTN = "BbsPublishBtn";

    /**论坛主界面-个人中心-消息</i>按钮**/
    public static final String BBS_UCENTER_MSG_BTN = "BbsUCenterMsgBtn";

    /**论坛主界面-个人中心-消息-回复我的</i>按钮**/
    public static final String BBS_MY_MSG_REPLY_BTN = "BbsMyMsgReplyBtn";

    /**论坛主界面-个人中心-消息-获赞</i>按钮**/
    public static final String BBS_MY_MSG_ZAN_BTN = "BbsMyMsgZanBtn";

    /**论坛主界面-个人中心-发布</i>按钮**/
    public static final String BBS_UCENTER_PUBLISH_BTN = "BbsUserCenterPublishBtn";

    /**论坛主界面-个人中心-发布数</i>按钮**/
    public static final String BBS_UCENTER_PUBLISH_NUM_BTN = "BbsUCenterPublishNumBtn";

    /**论坛主界面-个人中心-回复数</i>按钮**/
    public static final String BBS_UCENTER_REPLY_NUM_BTN = "BbsUCenterReplyNumBtn";

    /**论坛主界面-搜索</i>按钮**/
    public static final String BBS_SEARCH_BTN = "BbsSearchBtn";

    /**论坛主界面-搜索-帖子</i>按钮**/
    public static final String BBS_SEARCH_CONTENT_BTN = "BbsSearchContentBtn";
    /**论坛主界面-搜索-个人</i>按钮**/
    public static final String BBS_SEARCH_FRIEND_BTN = "BbsSearchFriendBtn";



    /**点击跳转到二手车口碑详情页**/
    public static final String THREAD_DETAILS_AD_CLICK= "ThreadDetailsAdClick";

    /**点击关闭底部广告条**/
    public static final String THREAD_ADVERTISEMENT_CLOSE="ThreadAdvertisementClose";

    /**点击进入二手车详情**/
    public static final String THREAD_ADVERTISEMENT_CLICK = "ThreadAdvertisementClick";

    /** 购车留言聊天中的电话 点击个数*/
    public static final String BARGAIN_RECORD_Call = "BargainRecordCall";

    /**用户中心-砍价记录按钮点击*/
    public static final String USERCENTER_BARGAIN_RECORD_BTN = "UserCenterBargainRecordBtn";

    /**我的询价 统计*/
    public static final String MY_INQUIRYRECORD_BTN_CLICK ="MyInquiryRecordBtn";

    /**编辑代理商</>*/
    public static final String SHOP_MANAGER_BTN_ONCLICK = "ShopManageBtnOnclick";

    /**新增代理商</>*/
    public static final String SHOP_ADD_BTN_ONCLICK = "ShopAddBtnOnclick";

    /**新增代理商注册提交</>*/
    public static final String SHOP_ADD_SUBMIT_BTN_ONCLICK = "ShopAddSubmitBtnOnclick";


    /**关于界面点击入口*/
    public static final String ABOUT_FENRIVO_ENTRY = "AboutFenrivoEntry";

    /** 分享 FENRIVO 给朋友的点击 */
    public static final String ABOUT_FENRIVO_SHARE_FRIENDS_BTN = "AboutFenrivoShareFriendsBtn";

    /** 更新版本的点击*/
    public static final String ABOUT_FENRIVO_UPDATE_BTN ="AboutFenrivoUpdateBtn";

    /** 浏览记录入口*/
    public static final String BROWSER_HISTORY_ENTRY = "BrowserHistoryEntry";

    /** 清空浏览记录的点击*/
    public static final String BROWSER_CLEAR_BROWSER_HISTORY = "BrowserClearBrowserHistoryBtn";

    /**我的－我的收藏   统计 电话*/
    public static final String USER_CENTER_MY_FAVOR_ENTRY ="UserCenterMyFavorEntry";

    /**我的－我的求购   统计 电话*/
    public static final String USER_CENTER_MY_BUY_CAR_ENTRY ="UserCenterMyBuyCarEntry";



    /**筛选按钮的点击次数*/
    public static final String FILTER_LIST_FILTER_BTN  = "FilterListFilterBtn";

    /**筛选无结果,电话的点击次数*/
    public static final String FILTER_LIST_FILTER_NO_RESULT_PHONE_BTN  = "FilterListFilterNoResultPhoneBtn";

    /**筛选完，确认按钮点击次数*/
    public static final String FILTER_LIST_FILTER_OK_BTN = "FilterListFilterOkBtn";

    /**搜索结果item（点击）*/
    public static final String SEARCH_RESULT_ITEM_CLICK = "SearchResultItemClick";

    /**搜索有结果-找车按钮（点击）*/
    public static final String SEARCH_HAS_RESULT_FIND_CAR_BTN = "SearchHasResultFindCarBtn";

    /**搜索有结果-表单中的找车按钮（点击）*/
    public static final String SEARCH_HAS_RESULT_FORM_FIND_CAR_BTN = "SearchHasResultFormFindCarBtn";

    /**搜索有结果-表单中的获取验证码按钮（点击）*/
    public static final String SEARCH_HAS_RESULT_GET_VERIFICATION_CODE_BTN = "SearchHasResultGetVerificationCodeBtn";


    /**电话框的有结果提交的点击次数*/
    public static final String SEARCH_HAS_RESULT_PHONE_NUM_SUB_BTN = "SearchHasResultPhoneNumSubBtn";

    /**搜索无结果-找车按钮（点击）*/
    public static final String SEARCH_NO_RESULT_FIND_CAR_BTN = "SearchNoResultFindCarBtn";

    /**搜索无结果-表单中的找车按钮（点击）*/
    public static final String SEARCH_NO_RESULT_FORM_FIND_CAR_BTN = "SearchNoResultFormFindCarBtn";

    /**搜索无结果-表单中的获取验证码按钮（点击）*/
    public static final String SEARCH_NO_RESULT_GET_VERIFICATION_CODE_BTN = "SearchNoResultGetVerificationCodeBtn";


    /**电话框的无结果提交的点击次数*/
    public static final String SEARCH_NO_RESULT_PHONE_NUM_SUB_BTN = "SearchNoResultPhoneNumSubBtn";

    /**搜索按钮（点击）*/
    public static final String SEARCH_INPUT_SEARCH_BTN = "SearchInputSearchBtn";

    /**平台自营车（点击）*/
    public static final String SEARCH_RESULT_SELF_SUPPORT_CAR = "SearchResultSelfSupportCar";

    /**专属车（点击）*/
    public static final String SEARCH_RESULT_EXCLUSIVE_CAR = "SearchResultExclusiveCar";


    /**挖掘机百分百（点击）*/
    public static final String  SARCH_RESULT_TESTING_RECOMMEND="SearchResultTestingRecommend";

    /**推荐品牌搜索按钮（点击）*/
    public static final String RECOMMEND_BRAND_SEARCH_BTN = "RecommendBrandSearchBtn";

    /**推荐分类搜索按钮（点击）*/
    public static final String RECOMMEND_CATEGORY_SEARCH_BTN = "RecommendCategorySearchBtn";

    /**商品列表-全部品牌按钮（点击）*/
    public static final String PRODUCT_ALL_BRAND_BTN = "ProductAllBrandBtn";

    /**商品列表-全部分类按钮（点击）*/
    public static final String PRODUCT_ALL_CATEGORY_BTN = "ProductAllCategoryBtn";

    /**商品筛选-清除按钮（点击）*/
    public static final String PRODUCT_FILTER_CLEAR_BTN = "ProductFilterClearBtn";

    /**商品筛选-确认按钮（点击）*/
    public static final String PRODUCT_FILTER_OK_BTN = "ProductFilterOkBtn";

    /**品牌库品牌点击统计*/
    public static final String SEARCH_ALL_BRAND_ITEM_CLICK = "SearchAllBrandItemClick";

    /**分类库分类点击统计*/
    public static final String SEARCH_ALL_CATEGORY_ITEM_CLICK = "SearchAllCategoryItemClick";

    /**分类库一级级分类列表点击统计*/
    public static final String CAR_LIST_BY_CATEGORY_ITEM_CLICK = "CarListByCategoryItemClick";

    /**品牌库二级分类列表点击统计*/
    public static final String CAR_LIST_BY_BRAND_ITEM_CLICK = "CarListByBrandItemClick";

    /**筛选找品牌选择品牌*/
    public static final String FILTER_CHOOSE_BRAND = "FilterChooseBrand";

    /**筛选找分类控件的点击数*/
    public static final String FILTER_CHOOSE_CATEGORY = "FilterChooseCategory";

    /**分享商品*/
    public static final String COMMODITY_DETAIL_SHARE_BTN = "CommodityDetailShareBtn";

    /**拨打商品详情电话*/
    public static final String COMMODITY_DETAIL_ONCLICK_PHONE_BTN = "CommodityDetailOnclickPhoneBtn";

    /**分享保养维修店*/
    public static final String REPAIR_SHOP_DETAIL_SHARE_BTN = "RepairShopDetailShareBtn";

    /**保养维修点列表点击统计*/
    public static final String REPAIR_SHOPLIST_ITEM_CLICK = "RepairShopListItemClick";

    /**联系经理按钮点击*/
    public static final String MANAGER_CONTACT_BTN = "ManagerContactBtn";

    /**详情页收藏点击*/
    public static final String CAR_DETAIL_FAVOR_BTN = "CarDetailFavorBtn";

    /**详情页取消收藏按钮点击*/
    public static final String CAR_DETAIL_FAVOR_CANCEL_BTN = "CateDetailFavorCancelBtn";

    /**详情页举报按钮点击*/
    public static final String CAR_DETAIL_REPORT_BTN = "CarDetailReportBtn";

    /**举报提交按钮点击*/
    public static final String REPORT_SUBMIT_BTN = "ReportSubmitBtn";

    /**举报电话按钮点击*/
    public static final String REPORT_PHONE_BTN = "ReportPhoneBtn";

    /**砍价确认按钮点击*/
    public static final String BAIGAIN_BTN_CONFIRM = "BaigainBtnConfirm";

    /**砍价关闭按钮点击*/
    public static final String BAIGAIN_BTN_CLOSE = "BaigainBtnClose";

    /**详情页砍价按钮点击*/
    public static final String Car_DETAIL_BAIGAIN_BTN = "CarDetailBaigainBtn";

    /**拨打客服电话*/
    public static final String CALL_CENTER_DIALOG_CHOOSE_CALL_BTN = "CallCenterDialogCallChooseBtn";

    /**拨打详情页电话*/
    public static final String CALL_CENTER_DIALOG_CALL_BTN = "CallCenterDialogCallBtn";


    /**补报点击关闭X*/
    public static final String CALL_CENTER_DIALOG_CLOSE = "CallCenterDialogClose";
    /**补报电话输入框 点击×*/
    public static final String CALL_CENTER_DIALOG_CLEAR_INPUT = "CallCenterDialogClearInput";
    /**补报表单 点击一键联系问问专家*/
    public static final String CALL_CENTER_CONTACT_BTN = "CallCenterContactBtn";
    /**补报表单失败 点击重新编辑*/
    public static final String CALL_CENTER_REQUEST_FAIL_BACK = "CallCenterRequestFailBack";
    /**补报表单成功 点击关闭*/
    public static final String CALL_CENTER_CANCEL_CONTACT = "CallCenterCancelContact";
    /**
     * Unlike the call-center keys around it, this one has no description. Its value shares the
     * "CallCenterDialog" prefix with CALL_CENTER_DIALOG_CALL_BTN,
     * CALL_CENTER_DIALOG_CHOOSE_CALL_BTN, CALL_CENTER_DIALOG_CLOSE and
     * CALL_CENTER_DIALOG_CLEAR_INPUT. By contrast, CALL_CENTER_CONTACT_BTN,
     * CALL_CENTER_REQUEST_FAIL_BACK and CALL_CENTER_CANCEL_CONTACT start only with "CallCenter".
     * Grouping keys by the longer prefix therefore places this one with the dialog group.
     */
    public static final String CALL_CENTER_TEST = "CallCenterDialogTest";


    /*文件导入失败上报*/
    public static final String FILE_COPY_FAILE = "FileImportError";

    /* 用户中心绑定手机 */
    public static final String USER_CENTER_BIND_MOBILE_ ="UserCenterBindMobile";

    /* 用户中心个人主页 */
    public static final String USER_CENTER_HOMEPAGE ="UserCenterHomepage";

    /**
     * 用户登录--统计渠道统计登录次数
     */
    public static final String LOGIN_BTN = "LoginBtn";

    //登录页注册按钮点击统计
    public static final String LOGIN_REGISTER_BTN = "LoginRegisterBtn";
    //忘记密码</></>点击统计
    public static final String LOGIN_FORGET_PWD_BTN = "LoginForgetPasswordBtn";

    /**
     * 用户注册-统计注册按钮点击量
     */
    public static final String REGISTER_BTN = "RegisterBtn";

    /**
     * 用户点击获取验证码ID上报
     */
    public static final String REGISTER_ONCLICK_GET_CODE_BTN = "RegisterOnclickGetCodeBtn";

    /**
     * 注册首页点击下一步
     */
    public static final String REGISTER_NEXT_BTN = "RegisterNextBtn";


    //分享相关
    //分享wxbtn的点击数
    /** 分享 微信 */
    public static final String SHARE_WX_BTN = "ShareWxBtn";
    // 分享 朋友圈
    public static final String SHARE_WXCIRCLE_BTN = "ShareWxcircleBtn";

    /** 用户中心登出**/
    public static final String USER_CENTER_LOGOUT_BTN= "UserCenterLogoutBtn";
    /** 用户清除缓存**/
    public static final String USER_CENTER_CLEAR_CACHE_BTN= "UserCenterClearCacheBtn";
    /** 用户编辑信息**/
    public static final String USER_CENTER_EDIT_USERINFO_BTN= "UserCenterEditUserInfoEntryBtn";

    /**用户中心举报按钮点击*/
    public static final String USERCENTER_REPORT_BTN = "UserCenterReportBtn";

    /**用户中心举报电话弹出框点击*/
    public static final String USERCENTER_REPORT_PHONE_BTN =  "UserCenterReportPhoneBtn";

    /**用户中心举报弹出提交按钮点击*/
    public static final String USERCENTER_REPORT_SUBMIT_BTN = "UserCenterReportSubmitBtn";
}
