/*
 * Shows a list of images starting at a chosen position, using a single fragment hosted through the
 * FragmentGroupActivity step hooks. The caller puts the image list and the start index into the
 * launch intent with buildIntent. getPrimaryFragmentArguments reads them back and hands them to
 * the photo fragment.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.MechanicalPhotoViewFragment;
import com.fenrivo.zalnevo.model.entity.ImageEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义图片展示Activity
 *
 */

public class MechanicalPhotoViewActivity extends FragmentGroupActivity {
	/*INTENT*/
	public static final String INTENT_EXTRA_IMAGE_LIST = "ImageList";
	/**
	 * Index into the image list of the image to show first.
	 */
	public static final String INTENT_EXTRA_POSITION = "Position";
		
	/**
	 * Only step this screen has; initPrimaryFragment always opens it.
	 */
	public static final int MECHANICAL_PHOTO_FRAGMENT_STEP_INDEX = 0x00;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.fragment_not_title_stub);
        
        ErrorHandlerConstants.register(this);
    }
	
	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(MECHANICAL_PHOTO_FRAGMENT_STEP_INDEX);
	}
	
	
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int targetStep) {
		// Any other step returns null.
		Class<? extends Fragment> targetClazz = null;
        switch (targetStep) {
            case MECHANICAL_PHOTO_FRAGMENT_STEP_INDEX:
                targetClazz = MechanicalPhotoViewFragment.class;
                break;
        }
        return targetClazz;
	}
	
	@Override
	protected Bundle getPrimaryFragmentArguments(int targetStep) {
		// A missing list comes back as null and a missing position as 0.
		return MechanicalPhotoViewFragment.buildBundle(getIntent().getParcelableArrayListExtra(INTENT_EXTRA_IMAGE_LIST),getIntent().getIntExtra(INTENT_EXTRA_POSITION, 0));
	}
	
	@Override
	protected int getPrimaryFragmentStubId(int targetStep) {
		// Single container, whatever the step.
		return R.id.fragment_stub;
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking, closed again in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
	public static Intent buildIntent(Context context, List<ImageEntity> imageList,int position) {
		Intent intent = new Intent(context, MechanicalPhotoViewActivity.class);
		// The cast requires the caller to pass an actual ArrayList of Parcelable entities; any
		// other List implementation throws ClassCastException here.
		intent.putParcelableArrayListExtra(INTENT_EXTRA_IMAGE_LIST, (ArrayList<? extends Parcelable>) imageList);
		intent.putExtra(INTENT_EXTRA_POSITION,position);
		return intent;
	}
}
