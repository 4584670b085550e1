/*
 * Shows the user's repair shops as cards and turns a tap on a card into a menu that fits the
 * shop's state. dataRead fills image, status, address, name and photo count, then installs the
 * click listener. A shop that can be taken down gets edit, take down and view. A shop whose latest
 * message lacks the stopped text gets edit or view. Any other shop gets edit, view and reopen.
 * Menu choices are matched by their text against string resources, so the string arrays and
 * strings must agree. shopDown sends the down or up request with the user's sign and, on status 0,
 * flags the manage fragment to refresh.
 */
package com.fenrivo.zalnevo.adapter.repair;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.repair.RepairShopEditInfoActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopInfoDetailActivity;
import com.fenrivo.zalnevo.api.repair.UserRepairApiUpDown;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.fragment.repair.RepairShopManageFragment;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zalnevo.generator.entity.MyRepairShopRecordEntity;

import java.util.List;

/**
 * 维修店管理列表item布局填充
 */

public class MyRepairShopManageAdapter extends ZalneVoRecycleViewBaseAdapter<MyRepairShopRecordEntity> {
    /**
     * Holds the context from the constructor; shopDown casts it to Activity for toasts, so it has
     * to be an Activity.
     */
    public Context mContext;

    public MyRepairShopManageAdapter(Context context, List<MyRepairShopRecordEntity> list) {
        super(context, list);
        mContext = context;
    }

    @Override
    protected int getViewResource() {
        return R.layout.my_repairshop_list_item;
    }

    @Override
    protected RecyclerView.ViewHolder getRecycleViewHolder(View convertView) {
        return new MyRepairShopListHolder(convertView);
    }

