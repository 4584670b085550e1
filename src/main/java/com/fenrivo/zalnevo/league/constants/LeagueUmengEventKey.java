package com.fenrivo.zalnevo.league.constants;

/**
 * 类描述: 联盟者埋点 key
 *
 */
public class LeagueUmengEventKey {

    /**
     * 点击认证店铺图标
     */
    public static final String H5_HOME_CERTIFICATION_SHOP_BTN = "H5HomeCertificationShopBtn";
    /**
     * 点击联盟者招聘按钮
     */
    public static final String H5_LEAGUE_RECREIT_BTN = "H5LeagueRecruitBtn";
    /**
     * 点击联盟者实名认证按钮
     */
    public static final String H5_LEAGUE_REAL_NAME_AUDIT = "H5LeagueRealNameAudit";
    /**
     * 点击合作伙伴tab
     */
    public static final String MY_PARTNER_BTN = "MyPartnerBtn";
    /**
     * 点击信誉经销商认证图标
     */
    public static final String SEARCH_INTEGRITY_DEALER_ICON = "SearchIntegrityDealerIcon";
    /**
     * 点击“个人信息”按钮
     */
    public static final String WORKBENCH_PERSONAL_INFO_BTN = "WorkbenchPersonalInfoBtn";
    /**
     * 点击“我的收入“按钮
     */
    public static final String WORKBENCH_MY_INCOME_BTN = "WorkbenchMyIncomeBtn";
    /**
     * 点击“待结算”按钮
     */
    public static final String WORKBENCH_MYINCOME_STAY_SETTLEMENT_BTN = "WorkbenchMyincomeStaySettlementBtn";
    /**
     * 点击“已结算待支付”按钮
     */
    public static final String WORKBENCH_MYINCOME_PAID_STAY_SETTLEMENT_BTN = "WorkbenchMyincomePaidStaySettlementBtn";
    /**
     * 点击“已支付”按钮
     */
    public static final String WORKBENCH_MYINCOME_PAID_BTN = "WorkbenchMyincomePaidBtn";
    /**
     * 点击“已关闭“按钮
     */
    public static final String WORKBENCH_MYINCOME_CLSD_BTN = "WorkbenchMyincomeCLSDBtn";
    /**
     * 点击“设备管理“按钮
     */
    public static final String WORKBENCH_DEVICES_MANAMENGENT_BTN = "WorkbenchDevicesManamengentBtn";
    /**
     * 点击“发布设备“按钮
     */
    public static final String WORKBENCH_FAST_PUBLISH_DEVICES_BTN = "WorkbenchFastPublishDevicesBtn";
    /**
     * 点击“已售出设备“按钮
     */
    public static final String WORKBENCH_DEVICESMANAMENGENT_SOLD_OUT_BTN = "WorkbenchDevicesManamengentSoldOutBtn";
    /**
     * 点击“在售中设备“按钮
     */
    public static final String WORKBENCH_DEVICESMANAMENGENT_PUBLISH_BTN = "WorkbenchDevicesManamengentPublishBtn";
    /**
     * 点击“刷新“按钮
     */
    public static final String WORKBENCH_DEVICESMANAMENGENT_REFRESH_BTN = "WorkbenchDevicesManamengentRefreshBtn";
    /**
     * 点击“编辑“按钮
     */
    public static final String  WORKBENCH_DEVICESMANAMENGENT_EDIT_BTN = "WorkbenchDevicesManamengentEditBtn";
    /**
     * 点击“详情“按钮
     */
    public static final String  WORKBENCH_DEVICESMANAMENGENT_DEVICE_DETAILS_BTN = "WorkbenchDevicesManamengentDeviceDetailsBtn";
    /**
     * 点击“详情_预览“按钮
     */
    public static final String  WORKBENCH_DEVICESMANAMENGENT_DEVICE_DETAILS_PREVIEW_BTN = "WorkbenchDevicesManamengentDeviceDetailsPreviewBtn";

}
