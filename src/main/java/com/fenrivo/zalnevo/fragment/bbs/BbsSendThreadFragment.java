/*
 * Builds a forum post as an ordered list of text and image blocks, uploads the chosen images, and
 * submits the post with its category ids. The first and second category come from the fragment
 * arguments, and the third-level picker is shown only when the local forum table has entries for
 * that pair. Images picked in the selector are tracked in two maps keyed by file path: one holds
 * upload state and the other holds the block view. The base class's upload callbacks update both
 * maps. On submit, the blocks are walked in screen order and joined into one content string, in
 * which each image becomes an attach tag carrying its server id. A successful response opens the
 * new thread and closes the host activity.
 */
package com.fenrivo.zalnevo.fragment.bbs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import fenrivo.green.dao.BbsSendThreadForumEntityDao;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadDetailTypeActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadSelectTypeActivity;
import com.fenrivo.zalnevo.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.api.bbs.BbsUserApNewThread;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.entity.EquipmentPhotoEntity;
import com.fenrivo.zalnevo.entity.UserEntity;
import com.fenrivo.zalnevo.publish.activity.ImageSelectorActivity;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.searchlist.utils.BottomDialogUtils;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.DialogMenuItem;
import com.fenrivo.zalnevo.searchlist.widget.MyTipDialog;
import com.fenrivo.zalnevo.utils.BbsImageUploadFragment;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class BbsSendThreadFragment extends BbsImageUploadFragment implements View.OnClickListener {
	private EditText mEtThreadTitle;
	private EditText mEtThreadType;

	/**
	 * 类型布局容器
	 */
	private LinearLayout mLlThreadTypeLayout;

	/**
	 * 发帖容器布局
	 */
	private LinearLayout mLlThreadContentLayout;

	/**
	 * 添加内容布局
	 */
	private LinearLayout mLlAddContentLayout;

	/**
	 * 3级目录类型
	 */
	private EditText mEtThreadDetailType;

	/**
	 * 3级目录类型容器
	 */
	private LinearLayout mLlThreadDetailTypeLayout;

	/**
	 * Category ids and names come from the arguments built by buildBundle. mThirdId stays 0 until
	 * a third-level type is picked, and submit reads 0 as not chosen.
	 */
	private int mFirstId;
	private int mSecondId;
	private int mThirdId;
	private String mFirstName;
	private String mSecondName;

	/**
	 * 主题文本
	 */
	private static final int THREAD_CONTENT_FLAG_TEXT = 1;
	/**
	 * 主题图片
	 */
	private static final int THREAD_CONTENT_FLAG_IMG = 2;

	private static final int CAMERA_REQUEST_CODE = 7;
	private static final int PHOTO_ALBUM_REQUEST_CODE = 8;

	/**
	 * Request code for the third-level type picker. onActivityResult reads "fid" and "fname" from
	 * its result.
	 */
	private static final int DETAIL_TYPE_REQUEST_CODE = 3;

	/**
	 * Upload state for each selected image path, in selection order. An entity's mFlag becomes 2
	 * on upload success and 3 on failure, and its imageId stays 0 until the server returns an id.
	 */
	private LinkedHashMap<String, EquipmentPhotoEntity> mEquipPhotoMap;
	/**
	 * The block view for each image path, so that upload callbacks can reach the right block's
	 * progress bar and preview.
	 */
	private Map<String, View> mImgLayoutMap;

	/**
	 * All paths from the last selector result. They are handed back to the selector as its
	 * preselection, so the user edits one running selection.
	 */
	private ArrayList<String> images;

	/**
	 * 是否有文本
	 */
	private boolean mThreadHasConttext;

	/**
	 * These keys must match the ones read in onCreateView.
	 */
	public static Bundle buildBundle(int firstId, int secondId, String firstName, String secondName) {
		Bundle bundle = new Bundle();
		bundle.putInt("FirstId", firstId);
		bundle.putInt("SecondId", secondId);
		bundle.putString("FirstName", firstName);
		bundle.putString("SecondName", secondName);
		return bundle;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bbs_send_thread, null);

		mFirstId = getArguments().getInt("FirstId");
		mSecondId = getArguments().getInt("SecondId");
		mFirstName = getArguments().getString("FirstName");
		mSecondName = getArguments().getString("SecondName");

		// Sets a shared static maximum, which is passed to the image selector as its limit.
		Constants.PUBLISH_MAX_IMAGE_NUM = 30;
		mEquipPhotoMap = new LinkedHashMap<>();
		mImgLayoutMap = new HashMap<>();
		images = new ArrayList<>();
		initView(view);

		// Called after initView because the background query sets the visibility of
		// mLlThreadDetailTypeLayout.
		loadDetailType();
		return view;
	}

	@Override
	protected boolean isShowUploadProgress() {
		return false;
	}

	private void initView(View view) {
		//title && type
		mEtThreadTitle = (EditText) view.findViewById(R.id.et_thread_title);
		mEtThreadType = (EditText) view.findViewById(R.id.et_thread_type);
		mEtThreadDetailType = (EditText) view.findViewById(R.id.et_thread_detail_type);
		mEtThreadDetailType.setOnClickListener(this);
		mEtThreadType.setOnClickListener(this);
		mEtThreadType.setText(mFirstName + "(" + mSecondName + ")");
		mLlThreadTypeLayout = (LinearLayout) view.findViewById(R.id.ll_thread_type_layout);
		mLlThreadTypeLayout.setOnClickListener(this);

		// main content
		mLlThreadContentLayout = (LinearLayout) view.findViewById(R.id.ll_thread_content_layout);

		mLlAddContentLayout = (LinearLayout) view.findViewById(R.id.ll_add_content_layout);
		mLlAddContentLayout.setOnClickListener(this);

		mLlThreadDetailTypeLayout = (LinearLayout) view.findViewById(R.id.ll_thread_detail_type_layout);

		mLlThreadDetailTypeLayout.setOnClickListener(this);

	}

	/**
	 * 查询本地是否有三级目录，没有就隐藏三级目录选择
	 */
	private void loadDetailType() {
		// The raw query runs on a new thread to keep the database read off the main thread. The
		// visibility change is posted back with runOnUiThread and is skipped when the fragment has
		// no activity.
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Builds a where clause with two placeholders, filled with the first and second
				// ids as strings.
				StringBuffer where = new StringBuffer().append(" where ")
						.append(BbsSendThreadForumEntityDao.Properties.FirstId.columnName).append(" = ?").append(" and ")
						.append(BbsSendThreadForumEntityDao.Properties.SecondId.columnName).append(" = ?");
				final List<?> forumList = MainApp.getDaoSession().getBbsSendThreadForumEntityDao()
						.queryRaw(where.toString(), Integer.toString(mFirstId), Integer.toString(mSecondId));
				final Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Submit later reads the visibility set here to decide whether a
						// third-level type is required.
						if (forumList == null || forumList.isEmpty()) {
							mLlThreadDetailTypeLayout.setVisibility(View.GONE);
						} else {
							mLlThreadDetailTypeLayout.setVisibility(View.VISIBLE);
						}
					}
				});
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_add_content_layout:
				showPortaitMenu();
				break;
			// Tapping the type field goes through finishActivity, which asks for confirmation if a
			// title or content exists.
			case R.id.et_thread_type:
				finishActivity();
				break;
			case R.id.et_thread_detail_type:
				// Forwarding the click keeps a single path for launching the picker, which also
				// receives the current third id.
				mLlThreadDetailTypeLayout.performClick();
				break;
			case R.id.ll_thread_detail_type_layout:
				startActivityForResult(BbsSendThreadDetailTypeActivity.buildIntent(getActivity(), mFirstId, mSecondId, mSecondName, mThirdId), DETAIL_TYPE_REQUEST_CODE);
				break;
			case R.id.ll_thread_type_layout:
				startActivity(BbsSendThreadSelectTypeActivity.buildIntent(getActivity()));
				break;
		}
	}

	private void showPortaitMenu() {
		String[] stringArray = getResources().getStringArray(R.array.thread_send_select_menu);
		final BottomDialogUtils dialogUtils = new BottomDialogUtils(getActivity(), stringArray, null);
		dialogUtils.setOnMyOperItemClick(new BottomDialogUtils.OnMyOperItemClick() {
			@Override
			public void onMyOperItemClick(DialogMenuItem dialogMenuItem) {
				if (dialogMenuItem == null) {
					return;
				}
				// Menu items are matched by their displayed text against string resources, so the
				// array entries must equal those strings.
				if (dialogMenuItem.getOperName().equals(getString(R.string.bbs_add_text))) {
					addThreadTextLayout();
				} else if (dialogMenuItem.getOperName().equals(getString(R.string.bbs_choose_img))) {
					// New images can't be chosen while any earlier image has not reached flag 2,
					// meaning it is still uploading or has failed.
					if (!isImgAllUploadSuccess()) {
						MyToast.showToast(getActivity(), R.string.bbs_not_image_upload_success);
						return;
					}

					ImageSelectorActivity.start(getActivity(), Constants.PUBLISH_MAX_IMAGE_NUM, 1, true, false, false, images);
				}
				// The early return above leaves the dialog open after the toast.
				dialogUtils.dismiss();
			}
		});

		dialogUtils.isTitleShow(false)
				.show();
	}

	private void addThreadTextLayout() {
		// A text block can't follow another text block. An empty list or a trailing image block
		// allows it.
		if (mLlThreadContentLayout.getChildCount() != 0) {
			final View lastChild = mLlThreadContentLayout.getChildAt(mLlThreadContentLayout.getChildCount() - 1);
			if (lastChild.getTag() != null && ((Integer) (lastChild.getTag())).intValue() == THREAD_CONTENT_FLAG_TEXT) {
				MyToast.showToast(getActivity(), R.string.bbs_not_continuous_add_text);
				return;
			}
		}

		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.bbs_include_send_thread_text, null);
		view.findViewById(R.id.iv_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deleteConfirmDialog(view);
			}
		});
		// The tag records the block type, which getThreadContext reads back when building the
		// content.
		view.setTag(THREAD_CONTENT_FLAG_TEXT);
		mLlThreadContentLayout.addView(view);
	}

	/**
	 * Used only for text blocks. The view is removed on confirm, and cancel does nothing.
	 */
	private void deleteConfirmDialog(final View v) {
		MyTipDialog confirmDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
		confirmDialog.setText(getString(R.string.bbs_send_thread_confirm_dialog), getString(R.string.ok), getString(R.string.cancel));
		confirmDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
			@Override
			public void onPositiveClick() {
				mLlThreadContentLayout.removeView(v);
			}

			@Override
			public void onNegativeClick() {

			}
		});
		confirmDialog.show();
	}

	private void addThreadImgLayout(final EquipmentPhotoEntity entity) {
		final View view = LayoutInflater.from(getActivity()).inflate(R.layout.bbs_include_send_thread_img, null);
		view.setTag(THREAD_CONTENT_FLAG_IMG);
		// The block is appended at the end, so images sit in the post after any text added before
		// them.
		mLlThreadContentLayout.addView(view);
		final SimpleDraweeView imageView = ((SimpleDraweeView) view.findViewById(R.id.iv_img));
		// The preview is decoded at 200 by 200 to limit memory.
		ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + entity.getPhotoPath()))
				.setResizeOptions(new ResizeOptions(200, 200))
				.build();
		imageView.setController(Fresco.newDraweeControllerBuilder()
				.setImageRequest(request)
				.build());

		ImageView ivDelete = (ImageView) view.findViewById(R.id.iv_delete);
		// The file path is stored on the delete icon so that getThreadImage can find the entity
		// when building content.
		ivDelete.setTag(entity.getPhotoPath());

		final ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.browser_progress);

		ivDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The image is removed from both maps and from images, so the next selector opens
				// without it and uploadImages does not add it again.
				mLlThreadContentLayout.removeView(view);
				mImgLayoutMap.remove(entity.getPhotoPath());
				mEquipPhotoMap.remove(entity.getPhotoPath());

				if (images != null) {
					images.remove(entity.getPhotoPath());
				}
			}
		});

		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 上传失败的图片点击重新上传
				if (entity.getmFlag() == 3) {
					SimpleDraweeView imageView = ((SimpleDraweeView) view.findViewById(R.id.iv_img));
					ImageRequest request = ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + entity.getPhotoPath()))
							.setResizeOptions(new ResizeOptions(200, 200))
							.build();
					imageView.setController(Fresco.newDraweeControllerBuilder()
							.setImageRequest(request)
							.build());
					progressBar.setVisibility(View.VISIBLE);
					progressBar.setProgress(5);
					upload(entity.getPhotoPath());
				}
			}
		});

		mImgLayoutMap.put(entity.getPhotoPath(), view);

	}

	/**
	 * Runs when a path drops out of the selection. A missing view is tolerated.
	 */
	private void removeThreadImgLayout(String path) {
		View view = mImgLayoutMap.get(path);
		if (view != null) {
			mLlThreadContentLayout.removeView(view);
		}
		mImgLayoutMap.remove(path);
		mEquipPhotoMap.remove(path);
	}

	/**
	 * Checks run in order: title, required third type, image ids, non-empty content, and at least
	 * one text block. The first failing check shows a toast and stops.
	 */
	public void submit() {
		String title = mEtThreadTitle.getText()
				.toString();

		if (TextUtils.isEmpty(title)) {
			MyToast.showToast(getActivity(), R.string.bbs_thread_not_title);
			return;
		}

		// 如果有三级类型但是没有选择就提示不发帖
		if (mThirdId == 0 && mLlThreadDetailTypeLayout.getVisibility() == View.VISIBLE) {
			MyToast.showToast(getActivity(), R.string.bbs_thread_not_third);
			return;
		}

		if (!isImageAllUploadSuccess()) {
			MyToast.showToast(getActivity(), R.string.bbs_thread_image_not_up_succes);
			return;
		}

		// Reset before getThreadContext, which sets it on meeting a text block. A post made only
		// of images yields content but fails the check below.
		mThreadHasConttext = false;
		String conttext = getThreadContext();

		if (TextUtils.isEmpty(conttext)) {
			MyToast.showToast(getActivity(), R.string.bbs_thread_not_context);
			return;
		}

		if (!mThreadHasConttext) {
			MyToast.showToast(getActivity(), R.string.bbs_thread_not_text);
			return;
		}

		ZalneVoHttpClient.execute(new BbsUserApNewThread(mFirstId, mSecondId, mThirdId, ZalneVoGlobalExtend
						.getInst()
						.getUser()
						.getBbsId(), title,
				conttext), new APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenrivoBasicResponse response) {
				// The response may arrive after the activity is gone, and then nothing is touched.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				// Status 0 is treated as success. Any other status shows the server's message.
				if (response.mStatus == 0) {
					BbsUserApNewThread.BbsUserApNewThreadResponse res = (BbsUserApNewThread.BbsUserApNewThreadResponse) response;

					//更新发帖数
					UserEntity user = ZalneVoGlobalExtend
							.getInst()
							.getUser();
					// The stored user's publish count is incremented and saved back.
					user.setPublishCnt(user.getPublishCnt() + 1);
					ZalneVoGlobalExtend.getInst()
							.setUser(user);

					startActivity(BbsThreadDetailActivity.buildIntent(getActivity(), res.mThreadUrl));

					// RESULT_OK tells the caller that a thread was posted before this screen
					// closes.
					getActivity().setResult(Activity.RESULT_OK);
					getActivity().finish();
				} else {
					MyToast.showToast(getActivity(), response.mMsg);
				}
			}
		});

	}

	/**
	 * 是否上传服务器成功
	 */
	private boolean isImgAllUploadSuccess() {
		// An empty map counts as all uploaded, so images can be chosen when none exist yet.
		if (mEquipPhotoMap == null || mEquipPhotoMap.isEmpty()) {
			return true;
		}

		Iterator<EquipmentPhotoEntity> iterator = mEquipPhotoMap.values()
				.iterator();
		while (iterator.hasNext()) {
			EquipmentPhotoEntity next = iterator.next();
			// Flag 2 is set only in uploadSuccess, so both in-progress and failed images make this
			// false.
			if (next.getmFlag() != 2) {
				return false;
			}
		}
		return true;
	}

	/**
	 * description:是否图片还是成功上传
	 */
	private boolean isImageAllUploadSuccess() {
		// Tests the server id, which uploadSuccess sets together with flag 2.
		if (mEquipPhotoMap == null || mEquipPhotoMap.isEmpty()) {
			return true;
		}

		Iterator<EquipmentPhotoEntity> iterator = mEquipPhotoMap.values()
				.iterator();
		while (iterator.hasNext()) {
			EquipmentPhotoEntity next = iterator.next();
			if (next.getImageId() == 0) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Returns null when there are no blocks, and "" when the blocks produce nothing. Example: text
	 * "Hi", then an image with id 42, then empty text gives "Hi\n[attach]42[/attach]".
	 */
	private String getThreadContext() {
		if (mLlThreadContentLayout.getChildCount() == 0) {
			return null;
		}

		StringBuffer contents = new StringBuffer();

		for (int i = 0; i < mLlThreadContentLayout.getChildCount(); i++) {
			View child = mLlThreadContentLayout.getChildAt(i);
			// The cast relies on each child having been added by addThreadTextLayout or
			// addThreadImgLayout, both of which set an Integer tag.
			if (((Integer) child.getTag()).intValue() == THREAD_CONTENT_FLAG_TEXT) {
				contents.append(getThreadContent(child));
			} else if (((Integer) child.getTag()).intValue() == THREAD_CONTENT_FLAG_IMG) {
				contents.append(getThreadImage(child));
			}
		}
		return contents.toString();
	}

	private String getThreadContent(View child) {
		if (child == null) {
			return "";
		}

		View viewById = child.findViewById(R.id.et_text);
		if (viewById == null) {
			return "";
		}
		// The flag is set as soon as a text block exists, even when its text is empty.
		mThreadHasConttext = true;
		String content = ((EditText) viewById).getText()
				.toString();
		if (!TextUtils.isEmpty(content)) {
			// The newline separates this text from the next block. Empty text contributes nothing.
			content += "\n";
		}

		return content;
	}

	private String getThreadImage(View child) {
		if (child == null) {
			return "";
		}

		View viewById = child.findViewById(R.id.iv_delete);
		if (viewById == null) {
			return "";
		}
		// The path comes from the delete icon's tag, set in addThreadImgLayout.
		String path = viewById.getTag().toString();
		if (TextUtils.isEmpty(path)) {
			return "";
		}

		// Images no longer in the map, or still without a server id, contribute nothing.
		if (!mEquipPhotoMap.containsKey(path)) {
			return "";
		}

		EquipmentPhotoEntity entity = mEquipPhotoMap.get(path);

		if (entity.getImageId() == 0) {
			return "";
		}

		return "[attach]" + entity.getImageId() + "[/attach]";
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The selector returns the whole selection, which replaces images. uploadImages then
		// compares it against the map.
		if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
			images = (ArrayList<String>) data.getSerializableExtra("outputList");
			uploadImages();
		} else if (requestCode == DETAIL_TYPE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
			if (data == null) {
				return;
			}
			// Defaults to 0 when "fid" is absent, which submit reads as no choice.
			mThirdId = data.getIntExtra("fid", 0);
			final String fname = data.getStringExtra("fname");
			mEtThreadDetailType.setText(fname);
		}
	}

	/**
	 * Compares the selection with the map. Example: map holds A and B, and the selection is B and
	 * C. C gets an entity, a block and an upload; A's block and entry are removed; B keeps its
	 * block and upload state.
	 */
	public void uploadImages() {
		if (mEquipPhotoMap == null) {
			mEquipPhotoMap = new LinkedHashMap<>();
		}
		if (images != null && !images.isEmpty()) {
			List<String> uploadImgList = new ArrayList<>();
			for (int i = 0; i < images.size(); i++) {
				String imagePath = images.get(i);
				if (!mEquipPhotoMap.containsKey(imagePath)) {
					EquipmentPhotoEntity photo = new EquipmentPhotoEntity();
					photo.setPhotoPath(images.get(i));
					mEquipPhotoMap.put(images.get(i), photo);
					addThreadImgLayout(photo);
					uploadImgList.add(imagePath);
				}
			}

			// Removals are collected first and applied afterwards because removeThreadImgLayout
			// changes the map being iterated.
			List<String> removeImgList = new ArrayList<>();
			Iterator<String> entryIterator = mEquipPhotoMap.keySet()
					.iterator();
			while (entryIterator.hasNext()) {
				String key = entryIterator.next();
				if (!images.contains(key)) {
					removeImgList.add(key);
				}
			}

			for (String path : removeImgList) {
				removeThreadImgLayout(path);
			}


			// Only paths added in this call are uploaded.
			upload(uploadImgList);
		} else {
			// An empty or null selection clears every image block. The key copy allows removal
			// during the loop.
			for (String path : new ArrayList<>(mEquipPhotoMap.keySet())) {
				removeThreadImgLayout(path);
			}
		}
	}

	@Override
	protected void uploadSuccess(String path, int imageId) {
		if (mEquipPhotoMap.containsKey(path)) {
			EquipmentPhotoEntity equipmentPhotoEntity = mEquipPhotoMap.get(path);
			equipmentPhotoEntity.setImageId(imageId);
			equipmentPhotoEntity.setmFlag(2);
		}

		if (mImgLayoutMap.containsKey(path)) {
			View progress = mImgLayoutMap.get(path)
					.findViewById(R.id.browser_progress);
			if (progress != null) progress.setVisibility(View.GONE);
		}
	}

	@Override
	protected void uploadFail(String path) {
		if (mEquipPhotoMap.containsKey(path)) {
			EquipmentPhotoEntity equipmentPhotoEntity = mEquipPhotoMap.get(path);
			equipmentPhotoEntity.setmFlag(3);
		}
		if (mImgLayoutMap.containsKey(path)) {
			View progress = mImgLayoutMap.get(path)
					.findViewById(R.id.browser_progress);
			if (progress != null) progress.setVisibility(View.GONE);

			SimpleDraweeView imageView = ((SimpleDraweeView) mImgLayoutMap.get(path)
					.findViewById(R.id.iv_img));
			if (imageView == null) {
				return;
			}

			ImageRequest request = ImageRequestBuilder.newBuilderWithResourceId(R.mipmap.icon_upload_fail).build();
			imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request).build());

		}
	}

	@Override
	protected void uploadProgress(String imageFileName, long bytesCurrent, long bytesTotal) {
		// Example: 1000 of 50000 bytes gives 2, which is raised to 5. 25000 of 50000 gives 50. The
		// cast truncates toward zero.
		int progress = 5;
		if (mImgLayoutMap.containsKey(imageFileName)) {
			ProgressBar bar = (ProgressBar) mImgLayoutMap.get(imageFileName)
					.findViewById(R.id.browser_progress);
			if (bar == null) {
				return;
			}
			// The bar is shown again in case an earlier success or failure hid it.
			if (bar.getVisibility() != View.VISIBLE) {
				bar.setVisibility(View.VISIBLE);
			}
			//如果不到5 固定为5%

			progress = (int) ((bytesCurrent / (double) bytesTotal) * 100);
			if (progress < 5) {
				progress = 5;
			}

			bar.setProgress(progress);
		}
	}

	/**
	 * Closes directly only when both the title and the content are empty. Otherwise it asks to
	 * confirm discarding.
	 */
	public void finishActivity() {
		if (!TextUtils.isEmpty(mEtThreadTitle.getText()
				.toString())) {
			finishActivityDialog();
			return;
		}
		if (!TextUtils.isEmpty(getThreadContext())) {
			finishActivityDialog();
			return;
		}
		getActivity().finish();
	}

	private void finishActivityDialog() {
		MyTipDialog confirmDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
		confirmDialog.setText(getString(R.string.bbs_send_thread_confirm_dialog), getString(R.string.ok), getString(R.string.cancel));
		confirmDialog.setOnclickListener(new MyTipDialog.OnClickListener() {
			@Override
			public void onPositiveClick() {
				getActivity().finish();
			}

			@Override
			public void onNegativeClick() {

			}
		});
		confirmDialog.show();
	}
}
