/*
 * Hosts one CarDetailFragment that shows a detail page for the URL and id carried in the launching
 * Intent, under a toolbar that starts fully transparent and is faded in through setToolBarAlpha.
 * When the Intent carries a customer id, onCreate first requires a login and a match with the
 * logged-in user's id, and otherwise finishes early. Share data arrives through showShareBtn or
 * showShareBtnV2, which set isShowShareBtn and invalidate the menu so onPrepareOptionsMenu shows
 * or hides the share item that opens ShareEnvUtil's share menu. A bus subscription made in
 * onCreate and released in onDestroy feeds isShowAppBar, which onPause uses to pick the app bar's
 * background alpha.
 */
package com.fenrivo.zalnevo.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.HistoryItemEntity;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.searchlist.fragment.CarDetailFragment;
import com.fenrivo.zalnevo.searchlist.thirdpartyutiladapter.ShareEnvUtil;
import com.fenrivo.zalnevo.searchlist.utils.IShareWechatMini;
import com.fenrivo.zalnevo.searchlist.utils.IShareWithSensorsEventTrack;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.ShareStatusListener;
import com.google.android.material.appbar.AppBarLayout;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.media.UMImage;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class CarDetailActivity extends BaseFragmentGroupActivityWithTitlebar implements IShareWechatMini, IShareWithSensorsEventTrack {
    /**
     * Only index used; getPrimaryFragmentClass returns CarDetailFragment whatever index it is
     * given.
     */
    public static final int CAR_DETAIL_FRAGMENT_INDEX = 0;

    /**
     * Intent extra keys written by buildIntent and read back in onCreate and
     * getPrimaryFragmentArguments.
     */
    public final static String INTENT_EXTER_CAR_URL = "CarUrl";
    public final static String INTENT_EXTER_EQID = "EqId";
    //跳转me首页需要传的CustomerId
    private final static String INTENT_EXTER_CUSTOMER_ID = "customerId";

    /**
     * Created in onCreate with mShareListener; setShareToWxMiniProgData also creates it if it is
     * still null.
     */
    private ShareEnvUtil shareEnvUtil;
    /**
     * Tracking title handed to the share menu; showShareBtn clears it and showShareBtnV2 sets it.
     */
    private String trackTitle = "";

    //是否要显示分享按钮
    private boolean isShowShareBtn;
    private ImageView mIvShareWx;
    private ImageView mIvShareWxCircle;
    //分享数据 用于  toolBar 右边的弹出菜单
    private String mShareTitle;
    private String mShareDesc;
    private String mShareImgUrl;
    private String mShareUrl;
    private String mShareWXImgUrl;
    private UMImage imageurl;
    public AppBarLayout mAppBarLayout;
    /**
     * Captured in onCreateOptionsMenu; setToolBarAlpha looks up the share item through it, so it
     * relies on the menu having been created first.
     */
    private Menu mMenu;
    /**
     * ToolBar的背景透明度
     */
    private int mToolbarBackageAlpha;
    private String customerId;
    private Toolbar mToolbars;

    /**
     * 从历史记录中打开 （不设置历史记录）
     */
    public static Intent buildIntentNoHistory(Context context, int eqId, String carUrl) {
        // Passes a null customer id, so onCreate skips the login and identity check; nothing is
        // written to browsing history here.
        return buildIntent(context, eqId, carUrl, null);
    }


    /**
     * 浏览过的历史记录 会保存
     *
     * TIPS: 会保存
     */
    public static Intent buildIntent(Context context, int eqId, String title, String summary, String icon, String targetUrl) {
        // History is written before the Intent is built, so it is recorded whether or not the
        // caller starts the activity.
        ZalneVoGlobal.getInst().saveBrowserHistory(eqId, title, summary, icon, targetUrl, false, false);
        //记录上次浏览记录
        ZalneVoGlobal.getInst().saveLastBrowseHistory(new HistoryItemEntity(eqId, title, summary, icon, targetUrl, System.currentTimeMillis(), false, false));

        // Only targetUrl goes into the Intent; title, summary and icon are used only for the
        // history entries, and the customer id is null.
        return buildIntent(context, eqId, targetUrl, null);
    }

    /**
     * A null customerId makes onCreate skip the login check; the other extras are passed through
     * as given.
     */
    public static Intent buildIntent(Context context, int eqId, String carUrl, String customerId) {
        Intent intent = new Intent(context, CarDetailActivity.class);
        intent.putExtra(INTENT_EXTER_CAR_URL, carUrl);
        intent.putExtra(INTENT_EXTER_EQID, eqId);
        intent.putExtra(INTENT_EXTER_CUSTOMER_ID, customerId);
        return intent;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        customerId = getIntent().getStringExtra(INTENT_EXTER_CUSTOMER_ID);
        // An empty or missing customer id skips the whole check and opens the page normally.
        if (!TextUtils.isEmpty(customerId)) {//customerId 不空 检测是否登录
            if (!ZalneVoGlobal.getInst().isLogin()) {//没有登录 跳转登录页
                try {
                    // Asks for the login page through a JSON page request, then closes this screen
                    // without setting up any views.
                    ModelTrampler.getInst().onPageRequest(CarDetailActivity.this, new JSONObject().put("pageName", "login"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning right after finish keeps the rest of onCreate from touching views that
                // were never inflated.
                this.finish();
                return;
            }else{//已登录 不是自己则跳首页
                int myId = ZalneVoGlobal.getInst().getUser().getuId();
                // The extra is parsed as an integer; e.g. customerId "42" with logged-in id 42
                // goes on to show the page, while any other id posts a bus event asking for the
                // home page and closes this screen.
                if(Integer.parseInt(customerId) != myId){
                    FenrivoBus.getDefault().post("IntentExterClass","HomeActivitIntent");
                    this.finish();
                    return;
                }
            }
        }

        setContentView(R.layout.activity_car_detail);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);
        mToolbars = (Toolbar) findViewById(R.id.toolbar);
        mToolbars.setNavigationIcon(R.mipmap.t_ic_back);

        mAppBarLayout = (AppBarLayout) findViewById(R.id.appbar_layout);

        //初始化为透明的toolbarBackage
        mAppBarLayout.getBackground().setAlpha(0);
        //初始化为透明的 toolbarTitle
        mTitle.setAlpha(0);
        // The listener given here forwards successful shares to CarDetailFragment.shareSucced.
        shareEnvUtil = new ShareEnvUtil(this, mShareListener);

        // initView's click handlers call shareEnvUtil, which is created just above.
        initView();
        initBus();
    }

    /**
     * Bus tag whose Boolean events update isShowAppBar.
     */
    public static String BUS_ISSHOW_APPBARLAYOUT_TAG = "BusIsShowAppBarLayoutTag";
    private Subscription mBusIsShowAppBarLayout;

    public void initBus() {

        // Kept so onDestroy can unregister this subscription.
        mBusIsShowAppBarLayout = FenrivoBus.getDefault().register(BUS_ISSHOW_APPBARLAYOUT_TAG, Boolean.class)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean showAppBar) {
                        // Only stored here; the value takes effect the next time onPause runs.
                        isShowAppBar = showAppBar;
                    }
                });

    }

    /**
     * 是否显示 需要显示白色
     */
    public boolean isShowAppBar = false;

    private void initView() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //不支持沉浸式的时候 隐藏状态栏占位view
            findViewById(R.id.iv_top_mask).setVisibility(View.GONE);
        }
        mIvShareWx = (ImageView) findViewById(R.id.iv_wx_share_car_detail);
        mIvShareWxCircle = (ImageView) findViewById(R.id.iv_wx_circle_share_car_detail);
        mIvShareWxCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons share the title, description and URLs last set by showShareBtn or
                // showShareBtnV2; before either call these fields are null.
                shareEnvUtil.shareWXCirCleImage(mShareTitle, mShareDesc, mShareUrl, mShareImgUrl, mShareWXImgUrl);
            }
        });
        mIvShareWx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareEnvUtil.shareWXImage(mShareTitle, mShareDesc, mShareUrl, mShareImgUrl, mShareWXImgUrl);

            }
        });
        if (MainApp.mAppSource.equals("bbs")) {
            //论坛的时候，设置statusBar
            if (null != ZalneVoGlobal.getInst().mInterFaceStatusBar) {
                ZalneVoGlobal.getInst().mInterFaceStatusBar.changeStatusBarUI();
            }
        }
    }


    public void setPageTitle(String title) {
        if (null != mTitle) {
            mTitle.setText(title);
        }
        if (MainApp.mAppSource.equals("bbs")) {
            mTitle.setTextColor(ContextCompat.getColor(this, R.color.black_3));
        }
    }

    /**
     * 设置背景颜色透明度 随滑动变
     */
    public void setToolBarAlpha(int alpha) {
        // Clamps only the upper end; e.g. 300 becomes 255 and the title alpha becomes 1.0, while
        // values below zero pass through unchanged.
        alpha = alpha > 255 ? 255 : alpha;
        this.mToolbarBackageAlpha = alpha;
        mTitle.setAlpha(alpha / 255f);
        mAppBarLayout.getBackground().setAlpha(alpha);
        // Once share data is present, any alpha update hides the floating WeChat icons, leaving
        // the toolbar menu as the share entry.
        if (isShowShareBtn) {
            mIvShareWxCircle.setVisibility(View.GONE);
            mIvShareWx.setVisibility(View.GONE);
        }
        // Above 30 of 255 the back and share icons switch to the other set; at 30 or below the
        // back icon set in onCreate and the black share icon come back.
        if (alpha > 30) {
            mToolbars.setNavigationIcon(R.mipmap.t_icon_back);
            mMenu.findItem(R.id.action_share).setIcon(R.mipmap.t_icon_share);
        } else {
            mToolbars.setNavigationIcon(R.mipmap.t_ic_back);
            mMenu.findItem(R.id.action_share).setIcon(R.mipmap.t_ic_share_black);
        }
    }



    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(CAR_DETAIL_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int primaryIndex) {
        return CarDetailFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int primaryIndex) {
        // URL and id come from the Intent extras; a missing id becomes 0.
        return CarDetailFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTER_CAR_URL), getIntent().getIntExtra(INTENT_EXTER_EQID, 0));

    }

    @Override
    protected int getPrimaryFragmentStubId(int primaryIndex) {
        return R.id.fl_stub;
    }

    /**
     * 分享状态监听
     */
    private ShareStatusListener mShareListener = new ShareStatusListener() {
        @Override
        public void onSuccess() {
            // Only a CarDetailFragment is told about a successful share; failures are ignored.
            if (mCurrentPrimaryFragment instanceof CarDetailFragment) {
                ((CarDetailFragment) mCurrentPrimaryFragment).shareSucced();
            }
        }

        @Override
        public void onFail() {

        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_car_datail_share, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        if (MainApp.mAppSource.equals("bbs")) {
            //如果是论坛跳过来的
            //替换目前的图标
            menu.findItem(R.id.action_share).setIcon(R.mipmap.t_ic_share_black).setVisible(isShowShareBtn);
        } else {
            menu.findItem(R.id.action_share).setVisible(isShowShareBtn);
        }
        // Every menu rebuild also hides the floating WeChat icons.
        mIvShareWx.setVisibility(View.GONE);
        mIvShareWxCircle.setVisibility(View.GONE);
        return true;
    }

    private void showShareMenu() {
        // The general callback is empty, so no result is handled here.
        shareEnvUtil.showShareBtn(false, mShareTitle, mShareDesc, mShareUrl, mShareImgUrl, trackTitle, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int successcode, int publishType, Object object) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_share) {
            showShareMenu();
            return true;
        } else if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back finishes the activity without calling the superclass handler.
        finish();
    }

    @SuppressLint("RestrictedApi")
    public void hideShareBtn() {
        // The flag is cleared before invalidating so the rebuilt menu hides the share item.
        isShowShareBtn = false;
        invalidateOptionsMenu();
    }

    public void hideShareImgIv() {
        mIvShareWx.setVisibility(View.GONE);
        mIvShareWxCircle.setVisibility(View.GONE);
    }

    @SuppressLint("RestrictedApi")
    public void showShareImgImgIv() {
        invalidateOptionsMenu();
        // Sets the share flag without changing any stored share data.
        isShowShareBtn = true;
    }

    @SuppressLint("RestrictedApi")
    public void showShareBtn(String title, String desc, String imgUrl, String url, String wXImgUrl) {
        // Clears the tracking title, unlike showShareBtnV2; mShareWXImgUrl is set only by this
        // method.
        this.trackTitle = "";
        isShowShareBtn = true;
        mShareTitle = title;
        mShareDesc = desc;
        mShareImgUrl = imgUrl;
        mShareUrl = url;
        mShareWXImgUrl = wXImgUrl;
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results are first handed to the Umeng share SDK so its share flows can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        // Request 23 with RESULT_OK reloads the fragment's page and request 18 with RESULT_OK is
        // forwarded to the fragment; any other result reaches only the share SDK.
        if (requestCode == 23 && resultCode == RESULT_OK) {

            if (mCurrentPrimaryFragment instanceof CarDetailFragment) {
                ((CarDetailFragment) mCurrentPrimaryFragment).refreshPage();
            }
        } else if (requestCode == 18 && resultCode == RESULT_OK) {
            if (mCurrentPrimaryFragment instanceof CarDetailFragment) {
                ((CarDetailFragment) mCurrentPrimaryFragment).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the alpha last set by setToolBarAlpha, since onPause overwrites it; the value
        // is 0 until the first alpha update.
        mAppBarLayout.getBackground().setAlpha(mToolbarBackageAlpha);
    }

    @Override
    public void onPause() {
        // A true bus value makes the bar transparent while paused; otherwise it is fully opaque.
        if (isShowAppBar) {
            mAppBarLayout.getBackground().setAlpha(0);
        } else {
            mAppBarLayout.getBackground().setAlpha(255);
        }
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK for this activity and unregisters the subscription made in
        // initBus.
        UMShareAPI.get(this).release();
        FenrivoBus.getDefault().unregister(mBusIsShowAppBarLayout);
    }


    @Override
    public void setShareToWxMiniProgData(JSONObject shareJsonObject) {
        // Creates the share helper here if it does not exist yet.
        if (shareEnvUtil == null) {
            shareEnvUtil = new ShareEnvUtil(this, mShareListener);
        }
        // The fragment's WebView is passed along when the primary fragment is a CarDetailFragment,
        // otherwise null.
        shareEnvUtil.setMiniProgramInfo(shareJsonObject,
                mCurrentPrimaryFragment instanceof CarDetailFragment
                        ? ((CarDetailFragment) mCurrentPrimaryFragment).getWebView() : null);
    }


    @Override
    @SuppressLint("RestrictedApi")
    public void showShareBtnV2(String title, String desc, String imgUrl, String url, String trackTitle) {
        // Like showShareBtn, but records a tracking title for showShareMenu and leaves
        // mShareWXImgUrl unchanged.
        isShowShareBtn = true;
        mShareTitle = title;
        mShareDesc = desc;
        mShareImgUrl = imgUrl;
        mShareUrl = url;
        this.trackTitle = trackTitle;
        invalidateOptionsMenu();
    }

}
