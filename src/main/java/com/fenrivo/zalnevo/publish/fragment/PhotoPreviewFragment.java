/*
 * Shows a swipeable preview of the image files whose paths arrive in the arguments, with one page
 * for each file that decodes. initView builds the pages from converToBitmap, which downsamples
 * each file while decoding and then stretches it to exactly the upload size; files that fail to
 * decode are skipped. A page change sets the host activity's title to the current position over
 * the path count. The OK button finishes the activity.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.publish.activity.PhotoPreviewActivity;
import com.fenrivo.zalnevo.adapter.PhotoPreviewPagerAdatper;
import com.fenrivo.zalnevo.searchlist.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewFragment extends UmengTrackFragment implements View.OnClickListener {
	private Button mBtnOk;
	private ViewPager mViewPager;
	private PhotoPreviewPagerAdatper mPhotoPreviewPagerAdatper;
	private List<View> mViewList;

	/** 上传图片允许的高度宽度 */
	public static final int UPLOAD_MAX_WIDTH = 680;
	/**
	 * Every preview bitmap is scaled to exactly this width by height, 680 by 510, whatever the
	 * source aspect ratio.
	 */
	public static final int UPLOAD_MAX_HEIGHT = 510;

	private ArrayList<String> mImagePathList;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_preview, null);
		// initData must run first because initView reads the path list it sets.
		initData();
		initView(view);
		return view;
	}

	private void initData() {
		mImagePathList = getArguments().getStringArrayList("imagePathList");
	}

	private void initView(View view) {
		mBtnOk = (Button) view.findViewById(R.id.btn_ok);
		mBtnOk.setOnClickListener(this);
		mViewPager = (ViewPager) view.findViewById(R.id.photo_viewpager);

		mViewList = new ArrayList<View>();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// A missing path list gives an empty pager rather than an error.
		if(mImagePathList != null){
			for (int i = 0; i < mImagePathList.size(); i++) {		
				ImageView imageView = new ImageView(getActivity());		
				imageView.setLayoutParams(params);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				try{
					imageView.setImageBitmap(converToBitmap(mImagePathList.get(i), UPLOAD_MAX_WIDTH, UPLOAD_MAX_HEIGHT));
				}catch(NullPointerException e){
					// 解码失败的图片不加入预览
					continue;
				}						
				mViewList.add(imageView);
			}
		}	
		mPhotoPreviewPagerAdatper = new PhotoPreviewPagerAdatper(mViewList);
		mViewPager.setAdapter(mPhotoPreviewPagerAdatper);
		mViewPager.setOnPageChangeListener(mOnPageChangeListener);
	}

	private Bitmap converToBitmap(String pathName, int width, int height) throws NullPointerException{
		Bitmap bitmap = null;
		// 先根据宽高获取缩放比例
		int scale = 1;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass reads only the dimensions, so no pixel memory is allocated.
		options.inJustDecodeBounds = true;
		options.inPreferredConfig = Bitmap.Config.ARGB_8888;
		BitmapFactory.decodeFile(pathName, options);
		int actualWidth = options.outWidth;
		int actualHeight = options.outHeight;
		if (actualWidth > width || actualHeight > height) {
			float widthScale = ((float) actualWidth) / width;
			float heightScale = ((float) actualHeight) / height;
			// The larger ratio is truncated to an int. For example, 2040x1020 gives 3.0 and 2.0,
			// so the scale is 3, while 1000x600 gives 1.47 and 1.18, so the scale is 1.
			scale = (int) Math.max(widthScale, heightScale);
		}
		options.inJustDecodeBounds = false;
		options.inSampleSize = scale;
		// If the file cannot be decoded this returns null, and the exception below makes initView
		// leave that file out.
		WeakReference<Bitmap> weak = new WeakReference<Bitmap>(BitmapFactory.decodeFile(pathName, options));
		bitmap = weak.get();
		if (null == bitmap) {
			// 解码失败
			throw new NullPointerException();
		}
		// Stretches the bitmap to exactly width by height; FIT_XY then fills the ImageView's
		// bounds with it.
		bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
		return bitmap;
	}

	ViewPager.OnPageChangeListener mOnPageChangeListener = new ViewPager.OnPageChangeListener() {

		@Override
		public void onPageSelected(int position) {
			// The title is position + 1 over the number of paths, so the second page of five paths
			// shows 2/5.
			if (getActivity() instanceof PhotoPreviewActivity) {
				((PhotoPreviewActivity) getActivity()).setMyActityTitle((position + 1) + "/" + mImagePathList.size());
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};

	/**
	 * The key matches the one initData reads.
	 */
	public static Bundle buildBundle(ArrayList<String> imagePathList) {
		Bundle bundle = new Bundle();
		bundle.putStringArrayList("imagePathList", imagePathList);
		return bundle;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			getActivity().finish();
		}
	}
}
