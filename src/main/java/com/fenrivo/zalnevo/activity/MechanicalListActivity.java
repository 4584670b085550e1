/*
 * Hosts a brand list screen made of two fragments: a primary list fragment and a secondary filter
 * fragment, both chosen by step index through the FragmentGroupActivity hooks. Each hook answers
 * for a step: which fragment class to create, which arguments to pass and which container to place
 * it in. Arguments come from the launch intent, which one of the two static builders fills either
 * with a category id and name or with a keyword. queryNetWordList forwards the chosen filter
 * values to the list fragment, but only while that fragment is the current primary one.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.MechanicalListFilterFragment;
import com.fenrivo.zalnevo.fragment.MechanicalListFragment;
import com.umeng.analytics.MobclickAgent;

/**
 * 品牌列表页
 */
public class MechanicalListActivity extends FragmentGroupActivity {
	/*INTENT*/
	public static final String INTENT_EXTRA_CATEGORY_ID = "categoryId";
	/**
	 * Only the filter fragment's arguments read this key; the list fragment never sees the name.
	 */
	public static final String INTENT_EXTRA_CATEGORY_NAME = "categoryName";
	/**
	 * Only buildIntentByKeyWord sets this key, so a category launch hands the list fragment a null
	 * keyword.
	 */
	public static final String INTENT_EXTRA_KEY_WORD = "keyWord";
		
	/**
	 * Primary and secondary steps are separate index spaces, each resolved by its own switch
	 * below, so both may start at 0.
	 */
	public static final int PRIMARY_MECHANICAL_LIST_FRAGMENT_STEP_INDEX = 0x00;
	
	public static final int SECONDARY_MECHANICAL_FILTER_STEP_INDEX = 0x01;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    setContentView(R.layout.fragment_mechanical_list_stub);
        
        ErrorHandlerConstants.register(this);
    }
	
	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(PRIMARY_MECHANICAL_LIST_FRAGMENT_STEP_INDEX);
	}
	
	@Override
	protected void initSecondaryFragment() {
		switchSecondaryFragment(SECONDARY_MECHANICAL_FILTER_STEP_INDEX);
	}
	
	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int targetStep) {
		// Any step other than the list step falls through and returns null.
		Class<? extends Fragment> targetClazz = null;
        switch (targetStep) {
        	// 品牌列表
            case PRIMARY_MECHANICAL_LIST_FRAGMENT_STEP_INDEX:
                targetClazz = MechanicalListFragment.class;
                break;
        }
        return targetClazz;
	}
	
	@Override
	protected Class<? extends Fragment> getSecondaryFragmentClass(int targetStep) {
		// As in the primary lookup, an unknown step yields null.
		Class<? extends Fragment> targetClazz = null;
        switch (targetStep) {
        	// 筛选列表
            case SECONDARY_MECHANICAL_FILTER_STEP_INDEX:
                targetClazz = MechanicalListFilterFragment.class;
                break;
        }
        return targetClazz;
	}
	
	@Override
	protected Bundle getPrimaryFragmentArguments(int targetStep) {
		Intent intent = getIntent();
		// A missing category id reads as 0, so a keyword launch passes the keyword and 0, while a
		// category launch passes a null keyword and the real id.
		return MechanicalListFragment.buildBundle(intent.getStringExtra(INTENT_EXTRA_KEY_WORD), intent.getIntExtra(INTENT_EXTRA_CATEGORY_ID, 0));
	}
	
	@Override
	protected Bundle getSecondaryFragmentArguments(int targetStep) {
		// A keyword launch gives the filter fragment id 0 and a null name.
		return MechanicalListFilterFragment.buildBundle(getIntent().getIntExtra(INTENT_EXTRA_CATEGORY_ID, 0), getIntent().getStringExtra(INTENT_EXTRA_CATEGORY_NAME));
	}
	
	@Override
	protected int getPrimaryFragmentStubId(int targetStep) {
		// The same container is used for every primary step; the step is ignored.
		return R.id.fragment_primary_stub;
	}
	
	@Override
	protected int getSecondaryFragmentStubId(int targetStep) {
		// The secondary fragment always goes in its own container, separate from the primary one.
		return R.id.fragment_secondary_stub;
	}
	
	/**
	 * The twelve ids are passed on unchanged and in the same order; nothing is queried when the
	 * current primary fragment is null or of another type, because instanceof is false for both.
	 */
	public void queryNetWordList(int categoryId,int districtId,int provinceId,int cityId,
			int barandId,int modeId,int priceId,int hoursId,
			int userId,int userGroupId, int mainParam, int orderId){
		if (mCurrentPrimaryFragment instanceof MechanicalListFragment) {
			MechanicalListFragment mechanicalListFragment  = (MechanicalListFragment)mCurrentPrimaryFragment;
			mechanicalListFragment.queryNetWorkData(categoryId, districtId, provinceId, cityId, barandId, modeId, priceId, hoursId, userId, userGroupId,mainParam,orderId);
		}
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        // The Umeng session starts here and is closed by the matching call in onPause; each screen
        // pairs the two this way.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    
	/**
	 * Produces the category launch; the keyword extra stays unset.
	 */
	public static Intent buildIntentByCategoryId(Context context, String categoryName, int categoryId) {
		Intent intent = new Intent(context, MechanicalListActivity.class);
		intent.putExtra(INTENT_EXTRA_CATEGORY_ID, categoryId);
		intent.putExtra(INTENT_EXTRA_CATEGORY_NAME, categoryName);
		return intent;
	}
	
	/**
	 * Produces the keyword launch; category id and name stay unset and read as 0 and null.
	 */
	public static Intent buildIntentByKeyWord(Context context, String keyWord) {
		Intent intent = new Intent(context, MechanicalListActivity.class);
		intent.putExtra(INTENT_EXTRA_KEY_WORD, keyWord);
		return intent;
	}
}
