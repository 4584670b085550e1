/*
 * Binds one row per image category. Each row shows the category title, an optional batch-upload
 * button and a non-scrolling grid of that category's images, which is driven by a nested
 * VendorAddImgAdapter. Taps are not handled here: they are forwarded to the two listener
 * interfaces set by the host, with the row position and, for grid taps, the grid position. The
 * nested adapter reports delete presses back through onClick, which redraws the affected row. The
 * click handlers read the listener fields only when a tap happens, so they do nothing while those
 * fields are null.
 */
package com.fenrivo.zalnevo.vendorEvaluate.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenrivo.zalnevo.searchlist.widget.NoScrollGridView;
import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageItemEntity;
import com.fenrivo.zalnevo.vendorEvaluate.entity.VendorImageTypeEntity;

import java.util.List;

public class VendorUploadImgAdapter extends ZalneVoRecycleViewBaseAdapter<VendorImageTypeEntity> implements VendorAddImgAdapter.OnDelBtnOnCLick {

    protected VendorAddImgAdapter mAdapter;
    private OnPlistUploadOnCLick mPlistUploaclick;//批量上传
    private OnSingleUploadOnClick mSingleUploadOnclick;//单独上传

    public VendorUploadImgAdapter(Context c, List<VendorImageTypeEntity> mList) {
        super(c, mList);
    }
    public void setmPlistUploaclick(OnPlistUploadOnCLick plistUploaclick) {
        mPlistUploaclick = plistUploaclick;
    }

    public void setmSingleUploadOnclick(OnSingleUploadOnClick singleUploadOnclick) {
        this.mSingleUploadOnclick = singleUploadOnclick;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holderCorrect, final int position) {

        final VendorImageTypeEntity entity = mList.get(position);
        VendorViewHolder holder = (VendorViewHolder) holderCorrect;
        holder.mTvTitle.setText(entity.getTitle());
        // The batch button is shown only when showBatch is exactly the string "true". Any other
        // value, including null, an empty string or "TRUE", hides it.
        if (!TextUtils.isEmpty(entity.getShowBatch()) && entity.getShowBatch().equals("true")){
            holder.mTvPlistUpload.setVisibility(View.VISIBLE);
        } else {
            holder.mTvPlistUpload.setVisibility(View.GONE);
        }
        holder.mTvPlistUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                if (mPlistUploaclick != null){
                    mPlistUploaclick.onPlistUploadClick(mList.get(position).getImages(),position);//批量上传
                }
            }
        });
        // Each bind points the holder's own grid adapter at this row's image list and sets it on
        // the grid again, so a recycled holder shows the new row's images rather than the old
        // ones.
        holder.mAdapter.mList = entity.getImages();
        holder.mTagCloudLayout.setAdapter(holder.mAdapter);

        holder.mTagCloudLayout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position2, long id) {//gridview 单条item点击
                if (mSingleUploadOnclick != null){
                    // A grid tap on an image in the FAIL state asks for a retry of that single
                    // image. Any other state starts a single upload and passes the whole list, so
                    // the host also sees the other images in the row.
                    if (mList.get(position).getImages().get(position2).getState() == VendorImageItemEntity.UploadState.FAIL){//如果是上传失败状态--就是重新上传
                        mSingleUploadOnclick.onReUploadSingle(position2,position);//重新上传
                    } else {
                        mSingleUploadOnclick.onSingleUpload(mList.get(position).getImages(),position2,position);//单独上传
                    }

                }
            }
        });
        // Registers this adapter as the delete callback together with the row index, so that
        // onClick below receives the row to refresh.
        holder.mAdapter.setOnDelBtnOnCLick(this,position);

    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View itemView) {
        return new VendorUploadImgAdapter.VendorViewHolder(itemView);
    }
    @Override
    public void onClick(int position) {
        // Redraws the whole row, so dataRead runs again and the grid is rebound with the image
        // list as it is after the delete.
        notifyItemChanged(position);
    }

    @Override
    protected int getViewResource() {
        return R.layout.vendor_item_photo;
    }

    protected static class  VendorViewHolder extends RecyclerView.ViewHolder{
        protected TextView mTvTitle;
        protected TextView mTvPlistUpload;
        protected NoScrollGridView mTagCloudLayout;
        protected VendorAddImgAdapter mAdapter;
        protected List<VendorImageItemEntity> mTagList;
        protected VendorViewHolder(View itemView) {
            super(itemView);
            mTvTitle = (TextView)itemView.findViewById(R.id.v_title);
            // The grid adapter is built from mTagList, which is not assigned in this class; its
            // list is supplied in dataRead.
            mAdapter = new VendorAddImgAdapter(itemView.getContext(),mTagList);
            mTvPlistUpload = (TextView)itemView.findViewById(R.id.v_plist_upload);//批量上传
            mTagCloudLayout = (NoScrollGridView) itemView.findViewById(R.id.v_gv_photo);
        }

    }

    public interface OnPlistUploadOnCLick{
         void onPlistUploadClick(List<VendorImageItemEntity> mImages,int posTitle);//批量上传
    }
    public interface OnSingleUploadOnClick{
         /**
          * posGrid is the index within the row's image list, and posTitle is the row index in this
          * adapter.
          */
         void onSingleUpload(List<VendorImageItemEntity> mImages,int posGrid, int posTitle);//单独上传
         void onReUploadSingle(int posGrid, int posTitle);//重新上传
    }
}
