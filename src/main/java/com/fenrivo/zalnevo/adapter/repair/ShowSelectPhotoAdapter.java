/*
 * Shows up to four selected equipment photos in an AdapterView, copying them out of an
 * insertion-ordered map into a list. Each cell loads its image through Fresco at a reduced decode
 * size, local paths first being turned into file URIs, and the first cell can carry a marker icon.
 * When the fourth cell is drawn it is replaced by a "see more" cell that reports the full photo
 * count.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.repair.EquipmentPhotoEntity;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class ShowSelectPhotoAdapter extends BaseAdapter {
    private List<EquipmentPhotoEntity> mList;
    private Context mContext;
    /**
     * Whether cell 0 shows the first-photo icon; set only by the three-argument constructor.
     */
    private boolean SHOW_FIRST_ICON = false;

    /**
     * Copies the map's values in insertion order; a null map gives an empty adapter.
     */
    public ShowSelectPhotoAdapter(Context context, LinkedHashMap<String, EquipmentPhotoEntity> map) {
        mContext = context;
        mList = new ArrayList<EquipmentPhotoEntity>();
        if (map != null) {
            for (EquipmentPhotoEntity en : map.values()) {
                mList.add(en);
            }
        }
    }

    public ShowSelectPhotoAdapter(Context context, LinkedHashMap<String, EquipmentPhotoEntity> map, boolean isShowFirstIcon) {
        mContext = context;
        mList = new ArrayList<EquipmentPhotoEntity>();
        if (map != null) {
            for (EquipmentPhotoEntity en : map.values()) {
                mList.add(en);
            }
        }
        SHOW_FIRST_ICON = isShowFirstIcon;
    }

    @Override
    public int getCount() {
        // Caps the visible cells at four, so seven photos still show four cells, the last being
        // the see-more cell.
        if (mList.size() >= 4) {
            return 4;
        } else {
            return mList.size();
        }
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null || view.getTag() == null) {   // a recycled "see all" cell has no holder
            view = LayoutInflater.from(mContext).inflate(R.layout.item_show_select_photo, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = (SimpleDraweeView) view.findViewById(R.id.sd_image);
            viewHolder.mIvFirstIcon = (ImageView) view.findViewById(R.id.iv_first_icon);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        String imgPath = null;
        if (!mList.get(i).getPhotoPath().contains("http://") && !mList.get(i).getPhotoPath().contains("https://")) {
            imgPath = "file://" + mList.get(i).getPhotoPath();
        } else {
            imgPath = mList.get(i).getPhotoPath();
        }
        // Decoding is downsampled toward 200 x 200 to keep the thumbnails small.
        ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(imgPath))
                .setResizeOptions(new ResizeOptions(200, 200))
                .build();
        PipelineDraweeController controller = (PipelineDraweeController) Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .build();
        viewHolder.mImageView.setController(controller);
        // Visibility is set both ways because cell views are reused.
        if ((i == 0) && SHOW_FIRST_ICON) {
            viewHolder.mIvFirstIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvFirstIcon.setVisibility(View.GONE);
        }
        // Index 3 returns a freshly inflated see-more view instead of the image cell; its count
        // shows the full list size, so seven photos read "(7)" and exactly four read "(4)".
        if (i == 3) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_see_more, null);
            TextView textView = (TextView) view.findViewById(R.id.tv_see_more);
            textView.setText("查看全部");
            viewHolder.mTvPhotoNum = (TextView) view.findViewById(R.id.photo_nums);
            viewHolder.mTvPhotoNum.setText("(" + mList.size() + ")");
        }
        return view;
    }


    /**
     * Stored as the cell view's tag; mTvPhotoNum is only filled for the see-more cell.
     */
    public class ViewHolder {
        private SimpleDraweeView mImageView;
        private ImageView mIvFirstIcon;
        private TextView mTvPhotoNum;
    }

}
