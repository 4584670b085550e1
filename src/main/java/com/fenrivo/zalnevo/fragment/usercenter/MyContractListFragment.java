/*
 * Shows the signed-in user's contracts in a pull-to-refresh list and routes each row's button taps
 * to a certificate image, the commitment screen, a document preview, or a real-name verification
 * and signing flow. Each time the fragment resumes, loadData posts a delayed pull, and its refresh
 * calls queryNetWork; the reply is copied into mDataList, which the adapter shares. A row tap
 * stores the row in clickedEntity and its tag in nStepTag, and then handleRequest asks
 * ContractController for the auth level and branches on that tag. When verification returns with
 * request code 1000, onActivityResult maps the tag to a sign type and fetches a sign URL.
 * permissionCheck then opens the signing screen once all five permissions are granted.
 */
package com.fenrivo.zalnevo.fragment.usercenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.ImagePreviewShareActivity;
import com.fenrivo.zalnevo.activity.usercenter.CommitmentActivity;
import com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity;
import com.fenrivo.zalnevo.activity.usercenter.RealnameCertificationActivity;
import com.fenrivo.zalnevo.adapter.usercenter.MyBuyCarListAdapter;
import com.fenrivo.zalnevo.api.UserApiGetContractList;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.fenrivo.zalnevo.entity.usercenter.ContractItemEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.BaseContractTipDialog;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.fenrivo.zalnevo.widget.TjbTipDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 我的合同列表
 */
public class MyContractListFragment extends UmengTrackFragment {

    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    /**
     * Backing list given to the adapter in initView; it is cleared and refilled in place so the
     * adapter's reference stays valid.
     */
    private List<ContractItemEntity> mDataList;

    private MyBuyCarListAdapter mMyBuyCarListAdapter;
    private LinearLayout mEmptyViewGroup;
    /**
     * Shared loading dialog; showProgress builds a new one whenever a branch has set this to null.
     */
    private FenrivoProgressiveDialog mProgressDialog;
    /**
     * List type read from the "listType" argument; only the value "finance" changes the request,
     * by adding type "3".
     */
    private String typedValue = "";

    /**
     * Request code checked in onActivityResult; a successful result with it restarts getUserAuth.
     */
    private static final int TJB_DIALOG_CONFIRM = 10010;
    /**
     * Row whose button was tapped last; the asynchronous callbacks read it when they finish, so a
     * second tap before then changes which contract they act on.
     */
    ContractItemEntity clickedEntity;
    private int nCount = 0;
    /**
     * Tag of the last row button other than 10 and 11; handleRequest and onActivityResult both
     * branch on it.
     */
    int nStepTag = 0;
    /**
     * Real-name data fetched in showPortaitMenu; permissionCheck passes it to the verification
     * screen when its type is 0.
     */
    FaceAuthUserInfoEntity userInfoEntity;
    /**
     * Granted results in the current permissionCheck run; any denial resets it to zero.
     */
    private int nPermissionCount = 0;

