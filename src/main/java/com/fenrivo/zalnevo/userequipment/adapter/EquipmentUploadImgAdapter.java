/*
 * Shows equipment photo sections as a list. Each row has a title and its own three-column
 * EquipmentAddImgAdapter grid over the row's dotTagList. Rows are bound in dataRead, a hook of the
 * base adapter, which wires each inner grid to this adapter's callbacks. Photo taps become
 * single-upload or re-upload requests depending on the slot's state. Delete taps from every inner
 * grid pass through onDelClick to the listener set by setDelImgItemClick, carrying the row and
 * slot indexes.
 */
package com.fenrivo.zalnevo.userequipment.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.utils.NoDoubleClickListener;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;

import java.util.ArrayList;
import java.util.List;

public class EquipmentUploadImgAdapter extends ZalneVoRecycleViewBaseAdapter<EquipmentTemplateEntity> implements EquipmentAddImgAdapter.OnDelBtnOnCLick {

    private OnPlistUploadOnCLick mPlistUploaclick;
    /**
     * Reassigned on every bind, so it holds the inner adapter of whichever row was bound last;
     * getAdapter returns that one.
     */
    protected EquipmentAddImgAdapter mAdapter;
    /**
     * Receives the delete events that inner grids report to this adapter.
     */
    private EquipmentAddImgAdapter.OnDelBtnOnCLick mDelListener;

    public interface OnPlistUploadOnCLick {
        void onPlistUploadClick(List<EquipmentTemplateSubItemEntity> list,int position);
    }

    /**
     * onSingleUpload handles a tapped slot that has not failed; onReUploadSingle handles one in
     * the FAIL state.
     */
    public interface OnSingleUploadOnClick {
        void onSingleUpload(List<EquipmentTemplateSubItemEntity> list,int subPosition, int position);
        void onReUploadSingle(int position,int subPosition);
    }

    private OnSingleUploadOnClick mSingleUploadOnclick;

    public EquipmentUploadImgAdapter(Context context, List<EquipmentTemplateEntity> list) {
        super(context, list);
    }

    public void setmPlistUploaclick(OnPlistUploadOnCLick mPlistUploaclick) {
        this.mPlistUploaclick = mPlistUploaclick;
    }

    public void setmSingleUploadOnclick(OnSingleUploadOnClick mSingleUploadOnclick){
        this.mSingleUploadOnclick = mSingleUploadOnclick;
    }

    public void setDelImgItemClick(EquipmentAddImgAdapter.OnDelBtnOnCLick listener){
        this.mDelListener = listener;
    }

    public RecyclerView.Adapter getAdapter(){
        return  mAdapter;
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        EquipmentTemplateEntity entity = mList.get(position);
        EquipmentViewHolder tagViewHolder = ((EquipmentViewHolder) holder);
        tagViewHolder.mTvTitle.setText(entity.partName);
        // The batch-upload button is hidden but keeps its layout space. Its handler still reads
        // the row from the tagged holder when tapped.
        tagViewHolder.mTvPlistUpload.setVisibility(View.INVISIBLE);
        tagViewHolder.mTvPlistUpload.setTag(holder);
        tagViewHolder.mTvPlistUpload.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                super.onNoDoubleClick(v);
                EquipmentViewHolder tagViewHolder = (EquipmentViewHolder) v.getTag();
                int position = tagViewHolder.getAdapterPosition();
                if (mPlistUploaclick != null)
                    mPlistUploaclick.onPlistUploadClick(mList.get(position).dotTagList,position);
            }
        });
        mAdapter = tagViewHolder.mAdapter;
        // setData ignores a null or empty dotTagList. The grid is then attached to this row's own
        // adapter.
        tagViewHolder.mAdapter.setData(entity.dotTagList);
        tagViewHolder.mImageGridView.setAdapter(tagViewHolder.mAdapter);
        // Tags the inner adapter with the outer row holder, which getTag returns.
        tagViewHolder.mAdapter.setTag(holder);
        tagViewHolder.mAdapter.setOnItemClickListener(new PublishListener.GeneralCallback()
        {
            @Override
            public void onGeneralCallback(int type, int position, Object object)
            {
                // Without a single-upload listener, photo taps do nothing.
                if(mSingleUploadOnclick==null)
                    return;

                if(mList.get(0).dotTagList.get(position).getState() == EquipmentTemplateSubItemEntity.UploadState.FAIL)
                    mSingleUploadOnclick.onReUploadSingle(position,0);
                else
                    mSingleUploadOnclick.onSingleUpload(mList.get(0).dotTagList,position, 0);
            }
        });
        // The row index passed here is captured at bind time and comes back as the first argument
        // of onDelClick.
        tagViewHolder.mAdapter.setOnDelBtnOnCLick(this,position);
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View view) {
        return new EquipmentViewHolder(view);
    }

    @Override
    protected int getViewResource() {
        return R.layout.equipment_item_photo;
    }


    @Override
    public void onDelClick(int Position, int subPosition) {
        if(mDelListener!=null)
            mDelListener.onDelClick(Position,subPosition);
    }


    /**
     * Each row builds its inner adapter once, over an empty list, on a three-column grid.
     * Rebinding passes new data to that same adapter.
     */
    protected static class EquipmentViewHolder extends RecyclerView.ViewHolder {
        protected TextView mTvTitle, mTvPlistUpload;
        protected RecyclerView mImageGridView;
        protected List<EquipmentTemplateSubItemEntity> mTagList;
        protected EquipmentAddImgAdapter mAdapter;

        protected EquipmentViewHolder(View view) {
            super(view);
            mTvTitle = view.findViewById(R.id.v_title);
            mTagList = new ArrayList<>();
            mAdapter = new EquipmentAddImgAdapter(view.getContext(), mTagList);

            mTvPlistUpload = view.findViewById(R.id.v_plist_upload);
            mImageGridView = view.findViewById(R.id.v_gv_photo);
            mImageGridView.setLayoutManager(new GridLayoutManager(view.getContext(), 3));
        }
    }


}
