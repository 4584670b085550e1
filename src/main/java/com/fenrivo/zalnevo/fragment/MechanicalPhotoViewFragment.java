/*
 * Shows a swipeable pager over images passed in the arguments, with a title giving the current
 * index over the total. The left button closes the activity and the right button saves the visible
 * image. onCreateView runs initView before setData, because setData fills the title and pager that
 * initView looks up. buildBundle produces the ImageList and Position arguments that setData reads.
 * Saving takes the drawing cache of the adapter's current PhotoView and writes it through Storage.
 */
package com.fenrivo.zalnevo.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrivo.cehomesdk.uicomp.photoview.PhotoView;
import fenrivo.sdk.utils.TimeUtils;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.adapter.MechanicalPhotoViewPagerAdapter;
import com.fenrivo.zalnevo.model.entity.ImageEntity;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.util.Storage;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MechanicalPhotoViewFragment extends Fragment implements View.OnClickListener{

    private ViewPager mViewPager;
    private MechanicalPhotoViewPagerAdapter mViewPagerAdapter;
    /**
     * Filled from the arguments in setData and read by the page listener for the total count, so
     * it must be set before any page is selected.
     */
    List<ImageEntity> mImageList;
    private TextView mTitleBarTitle;
    private Button mTitleBarLeftBtn;
    private Button mTitleBarRightBtn;

    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mechanical_photo_view, null);
        initView(view);
        setData();
        return view;
    }
    
    private void initView(View view) {
    	mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
    	mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
    	mTitleBarLeftBtn.setOnClickListener(this);
    	mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
    	mTitleBarRightBtn.setText(R.string.save);
    	mTitleBarRightBtn.setOnClickListener(this);
        mViewPager = (ViewPager) view.findViewById(R.id.view_pager);
        setListener();
    }
    
    private void setListener() {
    	mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int position) {
				// position is zero-based, and the int sum happens before the string concatenation,
				// so position 0 in a list of 5 shows 1/5.
				mTitleBarTitle.setText(position+1+"/"+mImageList.size());
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		});
    }
    
    private void setData() {
    	mImageList = getArguments().getParcelableArrayList("ImageList");
    	mViewPagerAdapter = new MechanicalPhotoViewPagerAdapter(getActivity(), mImageList);
		mViewPager.setAdapter(mViewPagerAdapter);
		// The title starts at 1; when Position is not 0, the page listener from setListener is
		// relied on to correct it once setCurrentItem selects that page.
		mTitleBarTitle.setText("1/"+mImageList.size());
		// Position is a zero-based index into ImageList and is applied only after the adapter is
		// set.
		mViewPager.setCurrentItem(getArguments().getInt("Position"));
    }
    
    private void saveViewToDisk() {
    	MyToast.makeText(getActivity(), R.string.save_start, Toast.LENGTH_SHORT).show();
		PhotoView photoView = mViewPagerAdapter.getCurrentItem();

		// The drawing cache must be built before it is read. Any Throwable while reading it,
		// errors included, leaves bitmap null and ends in the failure toast.
		photoView.buildDrawingCache();
		Bitmap bitmap = null;
		try {
		   bitmap = photoView.getDrawingCache();
		} catch (Throwable e) {
		    e.printStackTrace();
		}
        
        if (bitmap == null) {
        	MyToast.makeText(getActivity(), R.string.save_photo_fail, Toast.LENGTH_SHORT).show();
        	return;
        }
        
        // The file name comes from TimeUtils.getFormatDate2(). RETURN_FILE_EXISTS gets its own
        // message, and any code other than RETURN_OK counts as failure.
        int code = Storage.saveView(getActivity(), TimeUtils.getFormatDate2(), bitmap);
        if (code == Storage.RETURN_OK) {
        	 MyToast.makeText(getActivity(), R.string.save_photo_success, Toast.LENGTH_SHORT).show();
        } else if (code == Storage.RETURN_FILE_EXISTS) {
        	MyToast.makeText(getActivity(), R.string.save_file_exists, Toast.LENGTH_SHORT).show();
        } else {
        	MyToast.makeText(getActivity(), R.string.save_photo_fail, Toast.LENGTH_SHORT).show();
        }
	}
    
	@Override
	public void onClick(View v) {
		// Clicks from any other view fall through and do nothing.
		switch(v.getId()) {
			case R.id.title_bar_left_btn:
				getActivity().finish();
				break;
			case R.id.title_bar_right_btn:
				saveViewToDisk();
				break;
		}
	}

	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

    
    /** 组装参数 */
    public static Bundle buildBundle(ArrayList<Parcelable> arrayList, int pos) {
        // These keys must match the ones setData reads.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("ImageList", arrayList);
        bundle.putInt("Position", pos);
        return bundle;
    }
  
}
