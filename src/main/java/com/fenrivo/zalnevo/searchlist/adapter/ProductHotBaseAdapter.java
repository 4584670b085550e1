/*
 * Base for lists that draw each item as a tag button one third of the screen wide. Subclasses
 * supply the label and the checked state of each position through getName and isChecked, and
 * dataRead binds them into item_car_list_tab_cloud rows. The list is a raw List, so item types are
 * left to the subclasses.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.image.utils.ScreenUtils;

import com.fenrivo.zalnevo.searchlist.R;

import java.util.List;

public abstract class ProductHotBaseAdapter extends ZalneVoRecycleViewBaseAdapter {
    public ProductHotBaseAdapter(Context context, List mList) {
        super(context, mList);
    }

    protected abstract String getName(int pos);

    protected abstract boolean isChecked(int pos);

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        CategoryCloudViewHolder categoryCloudViewHolder = (CategoryCloudViewHolder) holder;
        categoryCloudViewHolder.tagBtn.setText(getName(position));
        // The line image is always hidden in this layout.
        categoryCloudViewHolder.mIvLine.setVisibility(View.GONE);
        // The width is worked out from the screen width on every bind. Example: a 1080 px screen
        // gives 360 px buttons.
        categoryCloudViewHolder.tagBtn.setWidth(ScreenUtils.getScreenWidth(mContext)/3);
        // The selected state lets the button's state-based styling show the checked look.
        categoryCloudViewHolder.tagBtn.setSelected(isChecked(position));
    }

    @Override
    protected int getViewResource() {
        return R.layout.item_car_list_tab_cloud;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new CategoryCloudViewHolder(view);
    }

    private static class CategoryCloudViewHolder extends RecyclerView.ViewHolder{
        TextView tagBtn;
        ImageView mIvLine;

        protected CategoryCloudViewHolder(View view) {
            super(view);
            tagBtn = (TextView) view.findViewById(R.id.tag_btn);
            mIvLine = (ImageView) view.findViewById(R.id.iv_line);
        }
    }

}
