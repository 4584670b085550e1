/*
 * ListView adapter for a row of image cells described by SelfUploadImageEntity. VIEW_SINGLE and
 * VIEW_CHOOSE entries are cells for picking an image, and VIEW_NORMAL entries show a local image
 * with a delete button and a progress wheel. getView inflates the layout for the entry's type only
 * when no recycled view is given. It then passes the row to setChooseItemData or
 * setNormalItemData, which create or fetch the holder from the view's tag and attach click
 * handlers. Clicks go to whichever of the three listeners has been set, and a listener left null
 * makes that click do nothing.
 */
package com.fenrivo.zalnevo.searchlist.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import fenrivo.sdk.uiview.progressbar.ProgressWheel;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.entity.SelfUploadImageEntity;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SelfUploadImageListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference. setList swaps in a new list and redraws.
     */
    private List<SelfUploadImageEntity> mList;

    private static int MAX_COUNT = 3;


    private ChooseItemListener chooseItemListener;
    private ItemClickListener itemClickListener;
    private DelItemListener delItemListener;


    public SelfUploadImageListAdapter(Context context, List<SelfUploadImageEntity> list) {
        mContext = context;
        mList = list;
    }

    public void setList(List<SelfUploadImageEntity> list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay in step with getItemViewType, which returns only 0, 1 or 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps entity types onto the dense 0..2 range ListView requires. VIEW_SINGLE is 0,
        // VIEW_CHOOSE is 1, and every other type, VIEW_NORMAL included, is 2.
        int type = mList.get(position).getViewType();
        if (type == SelfUploadImageEntity.VIEW_SINGLE) {
            return 0;
        } else if (type == SelfUploadImageEntity.VIEW_CHOOSE) {
            return 1;
        }
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int type = mList.get(position).getViewType();
        // ListView recycles a row only into a position of the same view type. A non-null
        // convertView therefore already has the matching layout and holder in its tag, and only a
        // new row needs inflating.
        if (convertView == null) {
            if (type == SelfUploadImageEntity.VIEW_SINGLE) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_image_single, null);
                setChooseItemData(convertView, position);
            } else if (type == SelfUploadImageEntity.VIEW_CHOOSE) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_image_choose, null);
                setChooseItemData(convertView, position);
            } else if (type == SelfUploadImageEntity.VIEW_NORMAL) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_self_upload_photo, null);
                setNormalItemData(convertView, position);
            }
        } else {
            if (type == SelfUploadImageEntity.VIEW_NORMAL) {
                setNormalItemData(convertView, position);
            } else if (type == SelfUploadImageEntity.VIEW_SINGLE || type == SelfUploadImageEntity.VIEW_CHOOSE) {
                setChooseItemData(convertView, position);
            }
        }
        return convertView;
    }

    private void setNormalItemData(View view, final int position) {
        ImageItemHolder holder = null;

        // The tag is empty only on a freshly inflated row. Later binds reuse the holder stored
        // here.
        if (view.getTag() == null) {
            holder = new ImageItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (ImageItemHolder) view.getTag();
        }
        // Handlers are replaced on every bind so that the captured position is the row's current
        // one. The entity passed to the listener is read from mList when the click happens, not
        // when the row is bound.
        holder.mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, mList.get(position));
                }
            }
        });
        holder.mDelImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (delItemListener != null) {
                    delItemListener.onItemDelete(position, mList.get(position));
                }
            }
        });
        SelfUploadImageEntity entity = mList.get(position);
        holder.mImage.setImageURI(Uri.parse("file://" + entity.getImagePath()));
        if (entity.getViewType() == SelfUploadImageEntity.VIEW_MORE) {
            holder.mDelImage.setVisibility(View.GONE);
            holder.mProgress.setVisibility(View.GONE);
            holder.mTvCount.setVisibility(View.VISIBLE);
        } else {
            holder.mDelImage.setVisibility(View.VISIBLE);
            holder.mProgress.setVisibility(View.VISIBLE);
            holder.mTvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Choose cells carry no data of their own. Only their click handler is set, and it reports
     * just the position.
     */
    private void setChooseItemData(View view, final int position) {
        ChooseItemHolder holder = null;
        if (view.getTag() == null) {
            holder = new ChooseItemHolder(view);
            view.setTag(holder);
        } else {
            holder = (ChooseItemHolder) view.getTag();
        }
        holder.mRlChooseImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chooseItemListener != null) {
                    chooseItemListener.onChooseItem(position);
                }
            }
        });
    }

    /**
     * Field ids match the views in item_self_upload_photo, which the holder looks up once when it
     * is created.
     */
    private class ImageItemHolder {
        RelativeLayout mRlChooseImage;
        SimpleDraweeView mImage;
        ImageView mDelImage;
        ProgressWheel mProgress;
        TextView mTvCount;

        public ImageItemHolder(View convertView) {
            mRlChooseImage = (RelativeLayout) convertView.findViewById(R.id.rl_image_item);
            mImage = (SimpleDraweeView) convertView.findViewById(R.id.iv_device_photo);
            mDelImage = (ImageView) convertView.findViewById(R.id.btn_delete_image);
            mProgress = (ProgressWheel) convertView.findViewById(R.id.progress_wheel_device);
            mTvCount = (TextView) convertView.findViewById(R.id.tv_image_count);
        }
    }

    /**
     * Holds only the clickable area of the single and choose layouts.
     */
    private class ChooseItemHolder {
        RelativeLayout mRlChooseImage;

        public ChooseItemHolder(View convertView) {
            mRlChooseImage = (RelativeLayout) convertView.findViewById(R.id.rl_choose_image);
        }
    }


    public void setChooseItemListener(ChooseItemListener chooseItemListener) {
        this.chooseItemListener = chooseItemListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setDelItemListener(DelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }


    public interface ChooseItemListener {
        void onChooseItem(int position);
    }

    public interface ItemClickListener {
        void onItemClick(int position, Object data);
    }

    public interface DelItemListener {
        void onItemDelete(int position, Object data);
    }

}
