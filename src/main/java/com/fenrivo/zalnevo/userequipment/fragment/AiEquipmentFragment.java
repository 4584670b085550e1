/*
 * Shows an equipment's photo template as a list of image slots, lets the user fill each slot by
 * camera or album, uploads every chosen image at once, and publishes the equipment when all
 * required slots are done. Equipment base data, the template and edit mode come from the host
 * activity's EquipmentDataController, which also gets the template and image list back when the
 * user leaves. onResume fetches the template if the controller lacks one, and updateView then
 * builds the list. updateView keeps at most one template entry in mListVImgTypeEntity. Its
 * dotTagList is the one list that the adapter, pickers, upload callbacks and submit all read and
 * change in place.
 */
package com.fenrivo.zalnevo.userequipment.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.fragment.FragmentWithStatus;
import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.imageupload.ImageUploadUtil;
import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.common.constants.SensorsEventKey;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.entity.VendorImageToUploadEntity;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.FastClickUtil;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.thirdpartyutiladapter.TbbPermissionUtil;
import com.fenrivo.zalnevo.userequipment.activity.AiEquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.activity.EquipmentHomeActivity;
import com.fenrivo.zalnevo.userequipment.activity.ImageCaptureActivity;
import com.fenrivo.zalnevo.userequipment.adapter.EquipmentAddImgAdapter;
import com.fenrivo.zalnevo.userequipment.adapter.EquipmentUploadImgAdapter;
import com.fenrivo.zalnevo.userequipment.api.UserEquipmentReqImpl;
import com.fenrivo.zalnevo.userequipment.controller.EquipmentDataController;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentAddEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateEntity;
import com.fenrivo.zalnevo.userequipment.entity.EquipmentTemplateSubItemEntity;
import com.fenrivo.zalnevo.userequipment.util.MyFileUtil;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The two adapter interfaces route the batch-capture tap and single-tile taps back here. Every
 * result then lands in the shared tile list.
 */
public class AiEquipmentFragment extends FragmentWithStatus implements EquipmentUploadImgAdapter.OnPlistUploadOnCLick, EquipmentUploadImgAdapter.OnSingleUploadOnClick {

