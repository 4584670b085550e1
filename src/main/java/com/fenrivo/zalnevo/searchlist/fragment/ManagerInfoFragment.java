/*
 * Shows a manager's profile page. The arguments give an employee id, an equipment id and a call
 * flag. Shortly after the view is built, the pull-to-refresh header is triggered, and its refresh
 * loads the manager info. That info fills the header text, the counters and two device lists:
 * completed deals and devices on sale. The contact icon and the call button open a callback-number
 * dialog that launches a call screen, the message button posts a conversation event on the bus,
 * and the two "show all" buttons open the list screen for sold or on-sale devices.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.Constants;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.ManagerBaseInfo;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.CallCenterActivity;
import com.fenrivo.zalnevo.searchlist.activity.ManagerListActivity;
import com.fenrivo.zalnevo.searchlist.adapter.TurnOverDeviceAdapter;
import com.fenrivo.zalnevo.searchlist.api.UserApiManagerInfo;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.EsjDialogBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ManagerInfoFragment extends UmengTrackFragment {
    SimpleDraweeView mIvManagerAvatar;
    TextView mTvManagerName;
    TextView mTvEntryTime;
    TextView mTvIntroduce;
    ImageView mIvContactManager;
    TextView mBtnShowAllDevices;

    TextView mBtnAllOnSale;

    FenrivoRecycleView mFenrivoTurnOver;
    TextView mTvTurnOverDeviceNum;
    TextView mTvLookDeviceNum;
    LinearLayout mLlTurnOverDevice;

    LinearLayout mLLAll_Sale;

    TextView mTvGroupPhotoNum;

    SpringView mSpringView;
    FenrivoRecycleView mFenrivoReycleviewAllSale;

    TurnOverDeviceAdapter mTurnOverDeviceAdapter;
    /**
     * Backing list handed to mTurnOverDeviceAdapter in initView. onDataRead clears and refills
     * this same object, so the adapter shows the new rows.
     */
    private List<EquipMentListEntity> mTurnOverDeviceListEntity;
    TurnOverDeviceAdapter mOnSaleDeviceAdapter;
    /**
     * Backing list handed to mOnSaleDeviceAdapter in initView, refilled in place by onDataRead in
     * the same way as the deal list.
     */
    private List<EquipMentListEntity> mOnsaleDeviceListEntity;
    ImageView iv_model_logo;
    TextView tvCall, tvMsg;
    private IntegralCardView integralCardView;

    private static final String INTENT_EXTER_EMPLOYEED = "employeeId";
    /**
     * Type values passed to ManagerListActivity.buildIntent by the two "show all" buttons to pick
     * the on-sale or the sold list.
     */
    public static String INTENT_TYPE_ONSELL = "onSell";
    public static String INTENT_TYPE_SOLD = "sold";

    /**
     * Read from the "IntentCanCall" argument. Only the exact string "false" disables and greys the
     * contact icon in initView; any other value leaves it active.
     */
    private String mCanCall;//一键直呼业务机

    //一键直呼参数
    private String phoneNum;
    /**
     * Both are read from the arguments in onCreateView. Bundle.getInt yields 0 for a missing key,
     * and an mEqId of 0 makes callCenterDialog take the transfer-call path.
     */
    private int mEmployeeId, mEqId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_manager_info, null);

        mIvManagerAvatar = (SimpleDraweeView) v.findViewById(R.id.iv_manager_avatar);
        iv_model_logo = (ImageView) v.findViewById(R.id.iv_model_logo);
        mTvManagerName = (TextView) v.findViewById(R.id.tv_manager_name);
        mTvEntryTime = (TextView) v.findViewById(R.id.tv_entry_time);
        mTvIntroduce = (TextView) v.findViewById(R.id.tv_introduce);
        mIvContactManager = (ImageView) v.findViewById(R.id.iv_contact_manager);
        mTvTurnOverDeviceNum = (TextView) v.findViewById(R.id.tv_turnover_device_num);
        mTvLookDeviceNum = (TextView) v.findViewById(R.id.tv_look_device_num);
        mTvGroupPhotoNum = (TextView) v.findViewById(R.id.tv_group_photo_num);
        mFenrivoTurnOver = (FenrivoRecycleView) v.findViewById(R.id.rl_fenrivo_turnover);
        mFenrivoReycleviewAllSale = (FenrivoRecycleView) v.findViewById(R.id.fenrivo_recycleview_all_sale);
        mLlTurnOverDevice = (LinearLayout) v.findViewById(R.id.ll_turnover_device);
        mBtnAllOnSale = (TextView) v.findViewById(R.id.btn_all_on_sale);
        mBtnShowAllDevices = (TextView) v.findViewById(R.id.btn_show_all_devices);
        mSpringView = (SpringView) v.findViewById(R.id.fenrivo_springview);
        mLLAll_Sale = (LinearLayout) v.findViewById(R.id.ll_all_sale);
        tvCall = (TextView) v.findViewById(R.id.tvCall);
        tvMsg = (TextView) v.findViewById(R.id.tvMsg);
        //电话图片
        Drawable drawable = getResources().getDrawable(R.mipmap.icon_call_white);
        // setCompoundDrawables draws a drawable only within its bounds, so each icon is sized here
        // to 30 by 28 pixels before it is attached to the left of the text.
        drawable.setBounds(0, 0, 30, 28);
        tvCall.setCompoundDrawables(drawable, null, null, null);
        //发信图片
        Drawable drawable1 = getResources().getDrawable(R.mipmap.icon_msg_white);
        drawable1.setBounds(0, 0, 30, 28);
        tvMsg.setCompoundDrawables(drawable1, null, null, null);
        // initView replaces this listener with null when calls are disabled, so it has to be set
        // before initView runs.
        mIvContactManager.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SensorsEventKey.E27EventKey(getActivity(), getString(R.string.manager_info),
                        "联系管家", "");
                // phoneNum is set only by onDataRead after a successful load, so clicks before the
                // first response do nothing.
                if (TextUtils.isEmpty(phoneNum)) {
                    return;
                }
                String waitDetailText = getString(R.string.call_center_wait);
                // mEqId is passed as a string. For example, 0 becomes "0", which callCenterDialog
                // treats as no equipment and routes to a transfer call to phoneNum.
                callCenterDialog(mEqId + "", waitDetailText, "^1[3-9]\\d{9}$");
            }
        });

        //直呼业务机
        tvCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SensorsEventKey.E27EventKey(getActivity(), getString(R.string.manager_info),
                        "联系管家", "");
                if (TextUtils.isEmpty(phoneNum)) {
                    return;
                }
                String waitDetailText = getString(R.string.call_center_wait);
                callCenterDialog(mEqId + "", waitDetailText, "^1[3-9]\\d{9}$");
            }
        });

        //发送信息
        tvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bus event is posted whether or not the user is logged in; the login state
                // only changes the tracking label.
                if (!ZalneVoGlobal.getInst().isLogin()) {
                    SensorsEventKey.E82EventKey(getActivity(), "管家信息页", "发起聊天-未登录");
                } else {
                    SensorsEventKey.E82EventKey(getActivity(), "管家信息页", "发起聊天");
                }
                // The employee id is sent as a string, so 42 becomes "42".
                FenrivoBus.getDefault().post(Constants.BUS_START_CONVERSATION, mEmployeeId + "");
            }
        });
        mBtnShowAllDevices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManagerListActivity.buildIntent(getActivity(), INTENT_TYPE_SOLD, mEmployeeId));
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
            }
        });
        mBtnAllOnSale.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(ManagerListActivity.buildIntent(getActivity(), INTENT_TYPE_ONSELL, mEmployeeId));
                getActivity().overridePendingTransition(R.anim.push_bottom_in, R.anim.push_buttom_out);
            }
        });

        // The arguments are read after the click listeners are created. This works because the
        // listeners read these fields only when clicked.
        mEmployeeId = getArguments().getInt(INTENT_EXTER_EMPLOYEED);
        mEqId = getArguments().getInt("eqId");

        mCanCall = getArguments().getString("IntentCanCall");//一键直呼判断字段

        integralCardView = (IntegralCardView) v.findViewById(R.id.tv_integral_card);
        // Shows the model logo once the card reports a non-empty URL in data. The data is cast to
        // String, so the callback has to deliver a String or null.
        integralCardView.setCallback(new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int type, int code, Object data) {

                if (getActivity() == null || getActivity().isFinishing() || data == null) {
                    return;
                }
                String url = (String) data;
                if (TextUtils.isEmpty(url)) {
                    return;
                }

                // The visibility change is posted to the UI thread, so the view is touched on the
                // main thread whichever thread invokes the callback.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        iv_model_logo.setVisibility(View.VISIBLE);
                    }
                });

            }
        });
        integralCardView.notifyDataSetChanged(mEmployeeId);


        // This only schedules the refresh. The timer fires after initView has installed the
        // refresh listener, so the triggered refresh reaches queryNetWork.
        refreshRecycleView();
        initView();
        return v;
    }


    /**
     * Sets up the refresh header and the two lists, creates both adapters over the member lists,
     * and applies the call flag. The lists are created only while still null, so a later view
     * rebuild reuses the same list objects.
     */
    private void initView() {
        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));

        mFenrivoReycleviewAllSale.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoReycleviewAllSale.setNestedScrollingEnabled(false);
        mFenrivoTurnOver.setLayoutManager(new LinearLayoutManager(getActivity()));
        mFenrivoTurnOver.setNestedScrollingEnabled(false);
        if (mTurnOverDeviceListEntity == null) {
            mTurnOverDeviceListEntity = new ArrayList<EquipMentListEntity>();
        }
        mTurnOverDeviceAdapter = new TurnOverDeviceAdapter(getActivity(), mTurnOverDeviceListEntity);
        mFenrivoTurnOver.setAdapter(mTurnOverDeviceAdapter);

        if (mOnsaleDeviceListEntity == null) {
            mOnsaleDeviceListEntity = new ArrayList<EquipMentListEntity>();
        }
        mOnSaleDeviceAdapter = new TurnOverDeviceAdapter(getActivity(), mOnsaleDeviceListEntity);
        mFenrivoReycleviewAllSale.setAdapter(mOnSaleDeviceAdapter);

        /*一键直呼判断mCanCall*/
        if (mCanCall.equals("false")) {
            mIvContactManager.setOnClickListener(null);
            mIvContactManager.setBackgroundResource(R.mipmap.icon_contact_manager_grey);
        } else {
            mIvContactManager.setBackgroundResource(R.mipmap.icon_contact_manager);
        }

        setListener();
    }


    private void setListener() {
        mSpringView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Every pull, including the one triggered by refreshRecycleView, reloads the whole
                // profile for mEmployeeId. Load-more is ignored because this page is not paged.
                queryNetWork(mEmployeeId);
            }

            @Override
            public void onLoadmore() {
                //忽略
            }
        });
    }


    /**
     * 下拉刷新控件
     */
    private void refreshRecycleView() {
        // Waits 500 ms on the main thread, then starts the refresh animation, whose listener
        // performs the first load. The activity check skips this if the screen has closed in the
        // meantime.
        Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mSpringView.callFresh();
            }
        });
    }

    private void queryNetWork(int employeeId) {
        UserApiManagerInfo api = new UserApiManagerInfo(employeeId);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse basicResponse) {
                // Responses that arrive after the activity is gone or finishing are ignored.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // The header is closed before the status check, so the animation stops on both
                // success and failure.
                mSpringView.onFinishFreshAndLoad();
                // Status 0 means success, and the response is then the UserApiManagerInfoResponse
                // subclass. Any other status shows the server message as a toast and leaves the
                // previous data on screen.
                if (basicResponse.mStatus == 0) {
                    UserApiManagerInfo.UserApiManagerInfoResponse response = (UserApiManagerInfo.UserApiManagerInfoResponse) basicResponse;
                    onDataRead(response.mManagerInfoEntity);
                } else {
                    MyToast.showToast(getActivity(), basicResponse.mMsg);
                }
            }
        });
    }

    /**
     * Fills the page from one profile. A null profile changes nothing.
     */
    private void onDataRead(ManagerBaseInfo baseInfo) {
        if (baseInfo == null) {
            return;
        }
        mIvManagerAvatar.setImageURI(Uri.parse(baseInfo.getPictrueUrl()));
        mTvManagerName.setText(baseInfo.getName());
        mTvEntryTime.setText(getString(R.string.entry_time) + baseInfo.getEnterDateStr());
        // The experience line is hidden when the field holds the literal text "null".
        if (!baseInfo.getExperience().equals("null")) {
            mTvIntroduce.setVisibility(View.VISIBLE);
            mTvIntroduce.setText(getString(R.string.experience) + baseInfo.getExperience());
        } else {
            mTvIntroduce.setVisibility(View.GONE);
        }
        // The counts are ints, turned into text by concatenation with an empty string, so 7
        // becomes "7".
        mTvTurnOverDeviceNum.setText("" + baseInfo.getDealNum());
        mTvLookDeviceNum.setText("" + baseInfo.getSeeNum());
        mTvGroupPhotoNum.setText("" + baseInfo.getGroupPhotoNum());

        phoneNum = baseInfo.getMobile();
        //查看所有成交设备按钮
        if (baseInfo.getDealNum() > 0) {
            mLlTurnOverDevice.setVisibility(View.VISIBLE);
            if (baseInfo.isShowSoldBtn()) {
                mBtnShowAllDevices.setVisibility(View.VISIBLE);
            } else {
                mBtnShowAllDevices.setVisibility(View.GONE);
            }
            // The list is cleared and refilled rather than replaced because the adapter was built
            // over this same list object in initView.
            mTurnOverDeviceListEntity.clear();
            if (baseInfo.getDealEqList() != null && baseInfo.getDealEqList().size() > 0) {
                mTurnOverDeviceListEntity.addAll(baseInfo.getDealEqList());
            }
            mTurnOverDeviceAdapter.notifyDataSetChanged();
        } else {
            mLlTurnOverDevice.setVisibility(View.GONE);
        }

        //查看所有在售设备按钮
        if (baseInfo.getOnSaleEqList().size() == 0) {
            mLLAll_Sale.setVisibility(View.GONE);
        } else {
            mLLAll_Sale.setVisibility(View.VISIBLE);
            if (baseInfo.isShowOnSaleBtn()) {
                mBtnAllOnSale.setVisibility(View.VISIBLE);
            } else {
                mBtnAllOnSale.setVisibility(View.GONE);
            }
            mOnsaleDeviceListEntity.clear();
            if (baseInfo.getOnSaleEqList().size() > 0) {
                mOnsaleDeviceListEntity.addAll(baseInfo.getOnSaleEqList());
            }
            mOnSaleDeviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 弹框
     */
    public void callCenterDialog(final String eqId, final String waitDetailText, final String reg) {
        // Opens a dialog prefilled with the last callback number the user entered, kept in shared
        // preferences under "CallCenterPhoneNumber". On confirmation, the entered number is saved
        // back and a call screen starts.
        if (getActivity() != null && !getActivity().isFinishing()) {


            String phone1 = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber");
            EsjDialogBuilder callbackEsjDialog = new EsjDialogBuilder(getActivity()).setPhone(phone1)
                    .setCallback(new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int i, int i1, Object o) {
                            // The dialog hands back the entered number as its Object. It is cast
                            // to String, tracked, and stored so the next dialog shows it.
                            String phone = (String) o;
                            SensorsEventKey.E28EventKey(getActivity(), eqId
                                    , "管家信息", phone, "电话聊", "免费通话");
                            SharedPrefUtil.Companion.getInst().putString("CallCenterPhoneNumber", phone);
                            // For example, an eqId of "0" goes to buildTransferIntent with the
                            // manager's phoneNum, while "1503" goes to buildIntent with that
                            // equipment id.
                            if (TextUtils.isEmpty(eqId) || TextUtils.equals("0", eqId)) {//转换到普通拨打电话
                                startActivity(CallCenterActivity.buildTransferIntent(getActivity(),
                                        "", phone, phoneNum, waitDetailText, "carDetail", "E"));
                            } else {
                                startActivity(CallCenterActivity.buildIntent(getActivity(), eqId, phone, waitDetailText, "carDetail", "E"));
                            }
                        }
                    });
            callbackEsjDialog.show();
        }
    }


    /**
     * Builds the arguments that onCreateView reads, so the keys here must match those reads. A
     * canCall of "false" disables the contact icon.
     */
    public static Bundle buildBundle(int employeeId, int eqId, String canCall) {
        Bundle bundle = new Bundle();
        bundle.putInt(INTENT_EXTER_EMPLOYEED, employeeId);
        bundle.putInt("eqId", eqId);
        bundle.putString("IntentCanCall", canCall);
        return bundle;
    }
}
