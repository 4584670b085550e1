/*
 * Shows hot tags as image tiles in a RecyclerView grid and picks the layout and holder kind from
 * the column count. setColumnCount must be called before rows are created, because getViewResource
 * and getRecycleViewHolder both read nColumnCount when rows are inflated. setData replaces the
 * list contents and redraws every row. dataRead binds the title when the holder has one, then
 * loads the image and animates GIFs.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 热标签适配器
 */

public class HotTagsAdapter extends ZalneVoRecycleViewBaseAdapter<HotTagEntity>{
    /**
     * Defaults to 3. The values 3 and 2 give image-only tiles. Every other value, including 4, 1,
     * 0 and negatives, gives a tile with a title.
     */
    int nColumnCount = 3;

    public HotTagsAdapter(Context context, List<HotTagEntity> list) {
        super(context, list);
    }

    /**
     * Copies the given items into mList rather than keeping the passed reference. A null list
     * throws at addAll after the old items have already been cleared.
     */
    public void setData(List<HotTagEntity> list) {
        mList.clear();
        mList.addAll(list);
        notifyDataSetChanged();
    }

    public void setColumnCount(int count)
    {
        nColumnCount = count;
    }

    @Override
    protected int getViewResource() {
        if(nColumnCount == 3)
            return R.layout.t_hottag_item;

        if(nColumnCount >= 5){
            return R.layout.t_hottag_item_withtext;
        } else if(nColumnCount == 2){
            return R.layout.t_hottag_wide_item;
        }

        return R.layout.t_hottag_item_withtext;
    }

    /**
     * This pairing must stay in step with getViewResource: counts 3 and 2 get ViewHolder, and
     * every other count gets ItemWithTitleHolder.
     */
    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        if(nColumnCount == 3)
            return new ViewHolder(view);
        if(nColumnCount >= 5){
            return new ItemWithTitleHolder(view);
        } else if(nColumnCount == 2){
            return new ViewHolder(view);
        }
        return new ItemWithTitleHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mDraweeView;

        public ViewHolder(View itemView) {
            super(itemView);
            mDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.t_drawee_icon);
        }
    }

    public class ItemWithTitleHolder extends RecyclerView.ViewHolder {
        SimpleDraweeView mDraweeView;
        TextView    mTextTitle;
        public ItemWithTitleHolder(View view){
            super(view);
            mDraweeView = (SimpleDraweeView) itemView.findViewById(R.id.t_drawee_icon);
            mTextTitle = (TextView)itemView.findViewById(R.id.t_txt_title);
        }
    }


    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        SimpleDraweeView mDraweeView = null;
        // Any holder that is not an ItemWithTitleHolder is cast to ViewHolder. This holds because
        // getRecycleViewHolder only creates these two kinds.
        if(holder instanceof ItemWithTitleHolder){
            ItemWithTitleHolder holderItem = (ItemWithTitleHolder)holder;
            mDraweeView = holderItem.mDraweeView;
            holderItem.mTextTitle.setText(mList.get(position).getButtonName());
        } else {
            ViewHolder holderView = (ViewHolder) holder;
            mDraweeView = holderView.mDraweeView;
        }


        if (mDraweeView == null) {
            return ;
        }
        String strImageUrl = mList.get(position).getImageUrl();
        //gif动画需要设置动画
        if(strImageUrl.toLowerCase().contains(".gif")){
            PipelineDraweeController controller = (PipelineDraweeController)Fresco.newDraweeControllerBuilder()
                    .setUri(strImageUrl)
                    .setOldController(mDraweeView.getController())
                    .setAutoPlayAnimations(true)
                    .build();
            mDraweeView.setController(controller);
        }
        else {
            mDraweeView.setImageURI(Uri.parse(strImageUrl));
        }
    }
}