    FenrivoRecycleView mRecycleView;
    LinearLayout mLlPageView;
    RelativeLayout mLlEmptyLayout;
    LinearLayout mLlPolicy;
    TextView mVbtnNext;
    CheckBox mCbPolicy;
    TextView mTvPolicy;
    /**
     * Template currently in use; null means it has not been loaded yet, which makes onResume
     * request it from the server.
     */
    EquipmentTemplateEntity mModuleEq;
    //上传的类型及图片
    private List<EquipmentTemplateEntity> mListVImgTypeEntity = null;
    /**
     * Created lazily on the first updateView and reused after that, so later rebuilds refresh the
     * same adapter over the same list object.
     */
    private EquipmentUploadImgAdapter mAdapter;
    /**
     * Besides showing progress, a non-null dialog serves as the in-flight marker that stops
     * getEquipmentTemplate from starting a second request.
     */
    private FenrivoProgressiveDialog mProgressiveDialog;
    /**
     * Base equipment information used for the template request and for publishing. onResume
     * replaces it whenever the controller's copy differs.
     */
    EquipmentAddEntity equipmentAddEntity;
    EquipmentDataController dataController;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated without a parent, so layout params from the container are not applied to the
        // root.
        View view = inflater.inflate(R.layout.ai_equipment_fragment_photo_listview, null);
        mLlPageView = view.findViewById(R.id.ll_page_view);
        mLlEmptyLayout = view.findViewById(R.id.ll_empty_view);
        mRecycleView = view.findViewById(R.id.v_cr);
        mLlPolicy = view.findViewById(R.id.ll_policy);
        mVbtnNext = view.findViewById(R.id.v_btn_next);
        mCbPolicy = view.findViewById(R.id.cb_policy);
        mTvPolicy = view.findViewById(R.id.tv_policy);
        view.findViewById(R.id.v_btn_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each exit path still reports the click to the analytics helper, including the
                // early returns for double taps and unfinished uploads.
                if (FastClickUtil.isFastDoubleClick(view.getId())) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                //检索出每个分类数据（第一个是分类，分类下是分类下属的图片信息，判断状态是否完成）
                if (!checkImgStatus()) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                doSubmit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The policy row stays hidden in both create and edit modes; its handlers only matter if
        // it is shown again.
        mLlPolicy.setVisibility(View.GONE);
        mLlPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping anywhere on the row flips the checkbox, not just on the box itself.
                mCbPolicy.setChecked(!mCbPolicy.isChecked());
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mTvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BrowserActivity.buildIntent(getActivity(), "https://h5.app.example/res/hweb/privacy.html"));
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        dataController = getDataController();
        initView();
        if (isDataReady) {
            updateView();
        }
        return view;

    }

    /**
     * 检查图片上传状态
     */
    private boolean checkImgStatus() {
        // Walks the tiles in order and stops at the first problem, showing a toast for it. A
        // failed upload, an upload still running, or an empty slot with required == 1 all block
        // submission. For example, tiles [SUCCESS, UPLOAD, empty required] stop at the second tile
        // with the "uploading" message. An empty or missing list passes here and is rejected later
        // by doSubmit.
        if (mListVImgTypeEntity != null && mListVImgTypeEntity.size() != 0) {
            for (EquipmentTemplateSubItemEntity entity : mListVImgTypeEntity.get(0).dotTagList) {

                if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.FAIL) {
                    MyToast.showToast(getActivity(), R.string.league_upload_fail);
                    return false;
                } else if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
                    MyToast.showToast(getActivity(), R.string.league_upload_loading);
                    return false;
                } else if (entity.getState() == EquipmentTemplateSubItemEntity.UploadState.NONE
                        && entity.getRequired() == 1) {
                    //必选
                    MyToast.showToast(getActivity(), getString(R.string.eq_dot_img_error_tip) + " " + entity.getDotName());
                    return false;
                }
            }
        }
        return true;

    }

    /**
     * Reuses the existing dialog when there is one, so repeated calls never stack dialogs.
     */
    private void showProgress() {
        if (mProgressiveDialog == null) {
            mProgressiveDialog = new FenrivoProgressiveDialog(getActivity());
        }
        mProgressiveDialog.show();
    }

    /**
     * Setting the field back to null is what lets getEquipmentTemplate run again after a request
     * ends.
     */
    private void hideProgress() {
        if (mProgressiveDialog != null) {
            mProgressiveDialog.hide();
            mProgressiveDialog.dismiss();
            mProgressiveDialog = null;
        }
    }

    private void doSubmit() {
        // Without a template entry there is no template id or tile list to publish, so the request
        // is never sent.
        if (mListVImgTypeEntity == null || mListVImgTypeEntity.isEmpty()) {
            MyToast.showToast(getActivity(), "图片模板和点位图有误，请稍后重试");
            return;
        }
        if (dataController.isEdit()) {
            // The analytics event label and page name depend on whether an existing device is
            // being edited or a new one published.
            SensorsEventKey.E123EventKey(getActivity(), "确认修改并发布设备", "设备编辑页");
        } else {
            SensorsEventKey.E123EventKey(getActivity(), "立即发布", "图片上传页");
        }

        showProgress();
        // In edit mode the existing equipment id is sent; otherwise -1 is sent. The template id
        // and the current tile list, with their uploaded URLs, come from the single template
        // entry.
        new UserEquipmentReqImpl().equipmentPublish(dataController.isEdit() ? dataController.getEqId() : -1, equipmentAddEntity
                , mListVImgTypeEntity.get(0).templateId, mListVImgTypeEntity.get(0).dotTagList, null, null, null, 2, new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int progress, Object cacheTag) {
                // The callback can arrive after the host has gone away. It then returns before
                // touching dialogs or views.
                if (getActivity() == null || getActivity().isFinishing()
                        || getActivity().isDestroyed()) {
                    return;
                }
                hideProgress();
                if (status == 0) {
                    // On success the controller cache is cleared and the list refresh is announced
                    // both as a broadcast and on the event bus. The host activity then closes.
                    dataController.removeCache();
                    MyToast.showToast(getActivity(), "设备发布成功");
                    getActivity().sendBroadcast(new Intent("zalnevo_user_list_updated"));
                    FenrivoBus.getDefault().post("update_user_list", "");
                    getActivity().finish();
                } else {
                    MyToast.showToast(getActivity(), "设备发布失败，请重试");
                }
            }

        });

    }

    private void initView() {
        // The list object is created once here. Every later rebuild clears and refills this same
        // list, so the adapter's reference stays valid.
        mListVImgTypeEntity = new ArrayList<>();
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRecycleView.setNestedScrollingEnabled(false);


        // When onResume has not yet prepared data, the base entity is taken straight from the
        // controller.
        if (!isDataReady) {
            equipmentAddEntity = dataController.getEqData().getAddEntity();
        }
        // Local image files are deleted only when the controller has no cached session, so images
        // from a resumed session survive.
        if (!dataController.isCached()) {
            new MyFileUtil().cleanFolder();//如果是第一次进来图片上传页面，就删除之前的本地图片
        }
        if (dataController.isEdit()) {
            mLlPolicy.setVisibility(View.GONE);
            mVbtnNext.setText("确认修改并发布设备");
        }
    }

    @Override
    public void onResume() {
        // Nothing runs until the base class reports it has been initialised. After that, the
        // controller and template are re-read on every resume, so changes made on other pages are
        // picked up.
        super.onResume();
        //是否已经刷新过数据
        if (!isInited) return;
        //编辑数据控制器
        dataController = getDataController();
        //模板数据
        mModuleEq = dataController.getEqData().getTemplateEntity();
        //设备基础信息有变化时更新
        if (equipmentAddEntity == null || !dataController.getEqData().getAddEntity().equals(equipmentAddEntity)) {
            equipmentAddEntity = dataController.getEqData().getAddEntity();
        }
        // Without a template, the visible tiles are cleared first so stale slots are not shown
        // while the new template loads.
        if (mModuleEq == null) {
            //产品设备模版未获取到
            if (mListVImgTypeEntity != null) {
                mListVImgTypeEntity.clear();
                if (mAdapter != null) mAdapter.notifyDataSetChanged();
            }
            getEquipmentTemplate();
        } else {
            //已获取图片模板
            if (mLlPageView != null) {
                updateView();
            } else {
                isDataReady = true;
            }
        }

    }

    /**
     * 获取设备-图片模板
     */
    public void getEquipmentTemplate() {
        if (equipmentAddEntity == null) return;
        if (mProgressiveDialog != null) return;
        showProgress();
        new UserEquipmentReqImpl().getTemplate(equipmentAddEntity.getCategoryId(), equipmentAddEntity.getSecondCaregoryId()
                , equipmentAddEntity.getModelId(), new PublishListener.GeneralCallback() {
                    @Override
                    public void onGeneralCallback(int status, int progress, Object cacheTag) {
                        if (getActivity() == null || getActivity().isFinishing()
                                || getActivity().isDestroyed()) {
                            return;
                        }
                        hideProgress();
                        if (status == 0) {
                            // Stored in the controller as well as locally, so the next onResume
                            // finds it and does not fetch again.
                            dataController.setTemplateEntity((EquipmentTemplateEntity) cacheTag);
                            mModuleEq = (EquipmentTemplateEntity) cacheTag;
                            mListVImgTypeEntity.clear();
                            removeEmptyView();
                            updateView();
                        } else {
                            MyTipDialog myTipDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
                            myTipDialog.setText("未获取到设备的图片模板，重新尝试获取？", "重试", "取消");
                            myTipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    getEquipmentTemplate();
                                }

                                @Override
                                public void onNegativeClick() {
                                    confirmBackDailog();
                                }
                            });
                            myTipDialog.setCanceledOnTouchOutside(false);
                            myTipDialog.show();
                        }

                    }

                });
    }

    /**
     * Replaces any earlier empty view with a fresh one whose button retries the template request,
     * and hides the page content while it is shown.
     */
    private void addEmptyView() {
        if (mLlEmptyLayout == null) return;
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        removeEmptyView();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null);
        View emptyBtn = view.findViewById(R.id.tv_empty_view_loader_btn);
        emptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getEquipmentTemplate();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        mLlPageView.setVisibility(View.GONE);
        mLlEmptyLayout.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeEmptyView() {
        mLlEmptyLayout.removeAllViews();
    }

    private boolean isChange = false;
    private boolean isDataReady = false;

    /**
     * Rebuilds the single entry from scratch. In edit mode the entry comes from the controller's
     * saved images merged with the template; otherwise it is the template entity itself, so tiles
     * added later go straight into the template's own list.
     */
    private void updateView() {
        mLlPageView.setVisibility(View.VISIBLE);
        if (mListVImgTypeEntity != null) {
            mListVImgTypeEntity.clear();
        }
        if (dataController.isEdit()) {
            mListVImgTypeEntity.clear();
            mListVImgTypeEntity.add(dataController.getDotImgList(mModuleEq));
            if (mAdapter == null) {
                mAdapter = new EquipmentUploadImgAdapter(getActivity(), mListVImgTypeEntity);
                mAdapter.setmPlistUploaclick(this);
                mAdapter.setmSingleUploadOnclick(this);//上传的回调
                if (mRecycleView != null) {
                    mRecycleView.setAdapter(mAdapter);
                }
            }
        } else {
            mListVImgTypeEntity.add(mModuleEq);
            // A trailing "more" tile is added only when the template allows extra images. Checking
            // the last tile first stops repeated rebuilds from appending a second "more" tile to
            // the reused template list.
            if (mListVImgTypeEntity.get(0).more > 0) {
                if (mListVImgTypeEntity.get(0).dotTagList.get(mListVImgTypeEntity.get(0).dotTagList.size() - 1).getType() != EquipmentTemplateSubItemEntity.TYPE_MORE) {//最后一个不为更多
                    EquipmentTemplateSubItemEntity entityMoreImg = new EquipmentTemplateSubItemEntity();//先添加一个更多
                    entityMoreImg.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                    entityMoreImg.setDotName(getString(R.string.eq_dot_more));
                    entityMoreImg.setPartTagId(mListVImgTypeEntity.get(0).id);
                    mListVImgTypeEntity.get(0).dotTagList.add(entityMoreImg);
                }
            }
            if (mAdapter == null) {
                mAdapter = new EquipmentUploadImgAdapter(getActivity(), mListVImgTypeEntity);
                mAdapter.setmPlistUploaclick(this);
                mAdapter.setmSingleUploadOnclick(this);//上传的回调
                if (mRecycleView != null) {
                    mRecycleView.setAdapter(mAdapter);
                }
            }
        }

        // The delete handler is set on every rebuild. Deleting a "more" tile removes it; deleting
        // a fixed slot only resets it. Afterwards a new "more" tile is appended when there is
        // still room and the last tile already holds an uploaded URL.
        mAdapter.setDelImgItemClick(new EquipmentAddImgAdapter.OnDelBtnOnCLick() {
            @Override
            public void onDelClick(int parentPosition, int position) {
                if (!(position >= 0 && position < mListVImgTypeEntity.get(0).dotTagList.size())) return;
                List<EquipmentTemplateSubItemEntity> list = mListVImgTypeEntity.get(0).dotTagList;
                EquipmentTemplateSubItemEntity entity = list.get(position);
                if (entity.getType() == EquipmentTemplateSubItemEntity.TYPE_MORE) {
                    list.remove(position);
                    mAdapter.getAdapter().notifyItemRangeRemoved(position, 1);
                }else {
                    entity.reset();
                    mAdapter.getAdapter().notifyItemChanged(position);
                }
                EquipmentTemplateSubItemEntity latestMore=mListVImgTypeEntity.get(0).dotTagList.get(mListVImgTypeEntity.get(0).dotTagList.size()-1);
                // Room is measured with getMaxImgCount against the current size, for example a
                // maximum of 4 with 3 tiles present leaves space for one more.
                if(getMaxImgCount()>mListVImgTypeEntity.get(0).dotTagList.size()&&latestMore!=null&&!TextUtils.isEmpty(latestMore.getImgUrl())){
                    EquipmentTemplateSubItemEntity entityMoreImg = new EquipmentTemplateSubItemEntity();
                    entityMoreImg.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                    entityMoreImg.setDotName(getString(R.string.eq_dot_more));
                    entityMoreImg.setPartTagId(mListVImgTypeEntity.get(0).id);
                    mListVImgTypeEntity.get(0).dotTagList.add(entityMoreImg);
                    mAdapter.getAdapter().notifyItemInserted(mListVImgTypeEntity.get(0).dotTagList.size() - 1);
                }else{
                    mAdapter.getAdapter().notifyItemChanged(AiEquipmentFragment.this.mPosition);
                }
            }
        });
        mAdapter.notifyDataSetChanged();

        // The preference is written before the dialog opens, so the nameplate notice is shown at
        // most once per stored preference, even if the dialog is dismissed early.
        boolean isNameplateShown = SharedPrefUtil.Companion.getInst().getBoolean("isNameplateShown", false);
        if (!isNameplateShown) {

            SharedPrefUtil.Companion.getInst().putBoolean("isNameplateShown", true);

            MyTipDialog tipDialog = new MyTipDialog(getActivity());
            tipDialog.setContentGravity(Gravity.LEFT);
            tipDialog.setTitleText("温馨提示");

            SpannableStringBuilder ssb = new SpannableStringBuilder();
            ssb.append("铭牌是审核设备真实性的重要依据，请您上传相应图片，如果设备铭牌已经丢失，可拍摄原铭牌所在位置或大架号代替，另外注意不是“环保标志/标签”图片，图片资料仅作为审核参考，不对外展示，感谢您的理解。\n设备通过审核后请到【我的】-【我卖的车】-【审核通过】中查看");
            tipDialog.setText(ssb, "我知道了");
            tipDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
                @Override
                public void onPositiveClick() {

                }

                @Override
                public void onNegativeClick() {

                }
            });
            tipDialog.setCanceledOnTouchOutside(false);
            // The dialog counts down 3 ticks but stays open afterwards; it closes only when the
            // button is pressed.
            tipDialog.setTickerCount(3);
            tipDialog.setAutoCloseAfterTicker(false);
            tipDialog.show();
        }
    }


    /**
     * 宿主的数据控制器；提交设备页（EquipmentPhotoUploadFragment）取它自己宿主的。
     */
    protected EquipmentDataController getDataController() {
        // The fragment must be hosted by AiEquipmentHomeActivity; any other host makes this cast
        // throw ClassCastException.
        return ((AiEquipmentHomeActivity) getActivity()).getDataController();
    }

    public static Fragment newInstance() {
        AiEquipmentFragment v = new AiEquipmentFragment();
        return v;
    }

    /**
     * Counts the real slots (all tiles except "more" tiles) and adds the template's allowance of
     * extra images. For example, 3 tiles of which one is "more", with more = 2, gives 2 + 2 = 4.
     */
    private int getMaxImgCount() {
        int allCount = mListVImgTypeEntity.get(0).dotTagList.size();
        for (int i = 0; i < mListVImgTypeEntity.get(0).dotTagList.size(); i++) {
            if (mListVImgTypeEntity.get(0).dotTagList.get(i).getType() == EquipmentTemplateSubItemEntity.TYPE_MORE)
                allCount--;
        }
        int maxCount = allCount + mListVImgTypeEntity.get(0).more;
        return maxCount;
    }

    @Override
    public void onPlistUploadClick(List<EquipmentTemplateSubItemEntity> mListSubImgType, int position) {
        // Opens the capture screen with the whole tile list, the template tips and the current
        // maximum once the permission helper calls back. The result returns under request code
        // 1000.
        TbbPermissionUtil.cameraPermission(getActivity(), new PublishListener.GeneralCallback() {
            @Override
            public void onGeneralCallback(int status, int progress, Object cacheTag) {
                startActivityForResult(ImageCaptureActivity.buildIntent(getActivity(), mListVImgTypeEntity.get(0).dotTagList
                        , mListVImgTypeEntity.get(0).tips, getMaxImgCount()), 1000);
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or pick leaves the tiles untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 1000) {
            // The capture screen returns a complete replacement tile list. An empty result leaves
            // the current tiles as they are.
            List<EquipmentTemplateSubItemEntity> list = (List<EquipmentTemplateSubItemEntity>) data.getSerializableExtra(ImageCaptureActivity.IMGLIST_IMG_LIST);
            if (list == null || list.size() == 0) {
                return;
            }
            uploadImgByMultipleSel(list);
            isChange = true;
        } else if (requestCode == REQUEST_CODE_IMAGE_SINGLE) {
            // Album result: the first selected path goes into the tile last tapped (mPosition),
            // and that tile is marked as uploading before its upload starts.
            List<String> imgList = (ArrayList<String>) data.getSerializableExtra("outputList");
            EquipmentTemplateSubItemEntity item = mListVImgTypeEntity.get(0).dotTagList.get(mPosition);
            item.setImgPath(imgList.get(0));
            item.setState(EquipmentTemplateSubItemEntity.UploadState.UPLOAD);
            // When the tile just filled is the last one and the maximum is not yet reached, a new
            // "more" tile is appended after it.
            if (mPosition < getMaxImgCount() - 1) {
                //增加，刷新最后一个为更多
                if (mPosition == mListVImgTypeEntity.get(0).dotTagList.size() - 1) {
                    //先添加一个更多
                    EquipmentTemplateSubItemEntity entityMoreImg = new EquipmentTemplateSubItemEntity();
                    entityMoreImg.setType(EquipmentTemplateSubItemEntity.TYPE_MORE);
                    entityMoreImg.setDotName(getString(R.string.eq_dot_more));
                    // The id comes from the clock: 123456789012345 ms / 10 = 12345678901234, and %
                    // 1000000000 gives 678901234, which fits an int. The id later serves as the
                    // upload key.
                    entityMoreImg.setId((int) ((System.currentTimeMillis() / 10) % 1000000000));
                    entityMoreImg.setPartTagId(mListVImgTypeEntity.get(0).dotTagList.get(0).getPartTagId());
                    mListVImgTypeEntity.get(0).dotTagList.add(entityMoreImg);
                }
            }
            mAdapter.getAdapter().notifyItemChanged(mPosition);
            upload(item.getImgPath(), item.getId() + "", parentPosition);
        }
    }

    // 多图选择
    private void uploadImgByMultipleSel(List<EquipmentTemplateSubItemEntity> list) {
        // Tiles that have a local path but no URL yet are marked for upload. The shared list is
        // then cleared and refilled in place, so the template entity and the adapter keep pointing
        // at the same list object.
        if (list == null || mListVImgTypeEntity.size() == 0) return;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getImgPath()) && TextUtils.isEmpty(list.get(i).getImgUrl())) {
                list.get(i).setState(EquipmentTemplateSubItemEntity.UploadState.UPLOAD);
            }
        }
        mListVImgTypeEntity.get(0).dotTagList.clear();
        mListVImgTypeEntity.get(0).dotTagList.addAll(list);
        mAdapter.notifyItemChanged(parentPosition);
        //依次上传图片
        doUpload();
    }

    // 执行上传
    private void doUpload() {
        // Starts an upload for every tile still marked UPLOAD and passes the tile index along.
        for (int i = 0; i < mListVImgTypeEntity.get(0).dotTagList.size(); i++) {
            final EquipmentTemplateSubItemEntity item = mListVImgTypeEntity.get(0).dotTagList.get(i);
            if (item.getState() == EquipmentTemplateSubItemEntity.UploadState.UPLOAD) {
                upload(item.getImgPath(), item.getId() + "", i);
            }
        }
    }

    /**
     * Marks the page as changed so confirmBackDailog saves the images. The tile id is sent as a
     * string key; together with the path it lets the callbacks find the tile again.
     */
    protected void upload(String imgPath, String key, int parentPosition) {
        isChange = true;
        ImageUploadUtil.getInst().upload(new VendorImageToUploadEntity(imgPath, key, parentPosition), new PublishListener.GeneralCallback() {

            @Override
            public void onGeneralCallback(int status, int progress, Object cacheTag) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                VendorImageToUploadEntity entity = (VendorImageToUploadEntity) cacheTag;
                // Status 0 means uploaded and 1000 means progress, which is ignored; any other
                // status counts as a failure.
                if (status == 0) {
                    //上传成功
                    iUploadSuccess(entity.getPath(), entity.getUrl(), entity.getKey(), entity.getParentPosition());
                } else if (status == 1000) {
                    //上传中

                } else {
                    iUploadFail(entity.getPath(), entity.getKey(), entity.getParentPosition());
                }

            }
        });

    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that may still be showing, so it does not outlive its activity
        // window.
        if (mProgressiveDialog != null) {
            mProgressiveDialog.dismiss();
        }
        super.onDestroy();
    }

    public String getCategoryId(){
        // Falls back to a fixed id when no base entity has been loaded.
        if(equipmentAddEntity!=null){
            return equipmentAddEntity.getCategoryId();
        }
        return "4";
    }
    /**
     * Sends the image list to the controller only when uploads happened here, but always sends the
     * template. It then posts "goNext" with UPLOAD_INFO on the event bus for the host to handle.
     */
    public void confirmBackDailog() {
        if (isChange) {//图片数据有修改，就保存一次。
            //保存一次数据控制器数据
            dataController.setImgListEntity(mListVImgTypeEntity);
        }
        //模板数据
        dataController.setTemplateEntity(mModuleEq);
        FenrivoBus.getDefault().post("goNext", EquipmentHomeFragment.UPLOAD_INFO);
    }

    /**
     * Index of the tile last tapped. The album result and the delete handler read it after their
     * dialogs or activities return.
     */
    protected int mPosition;

    @Override
    public void onSingleUpload(List<EquipmentTemplateSubItemEntity> mListImgType, final int position, final int parentPosition) {
        mPosition = position;
        this.parentPosition = parentPosition;
        if (!TextUtils.isEmpty(mListImgType.get(position).getImgPath()) || !TextUtils.isEmpty(mListImgType.get(position).getImgUrl())) {
            //查看点位图
            ArrayList<String> imgList = new ArrayList<>();
            for (int i = 0; i < mListVImgTypeEntity.get(0).dotTagList.size(); i++) {//点位模板中点位图数量
                EquipmentTemplateSubItemEntity dotImg = mListVImgTypeEntity.get(0).dotTagList.get(i);
                String imgPath = dotImg.getImgPath();
                if (!TextUtils.isEmpty(imgPath)) {
                    imgList.add(imgPath);
                } else if (!TextUtils.isEmpty(dotImg.getImgUrl())) {
                    imgList.add(dotImg.getImgUrl());
                }
            }
            startActivity(PhotoBrowserActivity.buildIntent(getActivity(), imgList, position));
            return;
        }

        //上传
        String[] titles = new String[]{"拍照", "选择相册图片"};
        BottomDialogUtils dialogFastCard = new BottomDialogUtils(getActivity(), titles, null);
        dialogFastCard.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
                if (dialogMenuItem == null) return;
                if (dialogMenuItem.getOperName().equals("拍照")) {
                    //拍照
                    TbbPermissionUtil.cameraPermission(getActivity(), new PublishListener.GeneralCallback() {
                        @Override
                        public void onGeneralCallback(int status, int progress, Object cacheTag) {
                            // The capture screen is told whether the tapped tile already has a
                            // local image (1) or not (0), along with its position, the tips and
                            // the maximum.
                            startActivityForResult(ImageCaptureActivity.buildIntent(getActivity(), mListVImgTypeEntity.get(0).dotTagList
                                    , !TextUtils.isEmpty(mListVImgTypeEntity.get(0).dotTagList.get(position).getImgPath()) ? 1 : 0, position
                                    , mListVImgTypeEntity.get(0).tips, getMaxImgCount()), 1000);
                        }
                    });
                } else {
                    //相册
                    String dotName = mListImgType.get(position).getDotName();
                    // Cuts a bracketed suffix off the slot name for the album title, in ASCII or
                    // full-width form: "Nameplate(front)" becomes "Nameplate".
                    if (dotName.contains("(")) {
                        dotName = dotName.substring(0, dotName.indexOf("("));
                    } else if (dotName.contains("（")) {
                        dotName = dotName.substring(0, dotName.indexOf("（"));
                    }
                    ImageSelectorActivity.start(getActivity(), dotName, REQUEST_CODE_IMAGE_SINGLE);
                }

                dialogFastCard.dismiss();
            }
        });
        dialogFastCard.isTitleShow(false).show();
    }

    @Override
    public void onReUploadSingle(int position, int parentPosition) {
        // Retries a failed tile with the same path and key, so the usual success and failure
        // lookups still match it.
        final EquipmentTemplateSubItemEntity item = mListVImgTypeEntity.get(parentPosition).dotTagList.get(position);
        item.setState(EquipmentTemplateSubItemEntity.UploadState.UPLOAD);
        mAdapter.notifyItemChanged(parentPosition);
        upload(item.getImgPath(), item.getId() + "", parentPosition);
    }

    private int previousStatus = 0;

    /**
     * Finds the first tile whose local path and id string both match the finished upload, stores
     * the URL, marks it SUCCESS and refreshes only that row. If the tile was deleted or replaced
     * meanwhile, no tile matches and the result is dropped.
     */
    private void iUploadSuccess(String imgPath, String imgUrl, String key, int parentPosition) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        for (int i = 0; i < mListVImgTypeEntity.get(0).dotTagList.size(); i++) {
            EquipmentTemplateSubItemEntity imgType = mListVImgTypeEntity.get(0).dotTagList.get(i);
            if (imgPath.equals(imgType.getImgPath()) && key.equals(imgType.getId() + "")) {
                imgType.setState(EquipmentTemplateSubItemEntity.UploadState.SUCCESS);
                imgType.setImgUrl(imgUrl);
                mAdapter.getAdapter().notifyItemChanged(i);
                break;
            }
        }

    }

    /**
     * The parent index from the last single-tile tap, passed along with album-picked uploads.
     */
    private int parentPosition = 0;

    /**
     * Uses the same path-and-key match as iUploadSuccess, but only marks the tile FAIL. The stored
     * URL is left as it was, and checkImgStatus then blocks submission.
     */
    private void iUploadFail(String imgPath, String key, int parentPosition) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        for (int i = 0; i < mListVImgTypeEntity.get(0).dotTagList.size(); i++) {
            EquipmentTemplateSubItemEntity imgType = mListVImgTypeEntity.get(0).dotTagList.get(i);
            if (imgPath.equals(imgType.getImgPath()) && key.equals(imgType.getId() + "")) {
                imgType.setState(EquipmentTemplateSubItemEntity.UploadState.FAIL);
                mAdapter.getAdapter().notifyItemChanged(i);
                break;
            }

        }
    }

    //单图
    public static final int REQUEST_CODE_IMAGE_SINGLE = 40000;


    /**
     * Queries the content resolver and reads the file-path column of the first row. It returns
     * null when there is no cursor or no row, and closes the cursor in both cases.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // 通过Uri和selection来获取真实的图片路径
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * Works like getImagePath but reads the video duration column, returning 0 when nothing is
     * found.
     */
    private long getDuration(Uri uri, String selection) {
        long duration = 0;
        Cursor cursor = getActivity().getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                duration = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            }
            cursor.close();
        }
        return duration;
    }


}
