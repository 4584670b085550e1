/*
 * Card view that shows a score, a rank line and a grid of IntegralLog texts, all inflated from
 * integral_card_view. notifyDataSetChanged(pageType) requests IntegralDetailApi through
 * ZalneVoHttpClient. On status 0 the detail goes to updateViewChange, and any other status hides
 * the card. updateViewChange shows the card only for an overall rank from 1 to 10. It then fills
 * the texts, replaces the grid adapter's list and informs the callback set through setCallback, if
 * any. The inner IntegralAdapter keeps its own list reference, which updateData replaces as a
 * whole.
 */
package com.fenrivo.zalnevo.searchlist.fragment;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.entity.IntegralDetail;
import com.fenrivo.zalnevo.entity.IntegralLog;
import com.fenrivo.zalnevo.nps.IntegralDetailApi;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;

import java.util.List;

public class IntegralCardView extends LinearLayout {

    private TextView  tv_integral_num;
    private TextView  tv_integral_rank;
    private GridView  integral_grid_view;
    private IntegralAdapter integralAdapter;
    private List<IntegralLog> integralLogList;
    /**
     * Stays null until setCallback is called; updateViewChange checks for null and invokes it only
     * when the card is made visible.
     */
    private PublishListener.GeneralCallback mCallback;

    public IntegralCardView(Context context) {
        super(context);
        init(context);
    }

    public IntegralCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IntegralCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IntegralCardView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    public void setCallback(PublishListener.GeneralCallback callback) {
        mCallback = callback;
    }

    private void init(Context context) {
        // Inflating with this card as root makes the layout's views its children, which the
        // findViewById calls below depend on.
        View.inflate(getContext(), R.layout.integral_card_view, this);
        tv_integral_num = (TextView) findViewById(R.id.tv_integral_num);
        tv_integral_rank = (TextView) findViewById(R.id.tv_integral_rank);
        integral_grid_view = (GridView) findViewById(R.id.integral_grid_view);
        // integralLogList is still null here, so the grid starts empty; getCount returns 0 for a
        // null list.
        integralAdapter = new IntegralAdapter(context, integralLogList);
        integral_grid_view.setAdapter(integralAdapter);

    }

    /**
     * Despite its name, this method starts a network request rather than notifying an adapter; the
     * card keeps its current visibility until the reply arrives.
     */
    public void notifyDataSetChanged(int pageType) {
        ZalneVoHttpClient.execute(new IntegralDetailApi(pageType), new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                if (response.mStatus == 0) {
                    // The cast relies on the client returning an IntegralDetailResponse for this
                    // API whenever the status is 0.
                    IntegralDetailApi.IntegralDetailResponse integralResponse = (IntegralDetailApi.IntegralDetailResponse)response;
                    updateViewChange(integralResponse.integralDetail);
                } else {
                    setVisibility(View.GONE);
                }

            }

        });
    }


    private void updateViewChange(IntegralDetail integralDetail) {
        // A null detail changes nothing, so the card keeps whatever visibility it had before.
        if (integralDetail == null) {
            return;
        }
        // Rank 0 and ranks above 10 hide the card; for example, rank 3 shows it and rank 11 hides
        // it.
        if(integralDetail.getAllRank()<=10 && integralDetail.getAllRank()!=0){
            setVisibility(View.VISIBLE);
            tv_integral_num.setText(""+integralDetail.getScore());
            // The rank is passed as a string and the percentage gets "%" appended, for example "3"
            // and "25%"; the formatted text is then parsed as HTML, so the string resource may
            // carry markup.
            String format = String.format(getContext().getString(R.string.integral_rank),
                    ""+integralDetail.getAllRank(),integralDetail.getRankPercentage()+"%");
            tv_integral_rank.setText(Html.fromHtml(format));

            // The card's field and the adapter now share the same list reference.
            integralLogList = integralDetail.getRankItems();
            integralAdapter.updateData(integralLogList);
            if (mCallback!=null){
                mCallback.onGeneralCallback(0,integralDetail.getAllRank(),integralDetail.getServiceModel());
            }
        }else {
            setVisibility(View.GONE);
        }

    }

    /**
     * Grid adapter over a list that may be null; getCount treats null as empty, which keeps
     * getItem and getView from being called with any position.
     */
    private class IntegralAdapter extends BaseAdapter {

        private Context mContext;
        private List<IntegralLog> integralLogList;

        public IntegralAdapter(Context context,List<IntegralLog> integralLogList) {
            mContext = context;
            this.integralLogList = integralLogList;
        }

        @Override
        public int getCount() {
            if (integralLogList!=null){
                return integralLogList.size();
            }else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            return integralLogList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void updateData(List<IntegralLog> logList) {
            integralLogList = logList;
            notifyDataSetChanged();

        }


        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a new row is inflated only when convertView is null, and its
            // ViewHolder is stored as the tag so later calls skip findViewById.
            ViewHolder vh;
            if(convertView == null) {
                // The inflater is taken from mContext cast to Activity, so the card must be built
                // with an Activity context or this cast throws.
                convertView = ((Activity)mContext).getLayoutInflater().inflate(R.layout.item_grid_integral_view, parent, false);
                vh = new ViewHolder();
                vh.textView =  (TextView)convertView.findViewById(R.id.tv_integral_title);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder)convertView.getTag();
            }
            IntegralLog item = integralLogList.get(position);
            vh.textView.setText(item.getText());
            return convertView;
        }

        private class ViewHolder{
            TextView textView;
        }
    }
}
