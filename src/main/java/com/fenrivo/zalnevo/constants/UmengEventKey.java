/*
 * Holds a flat table of string keys that name user actions, one public static final String per
 * action. The keys are grouped by screen: user center, browsing history, about page, feedback,
 * want-to-buy listings, the user's own equipment, the forum and its services, reporting, the home
 * page, detail pages, search, the phone-specialist overlay, evaluation, filtering, selling,
 * registration and login. There is no logic and no state beyond these constants. Each value is the
 * same text as its field name, so no two constants share a value and a key seen in a log maps
 * straight back to its field. The fields are compile-time String constants, so the compiler copies
 * their values into every class that reads them, and callers must be rebuilt after a value
 * changes.
 */
package com.fenrivo.zalnevo.constants;

/**
 * Every member is static, so callers read the keys through the class name and no instance is
 * needed.
 */
public class UmengEventKey {

	/**
	 * Keys in this run begin with UserCenter, so a search on that prefix finds them. Other
	 * UserCenter keys, such as the report, bargain-record and homepage ones, sit much further down
	 * beside the groups they belong to.
	 */
	public final static String UserCenterMyFavorEntry = "UserCenterMyFavorEntry";// *我的收藏项--事件
	public final static String UserCenterMySendBuyEntry = "UserCenterMySendBuyEntry";// *我的求购项--事件
	public final static String UserCenterMyBuyCarEntry = "UserCenterMyBuyCarEntry";// *我要买车项--事件
	public final static String UserCenterMyCarEntry = "UserCenterMyCarEntry";// *我的设备项--事件

	public final static String UserCenterMySoldEntry = "UserCenterMySoldEntry";// *我的已售项--事件
	public final static String UserCenterClearCacheBtn = "UserCenterClearCacheBtn";// *清除缓存按钮--事件
	public final static String UserCenterBindMobile = "UserCenterBindMobile";// *绑定手机号按钮--事件
	public final static String UserCenterLogoutBtn = "UserCenterLogoutBtn";// *退出登录按钮--事件
	/**
	 * Both history keys begin with Browser, so one search on that prefix returns the entry and the
	 * clear button together.
	 */
	public final static String BrowserHistoryEntry = "BrowserHistoryEntry";// *浏览历史--事件
	public final static String BrowserClearBrowserHistoryBtn = "BrowserClearBrowserHistoryBtn";// *清空浏览记录按钮--事件
	public final static String AboutFenrivoEntry = "AboutFenrivoEntry";// *关于我们项--事件

	public final static String AboutFenrivoShareFriendsBtn = "AboutFenrivoShareFriendsBtn";// *分享给朋友按钮--事件
	public final static String AboutFenrivoUpdateBtn = "AboutFenrivoUpdateBtn";// *版本更新按钮--事件
	/**
	 * This value starts with Home, not AboutFenrivo, so a prefix search for the about-page keys
	 * above will not include it.
	 */
	public final static String HomeUserCenterKefuPhone = "HomeUserCenterKefuPhone";// *客服电话--事件

	/**
	 * Opening the feedback page and submitting it are two separate values, so the two steps can be
	 * counted apart.
	 */
	public final static String FeedBackEntry = "FeedBackEntry";// *意见反馈按钮--事件
	public final static String FeedBackSubmitBtn = "FeedBackSubmitBtn";// *意见反馈提交按钮--事件

	/**
	 * Casing differs inside this group: MySendbuyEditBtn has a lower-case b while the other three
	 * use MySendBuy. Because each value copies its field name exactly, a case-sensitive search for
	 * MySendBuy misses the edit key, as it also misses SendbuyPublishEntryBtn further down.
	 */
	public final static String MySendbuyEditBtn = "MySendbuyEditBtn";// *我的求购页面编辑按钮--事件
	public final static String MySendBuyPublishBtn = "MySendBuyPublishBtn";// *我的求购页面发布求购按钮--事件
	public final static String MySendBuyDetail400PhoneBtn = "MySendBuyDetail400PhoneBtn";// *我的求购详情页面400 电话--事件
	public final static String MySendBuyEditPublishBtn = "MySendBuyEditPublishBtn";// *发布求购页面发布按钮--事件

	public final static String MyCarEditBtn = "MyCarEditBtn";// *我的设备页面编辑按钮--事件
	public final static String MyCarSoldBtn = "MyCarSoldBtn";// *我的设备页面已售按钮--事件
	
