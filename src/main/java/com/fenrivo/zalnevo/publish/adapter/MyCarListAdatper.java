/*
 * Binds each EquipMentListEntity in mList to a recycled row. dataRead fills in the texts, colors
 * and image, chooses which buttons and badges show from the entity's flags and status code, and
 * attaches click handlers. Every user action except opening the detail page goes to the OnListener
 * given at construction, along with the row's entity; a tap on the middle area starts
 * NewBrowserActivity directly. Because rows are reused, each bind sets both the shown and hidden
 * state of its optional views, and it clears the labels and the status handler first.
 * MyCarListViewHolder caches the row's views, and addLabel adds label views under a count limit
 * and a length limit.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.app.Activity;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowserActivity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.EquipMentListEntity;

import java.util.Arrays;
import java.util.List;

public class MyCarListAdatper extends ZalneVoRecycleViewBaseAdapter<EquipMentListEntity> {

    /**
     * Kept as an Activity because the middle-area click starts another activity from it. It is
     * also used for strings, colors and inflating labels.
     */
    private Activity mContext;

    /**
     * May be null. Every click handler checks it before calling, so a null listener makes those
     * taps do nothing.
     */
    private OnListener mListener;

    public MyCarListAdatper(Activity mContext, List<EquipMentListEntity> list, OnListener listener) {
        super(mContext, list);
        this.mContext = mContext;
        this.mListener = listener;
    }

    /**
     * Called with a recycled holder and a position in mList. It must overwrite everything an
     * earlier row may have set, which is why most views below are set in both branches.
     */
    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        MyCarListViewHolder myHoder = (MyCarListViewHolder) holder;
        EquipMentListEntity item = mList.get(position);
        String num = String.valueOf(item.getEqId());
        myHoder.mIvPic.setImageURI(Uri.parse(item.getMidImageUrl()));
        myHoder.mTvName.setText(item.getEqTitle());
        myHoder.mTvPrice.setText(item.getPriceInfo());
        // The formatted string is expected to end with the id digits, and the spans below rely on
        // that to split the prefix from the number.
        myHoder.mTvEquId.setText(mContext.getString(R.string.equment_num, num));
        // A time value of exactly "0" is replaced by a fixed placeholder text instead of the
        // digit.
        myHoder.mTvTime.setText(TextUtils.equals("0", item.getEqTimeInfo()) ? "不详": item.getEqTimeInfo());
        myHoder.mTvCity.setText(" | " + item.getAreaInfo());
        myHoder.mTvBrowseNum.setText(mContext.getString(R.string.browsecnt, item.getBrowseCnt().toString()));
        // Reads back the text just set, so the spans index the formatted string. Example: for a
        // 9-character text with num "1234", chars 0 to 5 get the first color and chars 5 to 9 get
        // the second.
        SpannableString span = new SpannableString(myHoder.mTvEquId.getText().toString());//第一参数是string.xml中设置的textview的文本内容。
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_666666)), 0, myHoder.mTvEquId.getText().toString().length()
                - num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_333333)), myHoder.mTvEquId.getText().toString().length()
                - num.length(), myHoder.mTvEquId.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        myHoder.mTvEquId.setText(span);

        SpannableString span2 = new SpannableString(myHoder.mTvBrowseNum.getText().toString());//第一参数是string.xml中设置的textview的文本内容。
        // Assumes the formatted count has two leading characters before the number and one after
        // it. The middle span runs from index 2 to the end. The last span is added later, so it is
        // applied over that and gives the final character the prefix color again. Example: two
        // chars, then "57", then one char (length 5) colors 0–2 with the prefix color, 2–4 with
        // the number color, and 4–5 with the prefix color.
        span2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ABABAB)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_F74D30)), 2, myHoder.mTvBrowseNum.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//后面数字
        span2.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ABABAB)), myHoder.mTvBrowseNum.getText().toString().length() - 1, myHoder.mTvBrowseNum.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//后面次
        myHoder.mTvBrowseNum.setText(span2);

        myHoder.mTvSeeNum.setText(mContext.getString(R.string.visitcnt, item.getVisitCnt().toString()));
        // Same three-span coloring as the browse count, applied here to the visit count.
        SpannableString span3 = new SpannableString(myHoder.mTvSeeNum.getText().toString());//第一参数是string.xml中设置的textview的文本内容。
        span3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ABABAB)), 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        span3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_F74D30)), 2, myHoder.mTvSeeNum.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//后面数字
        span3.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.c_ABABAB)), myHoder.mTvSeeNum.getText().toString().length() - 1, myHoder.mTvSeeNum.getText().toString().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//后面次
        myHoder.mTvSeeNum.setText(span3);

        // Drops any handler left from an earlier bind; only status 3 sets a new one below.
        myHoder.mTvStatusValue.setOnClickListener(null);

        int status;

        // A null status is treated as 0. Like any value outside 1 to 5, it keeps the default color
        // set next.
        if (item.getStatus() == null) {
            status = 0;
        } else {
            status = item.getStatus();
        }

        // Default color, replaced for statuses 1 to 5; for example, status 4 picks c_486CDC.
        int color = R.color.c_C93437;

        if (status == 1) {
            color = R.color.c_F7B500;
        } else if (status == 2) {
            color = R.color.c_0ED755;
        } else if (status == 3) {
            color = R.color.c_FF4757;
        } else if (status == 4) {
            color = R.color.c_486CDC;
        } else if (status == 5) {
            color = R.color.c_888888;
        }

        myHoder.mTvStatusValue.setTextColor(mContext.getResources().getColor(color));

        String text = "";

        // A description that is empty or the literal text "null" is dropped. Otherwise it is
        // joined to the status title, so "A" and "B" give "A - B".
        if (TextUtils.isEmpty(item.getTaskTypeDesc()) || TextUtils.equals(item.getTaskTypeDesc(), "null")) {
            text = item.getStatusTitle();
        } else {
            text = item.getTaskTypeDesc() + " - " + item.getStatusTitle();
        }

        myHoder.mTvStatusValue.setText(text);

        // Only status 3 makes the status text respond to taps, passing the item to
        // clickErrorMsgListener.
        if (status == 3) {
            myHoder.mTvStatusValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.clickErrorMsgListener(item);
                }
            });
        } else {
            myHoder.mTvStatusValue.setClickable(false);
        }

        if (item.getCanEdit()) {
            myHoder.mTvEditBtn.setVisibility(View.VISIBLE);
        } else {
            myHoder.mTvEditBtn.setVisibility(View.GONE);
        }

        //是否显示在售、已出售
        if (item.getShowSold()) {
            // In this branch the sold badge and status layout are hidden. The contract button
            // shows only when a contract PDF value is present.
            myHoder.mIvSold.setVisibility(View.GONE);
            myHoder.mLlLayout.setVisibility(View.GONE);

            // The value is rejected when it is empty or equals "null" ignoring case. A tap records
            // an E69 event with the button text and the id, then notifies the listener.
            if (!TextUtils.isEmpty(item.getContractPdfUrl()) && !TextUtils.equals(item.getContractPdfUrl().toLowerCase(), "null")) {
                myHoder.mTvViewContract.setVisibility(View.VISIBLE);

                myHoder.mTvViewContract.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SensorsEventKey.E69EventKey(mContext, ((TextView)v).getText().toString(), item.getEqId() + "");

                        if (mListener != null) mListener.showContract(item);
                    }
                });
            } else {
                myHoder.mTvViewContract.setVisibility(View.GONE);
            }
        } else {
            // mIvSold is hidden in both branches. Here the status layout and status text show, and
            // the contract button is hidden.
            myHoder.mIvSold.setVisibility(View.GONE);
            myHoder.mLlLayout.setVisibility(View.VISIBLE);
            myHoder.mTvStatusValue.setVisibility(View.VISIBLE);
            myHoder.mTvViewContract.setVisibility(View.GONE);
        }

        if (item.getCanInspect()) {
            //需要约检
            myHoder.mTvApplyInspect.setVisibility(View.VISIBLE);
        } else {
            myHoder.mTvApplyInspect.setVisibility(View.GONE);
        }

        // Edit, inspection and the middle area get new handlers on every bind. Each captures this
        // row's item, so a recycled view never acts on an older entity.
        myHoder.mTvEditBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.edit(item);
                }
            }
        });
        myHoder.mTvApplyInspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.applyInspect(item);
                }
            }
        });
        myHoder.mRlMid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item == null) return;
                // Opens NewBrowserActivity on a page whose query carries the id, the visit, browse
                // and inquiry counts, and the status, using 0 when the status is null.
                mContext.startActivity(NewBrowserActivity.buildIntent(mContext,
                        String.format("https://h5.shop.example/res/hweb/saleCarProgress5030.html?eqId=%s&purchaseViewCnt=%s&browseCnt=%s&inqueryCnt=%s&status=%s",
                                item.getEqId(),
                                item.getVisitCnt(),
                                item.getBrowseCnt(),
                                item.getInqueryCnt(),
                                item.getStatus() == null ? 0 : item.getStatus().toString()), true));
            }
        });
        if (item.getWhetherExpired()) {
            myHoder.mIvWhetherExpired.setVisibility(View.VISIBLE);
        } else {
            myHoder.mIvWhetherExpired.setVisibility(View.GONE);
        }
        // getCanTelephone is checked for null before unboxing, so a missing flag hides the call
        // button.
        if (item.getCanTelephone() != null && item.getCanTelephone()) {
            myHoder.mTvCallService.setVisibility(View.VISIBLE);

            myHoder.mTvCallService.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) mListener.callService(item);
                }
            });
        } else {
            myHoder.mTvCallService.setVisibility(View.GONE);
        }


        // Only rows after the first show the spacer view.
        if (position == 0) {
            myHoder.mMarginView.setVisibility(View.GONE);
        } else {
            myHoder.mMarginView.setVisibility(View.VISIBLE);
        }

        // Labels from an earlier bind are removed first. labelList is a comma-separated string,
        // and each piece becomes one label.
        myHoder.mLlLabels.removeAllViews();
        String labelList = item.getLabelList();
        if (!TextUtils.isEmpty(labelList)) {
            addLabel(myHoder.mLlLabels, Arrays.asList(labelList.split(",")));
        }
        myHoder.ivVideo.setVisibility(item.getShowVideo()?View.VISIBLE:View.GONE);

        // The statistics line exists only for status 2 and is hidden and emptied otherwise. It
        // formats the browse, inquiry, IM and favorite counts, in that order, into str_eq_statics.
        myHoder.llStatics.setVisibility(status==2?View.VISIBLE:View.GONE);
        myHoder.tvStatics.setText(status==2?String.format(mContext.getString(R.string.str_eq_statics),""+item.getBrowseCnt(),""+item.getInqueryCnt(),item.getImCnt(),item.getFavoriteCnt()):"");
    }

    /**
     * Inflates one item_ownership_label view per label into the container, in list order. Returns
     * at once when the container is null or the list is null or empty.
     */
    void addLabel(LinearLayout linearLayout, List<String> labels){
        if (linearLayout == null || labels == null || labels.size() == 0) {
            return;
        }
        // 屏幕宽小于1080 最多显示3个，否则全部显示
        int maxSize = ScreenUtils.getScreenWidth(mContext) < 1080 ? 3 : labels.size();
        // Counts the characters of the labels added so far. The check runs after each add, so the
        // label that pushes the total past 21 is still shown. Example: on a wide screen, labels of
        // 10, 8 and 5 characters give totals 10, 18 and 23, so all three show and any fourth is
        // skipped.
        int size = 0;
        for (int i =0; i< maxSize  && i < labels.size(); i++) {
            String label = labels.get(i);
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_ownership_label,null);
            TextView textView = view.findViewById(R.id.tv_title);
            textView.setText(label);
            linearLayout.addView(view);
            size += label.length();
            if (size > 21 ){
                // 标签总字数超过21时停止添加
                break;
            }
        }
    }

    @Override
    protected int getViewResource() {
        // Row layout id given to the base adapter; MyCarListViewHolder looks up its view ids in
        // this layout.
        return R.layout.item_my_car_list;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View v) {
        return new MyCarListViewHolder(v);
    }

    /**
     * Callbacks for row actions; each receives the entity of the row that was tapped.
     */
    public interface OnListener {
        void edit(EquipMentListEntity entity);

        void showContract(EquipMentListEntity entity);

        void applyInspect(EquipMentListEntity entity);

        void clickErrorMsgListener(EquipMentListEntity entity);

        void callService(EquipMentListEntity entity);
    }





    /**
     * Looks up every child view of one row once, when the holder is created, so binding only has
     * to set values.
     */
    class MyCarListViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mIvPic;

        TextView mTvName;

        TextView mTvTime;

        TextView mTvCity;

        TextView mTvPrice;

        TextView mTvBrowseNum;

        TextView mTvSeeNum;

        TextView mTvStatusValue;

        TextView mTvEditBtn;

        TextView mTvEquId;

        TextView mTvApplyInspect;

        ImageView mIvSold;

        LinearLayout mLlLayout;

        RelativeLayout mRlMid;

        ImageView mIvWhetherExpired;

        TextView mTvViewContract;
        TextView mTvCallService;

        View mMarginView;

        LinearLayout mLlLabels;
        LinearLayout llStatics;
        ImageView ivVideo;
        TextView tvStatics;
        MyCarListViewHolder(View view) {
            super(view);
            mIvPic = (SimpleDraweeView) view.findViewById(R.id.iv_pic);
            mTvEquId = (TextView) view.findViewById(R.id.tv_equ_num);
            mTvName = (TextView) view.findViewById(R.id.tv_name);
            mTvTime = (TextView) view.findViewById(R.id.tv_time);
            mTvCity = (TextView) view.findViewById(R.id.tv_equm_city);
            mTvPrice = (TextView) view.findViewById(R.id.tv_price);
            mTvBrowseNum = (TextView) view.findViewById(R.id.tv_browse_num);
            mTvSeeNum = (TextView) view.findViewById(R.id.tv_see_num);
            mTvStatusValue = (TextView) view.findViewById(R.id.tv_status_value);
            mTvEditBtn = (TextView) view.findViewById(R.id.tv_status_edit);
            mTvApplyInspect = (TextView) view.findViewById(R.id.tv_apply_inspect);
            mIvSold = (ImageView) view.findViewById(R.id.iv_sold);
            mLlLayout = (LinearLayout) view.findViewById(R.id.ll_order_status);
            mRlMid = (RelativeLayout) view.findViewById(R.id.mid);
            mIvWhetherExpired = (ImageView) view.findViewById(R.id.iv_whether_expired);
            mTvViewContract = (TextView) view.findViewById(R.id.tv_status_viewcontract);
            mTvCallService = (TextView) view.findViewById(R.id.tv_status_service);
            mMarginView = view.findViewById(R.id.margin_view);
            mLlLabels = (LinearLayout) view.findViewById(R.id.ll_label);
            // No cast is needed here, because the generic findViewById infers LinearLayout from
            // the field's type.
            llStatics = view.findViewById(R.id.llStatus);
            ivVideo = (ImageView) view.findViewById(R.id.iv_video);
            tvStatics = (TextView) view.findViewById(R.id.tvStatics);
        }
    }
}
