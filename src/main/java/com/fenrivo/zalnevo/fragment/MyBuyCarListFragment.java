/*
 * Shows the signed-in user's contract list and leads each contract through real-name checks to
 * preview or signing pages. A pull-down refresh, also started once when the view is created,
 * fetches the list into mDataList, which the adapter shares. Tapping an item's sign control stores
 * clickedEntity and nStepTag, then handleRequest asks the server for the auth state and branches
 * on that step code. Steps that need signing open a certification screen for result;
 * onActivityResult then fetches a sign URL, and permissionCheck opens the signing page only after
 * all five runtime permissions are granted. The later callbacks read clickedEntity and nStepTag,
 * so a click must always come first.
 */
package com.fenrivo.zalnevo.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.activity.usercenter.RealnameAuthOperationActivity;
import com.fenrivo.zalnevo.activity.usercenter.RealnameCertificationActivity;
import com.fenrivo.zalnevo.adapter.usercenter.MyBuyCarListAdapter;
import com.fenrivo.zalnevo.api.UserApiGetContractList;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.ContractItemEntity;
import com.fenrivo.zalnevo.entity.FaceAuthUserInfoEntity;
import com.fenrivo.zalnevo.fragment.controller.ContractController;
import com.fenrivo.zalnevo.publish.utils.PublishListener;
import com.fenrivo.zalnevo.publish.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowerActivity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.tbruyelle.rxpermissions.Permission;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MyBuyCarListFragment extends Fragment {

    private FenrivoRecycleView mRecycleView;
    private SpringView mSpringView;
    private List<ContractItemEntity> mDataList;
    private MyBuyCarListAdapter mMyBuyCarListAdapter;
    private FenrivoProgressiveDialog mProgressDialog;
    private LinearLayout mEmptyViewGroup;
    /**
     * Only queryNetWork's success path sets this, and it is always called with 1, so every
     * successful refresh replaces the list instead of appending.
     */
    private int mCurrentPage = 1;
    private int nCount = 0;
    /**
     * Set on each sign click and read by the callbacks of handleRequest, showPortaitMenu,
     * onActivityResult and permissionCheck, so it must be non-null before any of them runs.
     */
    ContractItemEntity clickedEntity;
    /**
     * Holds the value the adapter passes as nPosition. It is used as a step code: 0, 1, 4 and 6
     * lead to certification and signing; 2, 3, 5 and 7 lead to a preview.
     */
    int nStepTag = 0;
    /**
     * Both counters are reset at the start of every permissionCheck and are updated as each
     * permission result arrives.
     */
    private int nPermissionCount = 0;
    private int nDeniedCount = 0;
    /**
     * Filled by the user-info fetch in showPortaitMenu and passed to the certification screen when
     * permissionCheck runs with type 0.
     */
    FaceAuthUserInfoEntity userInfoEntity;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_buy_car_list,null);

        initView(view);

        // The list is first loaded by a delayed programmatic refresh, not by a direct call to
        // queryNetWork.
        loadData();

        return view;
    }

    private void loadData() {
        //这样可以显示刷新转动的样子
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        },500);
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView) view.findViewById(R.id.list);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSpringView = (SpringView) view.findViewById(R.id.spring_view_list);
        mEmptyViewGroup = (LinearLayout) view.findViewById(R.id.list_empty);

        mSpringView.setType(SpringView.Type.FOLLOW);
        mSpringView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true));
        mSpringView.setFooter(new AliFooter(getActivity(), true));

        // The adapter keeps this same list instance; onDataRead changes it in place and notifies,
        // so mDataList must not be reassigned after this point.
        mDataList = new ArrayList<>();

        mMyBuyCarListAdapter = new MyBuyCarListAdapter(getActivity(),mDataList);
        mRecycleView.setAdapter(mMyBuyCarListAdapter);

        mProgressDialog = new FenrivoProgressiveDialog(getActivity());

        initListener();
    }

    private void initListener() {
        //下拉刷新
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

        mMyBuyCarListAdapter.setClickListener(new MyBuyCarListAdapter.OnSignClick() {
            @Override
            public void onSignClick(int nPosition, ContractItemEntity entity) {
                //点击获取到的合同实体
                clickedEntity = entity;
                //获取点击的
                nStepTag = nPosition;
                handleRequest();
            }
        });

    }

    private void queryNetWork(final int nPage) {
        // The request carries only the current user's sign and no page number; nPage is just
        // recorded locally once the request succeeds.
        UserApiGetContractList pAPI = new UserApiGetContractList(ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(pAPI, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                // Skips the whole result, including ending the refresh animation, when the host
                // activity is gone or finishing.
                if (getActivity() != null && !getActivity().isFinishing()) {

                    // Status 0 means success, and only then is the response cast to the
                    // list-specific response type.
                    if (response.mStatus == 0) {
                        UserApiGetContractList.UserApiGetContractListResponse pResponse = (UserApiGetContractList.UserApiGetContractListResponse) response;
                        mCurrentPage = nPage;
                        onDataRead(pResponse.mList);
                    } else {
                        // A failed request shows the same empty-state view as an empty list, but
                        // leaves any previously loaded items in mDataList.
                        addNotNetWorkEmptyView();
                    }
                    // Ends the refresh animation on both the success and the failure paths.
                    mSpringView.onFinishFreshAndLoad();
                }
            }
        });
    }

    private void onDataRead(List<ContractItemEntity> pDataList) {

        // A null or empty result shows the empty-state view; on page 1 the clear below still runs,
        // so old items disappear too.
        if ((pDataList == null || pDataList.isEmpty())) {
            SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(), mRecycleView,mEmptyViewGroup, R.mipmap.icon_empty_mybuycar, R.string.t_contract_empty_list, R.string.empty_string);
        }

        // Example: with mCurrentPage 1 and three returned items, the list becomes exactly those
        // three; on any other page they would be appended.
        if (mCurrentPage == 1) {
            mDataList.clear();
        }
        if (pDataList != null) {
            mDataList.addAll(pDataList);
        }
        mMyBuyCarListAdapter.notifyDataSetChanged();
    }

    private void showPortaitMenu() {
        // Asks the user to complete authentication; nothing happens on cancel.
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setText(getString(R.string.t_contract_auth_needed), getString(R.string.t_contract_do_auth),
                getString(R.string.cancel));
        dialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                //获取用户实名信息
                ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(final int nCode, final int nType, final Object pObject) {
                        if (nCode == 0) {
                            if (getActivity() != null && !getActivity().isFinishing()) {
                                userInfoEntity = (FaceAuthUserInfoEntity) pObject;
                                permissionCheck(clickedEntity.contractId,0);
                            }
                        } else {
                            // The failure toast is shown without the activity check that guards
                            // the success branch.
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
     * Shows progress while the server reports the auth state for the clicked contract. State 1
     * opens the authentication prompt. State 0 dispatches on nStepTag, and any other state does
     * nothing.
     */
    private void handleRequest() {
        showProgress();
        ContractController.authCheck(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int code, final int state, Object pReturnObject) {
                hideProgress();
                // The progress dialog is hidden before these checks so a failed request, or one
                // answered after the user left the screen, does not leave it showing.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // A code of -1 means the auth lookup failed; a toast is shown and no further step
                // is taken.
                if (code == -1) {
                    MyToast.showToast(getActivity(), "加载用户认证信息失败，请确认您的网络连接，稍后重试");
                    return;
                }
                if (state == 1) {
                    showPortaitMenu();
                } else if (state == 0) {
                    switch (nStepTag) {
                        case 0:
                        case 1:
                        case 4:
                        case 6:
                            // Progress is shown again because it was hidden at the top of this
                            // callback; the user-info fetch hides it when it returns.
                            showProgress();
                            ContractController.getUserInfoByCid(clickedEntity.getContractId(), new PublishListener.GeneralCallback() {
                                @Override
                                public void onGeneralCallback(final int nCode, final int nType, final Object pObject) {
                                    hideProgress();
                                    if (nCode == 0) {
                                        if (getActivity() != null && !getActivity().isFinishing()) {
                                            // Request code 1000 with mode 1; onActivityResult
                                            // picks up this result and turns nStepTag into a sign
                                            // type.
                                            startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(), (FaceAuthUserInfoEntity) pObject, clickedEntity.getContractId(), 1), 1000);
                                        }
                                    } else {
                                        MyToast.showToast(getActivity(), "获取用户实名信息失败，请稍侯再试");
                                    }
                                }
                            });
                            break;
                        case 2:
                        case 3:
                        case 5:
                        case 7:
                            //根据 nStepTag 来生成 type
                            if (nStepTag == 2 && !TextUtils.isEmpty(clickedEntity.getContractPdfUrl())) {
                                String url = String.format("https://h5.zalnevo.com/res/hweb/pdfViewer.html?contractUrl=%s",clickedEntity.getContractPdfUrl());
                                Intent intent = BrowserActivity.buildIntent(getActivity(),url, getResources()
                                        .getString(R.string.t_contract_preview));
                                startActivity(intent);
                            } else {
                                showProgress();
                                // Maps the step to a preview type: 2 without a PDF gives 1, 3
                                // gives 2, 7 gives 21 and 5 gives 22. For example, nStepTag 5
                                // requests type 22.
                                int type = 1;
                                if (nStepTag == 3) {
                                    type = 2;
                                } else if (nStepTag == 7) {
                                    type = 21;
                                } else if (nStepTag == 5) {
                                    type = 22;
                                }

                                // On success pObject is the preview URL as a String, and it opens
                                // in the in-app browser.
                                ContractController.getPreviewUrl(clickedEntity.getContractId(), type, new PublishListener.GeneralCallback() {
                                    @Override
                                    public void onGeneralCallback(final int nCode, final int nType, final Object pObject) {
                                        hideProgress();
                                        if (getActivity() == null || getActivity().isFinishing()) {
                                            return;
                                        }
                                        if (nCode == 0) {
                                            Intent intent = NewBrowerActivity.buildIntent(getActivity(),
                                                    (String) pObject, getResources()
                                                            .getString(R.string.t_contract_preview));
                                            startActivity(intent);
                                        } else {
                                            MyToast.showToast(getActivity(), "获取合同信息失败");
                                        }
                                    }
                                });
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    /**
     * The same dialog instance is shown and hidden repeatedly; hide keeps it for reuse rather than
     * dismissing it.
     */
    public void showProgress() {
        mProgressDialog.show();
    }

    public void hideProgress() {
        mProgressDialog.hide();
    }

    public static Bundle buildBundle() {
        Bundle bundle = new Bundle();
        return bundle;
    }

    /**
     * Uses the same icon and text as the empty-list state, so a network failure looks the same as
     * having no contracts.
     */
    protected void addNotNetWorkEmptyView() {
        SetEmptyViewUtil.setEmptyViewByRecycleView(getActivity(),
                mRecycleView,
                mEmptyViewGroup,
                R.mipmap.icon_empty_mybuycar,
                R.string.t_contract_empty_list,
                R.string.empty_string);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful certification launched with request code 1000 continues here; the 1001
        // result from permissionCheck is not handled.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000) {
            // Maps the step to a sign type: 6 gives 21, 4 gives 22, 1 gives 2 and 0 gives 1. Any
            // other step keeps 0.
            int type = 0;
            if (nStepTag == 6) {
                type = 21;
            } else if (nStepTag == 4) {
                type = 22;
            } else if (nStepTag == 1) {
                type = 2;
            } else if (nStepTag == 0) {
                type = 1;
            }
            // The certification screen's "DATA" extra is shifted by one, so a missing extra, which
            // defaults to 0, is sent as 1. On success pObject is the signing URL; on failure it is
            // the message shown in the toast.
            ContractController.getSignUrl(clickedEntity.getContractId(), data.getIntExtra("DATA", 0) + 1, type, new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int nCode, int nType, final Object pObject) {
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (nCode == 0) {
                        // Mode 1 opens the signing page with this URL once all permissions are
                        // granted.
                        permissionCheck((String)pObject, 1);
                    } else {
                        MyToast.showToast(getActivity(), (String) pObject);
                    }
                }
            });
        }
    }

    private void permissionCheck(final String data, final int type) {
        // Reset here so counts from an earlier check never carry over.
        nPermissionCount = 0;
        nDeniedCount = 0;
        // requestEach emits one Permission result per requested name, and the subscriber below
        // handles each result separately.
        new RxPermissions(getActivity())
                .requestEach(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CALL_PHONE, Manifest.permission.READ_PHONE_STATE)
                .subscribe(new Action1<Permission>() {
                    @Override
                    public void call(Permission permission) {

                        // Any denied permission resets the granted run to 0 and adds one to the
                        // denied count; each granted one adds one to the run. Example: if CAMERA
                        // is denied and the other four are granted, the run ends at 4 and no
                        // screen opens.
                        if (permission.name.equals(Manifest.permission.CAMERA) && permission.granted == false) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && permission.granted == false) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.RECORD_AUDIO) && permission.granted == false) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.CALL_PHONE) && permission.granted == false) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else if (permission.name.equals(Manifest.permission.READ_PHONE_STATE) && permission.granted == false) {
                            nPermissionCount = 0;
                            nDeniedCount++;

                        } else {
                            nPermissionCount++;
                        }

                        // The target screen opens only when the run reaches 5, which needs all
                        // five permissions granted with no denial in between.
                        if (nPermissionCount == 5) {
                            if (type == 1) {
                                startActivity(RealnameAuthOperationActivity.buildIntent(getActivity(), data, getActivity().getResources()
                                        .getString(R.string.t_contract_sign_name)));
                            } else if (type == 0) {
                                // Mode 0 opens certification with mode 0 under request code 1001,
                                // using the info stored in showPortaitMenu.
                                startActivityForResult(RealnameCertificationActivity.buildIntent(getActivity(), userInfoEntity, clickedEntity.getContractId(), 0), 1001);

                            }
                        }

                        // The permission tip is shown when the READ_PHONE_STATE result arrives and
                        // at least one denial was counted before it.
                        if (permission.name.equals(Manifest.permission.READ_PHONE_STATE) && nDeniedCount != 0) {
                            MyToast.showToast(getActivity(), R.string.t_permission_needed_tip);
                        }
                    }
                });
    }

    /**
     * Not a Fragment override: the host must call it and pass the intent. Both extras are
     * required, and contractType must be a decimal integer string because Integer.parseInt throws
     * otherwise.
     */
    public void onNewIntent(Intent intent) {
        final String contractId = intent.getStringExtra("contractId");
        final String contractType = intent.getStringExtra("contractType");
        if (TextUtils.isEmpty(contractId) || TextUtils.isEmpty(contractType)) {
            return;
        }
        //这样可以显示刷新转动的样子
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSpringView.callFresh();
            }
        }, 500);
        showProgress();
        // contractType is passed directly as the preview type, the same codes handleRequest uses,
        // such as 1, 2, 21 or 22.
        ContractController.getPreviewUrl(contractId, Integer.parseInt(contractType), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(final int nCode, final int nType, final Object pObject) {
                hideProgress();
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                if (nCode == 0) {
                    Intent intent = NewBrowerActivity.buildIntent(getActivity(),
                            (String) pObject, getActivity().getResources()
                                    .getString(R.string.t_contract_preview));
                    startActivity(intent);
                } else {
                    MyToast.showToast(getActivity(), "获取合同信息失败");
                }
            }
        });
    }
}