	public final static String MyCarWillSellBtn = "MyCarWillSellBtn";// *我的设备页面即售按钮--事件
	public final static String MyCarApplyTestBtn = "MyCarApplyTestBtn";// *我的设备页面申请检测按钮--事件
	/**
	 * Editing on the sale page has two keys, and the second is marked H5 in its comment, so an
	 * edit from either path is recorded under its own value.
	 */
	public final static String MyCarDetailEditBtn = "MyCarDetailEditBtn";// *我的设备发售页面编辑按钮--事件
	public final static String MyCarDetailH5EditBtn = "MyCarDetailH5EditBtn";// *我的设备发售页面H5编辑按钮--事件

	/**
	 * The home search button and the forum search keys are separate values from the plain Search
	 * keys that start at SearchInputSearchBtn, so a search tap on each page stays distinct.
	 */
	public final static String HomeSearchBtn = "HomeSearchBtn";// *首页搜索按钮--事件
	public final static String BbsSearchBtn = "BbsSearchBtn";// *资讯搜索按钮--事件
	public final static String BbsSearchContentBtn = "BbsSearchContentBtn";// *资讯搜索页面内容按钮--事件
	public final static String BbsSearchFriendBtn = "BbsSearchFriendBtn";// *资讯搜索页面用户按钮--事件
	public final static String BbsPublishBtn = "BbsPublishBtn";// *资讯顶部发布按钮--事件
	public final static String BbsServicePublishBtn = "BbsServicePublishBtn";// *资讯服务页面顶部发布按钮--事件
	
	/**
	 * Each forum-home service entry here has a counterpart on the more-services page below with
	 * the BbsMoreService prefix, so the same destination reached from two pages records under two
	 * keys.
	 */
	public final static String BbsHomeRepairEntryBtn = "BbsHomeRepairEntryBtn";// *资讯首页服务入口项维修点--事件
	public final static String BbsHomeWantJobEntryBtn = "BbsHomeWantJobEntryBtn";// *资讯首页服务入口项求职项--事件
	public final static String BbsHomeFenrivoEntryBtn = "BbsHomeFenrivoEntryBtn";// *资讯首页服务入口项官方服务项--事件
	public final static String BbsHomeMoreServiceEntryBtn = "BbsHomeMoreServiceEntryBtn";// *资讯首页服务入口项更多服务项--事件
	
	public final static String BbsMoreServiceRepairBtn = "BbsMoreServiceRepairBtn";// *资讯更多服务页面维修点按钮--事件
	public final static String BbsMoreServiceWantJobBtn = "BbsMoreServiceWantJobBtn";// *资讯更多服务页面求职按钮--事件
	public final static String BbsMoreServiceFenrivoBtn = "BbsMoreServiceFenrivoBtn";// *资讯更多服务页面官方服务按钮--事件
	public final static String BbsMoreServiceChooseBtn = "BbsMoreServiceChooseBtn";// *资讯更多服务页面帮你选按钮--事件
	public final static String BbsMoreServiceDataShareBtn = "BbsMoreServiceDataShareBtn";// *资讯更多服务页面资料分享按钮--事件
	public final static String BbsMoreServiceFenrivoLifeBtn = "BbsMoreServiceFenrivoLifeBtn";// *资讯更多服务页面生活按钮--事件
	public final static String BbsMoreServicePublishBtn = "BbsMoreServicePublishBtn";// *资讯更多服务页面顶部发布按钮--事件
	
	/**
	 * This key spells out BbsUserCenter while the three after it use the shorter BbsUCenter, so a
	 * search for BbsUserCenter finds only this one.
	 */
	public final static String BbsUserCenterPublishBtn = "BbsUserCenterPublishBtn";// *资讯个人中心顶部发布按钮--事件
	public final static String BbsUCenterPublishNumBtn = "BbsUCenterPublishNumBtn";// *资讯首页个人中心----我发布的按钮--事件
	public final static String BbsUCenterReplyNumBtn = "BbsUCenterReplyNumBtn";// *资讯首页个人中心----我回复的按钮--事件
	public final static String BbsUCenterMsgBtn = "BbsUCenterMsgBtn";// *资讯首页个人中心----消息通知按钮--事件
	
	public final static String BbsMyMsgReplyBtn = "BbsMyMsgReplyBtn";// *资讯消息回复单条点击事件--事件
	public final static String BbsMyMsgZanBtn = "BbsMyMsgZanBtn";// *资讯消息赞单条点击事件--事件

