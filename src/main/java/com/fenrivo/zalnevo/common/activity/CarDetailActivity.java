/*
 * Opens a detail page whose content is a CarDetailFragment, built from the web URL and eqId
 * carried in the launch intent. Static builders create that intent, and one of them first records
 * the item in browsing history. onCreate checks an optional customer id against the logged-in user
 * before any layout is set. After that, setToolBarAlpha fades the toolbar in from outside, a bus
 * flag picks the app bar background on pause, and share actions go to ShareEnvUtil while callbacks
 * are forwarded to the fragment.
 */
package com.fenrivo.zalnevo.common.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.common.controller.HistoryDataController;
import com.fenrivo.zalnevo.entity.HistoryItemEntity;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.fragment.CarDetailFragment;
import com.fenrivo.zalnevo.searchlist.utils.IShareWechatMini;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.thirdpartyutiladapter.ShareEnvUtil;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 货源详情
 */
public class CarDetailActivity extends BrowserWithMenuActivity implements IShareWechatMini {

    private ImageView mIvShareWx;
    private ImageView mIvShareWxCircle;
    /**
     * Bus channel whose Boolean posts are copied into isShowAppBar by the subscription made in
     * initBus.
     */
    public static String BUS_ISSHOW_APPBARLAYOUT_TAG = "BusIsShowAppBarLayoutTag";
    private Subscription mBusIsShowAppBarLayout;
    /**
     * Read only in onPause: true makes the app bar background fully transparent (0), false makes
     * it opaque (255).
     */
    public boolean isShowAppBar = false;

    private static final String INTENT_EXTER_CUSTOMER_ID = "customerId";
    /**
     * Null when the activity was launched through either convenience builder, so onCreate then
     * skips the login and owner checks.
     */
    private String customerId;


    public static final String INTENT_EXTER_CAR_URL = "CarUrl";
    public static final String INTENT_EXTER_EQID = "EqId";

    public static final int CAR_DETAIL_FRAGMENT_INDEX = 0;

    private UMImage imageurl;

    public AppBarLayout mAppBarLayout;
    private Toolbar mToolbars;
    private Menu mMenu;
    /**
     * Last alpha applied by setToolBarAlpha and restored in onResume; it starts at 0, matching the
     * transparent background set in onCreate.
     */
    private int mToolbarBackageAlpha;

    /**
     * 不带历史记录的货源详情的intent
     * @param context context
     * @param eqId 传给详情页的eqId
     * @param mWebUrl  详情页面的url
     * @return Intent
     */
    public static Intent buildIntentNoHistory(
            Context context,int eqId,
            String mWebUrl){
        // A null customer id means onCreate skips both the login check and the owner check.
        String mCustomerId = null;

        return buildIntent(context,eqId,mWebUrl,mCustomerId);
    }

    /**
     * 保存浏览记录并构建货源详情的intent
     * @param context context
     * @param eqId 传给详情页的eqId
     * @param mCarTitleText 显示文字
     * @param mCarImgUrl 详情图片地址
     * @param mCarView 显示大小描述
     * @param mWebUrl 链接地址
     * @return Intent
     */
    public static Intent buildIntent(Context context,int eqId,
                                     String mCarTitleText,
                                     String mCarImgUrl,String mCarView,
                                     String mWebUrl) {

        HistoryDataController dataController = new HistoryDataController();
        // History is written while the intent is being built, so the entry exists even if the
        // caller never starts the activity.
        dataController.saveBrowserHistory(eqId, mCarTitleText,mCarImgUrl,mCarView,mWebUrl,false,false);
        //最后一次浏览记录
        HistoryItemEntity lastBrowseHistory = new HistoryItemEntity(eqId,
                mCarTitleText, mCarImgUrl, mCarView, mWebUrl
                ,System.currentTimeMillis(),
                false,false);
        // The same item is also kept as the single last-browsed entry, stamped with the current
        // time.
        dataController.saveLastBrowseHistory(lastBrowseHistory);


        String mCustomerId = null;

        return buildIntent(context,eqId,mWebUrl,mCustomerId);
    }


