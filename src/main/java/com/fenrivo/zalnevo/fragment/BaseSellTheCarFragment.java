/*
 * Base fragment for a form that lists a machine for sale: it builds the form views, checks the
 * typed price, lets the user pick a gender title, and tracks the chosen photos and their upload
 * state. onCreateView creates the progress dialog, then initViews finds the views and runs the
 * onInitData and onInitListeners hooks, then the abstract loadData runs. Photos live in
 * equipmentPhotoMap keyed by local path with a status flag: 1 when newly added, 2 once uploaded, 3
 * if the upload failed. refreshPhotoList reconciles that map with selectedPhotoPaths and passes
 * new paths to the inherited uploadImageList, whose callbacks update the flags.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.progressbar.ProgressWheel;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.Constants;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.utils.EditTextShakeHelper;
import com.fenrivo.zalnevo.utils.ImageUploadFragment;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.SerializableMap;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.widget.MyTipDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.regex.Pattern;

import rx.Subscription;

/**
 * 卖车
 */
public abstract class BaseSellTheCarFragment extends ImageUploadFragment implements View.OnClickListener {

    /**
     * Public tag string; nothing in this class reads it.
     */
    public static final String drawerSelectedTag = "DrawerSelectedTag";
    protected SpringView springView;
    protected TextView deviceInfoText;
    protected TextView addressText;
    protected EditText priceEdit;
    protected EditText hoursEdit;
    protected TextView factoryLifeText;
    protected EditText contactsEdit;
    protected TextView identityText;
    protected TextView experienceText;
    protected RelativeLayout imageUploadLayout;
    protected GridView imageGridView;
    protected ProgressWheel progressWheel;
    /**
     * Keyed by the photo's local file path; refreshPhotoList creates it lazily with a
     * LinkedHashMap, so iteration follows the order photos were added.
     */
    protected SerializableMap<String, EquipmentPhotoEntity> equipmentPhotoMap;
    protected EditText mobileEdit;
    protected Button submitButton;
    protected TextView photoTipText;
    protected String deviceInfo;
    protected String address;
    protected String price;
    protected String hours;
    protected String contacts;
    protected RelativeLayout fenrivoEvaluatesLayout;
    protected TextView fenrivoEvaluatesText;
    protected String gridViewBrowseTag;
    /**
     * Subscription handles kept for subclasses; this class never assigns or reads them.
     */
    protected Subscription uploadSubscription;
    protected Subscription fetchSubscription;
    protected Subscription saveSubscription;
    protected Subscription deleteSubscription;
    protected FenrivoProgressiveDialog progressDialog;
    protected ArrayList<String> selectedPhotoPaths;
    protected final int requestCodeCamera = 1;
    protected final int requestCodeGallery = 2;
    protected final int requestCodeCrop = 3;
    protected final int maxPhotoCount = 5;
    protected final int maxPhotoSize = 6;
    protected final int maxDescriptionLength = 9;
    protected final int minPhotoCount = 10;
    protected final String gridViewBrowse = "GridViewBrowse";
    //性别 1：先生 2：女士
    protected int gender = 1;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the shared static page size each time the view is created, so any code reading
        // Constants.PAGE_SIZE sees 20 from then on.
        Constants.PAGE_SIZE = 20;
        View view = inflater.inflate(R.layout.fragment_mywant_sell_car, null);
        // Created before initViews and loadData so showProgress and hideProgress work as soon as
        // subclasses start loading.
        progressDialog = new FenrivoProgressiveDialog(getActivity());
        initViews(view);
        // Runs last so the subclass loads data into views that already exist and have listeners
        // attached.
        loadData();
        return view;
    }

    /**
     * Every findViewById here must run before the hooks and listeners, since onInitData,
     * onInitListeners and the price watcher use these fields.
     */
    protected void initViews(View view) {
        springView = (SpringView) view.findViewById(R.id.springview_sell_car);
        springView.setType(SpringView.Type.FOLLOW);
        AliHeader header = new AliHeader(getActivity(), R.mipmap.icon_spring_ali, true);
        springView.setHeader(header);
        deviceInfoText = (TextView) view.findViewById(R.id.tv_device_info_choose);
        addressText = (TextView) view.findViewById(R.id.tv_machinese_address);
        priceEdit = (EditText) view.findViewById(R.id.tv_machinese_price);
        hoursEdit = (EditText) view.findViewById(R.id.et_machinese_hours);
        factoryLifeText = (TextView) view.findViewById(R.id.et_machinese_factory_life);
        contactsEdit = (EditText) view.findViewById(R.id.et_contacts);
        identityText = (TextView) view.findViewById(R.id.tv_identity);
        identityText.setText(getResources().getString(R.string.gentleman));
        experienceText = (TextView) view.findViewById(R.id.tv_user_experience);
        imageUploadLayout = (RelativeLayout) view.findViewById(R.id.rl_image_upload);
        imageGridView = (GridView) view.findViewById(R.id.gv_image_upload);
        progressWheel = (ProgressWheel) view.findViewById(R.id.progress_wheel);
        mobileEdit = (EditText) view.findViewById(R.id.et_mobile);
        photoTipText = (TextView) view.findViewById(R.id.tv_photo_tip);
        submitButton = (Button) view.findViewById(R.id.btn_submit_equipment);
        fenrivoEvaluatesLayout = (RelativeLayout) view.findViewById(R.id.rl_fenrivo_evaluates);
        fenrivoEvaluatesText = (TextView) view.findViewById(R.id.tv_fenrivo_evaluates);
        // Passes the price field itself; the watcher later shakes priceEdit, which is the same
        // view.
        addPriceWatcher(priceEdit);
        onInitData();
        onInitListeners();
        view.findViewById(R.id.btn_upload_photo).setOnClickListener(this);
        view.findViewById(R.id.rl_device_info).setOnClickListener(this);
        view.findViewById(R.id.rl_equipment_address).setOnClickListener(this);
        view.findViewById(R.id.rl_experience).setOnClickListener(this);
        view.findViewById(R.id.rl_factory_life).setOnClickListener(this);
        view.findViewById(R.id.rl_identity).setOnClickListener(this);
    }

    /**
     * 根据数据为TextView设置不同的文本内容
     *
     * @param attributeTextView 属性TextView
     * @param content           内容
     */
    protected void setTextIfNotEmpty(TextView attributeTextView, String content) {
        if (!TextUtils.isEmpty(content)) {
            attributeTextView.setText(content);
            // Switches to black only when real content is shown, setting it apart from the
            // placeholder look.
            attributeTextView.setTextColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * Empty hook called from initViews after the views are found; subclasses override it to fill
     * in fields.
     */
    protected void onInitData() {

    }

    /**
     * Empty hook called right after onInitData, before the row click listeners are set.
     */
    protected void onInitListeners() {
    }

    protected abstract void loadData();

    /**
     * 确定后延时刷新页面, 取消则关闭页面
     */
    protected void showTipDialog(String message) {
        MyTipDialog dialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
        dialog.setContent(message, getString(R.string.ok), getString(R.string.cancel));
        dialog.setOnClickListener(new MyTipDialog.OnClickListener() {
            @Override
            public void onConfirm() {
                // The Handler is bound to the looper of the thread that runs onConfirm; after 500
                // ms callFresh starts a pull-to-refresh on springView.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        springView.callFresh();
                    }
                }, 500L);
            }

            @Override
            public void onCancel() {
                getActivity().finish();
            }
        });
        dialog.show();
    }

    protected abstract void onSubmit();

    protected abstract void refreshImageGrid();

    protected abstract String getTitleText();

    protected abstract String getHintText();

    /**
     * Reconciles the current selection with the photo map. Example: selection [a, b] and map {b,
     * c}: a is added with flag 1 and queued, b is kept, c is passed to onImageDeleted with its
     * image id and removed, the grid is redrawn, then only [a] is uploaded.
     */
    protected void refreshPhotoList() {
        // With a null or empty selection the grid is redrawn and the map is left as it is, so no
        // photo is removed on this path.
        if (selectedPhotoPaths == null || selectedPhotoPaths.isEmpty()) {
            refreshImageGrid();
            return;
        }
        List<String> photosToUpload = new ArrayList<>();
        if (equipmentPhotoMap == null) {
            equipmentPhotoMap = new SerializableMap<>();
        }
        if (equipmentPhotoMap.getMap() == null) {
            equipmentPhotoMap.setMap(new LinkedHashMap<String, EquipmentPhotoEntity>());
        }
        for (int i = 0; i < selectedPhotoPaths.size(); i++) {
            String item = selectedPhotoPaths.get(i);
            // Paths already in the map are skipped, so a photo already uploaded or failed keeps
            // its flag and is not sent again.
            if (!equipmentPhotoMap.getMap().containsKey(item)) {
                EquipmentPhotoEntity equipmentPhoto = new EquipmentPhotoEntity();
                equipmentPhoto.setmFlag(1);
                equipmentPhoto.setPhotoPath(selectedPhotoPaths.get(i));
                equipmentPhotoMap.getMap().put(selectedPhotoPaths.get(i), equipmentPhoto);
                photosToUpload.add(item);
            }
        }
        // Removals are gathered into a separate list first because removing keys while iterating
        // keySet would throw ConcurrentModificationException.
        List<String> photosToDelete = new ArrayList<>();
        for (String item : equipmentPhotoMap.getMap().keySet()) {
            if (!selectedPhotoPaths.contains(item)) {
                photosToDelete.add(item);
            }
        }
        for (String item : photosToDelete) {
            EquipmentPhotoEntity photoEntity = equipmentPhotoMap.getMap().get(item);
            onImageDeleted(photoEntity.getImageId());
            equipmentPhotoMap.getMap().remove(item);
        }
        // The grid is redrawn before the upload starts, so new photos appear at once with flag 1.
        refreshImageGrid();
        if (!photosToUpload.isEmpty()) {
            uploadImageList(photosToUpload);
        }
    }

    protected void onStatusChanged(int status) {
    }

    protected void onRetry() {
    }

    // 移除图片
    protected void onImageDeleted(int imageId) {
    }

    @Override
    protected void onUploadStart() {
        showProgressWheel();
    }

    @Override
    protected void onUploadComplete() {
        hideProgressWheel();
    }

    @Override
    protected void onUploadSuccess(String localPath, String fullPath) {
        // A path no longer in the map, such as one removed while its upload was running, is
        // ignored.
        if (equipmentPhotoMap != null && equipmentPhotoMap.getMap() != null && equipmentPhotoMap.getMap().containsKey(localPath)) {
            EquipmentPhotoEntity photoEntity = equipmentPhotoMap.getMap().get(localPath);
            photoEntity.setImageName(fullPath);
            // Flag 2 marks the photo as uploaded; the stored image name is the full path returned
            // by the upload.
            photoEntity.setmFlag(2);
        }
    }

    @Override
    protected void onUploadFailure(String localPath) {
        if (equipmentPhotoMap != null && equipmentPhotoMap.getMap() != null && equipmentPhotoMap.getMap().containsKey(localPath)) {
            EquipmentPhotoEntity photoEntity = equipmentPhotoMap.getMap().get(localPath);
            // Flag 3 marks failure; updatePhotoStatus then recounts all failures to update the tip
            // text.
            photoEntity.setmFlag(3);
            updatePhotoStatus();
        }
    }

    /**
     * Counts entries with flag 3. Example: three photos flagged 2, 3 and 3 give failureNum 2,
     * which is formatted into the show_upload_status string in color c2; with none it restores the
     * hint and empties the text.
     */
    protected void updatePhotoStatus() {
        int failureNum = 0;
        if (equipmentPhotoMap != null && equipmentPhotoMap.getMap() != null && !equipmentPhotoMap.getMap().isEmpty()) {
            for (String key : equipmentPhotoMap.getMap().keySet()) {
                EquipmentPhotoEntity entity = equipmentPhotoMap.getMap().get(key);
                if (entity.getmFlag() == 3) {
                    failureNum++;
                }
            }
        }
        if (failureNum != 0) {
            //提示上传失败的图片数量
            photoTipText.setText(getString(R.string.show_upload_status, failureNum + ""));
            photoTipText.setTextColor(getResources().getColor(R.color.c2));
        } else {
            photoTipText.setHint(R.string.highest_five_words);
            photoTipText.setText(R.string.empty_string);
            photoTipText.setTextColor(getResources().getColor(R.color.c7));
        }
    }

    protected void showGenderDialog() {
        String[] list = getResources().getStringArray(R.array.sex_menu);
        final BottomDialogUtils bottomDialogUtils = new BottomDialogUtils(getActivity(), list, null);
        bottomDialogUtils.setMyOperItemClickListener(new BottomDialogUtils.OnMyOperItemClick() {
            @Override
            public void onItemClick2(DialogMenuItem item) {
                if (item != null) {
                    // Any option whose text is not the gentleman string sets gender to 2; a null
                    // item does nothing and leaves the dialog open.
                    if (item.getOperName().equals(getString(R.string.gentleman))) {
                        gender = 1;
                    } else {
                        gender = 2;
                    }
                    identityText.setText(item.getOperName());
                    bottomDialogUtils.dismiss();
                }
            }
        });
        // The menu shows the entries of the sex_menu array without a title.
        bottomDialogUtils.setShowTitle(false).show();
    }

    protected void showProgress() {
        if (progressDialog != null) {
            progressDialog.show();
        }
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected void showProgressWheel() {
        // Only a wheel that is GONE is shown; a wheel set to INVISIBLE is left unchanged.
        if (progressWheel.getVisibility() == View.GONE) {
            progressWheel.setVisibility(View.VISIBLE);
        }
    }

    protected void hideProgressWheel() {
        // Only a visible wheel is hidden, so repeated upload completions do nothing extra.
        if (progressWheel.getVisibility() == View.VISIBLE) {
            progressWheel.setVisibility(View.GONE);
        }
    }

    /**
     * 价格监听,根据情况,提示用户修改
     *
     * @param price 价格编辑框
     */
    protected void addPriceWatcher(EditText price) {
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String priceNumber = s.toString();
                // Empty text and text ending in a dot are skipped, so typing "12." on the way to
                // "12.5" shows no warning.
                if (!TextUtils.isEmpty(priceNumber) && !priceNumber.endsWith(".")) {
                    if (!isValidPrice(priceNumber)) {
                        // A bad price shows a toast and shakes the field, but the text is kept as
                        // typed.
                        MyToast.makeToast(getActivity(), R.string.error_point, Toast.LENGTH_SHORT).show();
                        EditTextShakeHelper editTextShakeHelper = new EditTextShakeHelper(getActivity());
                        editTextShakeHelper.shake(priceEdit);
                    }
                }
            }
        });
    }

    /**
     * matches() tests the whole string: digits with at most one decimal digit. "12" and "12.5"
     * pass, "12.55", ".5" and "1,2" fail. The pattern is compiled again on each call.
     */
    protected boolean isValidPrice(String s) {
        Pattern pattern = Pattern.compile("^[\\d]+(\\.\\d)?");
        return pattern.matcher(s).matches();
    }
}