	public final static String RepairShopDetailShareBtn = "RepairShopDetailShareBtn";// *维修点详情分享按钮--事件
	public final static String CarDetailReportBtn = "CarDetailReportBtn";// *二手车详情战友举报项 -- 事件

	/**
	 * These two have user-center counterparts further down, UserCenterReportSubmitBtn and
	 * UserCenterReportPhoneBtn, with different values, so reports made from the two places stay
	 * apart.
	 */
	public final static String ReportSubmitBtn = "ReportSubmitBtn"; // *举报列表按钮 --
                                                      // 事件
	public final static String ReportPhoneBtn = "ReportPhoneBtn"; // *举报电话按钮 --
                                                    // 事件

	public final static String HomePageBanner = "HomePageBanner";// 首页Banner
	/**
	 * The five excavator keys differ only in their last letter, A to E. The comments give no more
	 * than the letter, so which button each letter belongs to is settled where the keys are used.
	 */
	public final static String HomePageExcavatorA = "HomePageExcavatorA";// 首页挖掘A按钮点击事件
	public final static String HomePageExcavatorB = "HomePageExcavatorB";// 首页挖掘B按钮点击事件
	public final static String HomePageExcavatorC = "HomePageExcavatorC";// 首页挖掘C按钮点击事件
	public final static String HomePageExcavatorD = "HomePageExcavatorD";// 首页挖掘D按钮点击事件
	public final static String HomePageExcavatorE = "HomePageExcavatorE";// 首页挖掘E按钮点击事件
	public final static String HomePageWheelLoader = "HomePageWheelLoader";// 首页轮式装载机按钮点击事件
	public final static String HomePageBulldozer = "HomePageBulldozer";// 首页推土机按钮点击事件
	public final static String HomePageCrane = "HomePageCrane";// 首页起重机按钮点击事件
	public final static String HomePageConrete = "HomePageConrete";// 首页混凝土按钮点击事件
	public final static String HomePageYaLuJi = "HomePageYaLuJi";// 首页压路机按钮点击事件
	/**
	 * Each brand key is HomePageBrand plus a brand name. Nothing here builds a key from a name at
	 * run time, so adding a brand means adding a constant.
	 */
	public final static String HomePageBrandKomatsu = "HomePageBrandKomatsu";// 首页品牌小松
	public final static String HomePageBrandCaterpillar = "HomePageBrandCaterpillar";// 首页品牌卡特
	public final static String HomePageBrandHitachi = "HomePageBrandHitachi";// 首页品牌日立
	public final static String HomePageBrandKobelco = "HomePageBrandKobelco";// 首页品牌神钢
	public final static String HomePageBrandDoosan = "HomePageBrandDoosan";// 首页品牌斗山
	public final static String HomePageBrandVolvo = "HomePageBrandVolvo";// 首页品牌沃尔沃
	public final static String HomePageBrandHyundai = "HomePageBrandHyundai";// 首页品牌现代
	public final static String HomePageBrandSany = "HomePageBrandSany";// 首页品牌三一

	/**
	 * The favor and cancel-favor keys begin with CarDetail and CateDetail respectively, so a
	 * search on either prefix finds only one of the pair.
	 */
	public final static String CarDetailFavorBtn = "CarDetailFavorBtn";// 详情页收藏按钮
	public final static String CateDetailFavorCancelBtn = "CateDetailFavorCancelBtn";// 详情页取消收藏按钮

	/**
	 * These five main tab keys all end in IndexBtn, which sets them apart from the home item-click
	 * keys later on.
	 */
	public final static String HomePageIndexBtn = "HomePageIndexBtn";// *首页按钮
	public final static String HomeBuyCarIndexBtn = "HomeBuyCarIndexBtn";// *买车按钮
	public final static String HomeSellCarIndexBtn = "HomeSellCarIndexBtn";// *卖车按钮
	public final static String HomeBbsIndexBtn = "HomeBbsIndexBtn";// *论坛按钮
	public final static String HomeUserCenterIndexBtn = "HomeUserCenterIndexBtn";// *个人中心按钮

	public final static String HomeRecommendCategory = "HomeRecommendCategory"; // *首页推荐分类--事件
	public final static String HomeBuySearchEditTextClick = "HomeBuySearchEditTextClick"; // *首页搜索框--事件

