/*
 * Shows a notice warning the user that the agreement covers only the items listed, and fills a
 * three-column grid with those items fetched from the server. setContent builds the highlighted
 * warning text and the grid, and adds them to the inherited content container. setUiBeforShow then
 * shows the insurance label and, when a contract id is set, requests the item details. The reply
 * is handed back to the UI thread through mContext cast to Activity, so the dialog must be created
 * with an Activity context. setContent must have run first, because the callback uses rv_items and
 * tjbItemAdapter.
 */
package com.fenrivo.zalnevo.searchlist.widget;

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

    public TjbTipDialog(Context context, View view) {
        super(context, view);
    }

    public TjbTipDialog(Context context) {
        super(context);
    }

    @Override
    public View onCreateView() {
        return super.onCreateView();
    }

    @Override
    public void setContent() {
        tv_content.setText(Html.fromHtml("<b>您将要签署的《铁甲保协议》<font color=\"#ff4500\">将只对如下列出项目进行承保</font>，请您签署前一定仔细核对。本页只作为提示页，不作为任何法律依据，具体承保项目以<font color=\"#ff4500\">您将要签署的《铁甲保协议》中的内容为准</font>。</b>"));
        // The layout is inflated with no parent, so its root's layout params are not resolved
        // here; it is attached afterwards by adding it to mContentView.
        View container = LayoutInflater.from(mContext).inflate(R.layout.tjb_contents, null);
        rv_items = (RecyclerView) container.findViewById(R.id.rv_items);
        tjbItemAdapter = new TjbItemAdapter(mContext);
        // Three items per row.
        rv_items.setLayoutManager(new GridLayoutManager(mContext, 3));
        rv_items.setAdapter(tjbItemAdapter);
        mContentView.addView(container);
    }

    @Override
    public void setUiBeforShow() {
        super.setUiBeforShow();
        tvTjbInsurance.setVisibility(View.VISIBLE);
        // With an empty or null contract id no request is sent, and the grid keeps the visibility
        // it has in the layout.
        if (TextUtils.isEmpty(contractId)) {
            return;
        }
        ZalneVoHttpClient.execute(new InfoApiGetTjbDetail(contractId), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(final FenrivoBasicResponse response) {
                // A status of 0 is treated as success, and the response is then cast to
                // InfoApiGetTjbResp, the type the InfoApiGetTjbDetail parser is expected to
                // produce.
                if (response.mStatus == 0) {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            rv_items.setVisibility(View.VISIBLE);
                            tjbItemAdapter.setData(((InfoApiGetTjbDetail.InfoApiGetTjbResp) response).tjbItemEntities);
                        }
                    });
                } else {
                    ((Activity)mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any non-zero status hides the grid, so the dialog shows only the
                            // warning text.
                            rv_items.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });

    }
}