    @Override
    protected void dataRead(RecyclerView.ViewHolder holder, int position) {
        MyRepairShopListHolder repairShopListHolder = (MyRepairShopListHolder) holder;
        final MyRepairShopRecordEntity entity = mList.get(position);
        //店铺图片
        repairShopListHolder.mMyRepairShopAvatar.setImageURI(Uri.parse(entity.getImgMid()));
        //店铺状态
        repairShopListHolder.mMyShopStatus.setText(entity.getLatesMsg());
        //店铺地址
        repairShopListHolder.mMyShopAddress.setText(entity.getAddress());
        //店铺名称
        repairShopListHolder.mMyShopName.setText(entity.getName());
        //店铺图片数量
        repairShopListHolder.mMyShopPicNum.setText(mContext.getString(R.string.my_shop_pic_num,""+entity.getPhotoCount()));
        /**
         * 点击item，弹出dialog
         */
        setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<MyRepairShopRecordEntity>() {
            @Override
            public void onItemClick(View view, int position, MyRepairShopRecordEntity item) {
                // Clicks on a missing item, or on one with an empty name, do nothing.
                if (item == null || TextUtils.isEmpty(item.getName())) {
                    return;
                }
                if (item.getCanDown()) {
                    //审核成功状态，有下架按钮
                    showWorkingDialog(Integer.parseInt(item.getShopId().toString().trim()));

                } else if (!item.getLatesMsg().contains(mContext.getString(R.string.shop_stop_doing))) {

                    //仍在审核中的状态，或者审核失败的状态
                    showInspectingDialog(Integer.parseInt(item.getShopId().toString().trim()));

                } else {
                    //已暂停营业状态
                    showShuttongdownDialog(Integer.parseInt(item.getShopId().toString().trim()));
                }
            }
        });

    }
    /**
     * 查看维修店的详情
     *
     */
    public void showBottomDialog(final int shopId) {
        // Any non-null choice from this menu opens the detail screen, whichever entry was tapped.
        final String[] infoArrays = mContext.getResources().getStringArray(R.array.shop_info);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(mContext,infoArrays,null);
        bottomDialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if(dialogMenuItem == null){
                    return;
                }
                mContext.startActivity(RepairShopInfoDetailActivity.buildIntent(mContext,shopId));
                bottomDialog.dismiss();
            }
        });
        bottomDialog.isTitleShow(false).show();
    }

    /**
     * 弹出审核成功状态可编辑，可查看弹框
     *
     * @param shopId
     */
    public void showWorkingDialog(final int shopId) {
        final String[] showData = mContext.getResources().getStringArray(R.array.canup_shop);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(mContext, showData, null);
        bottomDialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if (dialogMenuItem == null) {
                    return;
                }
                // The edit and take-down entries are picked out by name, and any other entry falls
                // through to the detail screen.
                if (dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_edit))) {
                    mContext.startActivity(RepairShopEditInfoActivity.buildIntent(mContext, shopId));
                } else if(dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_canup))){
                    downShopDialog(shopId);
                }else {
                    mContext.startActivity(RepairShopInfoDetailActivity.buildIntent(mContext,shopId));
                }

                // The menu closes after any non-null choice, including when it has just opened the
                // take-down confirmation.
                bottomDialog.dismiss();
            }
        });
        bottomDialog.isTitleShow(false).show();

    }
    /**
     * 下架店铺提示
     *
     * @param shopId
     */
    public void downShopDialog(final int shopId) {
        MyTipDialog myTipDialog = new MyTipDialog(mContext, R.layout.dialog_choose);
        myTipDialog.setText(mContext.getString(R.string.down_shop_text), mContext.getString(R.string.ok), mContext.getString(R.string.cancel));
        myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onPositiveClick() {
                // Only the confirm button sends the request; "down" is the operation value for
                // taking a shop off.
                shopDown(shopId, "down");
            }

            @Override
            public void onNegativeClick() {

            }
        });
        myTipDialog.show();
    }

    public void shopDown(int shopId, String operating) {
        // Reads the sign from the current user, so a user must be logged in before this runs.
        UserRepairApiUpDown userRepairApiUpDown = new UserRepairApiUpDown(shopId, operating, ZalneVoGlobalExtend.getInst().getUser().getSign());
        ZalneVoHttpClient.execute(userRepairApiUpDown, new APIFinishCallback() {
            @Override
            public void OnRemoteApiFinish(FenrivoBasicResponse fenrivoBasicResponse) {
                // The reply arrives later, so the context is checked before it is used.
                if (mContext == null) {
                    return;
                }
                // Status 0 means success: the fragment is flagged to refresh and the server's
                // message is shown. On any other status only the message is shown.
                if (fenrivoBasicResponse.mStatus == 0) {
                    RepairShopManageFragment.isRefresh();
                    MyToast.showToast((Activity) mContext, fenrivoBasicResponse.mMsg);
                } else {
                    MyToast.showToast((Activity) mContext, fenrivoBasicResponse.mMsg);
                }

            }
        });
    }

    /**
     * 弹出审核状态不允许操作的弹框（修改审核中，审核失败的弹框）
     */
    public void showInspectingDialog(final int shopId) {
        final String[] showData = mContext.getResources().getStringArray(R.array.edit_shop);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(mContext, showData, null);
        bottomDialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if (dialogMenuItem == null) {
                    return;
                }
                // Edit opens the edit screen, and every other entry opens the detail screen.
                if (dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_edit))) {
                    mContext.startActivity(RepairShopEditInfoActivity.buildIntent(mContext, shopId));
                } else {
                    mContext.startActivity(RepairShopInfoDetailActivity.buildIntent(mContext,shopId));
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.isTitleShow(false).show();
    }

    /**
     * 弹出已下架状态弹框
     *
     */
    public void showShuttongdownDialog(final int shopId) {
        final String[] showData = mContext.getResources().getStringArray(R.array.close_down_shop);
        final BottomDialogUtils bottomDialog = new BottomDialogUtils(mContext, showData, null);
        bottomDialog.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if (dialogMenuItem == null) {
                    return;
                }
                // Each of the three entries is matched by text. A choice that matches none of them
                // only closes the menu.
                if (dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_edit))) {
                    mContext.startActivity(RepairShopEditInfoActivity.buildIntent(mContext, shopId));
                } else if (dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_look))) {
                    mContext.startActivity(RepairShopInfoDetailActivity.buildIntent(mContext, shopId));
                } else if (dialogMenuItem.getOperName().equals(mContext.getString(R.string.my_shop_colse))) {
                    // Reopens the shop by sending "up" through the same request that takes a shop
                    // down.
                    shopDown(shopId, "up");
                }
                bottomDialog.dismiss();
            }
        });
        bottomDialog.isTitleShow(false).show();
    }

    /**
     * Static holder that finds every card view once, so binding only sets values.
     */
    private static class MyRepairShopListHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mMyRepairShopAvatar;
        private TextView mMyShopName;
        private TextView mMyShopAddress;
        private TextView mMyShopStatus;
        private TextView mMyShopPicNum;
        private RelativeLayout mRlRepairShopItem;

        public MyRepairShopListHolder(View convertView) {
            super(convertView);
            mMyRepairShopAvatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_shop_pic);
            mMyShopName = (TextView) convertView.findViewById(R.id.tv_shop_name);
            mMyShopAddress = (TextView) convertView.findViewById(R.id.tv_shop_address);
            mMyShopStatus = (TextView) convertView.findViewById(R.id.tv_shop_status);
            mMyShopPicNum = (TextView) convertView.findViewById(R.id.tv_img_num);
            mRlRepairShopItem = (RelativeLayout) convertView.findViewById(R.id.rl_repairshop_item);
        }
    }
}