	public final static String CarListByCategoryItemClick = "CarListByCategoryItemClick"; // *分类车源列表--事件
	public final static String CarListByBrandItemClick = "CarListByBrandItemClick"; // *品牌车源列表--事件
	public final static String MyInquiryRecordBtn = "MyInquiryRecordBtn"; // *买车记录  --事件
	public final static String HomeAllCategoryId = "HomeAllCategoryId"; // *首页全部分类  --事件
	public final static String MyCarUpdatePrice = "MyCarUpdatePrice"; // *我的设备标签修改价格点击事件 --事件

	public final static String ThreadAdvertisementClick = "ThreadAdvertisementClick"; // *帖子列表广告位  --事件
	public final static String ThreadAdvertisementClose = "ThreadAdvertisementClose"; // *帖子列表广告位关闭按钮 --事件

    public final static String ThreadDetailsAdClick = "ThreadDetailsAdClick"; // *帖子详情广告点击量 --事件

	/**
	 * The three Home keys here and the three SearchResult keys after them pair up one to one, one
	 * for the home page and one for the result list.
	 */
	public final static String HomeSelfSupportCar = "HomeSelfSupportCar"; // *自营车 --事件
	public final static String HomeExclusiveCar = "HomeExclusiveCar"; // *专场拍卖 --事件
	public final static String HomeTestingRecommend = "HomeTestingRecommend"; // *检测推荐 --事件
	public final static String SearchResultSelfSupportCar = "SearchResultSelfSupportCar"; // *列表 自营车 --事件
	public final static String SearchResultExclusiveCar = "SearchResultExclusiveCar"; // *列表 专场拍卖 --事件
	public final static String SearchResultTestingRecommend = "SearchResultTestingRecommend"; // *列表 检测推荐 --事件
	/**
	 * This key and the two Baigain keys after it use that spelling, while the record keys that
	 * follow use Bargain, so a search on one spelling misses the other.
	 */
	public final static String CarDetailBaigainBtn = "CarDetailBaigainBtn"; // *二手车详情出价按钮 --事件
	public final static String BaigainBtnClose = "BaigainBtnClose"; // 爆揭这个价格 close按钮 --事件
	public final static String BaigainBtnConfirm = "BaigainBtnConfirm"; // 爆揭这个价格 confirm按钮 --事件
	/**
	 * The A系统 and B系统 tags live only in the comments and are not part of any value, so the key
	 * text alone does not show which group a key belongs to.
	 */
	public final static String UserCenterBargainRecordBtn = "UserCenterBargainRecordBtn"; // A系统 个人中心出价记录 --事件
	public final static String BargainRecordCall = "BargainRecordCall"; // A系统 出价记录列表页电话 --事件
	public final static String H5HomeEvaluatePrice = "H5HomeEvaluatePrice"; // B系统 服务列表评估价格 --事件
	public final static String QuickEvaluatePriceBtn = "QuickEvaluatePriceBtn"; // B系统 快速评估按钮 --事件
	public final static String EvaluatePriceClearBtn = "EvaluatePriceClearBtn"; // B系统 清空按钮 --事件
	public final static String H5EvaluatePriceAgainBtn = "H5EvaluatePriceAgainBtn"; // B系统 评估价格页重新评估 --事件
	public final static String H5HomeBoutiqueTab = "H5HomeBoutiqueTab"; // B系统 服务列表精品推荐 --事件
	public final static String SearchNoResultFindCarBtn = "SearchNoResultFindCarBtn"; // A系统 无搜索结果页面点击求购
    public final static String UserCenterReportBtn = "UserCenterReportBtn";// 个人中心举报列表按钮
    public final static String UserCenterReportSubmitBtn = "UserCenterReportSubmitBtn";// 个人中心举报提交按钮
    public final static String UserCenterReportPhoneBtn = "UserCenterReportPhoneBtn";// 个人中心举报电话按钮

