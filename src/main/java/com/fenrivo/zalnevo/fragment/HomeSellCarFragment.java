/*
 * Runs the sell-car tab: a pager of three guide images with a circle indicator, two hotline views
 * that open a confirm dialog and then dial customer service, and a sell-car button. The button
 * picks its next screen from login state and user role. Logged-out users go to login first, and
 * onActivityResult finishes the routing. A "dealer" opens the equipment editor with mode 1, a
 * "unioner" opens it with mode 2, and any other role opens the sell-car screen. Each time the tab
 * becomes visible to a logged-in user, a silent session check runs and records failure in
 * sessionFailed. The next button tap then runs a visible check instead of opening a screen.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.viewpagerindicator.CirclePageIndicator;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.SellTheCarActivity;
import com.fenrivo.zalnevo.adapter.GuideViewPagerAdapter;
import com.fenrivo.zalnevo.api.UserApiGetSession;
import com.fenrivo.zalnevo.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentAddOrEditActivity;
import com.fenrivo.zalnevo.league.activity.LeagueEquipmentListActivity;
import com.fenrivo.zalnevo.utils.FenrivoPermissionUtils;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class HomeSellCarFragment extends Fragment implements ViewPager.OnPageChangeListener, View.OnClickListener {
    private ViewPager guideViewPager;
    private List<View> guidePages;
    private CirclePageIndicator guideIndicator;
    private GuideViewPagerAdapter guideAdapter;
    private LinearLayout hotlineButton;
    private Button sellCarButton;
    private TextView hotLineText;
    private FenrivoProgressiveDialog progressDialog;

    /**
     * Request codes that onActivityResult uses to tell a finished login apart from a finished
     * equipment edit.
     */
    private static final int LOGIN_REQUEST_CODE                     = 1;
    private static final int LEAGUE_EQUIPMENT_REQUEST_CODE          = 1122;
    /**
     * One guide page is built per entry, so the pager has three pages.
     */
    private static final int[] GUIDE_IMAGES                         = new int[]{R.mipmap.bg_sell_car_one, R.mipmap.bg_sell_car_two,
            R.mipmap.bg_sell_car_three};

    /**
     * Set to true when a session check returns a non-zero status. It is set back to false only by
     * a successful check made with the progress dialog shown.
     */
    public boolean sessionFailed                                    = false;

    public static Fragment createFragment() {
        Fragment fragment = new HomeSellCarFragment();
        return fragment;
    }

    public static HomeSellCarFragment newInstance() {
        HomeSellCarFragment fragment = new HomeSellCarFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent; the dialog is created before initViews so that showProgress and
        // dismissProgress can use it later.
        View view = inflater.inflate(R.layout.fragment_home_sellcar, null);
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        initGuidePages();

        guideViewPager = (ViewPager) view.findViewById(R.id.guide_viewpager);
        guideIndicator = (CirclePageIndicator) view.findViewById(R.id.guide_indicator);

        // With snapping off, the indicator follows the pager while it scrolls instead of jumping
        // once a page is chosen.
        guideIndicator.setSnap(false);

        guideAdapter = new GuideViewPagerAdapter(guidePages);

        guideViewPager.setAdapter(guideAdapter);
        // Page events are set on the indicator, because the indicator becomes the pager's listener
        // in setViewPager and forwards the events on; the callbacks in this class do nothing.
        guideIndicator.setOnPageChangeListener(this);
        guideIndicator.setViewPager(guideViewPager);

        hotlineButton = (LinearLayout) view.findViewById(R.id.btn_hotline);
        sellCarButton = (Button) view.findViewById(R.id.btn_i_want_to_sellcar);
        hotLineText = (TextView) view.findViewById(R.id.btn_hot_line);
        hotlineButton.setOnClickListener(this);
        hotLineText.setOnClickListener(this);
        sellCarButton.setOnClickListener(this);
    }

    private void initGuidePages() {
        guidePages = new ArrayList<>();
        // One LayoutParams object is shared by every guide ImageView.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = 0; i < GUIDE_IMAGES.length; i++) {
            ImageView iv = new ImageView(getActivity());
            iv.setLayoutParams(lp);
            iv.setImageResource(GUIDE_IMAGES[i]);
            guidePages.add(iv);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (ZalneVoGlobal.getInstance().isLoggedIn()) {
                checkSession(false);
            }
        }
    }

    /**
     * With loading true, shows the progress dialog and, on success, opens the equipment editor for
     * dealer and unioner roles. With loading false, it only updates sessionFailed.
     */
    public void checkSession(final boolean loading) {
        if (loading) {
            showProgress();
        }
        ZalneVoHttpClient.send(new UserApiGetSession(ZalneVoGlobal.getInstance().getUser().getuId()), new APIFinishCallback() {
            @Override
            public void onFinish(FenrivoBasicResponse response) {
                // The reply may arrive after the fragment has left its activity, so it is dropped
                // unless the activity is alive.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The dialog is shown only for loading calls, so it is only dismissed for
                    // them.
                    if (loading) dismissProgress();
                    // A status of 0 counts as a valid session; any other value marks the session
                    // failed and, for a loading call, shows the server message as a toast.
                    if (response.status == 0) {
                        if (loading) {
                            sessionFailed = false;
                            String roleType = ZalneVoGlobal.getInstance().getUser().getRoleType();
                            if (roleType.equals("dealer")) {
                                startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 1), LEAGUE_EQUIPMENT_REQUEST_CODE);
                            } else if (roleType.equals("unioner")) {
                                startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 2), LEAGUE_EQUIPMENT_REQUEST_CODE);
                            }
                        }
                    } else {
                        sessionFailed = true;
                        if (loading) {
                            MyToast.makeToast(getActivity(), response.message, Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();
        switch (id) {
            case R.id.btn_i_want_to_sellcar:
                SensorsEventKey.trackButtonClickE35(getActivity(), "\u6211\u8981\u5356\u8f66");
                MobclickAgent.onEvent(getActivity(), "SellCarEntryBtn");
                // When the user is logged out, login opens for a result and the role routing
                // continues in onActivityResult.
                if (!ZalneVoGlobal.getInstance().isLoggedIn()) {
                    startActivityForResult(LoginActivity.getStartIntent(getActivity()), LOGIN_REQUEST_CODE);
                } else {
                    // A failed earlier check blocks navigation: this tap re-checks with the dialog
                    // shown, and navigation happens in the callback only if the check succeeds.
                    if (sessionFailed) {
                        checkSession(true);
                        return;
                    }
                    String roleType = ZalneVoGlobal.getInstance().getUser().getRoleType();
                    // The same role branches appear in checkSession and onActivityResult; change
                    // all three together so that a role opens the same screen whatever path led to
                    // it.
                    if (roleType.equals("dealer")){
                        startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 1), LEAGUE_EQUIPMENT_REQUEST_CODE);
                    } else if (roleType.equals("unioner")) {
                        startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 2), LEAGUE_EQUIPMENT_REQUEST_CODE);
                    } else {
                        startActivity(SellTheCarActivity.getStartIntent(getActivity()));
                    }
                }
                break;
            // Both hotline views send the same tracking event and open the same dialog.
            case R.id.btn_hotline:
                SensorsEventKey.trackButtonClickE35(getActivity(), "400\u7535\u8bdd");
                dialCustomerService();
                break;
            case R.id.btn_hot_line:
                SensorsEventKey.trackButtonClickE35(getActivity(), "400\u7535\u8bdd");
                dialCustomerService();
                break;
            default:
                break;
        }
    }

    private void dialCustomerService() {
        final MyTipDialog tipDialog = new MyTipDialog((getActivity()), R.layout.dialog_choose);
        // The dialog shows the formatted service number, but confirming dials the separate
        // service_tel_num resource; the two must match.
        tipDialog.setContent(getString(R.string.user_center_service_tel, getString(R.string.service_tel)), getString(R.string.ok), getString(R.string.cancel));
        tipDialog.setOnClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                MobclickAgent.onEvent(getActivity(), "SellCarOnlickPhoneBtn");
                FenrivoPermissionUtils.callPhone(getActivity(), getString(R.string.service_tel_num));
            }

            @Override
            public void onCancel() {
            }
        });
        tipDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful login continues the routing; a cancelled login leaves the user on this
        // tab.
        if (requestCode == LOGIN_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            String roleType = ZalneVoGlobal.getInstance().getUser().getRoleType();
            if (roleType.equals("dealer"))  {
                startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 1), LEAGUE_EQUIPMENT_REQUEST_CODE);
            } else if (roleType.equals("unioner")) {
                startActivityForResult(LeagueEquipmentAddOrEditActivity.getStartIntent(getActivity(), getString(R.string.league_equipment_add), 2), LEAGUE_EQUIPMENT_REQUEST_CODE);
            } else {
                startActivity(SellTheCarActivity.getStartIntent(getActivity()));
            }
        } else if (requestCode == LEAGUE_EQUIPMENT_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            startActivity(LeagueEquipmentListActivity.getStartIntent(getActivity()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getSimpleName());
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Both progress helpers check for null because the dialog exists only after onCreateView.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }
}
