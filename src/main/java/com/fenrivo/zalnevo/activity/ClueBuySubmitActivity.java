/*
 * An Android form where a user posts a request to buy a used machine. Category, brand and model,
 * and province and city, are chosen on separate picker screens. Those screens are started with the
 * tag from getSelectTag, and their results arrive as FilterBusEntity events through the FenrivoBus
 * subscription. The subscription fills the id and name fields and the two summary TextViews.
 * Submit checks the form, sends the user to login first when needed, then posts ApiClueSubmit. A
 * successful login result calls submit again.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.AreaSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.CategoryBrandSelectActivity;
import com.fenrivo.zalnevo.searchlist.activity.ModelSelectActivity;
import com.fenrivo.zalnevo.searchlist.api.ApiClueSubmit;
import com.fenrivo.zalnevo.searchlist.utils.ModelTrampler;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.searchlist.utils.StringUtil;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.functions.Action1;

public class ClueBuySubmitActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Registered in onCreate and unregistered in onDestroy, so picker results are only handled
     * while this screen exists.
     */
    private Subscription clueInfoSelection;//接收选择结果订阅

    /**
     * The id fields are what submit checks and sends to the server. The name fields are used only
     * to build the summary text shown to the user.
     */
    private String mCategoryId, mCategoryName;
    private String mBrandId, mBrandName;
    /**
     * Reset to null whenever a type 10 event changes the category or brand, so a model chosen
     * under an earlier brand is never submitted with a new one.
     */
    private String mModelId, mModelName;

    private String mProvinceId, mProvinceName;
    private String mCityId, mCityName;

    /**
     * Holds the code "0" to "4" taken from the checked year radio button. It starts at "0", the
     * same code the rbUnLimited button sets.
     */
    private String mYear = "0";
    /**
     * Shown just before the request starts and dismissed in its callback, unless the screen is
     * already finishing by then.
     */
    private FenrivoProgressiveDialog dialog;

    TextView tvDeviceInfo, tvArea;
    RadioGroup rgYear;
    EditText etPrice, etMobile, etRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clue_buy_submit);
        TextView tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("我要买车");

        findViewById(R.id.tv_back).setOnClickListener(this);

        findViewById(R.id.rlDeviceInfo).setOnClickListener(this);
        findViewById(R.id.rlArea).setOnClickListener(this);
        findViewById(R.id.btnSubmit).setOnClickListener(this);

        tvDeviceInfo = findViewById(R.id.tvDeviceInfo);
        tvArea = findViewById(R.id.tvArea);

        rgYear = findViewById(R.id.rgYear);

        etPrice = findViewById(R.id.etPrice);
        etMobile = findViewById(R.id.etMobile);
        etRemark = findViewById(R.id.etRemark);

        dialog = new FenrivoProgressiveDialog(this);

        // Prefills the contact number from the first available source: a stored call-center
        // number, then the logged-in user's mobile, otherwise an empty field.
        String callCenterPhone = SharedPrefUtil.Companion.getInst().getString("CallCenterPhoneNumber", null);

        if (!TextUtils.isEmpty(callCenterPhone)) {
            etMobile.setText(callCenterPhone);
        } else {
            if (ZalneVoGlobal.getInst().isLogin()) {
                String mobile = ZalneVoGlobal.getInst().getUser()
                        .getMobile();
                if (!TextUtils.isEmpty(mobile))
                    etMobile.setText(mobile);
            } else {
                etMobile.setText(null);
            }
        }


        // Maps the checked button id to a year code. An id that matches none of the five buttons
        // leaves mYear unchanged.
        rgYear.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (i == R.id.rbUnLimited) {
                    mYear = "0";
                } else if (i == R.id.rbOneYear) {
                    mYear = "1";
                } else if (i == R.id.rbThreeYear) {
                    mYear = "2";
                } else if (i == R.id.rbFiveYear) {
                    mYear = "3";
                } else if (i == R.id.rbMore) {
                    mYear = "4";
                }
                SensorsDataAutoTrackHelper.trackRadioGroup(radioGroup, i);
            }
        });

        // Each picker launched from this screen is given the same tag, so all of their results
        // come back through this single subscriber.
        clueInfoSelection = FenrivoBus.getDefault().register(getSelectTag(), FilterBusEntity.class)
                .subscribe(new Action1<FilterBusEntity>() {
                    @Override
                    public void call(FilterBusEntity filterBusEntity) {
                        if (filterBusEntity == null) return;
                        int type = filterBusEntity.getType();

                        // Type 10 needs both the parent (category) and the child (brand). An event
                        // missing either one is dropped without changing any state.
                        if (type == 10) { //选择的类别和品牌
                            if (filterBusEntity.getParentEntity() == null || filterBusEntity.getChildEntity() == null) {
                                return;
                            }

                            KeyValue parentEntity = (KeyValue) filterBusEntity.getParentEntity();
                            // The previous ids are kept so the code can tell whether the category
                            // or brand really changed before it clears the model.
                            String oldCategoryId = mCategoryId, oldBrandId = mBrandId;
                            mCategoryId = (String) parentEntity.getKey();
                            mCategoryName = (String) parentEntity.getValue();
                            KeyValue childEntity = (KeyValue) filterBusEntity.getChildEntity();
                            mBrandId = (String) childEntity.getKey();
                            mBrandName = (String) childEntity.getValue();
                            if (!TextUtils.equals(oldCategoryId, mCategoryId) || !TextUtils.equals(oldBrandId, mBrandId)) {
                                mModelId = null;
                                mModelName = null;
                            }

                            // The model picker opens only for a concrete brand id, meaning not
                            // empty, "0" or "-1". The device summary text is not updated here; it
                            // changes only when a model arrives.
                            if (!TextUtils.isEmpty(mBrandId) && !TextUtils.equals("0", mBrandId) &&
                                    !TextUtils.equals("-1", mBrandId)) {
                                startActivity(ModelSelectActivity.buildBundle(ClueBuySubmitActivity.this,
                                        getSelectTag(), mCategoryId, mBrandId, mModelId));
                            }

                        } else if (type == 4) { //选择的车机
                            // Type 4 carries the model in the parent entity only. It keeps the
                            // category and brand already stored by the earlier type 10 event.
                            if (filterBusEntity.getParentEntity() == null) {
                                return;
                            }

                            KeyValue parentEntity = (KeyValue) filterBusEntity.getParentEntity();

                            mModelId = (String) parentEntity.getKey();
                            mModelName = (String) parentEntity.getValue();

                            // The summary joins the three names with hyphens. For example, names
                            // A, B and C show as "A-B-C", and a name that is still null prints as
                            // "null".
                            tvDeviceInfo.setText(String.format("%1$s-%2$s-%3$s", mCategoryName, mBrandName, mModelName));

                        } else if (type == 7) { //选择的地区
                            // Type 7 needs both province (parent) and city (child). An incomplete
                            // event is ignored.
                            if (filterBusEntity.getParentEntity() == null || filterBusEntity.getChildEntity() == null) {
                                return;
                            }
                            KeyValue parentEntity = (KeyValue) filterBusEntity.getParentEntity();

                            mProvinceId = (String) parentEntity.getKey();
                            mProvinceName = (String) parentEntity.getValue();

                            KeyValue childEntity = (KeyValue) filterBusEntity.getChildEntity();
                            mCityId = (String) childEntity.getKey();
                            mCityName = (String) childEntity.getValue();

                            tvArea.setText(String.format("%1$s-%2$s", mProvinceName, mCityName));
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        // The tracking call at the end runs after every branch, including back, because it sits
        // outside the if chain.
        if (view.getId() == R.id.tv_back) {
            finish();
        } else if (view.getId() == R.id.rlDeviceInfo) {
            // The current ids and the shared tag are passed along, so the chosen values return
            // through the subscription and not through onActivityResult.
            startActivity(CategoryBrandSelectActivity.buildIntent(ClueBuySubmitActivity.this,
                    getSelectTag(), mCategoryId, mBrandId));
        } else if (view.getId() == R.id.rlArea) {
            startActivity(AreaSelectActivity.buildIntent(ClueBuySubmitActivity.this,
                    getSelectTag(), mProvinceId, mCityId, false));
        } else if (view.getId() == R.id.btnSubmit) {
            submit();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The checks run in order, and the first failure shows a toast and stops. For example, a form
     * with a model and city but no budget stops at the budget message.
     */
    private void submit() {
        if (TextUtils.isEmpty(mCategoryId) || TextUtils.isEmpty(mBrandId)
                || TextUtils.isEmpty(mModelId)) {
            MyToast.showToast(this, "请选择机型品牌型号");
        } else if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId)) {
            MyToast.showToast(this, "请选择您想购买的设备所在的城市");

        } else if (TextUtils.isEmpty(mProvinceId) || TextUtils.isEmpty(mCityId)) {
            MyToast.showToast(this, "请选择您想购买的设备所在的城市");

        } else if (TextUtils.isEmpty(etPrice.getText())) {
            MyToast.showToast(this, "请输入您的预算");

        } else if (TextUtils.isEmpty(etMobile.getText())) {
            MyToast.showToast(this, "请留下您的联系方式，匹配到合适的设备后我们会尽快跟您联系");

        } else if (StringUtil.isRightMobile(etMobile.getText().toString()) == false) {
            MyToast.showToast(this, R.string.err_wrong_mobile);

        } else {
            // A user who is not logged in is sent to the login page with requestCode 37, the code
            // onActivityResult watches for. Nothing is sent on this pass.
            if (!ZalneVoGlobal.getInst().isLogin()) {
                try {
                    JSONObject pageNameJson = new JSONObject();
                    pageNameJson.put("pageName", "login");
                    pageNameJson.put("requestCode", 37);
                    ModelTrampler.getInst().onPageRequest(ClueBuySubmitActivity.this, pageNameJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return;
            }
            // This analytics event fires only on the logged-in path, once per request that is
            // actually sent.
            SensorsEventKey.E123EventKey(this, "转卖车线索", "买车页");

            dialog.show();
            // A null remark is sent as an empty string. The budget and mobile are sent as typed,
            // after the checks above.
            ApiClueSubmit apiClueSubmit = new ApiClueSubmit(mCategoryId, mBrandId, mModelId,
                    mProvinceId, mCityId, etPrice.getText().toString(), etMobile.getText().toString(), mYear, etRemark.getText() == null ? "" : etRemark.getText().toString());

            FenrivoRequestClient.execute(apiClueSubmit, new APIFinishCallback() {
                @Override
                public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                    // If the response arrives after the user has left, the callback returns before
                    // touching the dialog or any view.
                    if (ClueBuySubmitActivity.this.isFinishing() || ClueBuySubmitActivity.this.isDestroyed()) {
                        return;
                    }
                    dialog.dismiss();
                    // An mStatus of 0 counts as success: the screen returns RESULT_OK and closes.
                    // Any other status shows the server's message and keeps the form open for
                    // another try.
                    if (fenrivoBasicResponse.mStatus == 0) {
                        MyToast.showToast(ClueBuySubmitActivity.this, "发布成功，请前往卖车面面查看您发布的求购信息。");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        MyToast.showToast(ClueBuySubmitActivity.this, fenrivoBasicResponse.mMsg);
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results, including a login the user backed out of, do nothing, so
        // submit is not repeated.
        if (resultCode != RESULT_OK) {
            return;
        }
        // 登录页返回后重新提交
        if (requestCode == 37) {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        // The subscription is removed before super.onDestroy, so no later bus event can write to
        // the fields of a destroyed screen.
        FenrivoBus.getDefault().unregister(clueInfoSelection);

        super.onDestroy();
    }

    /**
     * The same tag is used to register the subscription and to launch every picker. Changing it in
     * only one place would stop selections from arriving.
     */
    private String getSelectTag() {
        return "ClueBuy";
    }

}
