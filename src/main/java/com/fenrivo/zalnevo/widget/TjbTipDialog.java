/*
 * Extends a contract tip dialog with a fixed bold, partly colored HTML notice and a three-column
 * grid of items fetched for the current contract id. setContent builds the notice, creates the
 * grid and its adapter, and appends them to the inherited content container. setUiBeforShow shows
 * an inherited label and, when contractId is non-empty, requests the item details. setContent must
 * have run before the response arrives, because the callback uses rv_items and tjbItemAdapter.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.TjbItemAdapter;
import com.fenrivo.zalnevo.searchlist.api.InfoApiGetTjbDetail;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

public class TjbTipDialog extends BaseContractTipDialog {
    protected RecyclerView rv_items;
    protected TjbItemAdapter tjbItemAdapter;


    public TjbTipDialog(Context context, View animateView) {
        super(context, animateView);
    }

    public TjbTipDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {

        // Adds nothing to the parent's view; the item grid is attached later in setContent.
        View view = super.onCreateView();
        return view;
    }

    @Override
    public void setContent() {
        // The single-argument Html.fromHtml turns the b and font color tags into styled spans in
        // the notice text.
        tv_content.setText( Html.fromHtml("<b>您将要签署的《铁甲保协议》<font color=\"#ff4500\">将只对如下列出项目进行承保</font>，请您签署前一定仔细核对。本页只作为提示页，不作为任何法律依据，具体承保项目以<font color=\"#ff4500\">您将要签署的《铁甲保协议》中的内容为准</font>。</b>"));
        View viewTjbItems = LayoutInflater.from(mContext).inflate(R.layout.tjb_contents, null);
        rv_items = viewTjbItems.findViewById(R.id.rv_items);
        tjbItemAdapter = new TjbItemAdapter(mContext);
        // Items fill rows of three. Seven items, for example, give rows of 3, 3 and 1.
        rv_items.setLayoutManager(new GridLayoutManager(mContext, 3));

        rv_items.setAdapter(tjbItemAdapter);

        // The grid is appended after whatever the inherited container already holds.
        mContentView.addView(viewTjbItems);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();

        tvTjbInsurance.setVisibility(View.VISIBLE);

        // Without a contract id no request is made, and the grid keeps whatever visibility it
        // already has.
        if (TextUtils.isEmpty(contractId)) {
            return;
        }


        // The callback does not rely on the thread it arrives on, so both branches post their view
        // changes with runOnUiThread. That requires mContext to be an Activity, or the cast fails.
        ZalneVoHttpClient.execute(new InfoApiGetTjbDetail(contractId), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // Status 0 is the only case that casts the response to the detail type and
                        // shows its items. Any other status hides the grid.
                        if (response.mStatus == 0) {
                            ((Activity) (mContext)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rv_items.setVisibility(View.VISIBLE);
                                    tjbItemAdapter.setData(((InfoApiGetTjbDetail.InfoApiGetTjbResp) response).tjbItemEntities);
                                }
                            });

                        } else {
                            ((Activity) (mContext)).runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    rv_items.setVisibility(View.GONE);
                                }
                            });

                        }
                    }
                }

        );

    }

    @Override
    protected String getAcceptText() {
        // Calling toString drops any styling the string resource carries and returns plain text.
        return mContext.getResources().getText(R.string.str_tjb_ok_btn_txt).toString();
    }

}