    /**
     * onCreate reads the customer id extra, and getPrimaryFragmentArguments reads the URL and eqId
     * extras.
     */
    public static Intent buildIntent(Context context,int eqId, String mWebUrl,String customerId) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra(INTENT_EXTER_CAR_URL, mWebUrl);
        intent.putExtra(INTENT_EXTER_EQID,eqId);
        intent.putExtra(INTENT_EXTER_CUSTOMER_ID,customerId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //带customerId时，须已登录且为该用户本人
        customerId = getIntent().getStringExtra(INTENT_EXTER_CUSTOMER_ID);
        // A null or empty id skips the checks, so anyone can open the page.
        if(!TextUtils.isEmpty(customerId)){
            if(!ZalneVoGlobal.getInst().isLogin()){
                try {
                    ModelTrampler.getInst().onPageRequest(this,
                            new JSONObject().put("pageName","login"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The activity finishes before setContentView, so none of the view fields are
                // assigned on this path.
                finish();

                return;
            }else{
                int uId = ZalneVoGlobal.getInst().getUser().getuId();
                // The id must be a decimal integer string for parseInt; a different user's id
                // posts a redirect event on the bus and closes the page.
                if(Integer.parseInt(customerId) != uId){
                    FenrivoBus.getDefault().post("IntentExterClass",
                            "HomeActivitIntent");

                    finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_car_detail);
        settingToolbar(R.id.toolbar,R.id.toolbar_title);
        mToolbars = (Toolbar) findViewById(R.id.toolbar);
        mToolbars.setNavigationIcon(R.mipmap.t_ic_back);
        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);
        // The app bar starts fully transparent together with the title below; setToolBarAlpha
        // later fades both in.
        mAppBarLayout.getBackground().setAlpha(0);
        //动态改变appbar显示内容
        mTitle.setAlpha(0);
        // Created here, but showShareMenu and setShareToWxMiniProgData also create it themselves
        // if it is null.
        shareEnvUtil = new ShareEnvUtil(this, mShareListener);

        initView();
        // The subscription made here is released in onDestroy.
        initBus();
    }

    public void initBus(){
        mBusIsShowAppBarLayout = FenrivoBus.getDefault()
                .register(BUS_ISSHOW_APPBARLAYOUT_TAG,Boolean.class)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                        isShowAppBar = aBoolean;
                    }
                });
    }

    private void initView() {
        // 针对19以下系统，隐藏抬头上方的遮罩 View
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            View mView = findViewById(R.id.iv_top_mask);
            mView.setVisibility(View.GONE);
        }
        mIvShareWx = (ImageView) findViewById(R.id.iv_wx_share_car_detail);

        mIvShareWxCircle = (ImageView) findViewById(R.id.iv_wx_circle_share_car_detail);
        mIvShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEnvUtil.shareWXCirCleImage(mShareTitle, mShareDesc,
                        mShareUrl, mShareImgUrl, mShareWXImgUrl);
            }
        });
        mIvShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEnvUtil.shareWXImage(mShareTitle, mShareDesc, mShareUrl,
                        mShareImgUrl, mShareWXImgUrl);
            }
        });
        // The status bar hook runs only when the app source is "bbs" and a hook has been
        // registered.
        if (MainApp.mAppSource.equals("bbs")) {
            if (ZalneVoGlobal.getInst().mInterFaceStatusBar != null) {
                ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI();
            }
        }
    }

    public void setPageTitle(String pageTitle) {
        if (mTitle != null) {
            mTitle.setText(pageTitle);
        }
        if (MainApp.mAppSource.equals("bbs")) {
            mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }
    }
    /**
     * Example: 300 is clamped to 255, giving title alpha 1.0; 128 gives about 0.5 and the light
     * icon set because it is above 30; 20 keeps the dark set. Values below 0 are not clamped.
     * mMenu must already be set by onPrepareOptionsMenu.
     */
    public void setToolBarAlpha(int alpha){
        if(alpha > 255){
            alpha = 255;
        }
        mToolbarBackageAlpha = alpha;
        mTitle.setAlpha(alpha/255.F);
        mAppBarLayout.getBackground().setAlpha(alpha);

        if(alpha > 30){
            mToolbars.setNavigationIcon(R.mipmap.t_icon_back);
            mMenu.findItem(R.id.action_share).setIcon(R.mipmap.t_icon_share);
        }else {
            mToolbars.setNavigationIcon(R.mipmap.t_ic_back);
            mMenu.findItem(R.id.action_share).setIcon(R.mipmap.t_ic_share_black);
        }
    }

    @Override
    protected void initPrimaryFragment() {
        //默认加载主Fragment
        switchPrimaryFragment(CAR_DETAIL_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int fragmentIndex) {

        return CarDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int fragmentIndex) {

        // eqId falls back to 0 when the extra is missing.
        return CarDetailFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_CAR_URL),getIntent().getIntExtra(INTENT_EXTER_EQID,0));
    }

    @Override
    protected int getPrimaryFragmentStubId(int fragmentIndex) {


        return R.id.fl_stub;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Kept so setToolBarAlpha can swap the share icon later; it stays null until the menu has
        // been prepared.
        mMenu = menu;
        super.onPrepareOptionsMenu(menu);
        // Each menu preparation resets the share icon to its transparent-state variant and hides
        // both WeChat share buttons.
        menu.findItem(R.id.action_share).setIcon(R.mipmap.t_ic_share_black);
        mIvShareWx.setVisibility(View.GONE);
        mIvShareWxCircle.setVisibility(View.GONE);
        return true;
    }

    @Override
    public void showShareMenu() {
        if(shareEnvUtil == null){
            shareEnvUtil = new ShareEnvUtil(this, mShareListener);
        }
        // The callback body is empty, so the share result is ignored here.
        shareEnvUtil.showShareBtn(false, mShareTitle, mShareDesc, mShareUrl,
                mShareImgUrl, trackTitle,new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int from, int status, Object msg) {

                    }
                });
    }

    @Override
    public void onBackPressed() {

        // Closes the page directly without calling the superclass back handling.
        finish();
    }


    public void hideShareImgIv() {
        mIvShareWx.setVisibility(View.GONE);
        mIvShareWxCircle.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only request codes 23 and 18 with RESULT_OK are handled: 23 reloads the fragment, and 18
        // hands the result to the fragment.
        if(requestCode == 23 && resultCode == RESULT_OK){
            //刷新页面
            if (mCurrentPrimaryFragment instanceof CarDetailFragment) {
                ((CarDetailFragment) mCurrentPrimaryFragment).refreshPage();
            }
        }else if(requestCode == 18 && resultCode == RESULT_OK){
            if (mCurrentPrimaryFragment instanceof CarDetailFragment) {
                ((CarDetailFragment) mCurrentPrimaryFragment).onActivityResult(requestCode,resultCode,data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Restores the alpha that setToolBarAlpha last applied, undoing whatever onPause set.
        mAppBarLayout.getBackground().setAlpha(mToolbarBackageAlpha);
    }

    @Override
    public void onPause() {
        // The bus flag decides the background while the page is paused; onResume restores the
        // earlier value.
        if(isShowAppBar){
            mAppBarLayout.getBackground().setAlpha(0);
        }else{
            mAppBarLayout.getBackground().setAlpha(255);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering here stops the bus from holding a callback into this finished activity.
        FenrivoBus.getDefault().unregister(mBusIsShowAppBarLayout);
    }

    @Override
    public void setShareToWxMiniProgData(JSONObject jsonObject) {
        if (shareEnvUtil == null)
            shareEnvUtil = new ShareEnvUtil(this, mShareListener);
        // The WebView is passed only when the current fragment is a CarDetailFragment; otherwise
        // null is passed.
        shareEnvUtil.setMiniProgramInfo(jsonObject,
                (mCurrentPrimaryFragment instanceof CarDetailFragment) ?
                        ((CarDetailFragment) mCurrentPrimaryFragment).getWebView() : null);
    }

    /**
     * Casts without a check, relying on getPrimaryFragmentClass returning only CarDetailFragment.
     */
    @Override
    public void shareSuccess() {
        ((CarDetailFragment) mCurrentPrimaryFragment).shareSucced();
    }

    /**
     * The chosen menu command is prefixed with "javascript:" so the fragment runs it as a script
     * URL.
     */
    @Override
    public void onMenuChosen(String online) {
        ((CarDetailFragment) mCurrentPrimaryFragment).goBrowserMenu("javascript:" + online);
    }
}