    /**
     * Denials in the current permissionCheck run; a non-zero value makes the READ_PHONE_STATE
     * result show the permission tip.
     */
    private int nDeniedCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent. The arguments must come from newInstance, because
        // getArguments() returns null when none were set.
        View view = inflater.inflate(R.layout.fragment_my_buy_car_list, null);
        typedValue = getArguments().getString("listType");
        initView(view);
        return view;
    }

    /**
     * Starts the refresh animation after 500 ms, which fires onRefresh and so queryNetWork;
     * onResume calls this, so the list reloads on every return, including after the signing
     * screens.
     */
    private void loadData() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);
    }

    /**
     * Finds the recycler, the pull container and the empty-view group, then builds the list, the
     * adapter and the dialog; initListener comes last because it attaches a listener to the
     * adapter.
     */
    private void initView(View v) {
        mRecycleView = (FenrivoRecycleView) v.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView) v.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_springview);

        mEmptyViewGroup = (LinearLayout) v.findViewById(com.fenrivo.zalnevo.im.R.id.ll_empty_view_group);

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        mDataList = new ArrayList<>();
        mMyBuyCarListAdapter = new MyBuyCarListAdapter(getActivity(), mDataList);
        mRecycleView.setAdapter(mMyBuyCarListAdapter);

        mProgressDialog = new FenrivoProgressiveDialog(getActivity());
        initListener();
    }

    private void initListener(){
        // Pulling is limited to the top edge, so only onRefresh is reached; it reloads the whole
        // list at once.
        mSpringView.setGive(SpringView.Give.TOP);
        mSpringView.setListener(new SpringView.OnFreshListener() {
			@Override
			public void onRefresh() {
                queryNetWork(1);
			}

			@Override
			public void onLoadmore() {
			}
        });

        // Row buttons report a tag: 10 opens the ownership certificate image, 11 opens the
        // commitment screen, and every other tag goes through handleRequest, which checks
        // authentication first.
        mMyBuyCarListAdapter.setClickListener(new MyBuyCarListAdapter.OnSignClick() {
            @Override
            public void onSignClick(int tag, ContractItemEntity itemEntity) {
                clickedEntity = itemEntity;
                if(10 == tag){
                    SensorsEventKey.E44PageEventKey(getActivity(), "我的合同", "权属证明");
                    startActivity(ImagePreviewShareActivity.buildIntent(getActivity(), clickedEntity.getCertificateUrl()));
                } else if (11 == tag) {
                    SensorsEventKey.E44PageEventKey(getActivity(), "我的合同", "完善承诺书");
                    startActivity(CommitmentActivity.buildIntent(getActivity(), itemEntity.getContractId()));

                }else{
                    // Kept in a field because handleRequest's callback and later onActivityResult
                    // read the tag after this listener returns.
                    nStepTag = tag;
                    handleRequest();
                }
            }
        });
    }

    /**
     * Builds the request from the user's sign and a type filter. The filter is empty for every
     * list type except "finance", which sends "3".
     */
    private void queryNetWork(int type) {
        String typeString = "";
        if(TextUtils.equals(typedValue, "finance")){
            typeString = "3";
        }
        UserApiGetContractList api = new UserApiGetContractList(ZalneVoGlobalExtend.getInst().getUser().getSign(), typeString);
        ZalneVoHttpClient.execute(api, new APIFinishCallback() {

            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // The reply can arrive after the user has left; returning here avoids touching a
                // finished activity.
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Ends the pull animation for success and failure alike.
                mSpringView.onFinishFreshAndLoad();

                // 判断执行是否成功
                if (response.mStatus == 0) {
                    // Status 0 means the response is the list subtype, so the cast holds; a null
                    // or empty list is handled in onDataRead.
                    final UserApiGetContractList.UserApiGetContractListResponse rsp =
                            (UserApiGetContractList.UserApiGetContractListResponse) response;
                    onDataRead(rsp.mList);
                } else if (mDataList == null) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            addNotNetWorkEmptyView();
                        }
                    });
                }
            }
        });
    }

    /**
     * Swaps the list contents on the UI thread. Empty or null input shows the empty view and
     * clears the rows; non-empty input first removes any empty view, then refills the same list so
     * the adapter sees the new rows.
     */
    private void onDataRead(final List<ContractItemEntity> list) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (list == null || list.isEmpty()) {
                    SetEmptyViewUtil
                            .setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                                    R.mipmap.icon_empty_mybuycar, R.string.t_contract_empty_list,
                                    R.string.empty_string);
                    mDataList.clear();
                    mMyBuyCarListAdapter.notifyDataSetChanged();
                } else {
                    if (mRecycleView.getEmptyView() != null) {
                        mRecycleView.setEmptyView(null);
                    }
                    mDataList.clear();
                    mDataList.addAll(list);
                    mMyBuyCarListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reached when authCheck returns level 1. Confirming fetches the real-name info for the tapped
     * contract, and permissionCheck with type 0 then opens the verification screen under request
     * code 1001. Cancel only closes the dialog.
     */
    private void showPortaitMenu() {
        final MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.t_contract_auth_needed), getString(R.string.t_contract_do_auth), getString(
                R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback
                        () {
                    @Override
                    public void onGeneralCallback(int status, int level, Object data) {
                        // The activity check guards only the success path; the failure toast runs
                        // either way.
                        if (status == 0) {
                            if (getActivity() == null || getActivity().isFinishing()) return;
                            userInfoEntity = (FaceAuthUserInfoEntity) data;
                            permissionCheck(clickedEntity.contractId,0);
                        } else {
                            MyToast.showToast(getActivity(), "获取用户实名信息失败，请稍侯再试");
                        }
                    }
                });

            }

            @Override
            public void onNegativeClick() {

            }
        });
        dialog.show();
    }

    /**
     * Shows progress and asks authCheck about the tapped contract. Status -1 shows a network
     * toast, level 1 asks for real-name auth through showPortaitMenu, and level 0 acts on
     * nStepTag. Any other level with a status other than -1 does nothing.
     */
    private void handleRequest() {
        showProgress();
        ContractController.authCheck(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int level, Object data) {
                hideProgress();
                if (getActivity() == null || getActivity().isFinishing()) return;
                if (status == -1) {
                    MyToast.showToast(getActivity(), "加载用户认证信息失败，请确认您的网络连接，稍后重试");
                } else if (level == 1) {
                    showPortaitMenu();
                } else if (level == 0) {
                    switch (nStepTag) {
                        case 0:
                            getUserAuth();
                            break;
                        case 1:
                            // Tag 1 dismisses the progress dialog and drops it, so the next
                            // showProgress builds a fresh one. It then shows a non-cancelable
                            // confirm dialog for the contract, and confirming calls getUserAuth.
                            mProgressDialog.dismiss();
                            mProgressDialog = null;
                            TjbTipDialog dialog = new TjbTipDialog(getActivity());
                            dialog.setId(clickedEntity.getContractId());
                            dialog.setOnclickListener(new BaseContractTipDialog.OnClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    getUserAuth();
                                }
                                @Override
                                public void onNegativeClick() {
                                }
                            });
                            dialog.setCancelable(false);
                            dialog.setTicker(5);
                            dialog.show();
                            break;
                        // Tags 0, 4, 6 and 8, and a confirmed tag 1, all lead to getUserAuth;
                        // onActivityResult later maps them to sign types 1, 22, 21, 23 and 2.
                        case 4:
                        case 6:
                        case 8:
                            getUserAuth();
                            break;
                        // Tags 2, 3, 5, 7 and 9 preview a document. Tag 2 with a stored PDF URL
                        // opens that file in a web PDF viewer without a network request; every
                        // other case asks for a preview URL.
                        case 2:
                        case 3:
                        case 5:
                        case 7:
                        case 9:
                            if (nStepTag == 2 && !TextUtils.isEmpty(clickedEntity.getContractPdfUrl())) {
                                startActivity(BrowserActivity.buildIntent(getActivity(), String.format("https://h5.viewer.example/res/hweb/pdfjs-view/web/viewer.html?file=%s", clickedEntity.getContractPdfUrl()), getResources().getString(R.string.t_contract_preview)));

                            }  else {
                                showProgress();
                                // Preview types by tag: 2→1, 3→2, 7→21, 5→22 and 9→23. The
                                // starting value of 1 covers tag 2 when its PDF URL is empty.
                                int type = 1;
                                if (nStepTag == 2) {
                                    type = 1;
                                } else if (nStepTag == 3){
                                    type = 2;
                                } else if (nStepTag == 7) {
                                    type = 21;
                                } else if (nStepTag == 5) {
                                    type = 22;
                                } else if (nStepTag == 9) {
                                    type = 23;
                                }
                                ContractController.getPreviewUrl(clickedEntity.getContractId(), type,
                                        new PublishListener.GeneralCallback() {
                                            @Override
                                            public void onGeneralCallback(int status, int level, Object data) {
                                                // On success data holds the preview URL and on
                                                // failure it holds the message, so both branches
                                                // cast it to String.
                                                hideProgress();
                                                if (status == 0) {
                                                    startActivity(NewBrowserActivity.buildIntent(getActivity(),
                                                            (String) data, getResources().getString(
                                                                    R.string.t_contract_preview)));
                                                } else {
                                                    MyToast.showToast(getActivity(), (String) data);
                                                }
                                            }
                                        });
                            }
                            break;
                    }
                }
            }
        });
    }

    /**
     * Fetches the contract's real-name info, then opens the verification screen with final
     * argument 1 and request code 1000; onActivityResult answers that code by fetching the sign
     * URL.
     */
    private void getUserAuth() {
        showProgress();
        ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback()
        {
            @Override
            public void onGeneralCallback(int status, int level, Object data) {
                hideProgress();
                if (status == 0) {
                    if (getActivity() == null || getActivity().isFinishing()) return;
                    startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(),
                            (FaceAuthUserInfoEntity)data, clickedEntity.getContractId(), 1), 1000);
                } else {
                    MyToast.showToast(getActivity(), "获取用户实名信息失败，请稍侯再试");
                }
            }
        });
    }

    /**
     * Builds a dialog first if a branch has set the field to null, so callers don't need to check
     * it.
     */
    public void showProgress() {
        if (mProgressDialog == null) {
            mProgressDialog = new FenrivoProgressiveDialog(getActivity());
        }
            mProgressDialog.show();
    }

    /**
     * Hides rather than dismisses so the same dialog can be shown again; onDestroy does the
     * dismissal.
     */
    public void hideProgress() {
        if (mProgressDialog != null) {
            mProgressDialog.hide();
        }
    }

    /**
     * Returns an empty bundle; newInstance is the path that sets the "listType" argument
     * onCreateView reads.
     */
    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * 添加网络异常空白页
     */
    protected void addNotNetWorkEmptyView() {
        // Uses the same icon and text as an empty list result.
        SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView, mEmptyViewGroup,
                R.mipmap.icon_empty_mybuycar, R
                        .string.t_contract_empty_list, R.string.empty_string);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK continues. Code 1000 comes from getUserAuth's verification screen and
        // goes on to signing; TJB_DIALOG_CONFIRM restarts getUserAuth.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1000) {
                // Maps the tag to a sign type: 6→21, 4→22, 8→23, 1→2 and 0→1. Any other tag keeps
                // 0.
                int type = 0;
                if (nStepTag == 6) {
                    type = 21;
                } else if (nStepTag == 4)
                    type = 22;
                else if (nStepTag == 8) {
                    type = 23;
                } else if (nStepTag == 1) {
                    type = 2;
                } else if (nStepTag == 0) {
                    type = 1;
                }
                // The screen's int "DATA" extra is sent one higher, so a missing extra gives 0 + 1
                // = 1. On success the reply is the sign URL, which goes to permissionCheck with
                // type 1.
                ContractController.getSignUrl(clickedEntity.getContractId(), data.getIntExtra("DATA", 0) + 1, type,
                        new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int level, Object data) {
                        if (status == 0) {
                            permissionCheck((String) data,1);
                        } else {
                            MyToast.showToast(getActivity(), (String) data);
                        }
                    }
                });
            } else if (requestCode == TJB_DIALOG_CONFIRM) {
                getUserAuth();
            }
        }
    }

    /**
     * Requests five permissions and receives one result at a time. Each grant adds one to
     * nPermissionCount and each denial resets it and adds one to nDeniedCount. Type 1 opens the
     * signing page for the URL in data; type 0 opens the verification screen with userInfoEntity
     * under code 1001.
     */
    private void permissionCheck(String data,int type){
        // Reset on each call so counts from an earlier request don't carry over.
        nPermissionCount = 0;
        nDeniedCount = 0;
        new RxPermissions(getActivity()).requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO,Manifest.permission.CALL_PHONE,Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {
                        if(permission.name.equals(Manifest.permission.CAMERA) && !permission.granted){
                            nPermissionCount = 0;
                            nDeniedCount ++;
                        }else if(permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && !permission.granted){
                            nPermissionCount = 0;
                            nDeniedCount ++;
                        }else if(permission.name.equals(Manifest.permission.RECORD_AUDIO) && !permission.granted){
                            nPermissionCount = 0;
                            nDeniedCount ++;
                        }else if(permission.name.equals(Manifest.permission.CALL_PHONE) && !permission.granted){
                            nPermissionCount = 0;
                            nDeniedCount ++;
                        }else if(permission.name.equals(Manifest.permission.READ_PHONE_STATE) && !permission.granted){
                            nPermissionCount = 0;
                            nDeniedCount ++;
                        }else {
                            nPermissionCount ++;
                        }

                        // Reaching 5 needs five grants with no denial between them. For example,
                        // granted, granted, denied, granted, granted ends at 2, so nothing opens.
                        if(nPermissionCount == 5){
                            if(type == 1){
                                startActivity(RealnameAuthOperationActivity
                                        .buildIntent(getActivity(), data, getActivity()
                                                .getResources()
                                                .getString(R.string.t_contract_sign_name)));
                            }else if (type == 0){
                                startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(),
                                        userInfoEntity, clickedEntity.getContractId(), 0), 1001);
                            }
                        }

                        // READ_PHONE_STATE is the last permission requested, so its result is the
                        // point where any earlier denial is reported.
                        if(permission.name.equals(Manifest.permission.READ_PHONE_STATE) && nDeniedCount != 0){
                            MyToast.showToast(getActivity(),R.string.t_permission_needed_tip);
                        }
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so statuses changed by the signing or verification screens
        // appear on return.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the dialog that hideProgress only hid.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    public static Fragment newInstance(String typedValue) {
        Fragment f = new MyContractListFragment();
        Bundle args = new Bundle();
        // Stored under "listType", the key onCreateView reads into typedValue.
        args.putString("listType", typedValue);
        f.setArguments(args);
        return f;
    }
}
