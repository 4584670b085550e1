/*
 * Variant of HotTagsAdapter that uses a brand-model layout with an icon and a title once the
 * column count is five or more. For fewer columns every call defers to HotTagsAdapter. The count
 * set through setColumnCount picks both the layout and the holder type. dataRead chooses its path
 * from the holder's type rather than the count, so each holder is bound by the branch that matches
 * its own type.
 */
package com.fenrivo.zalnevo.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.HotTagEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class HotBrandModelAdapter extends HotTagsAdapter {

    public HotBrandModelAdapter(Context context, List<HotTagEntity> list) {
        super(context, list);
    }

    @Override
    protected int getViewResource() {
        // Uses the same threshold as getRecycleViewHolder below. The two must change together so
        // the inflated layout carries the ids that ItemWithTitleHolder looks up.
        if(nColumnCount >= 5){
            return R.layout.t_hottag_brandmodel_item;
        }
        else
            return super.getViewResource();
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        if(nColumnCount >= 5)
            return new ItemWithTitleHolder(view);
        else return super.getRecycleViewHolder(view);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        // getRecycleViewHolder creates an ItemWithTitleHolder only when nColumnCount is 5 or more;
        // other holders are bound by HotTagsAdapter.
        if (!(holder instanceof ItemWithTitleHolder)) {
            super.dataRead(holder, position);
            return;
        }
        ItemWithTitleHolder holderItem = (ItemWithTitleHolder)holder;

        SimpleDraweeView mDraweeView = holderItem.mDraweeView;
        holderItem.mTextTitle.setText(mList.get(position).getButtonName());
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