    /**
     * The five status-tab keys end in BtnOnclick. SoledBtnOnclick here and MyCarSoldBtn above are
     * both defined and are separate values.
     */
    public final static String MyCarTotalBtnOnclick = "MyCarTotalBtnOnclick";// 我的设备全部按钮点击事件
    public final static String WaitAuditBtnOnclick = "WaitAuditBtnOnclick";// 我的设备待审核按钮点击事件
    public final static String AuditNotPassedBtnOnclick = "AuditNotPassedBtnOnclick";// 我的设备审核未通过按钮点击事件
    public final static String AuditPassBtnOnclick = "AuditPassBtnOnclick";// 我的设备审核通过按钮点击事件
    public final static String SoledBtnOnclick = "SoledBtnOnclick";// 我的设备已售按钮点击事件
    public final static String ShopManageBtnOnclick = "ShopManageBtnOnclick";// A系统 店铺管理列表
    public final static String ShopAddBtnOnclick = "ShopAddBtnOnclick"; //A系统 店铺管理列表添加按钮
    public final static String ShopAddSubmitBtnOnclick = "ShopAddSubmitBtnOnclick"; //A系统 店铺管理添加店铺提交按钮
    /**
     * The CallCenter keys cover one overlay from opening to its ends: contact, call, clear input,
     * close, cancel, and a failed request. The last one records an outcome rather than a tap.
     */
    public final static String CallCenterContactBtn = "CallCenterContactBtn"; // H5电话专员按钮
    public final static String CallCenterDialogCallBtn = "CallCenterDialogCallBtn"; //H5电话专员浮层点击立即按钮
    public final static String CallCenterDialogClearInput = "CallCenterDialogClearInput"; //H5电话专员浮层点击清空输入按钮
    public final static String CallCenterDialogClose = "CallCenterDialogClose"; //H5电话专员浮层点击关闭按钮
    public final static String CallCenterCancelContact = "CallCenterCancelContact"; //H5电话专员浮层点击取消按钮
    public final static String CallCenterRequestFailBack = "CallCenterRequestFailBack"; //H5电话专员接口请求失败
    public final static String UserCenterHomepage = "UserCenterHomepage"; //个人中心中的已登录主页
    public final static String RepairShopListItemClick = "RepairShopListItemClick"; //维修点列表item
    public final static String HomeCarAllCategoryBtn = "HomeCarAllCategoryBtn"; //首页全部分类按钮
    public final static String HomeCarAllBrandBtn = "HomeCarAllBrandBtn"; //首页全部品牌按钮
    public final static String HomeBuyListItemClick = "HomeBuyListItemClick"; //首页二手车列表item
    public final static String SearchResultItemClick = "SearchResultItemClick"; //搜索结果页二手车列表item
    public final static String SearchInputSearchBtn = "SearchInputSearchBtn"; //搜索按钮
    public final static String SearchAllCategoryItemClick = "SearchAllCategoryItemClick"; //搜索按分类查询
    public final static String SearchAllBrandItemClick = "SearchAllBrandItemClick"; //搜索按品牌查询
    public final static String HomeRecommendBrand = "HomeRecommendBrand";// 首页-推荐品牌分类-点击事件
    /**
     * Together with SearchNoResultFindCarBtn further up, the NoResult keys mirror the four
     * HasResult keys below: open, form button, get code, and confirm number.
     */
    public final static String SearchNoResultFormFindCarBtn = "SearchNoResultFormFindCarBtn";//无结果表单查车按钮
    public final static String SearchNoResultGetVerificationCodeBtn = "SearchNoResultGetVerificationCodeBtn";//无结果表单获取验证码按钮
    public final static String SearchNoResultPhoneNumSubBtn = "SearchNoResultPhoneNumSubBtn";//无结果表单手机号码确定按钮
    public final static String SearchHasResultFindCarBtn = "SearchHasResultFindCarBtn";//搜索有结果按钮
    public final static String SearchHasResultFormFindCarBtn = "SearchHasResultFormFindCarBtn";//搜索有结果表单确定按钮
    public final static String SearchHasResultGetVerificationCodeBtn = "SearchHasResultGetVerificationCodeBtn";//搜索有结果表单获取验证码按钮
    public final static String SearchHasResultPhoneNumSubBtn = "SearchHasResultPhoneNumSubBtn";//搜索有结果确定按钮
    /**
     * Each H5 home query entry is followed by the key for that query's own button, so reaching a
     * query and running it are counted separately.
     */
    public final static String H5HomeFaultCodeSearch = "H5HomeFaultCodeSearch"; //H5首页故障代码查询
    public final static String FaultCodeSearchBtn = "FaultCodeSearchBtn"; //故障代码查询按钮
    public final static String H5HomeYearQuerySearch = "H5HomeYearQuerySearch"; //H5首页车辆年限查询
    public final static String YearQuerySearchBtn = "YearQuerySearchBtn"; //车辆年限查询点击事件
    public final static String EvaluateResultShareBtn = "EvaluateResultShareBtn"; //B系统评估结果页分享事件
    public final static String EvaluateFormShareBtn = "EvaluateFormShareBtn"; //B系统评估表单页分享事件
    public final static String ProductAllBrandBtn = "ProductAllBrandBtn"; //B系统商品搜索页品牌点击事件
    public final static String ProductAllCategoryBtn = "ProductAllCategoryBtn"; //B系统商品搜索页分类点击事件
    public final static String ProductFilterClearBtn = "ProductFilterClearBtn"; //B系统商品搜索页筛选清空点击事件
    public final static String ProductFilterOkBtn = "ProductFilterOkBtn"; //B系统商品搜索页筛选完成点击事件
    /**
     * This key names an error, not a user action, unlike the button and click keys around it.
     */
    public final static String FileImportError = "FileImportError"; //文件导入错误
    public final static String PhotoCallCenterBtn = "PhotoCallCenterBtn";//菜单电话专员
    public final static String ShareWxcircleBtn = "ShareWxcircleBtn";//分享到微信朋友圈按钮
    public final static String ShareWxBtn = "ShareWxBtn";//分享到微信按钮
    public final static String EvaluateRecordBtn = "EvaluateRecordBtn";//记录点击
    public final static String ManagerContactBtn = "ManagerContactBtn";//我的设备电话客服
    public final static String HomeEntryCommodityDetail = "HomeEntryCommodityDetail";//从首页进入商品详情页
    public final static String RecommendCategorySearchBtn = "RecommendCategorySearchBtn";//首页推荐分类弹窗搜索按钮
    public final static String RecommendBrandSearchBtn = "RecommendBrandSearchBtn";//首页推荐品牌弹窗搜索按钮
    public final static String CommodityDetailShareBtn= "CommodityDetailShareBtn";//商品详情页分享按钮
    public final static String CommodityDetailOnclickPhoneBtn= "CommodityDetailOnclickPhoneBtn";//商品详情页拨打电话点击按钮

