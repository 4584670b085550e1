/*
 * Turns a list of EqProperty entries into an editable form in a RecyclerView, choosing each row's
 * view type from the property type through PublishUtil. Input rows accept digits only. Each edit
 * is written straight back into the row's EqProperty by a TextWatcher, so mList holds the entered
 * values without a separate save step. Selector rows, used for date types, show the stored value
 * as a year or a year and month and pass taps to the OnItemClickListener given to the second
 * constructor. With the first constructor, taps do nothing. A type that matches neither check gets
 * the input layout, and no data is bound to it.
 */
package com.fenrivo.zalnevo.publish.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.publish.utils.PublishUtil;
import com.fenrivo.zalnevo.searchlist.R;
import com.zalnevo.db.entity.EqProperty;

import java.util.List;

public class PublishEditItemAdatper extends RecyclerView.Adapter {

    private Activity mContext;
    private List<EqProperty> mList;
    protected OnItemClickListener<EqProperty> mOnItemClickListener;

    /**
     * View type ids: onCreateViewHolder turns 0 into item_publish_edit and 1 into
     * item_publish_edit_selection.
     */
    private int TYPE_EDIT = 0;
    private int TYPE_SELECTOR = 1;

    public PublishEditItemAdatper(Activity activity,List<EqProperty> list){
        this.mContext = activity;
        this.mList = list;
    }

    public PublishEditItemAdatper(Activity activity,List<EqProperty> list,OnItemClickListener<EqProperty> relistener){
        this.mContext = activity;
        this.mList = list;
        this.mOnItemClickListener = relistener;
    }

    @Override
    public int getItemViewType(int position) {
        // isEdit is tested before isDateType, and a type matching neither falls back to the input
        // layout.
        String type = mList.get(position).getType();
        if (PublishUtil.isEdit(type)){ //输入
            return TYPE_EDIT;
        } else if(PublishUtil.isDateType(type)){ // 年份
            return TYPE_SELECTOR;
        }

        return TYPE_EDIT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == TYPE_EDIT){
            return new PublishEditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_edit, parent, false));
        } else if (viewType == TYPE_SELECTOR){
            return new PublishSelectHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_edit_selection, parent, false));
        }

        // Any other viewType also gets an input holder.
        return new PublishEditHolder(LayoutInflater.from(mContext).inflate(R.layout.item_publish_edit, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String type = mList.get(position).getType();
        if (PublishUtil.isDateType(type)){ // 年份
            PublishSelectHolder selectHolder = (PublishSelectHolder) holder;
            selectHolder.setData(mList.get(position));

            // Each bind sets a new listener on the reused layout, replacing the old one. The
            // position captured here decides which property is reported when the row is tapped.
            selectHolder.rlLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(view,position,mList.get(position));
                    }
                }
            });


        } else if (PublishUtil.isEdit(type)){ //输入
            PublishEditHolder editHolder = (PublishEditHolder) holder;
            // The previous watcher is removed before setData calls setText. Otherwise that setText
            // would fire the old watcher and copy this row's value into the property of the row
            // the holder showed before.
            if (editHolder.textWatcher != null) {
                editHolder.etInput.removeTextChangedListener(editHolder.textWatcher);
            }
            editHolder.setData(mList.get(position));
            // The number type and an 8-character limit are set again on each bind. For example,
            // with "12345678" in the field, a ninth digit is dropped by the filter.
            editHolder.etInput.setInputType(InputType.TYPE_CLASS_NUMBER);
            InputFilter[] filters = {new InputFilter.LengthFilter(8)};
            editHolder.etInput.setFilters(filters);
            // The watcher is kept on the holder so the next bind can detach it.
            editHolder.textWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Each edit stores the whole current text, so clearing the field stores "".
                    EqProperty eqProperty = mList.get(position);
                    eqProperty.setValue(editable.toString());
                }
            };
            editHolder.etInput.addTextChangedListener(editHolder.textWatcher);
        }

        // The row's position is stored as the view's tag.
        holder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        if (mList != null) {
            return mList.size();
        }
        return 0;
    }

    /**
     * Base holder shared by both row kinds: it shows the title and keeps the property's regular
     * string.
     */
    private static class PublishHolder extends RecyclerView.ViewHolder {
        protected TextView textView;
        protected String strReg;

        protected PublishHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.tvText);
        }


        public void setData(EqProperty property) {
            textView.setText(property.getTitle());
            strReg = property.getRegular();
        }
    }

    private static class PublishEditHolder extends PublishHolder{
        private EditText etInput;
        private TextView textUnit;
        private TextWatcher textWatcher;

        protected PublishEditHolder(View view) {
            super(view);
            etInput = (EditText) view.findViewById(R.id.etUserInput);
            textUnit = (TextView) view.findViewById(R.id.tvUnit);
        }

        @Override
        public void setData(EqProperty property) {
            super.setData(property);

            // An empty or null value clears the field, so a reused holder does not keep the text
            // of another row.
            if (!TextUtils.isEmpty(property.getValue())) {
                etInput.setText(property.getValue());
            } else {
                etInput.setText("");
            }
            textUnit.setText(property.getUnit());
        }
    }

    private static class PublishSelectHolder extends PublishHolder {
        private TextView textStr;
        private ImageView ivIcon;
        private RelativeLayout rlLayout;

        protected PublishSelectHolder(View view) {
            super(view);
            textStr = (TextView) view.findViewById(R.id.tvSelectedStr);
            ivIcon = (ImageView) view.findViewById(R.id.ivIcon);
            rlLayout = (RelativeLayout) view.findViewById(R.id.rl_factory_life);
        }

        @Override
        public void setData(EqProperty property) {
            super.setData(property);
            String strValue = property.getValue();

            // Cleared first so that a value matching neither format shows blank.
            textStr.setText("");
            if (!TextUtils.isEmpty(strValue)) {

                // Only a 4-character value of type "year", or a 6-character value of type "month",
                // is formatted; the month value is split into characters 0 to 3 and 4 to 5. Any
                // other date type or length stays blank.
                if(strValue.length()==4 && "year".equals(property.getType())){//年份
                    textStr.setText(itemView.getResources().getString(R.string.t_n_year,strValue));
                } else if(strValue.length()==6 && "month".equals(property.getType())){//月份
                    textStr.setText(itemView.getResources().getString(R.string.t_n_year_month,strValue.substring(0,4),strValue.substring(4,6)));
                }
            }
        }
    }


    /**
     * Called with the tapped view, the bound position and that row's EqProperty.
     */
    public interface OnItemClickListener<T> {
        void onItemClick(View view, int position, T data);
    }
}
