/*
 * Holds the shared parts of the evaluation list adapters: a context and a general callback that
 * subclasses set, action codes passed to that callback, and a view holder that looks up the common
 * row views of the visit-history item layout. Subclasses assign mContext before any holder is
 * created and supply their own binding.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.R;
import com.facebook.drawee.view.SimpleDraweeView;

public abstract class EvaluateBaseAdapter extends RecyclerView.Adapter {

    /**
     * Must be set before onCreateViewHolder runs, because the inflater is taken from it;
     * EvaluateItemAdapter assigns it in its constructor.
     */
    protected Context mContext;

    /**
     * Receiver of row taps; the binding code checks it for null before each call, so leaving it
     * unset just drops the taps.
     */
    protected PublishListener.GeneralCallback mCallback;

    public void setCallBack(PublishListener.GeneralCallback callBack) {
        mCallback = callBack;
    }

    /**
     * Action codes passed as the second argument of onGeneralCallback; the item adapter sends
     * ITEM_VIEW, ITEM_EVAL and ITEM_DETAIL from its click handlers.
     */
    public static final int ITEM_VIEW = 0;
    public static final int ITEM_EVAL = 1;
    public static final int ITEM_CALL = 2;
    public static final int ITEM_DETAIL = 3;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_visit_history, parent, false);
        // EvaluateItemAdapter overrides this so that the cast in its binding gets its own holder
        // type.
        return new EvaluateItemBaseHolder(view);
    }

    /**
     * Looks up the common row views once per inflated row so that binding avoids repeated lookups;
     * an id missing from the layout leaves its field null.
     */
    public class EvaluateItemBaseHolder extends RecyclerView.ViewHolder{
        protected ConstraintLayout clItemRoot;
        protected ConstraintLayout clStatus;
        protected TextView tvStatusTitle;
        protected TextView tvStatus;
        protected SimpleDraweeView sdImg;
        protected TextView tvTitle;
        protected TextView tvSubTitle;
        protected TextView tvTriTitle;
        protected TextView tvPrice;

        protected TextView tvCloseDate;

        protected LinearLayout llOptions;

        public EvaluateItemBaseHolder(View itemView) {
            super(itemView);
            clItemRoot = itemView.findViewById(R.id.clItemRoot);
            clStatus = itemView.findViewById(R.id.clStatus);
            tvStatusTitle = itemView.findViewById(R.id.tvStatusTitle);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            sdImg = itemView.findViewById(R.id.sdImg);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
            tvTriTitle = itemView.findViewById(R.id.tvTriTitle);
            tvPrice = itemView.findViewById(R.id.tvPrice);
            tvCloseDate = itemView.findViewById(R.id.tvCloseDate);
            llOptions = itemView.findViewById(R.id.llOptions);

        }


    }
}