    /**
     * The filter keys cover opening the filter, confirming it, and the phone button shown when it
     * finds nothing.
     */
    public final static String FilterListFilterBtn = "FilterListFilterBtn";//列表筛选btn点击事件
    public final static String FilterListFilterOkBtn = "FilterListFilterOkBtn";//列表筛选确定按钮点击事件
    public final static String FilterListFilterNoResultPhoneBtn = "FilterListFilterNoResultPhoneBtn";//列表筛选无结果电话按钮

    public final static String SendbuyPublishEntryBtn = "SendbuyPublishEntryBtn";//我的求购项- 发布
    public final static String SendbuyPublishBtn = "SendbuyPublishBtn";//我的求购项-发布-发布求购项
    public final static String SellCarOnlickPhoneBtn="SellCarOnlickPhoneBtn";//卖车项-电话
    public final static String SellCarEntryBtn="SellCarEntryBtn";//我要卖车项
    public final static String SellCarPublishBtn="SellCarPublishBtn";//卖车项-发布-发布卖车

    /**
     * The registration keys follow the flow in order: open, request a code, code received, next
     * page, success. RegisterGetCodeSuccess and RegisterSuccess mark results rather than taps.
     */
    public final static String RegisterBtn = "RegisterBtn"; //注册按钮
    public final static String RegisterOnclickGetCodeBtn = "RegisterOnclickGetCodeBtn"; //注册-确认获取验证码按钮
    public final static String RegisterGetCodeSuccess = "RegisterGetCodeSuccess";//注册-获取验证码成功
    public final static String RegisterNextBtn = "RegisterNextBtn";//注册-填写用户名和密码-下一页
    public final static String RegisterSuccess = "RegisterSuccess";//注册成功

    /**
     * LoginSuccess marks an outcome, while the other three keys in this group are taps on the
     * login page.
     */
    public final static String LoginRegisterBtn = "LoginRegisterBtn";//登陆页-注册项
    public final static String LoginBtn = "LoginBtn";//登陆按钮
    public final static String LoginForgetPasswordBtn = "LoginForgetPasswordBtn";//忘记密码
    public final static String LoginSuccess = "LoginSuccess";//登陆成功

    public final static String UserCenterEditUserInfoEntryBtn = "UserCenterEditUserInfoEntryBtn";//个人修改资料入口

}
