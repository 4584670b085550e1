/*
 * Binds each ServiceEvaluateItemEntity in the list to one history row and passes taps on the row
 * and its option buttons to the mCallback of EvaluateBaseAdapter. onCreateViewHolder builds every
 * row from the same layout, and the holder adds the options layout into its llOptions container.
 * onBindViewHolder then fills the texts, picks which of the view and evaluate buttons to show, and
 * attaches four click listeners. Each listener reports an ITEM_* code together with the entity.
 * The constructor keeps the caller's list itself, so the row count and the clicked entity follow
 * that list.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.usercenter.ServiceEvaluateItemEntity;

import java.util.List;

/**
 * 回访历史记录
 */
public class VisitHistoryAdapter extends EvaluateBaseAdapter {

    /**
     * Action codes passed as the second argument of onGeneralCallback, so the receiver can tell
     * which control was tapped: the view button, the evaluate button, the call button or the row
     * itself.
     */
    public static final int ITEM_VIEW = 0;
    public static final int ITEM_EVAL = 1;
    public static final int ITEM_CALL = 2;
    public static final int ITEM_DETAIL = 3;

    private List<ServiceEvaluateItemEntity> mList;

    /**
     * The context goes into the base field mContext, which both onCreateViewHolder and the holder
     * constructor use to get their inflaters, so it has to be set before any row is created.
     */
    public VisitHistoryAdapter(Context context, List<ServiceEvaluateItemEntity> list) {
        this.mContext = context;
        this.mList = list;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only one row type exists: viewType is ignored, so every position gets the same layout
        // with the options block that the holder adds.
        return new VisitHistoryBaseHolder(LayoutInflater.from(mContext).inflate(R.layout.item_my_visit_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        final VisitHistoryBaseHolder itemHolder = (VisitHistoryBaseHolder) holder;
        final ServiceEvaluateItemEntity entity = mList.get(position);
        itemHolder.sdImg.setImageURI(entity.getMidImageUrl());
        itemHolder.tvTitle.setText(entity.getEqTitle());
        // The area part is appended only when it is present: time info "T" with area "A" shows "T
        // | A", and with an empty area it shows just "T".
        String time = TextUtils.isEmpty(entity.getAreaInfo()) ? "" : " | " + entity.getAreaInfo();
        itemHolder.tvSubTitle.setText(entity.getEqTimeInfo() + time);
        itemHolder.tvPrice.setText(entity.getPriceInfo());
        itemHolder.tvStatusTitle.setText(entity.getSigningTimeStr());
        itemHolder.tvStatus.setText(entity.getPurchaseStatusStr());
        // The selected state drives the status styling: it is set for any status text that does
        // not contain "失败" and cleared when it does, which also resets a recycled row.
        itemHolder.tvStatus.setSelected(!entity.getPurchaseStatusStr().contains("失败"));
        // Evaluation status "0" shows only the evaluate button, "1" shows only the view button,
        // and any other value, null included, hides both. Each branch sets both views, so a
        // recycled row never keeps the previous item's buttons.
        if (TextUtils.equals("0", entity.getServiceEvaluationStatus())) {
            itemHolder.tvEvaluate.setVisibility(View.VISIBLE);
            itemHolder.tvView.setVisibility(View.GONE);
        } else if (TextUtils.equals("1", entity.getServiceEvaluationStatus())) {
            itemHolder.tvEvaluate.setVisibility(View.GONE);
            itemHolder.tvView.setVisibility(View.VISIBLE);
        } else {
            itemHolder.tvEvaluate.setVisibility(View.GONE);
            itemHolder.tvView.setVisibility(View.GONE);
        }

        // Each listener looks the entity up again at click time, by the position captured during
        // binding. It does nothing while no callback is set, and its first argument is always 0.
        itemHolder.tvView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, ITEM_VIEW, mList.get(position));
                }
            }
        });
        itemHolder.tvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, ITEM_EVAL, mList.get(position));
                }
            }
        });
        itemHolder.tvCallMaster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, ITEM_CALL, mList.get(position));
                }
            }
        });
        itemHolder.clItemRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallback != null) {
                    mCallback.onGeneralCallback(0, ITEM_DETAIL, mList.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows no rows.
        return mList == null ? 0 : mList.size();
    }

    /**
     * Adds the option buttons to the base row holder. The extra layout is inflated once per
     * holder, so a recycled row keeps reusing its own option views.
     */
    private class VisitHistoryBaseHolder extends EvaluateBaseAdapter.EvaluateItemBaseHolder {

        TextView tvView;
        TextView tvEvaluate;
        TextView tvCallMaster;
        LinearLayout llOptionItems;

        public VisitHistoryBaseHolder(View itemView) {
            super(itemView);
            // The options layout is inflated without a parent and then added to llOptions, which
            // comes from the base holder, so super(itemView) must have set llOptions before this
            // line runs.
            View v = LayoutInflater.from(mContext).inflate(R.layout.item_my_visit_options, null);
            llOptions.addView(v);
            llOptionItems = v.findViewById(R.id.llOptionItems);
            tvView = v.findViewById(R.id.tvView);
            tvEvaluate = v.findViewById(R.id.tvEvaluate);
            tvCallMaster = v.findViewById(R.id.tvCallMaster);
        }
    }
}
