/*
 * Shows search results for a keyword in a single fragment, hosted through the
 * FragmentGroupActivity step hooks. buildIntent stores the keyword, and
 * getPrimaryFragmentArguments passes it to the list fragment.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.fenrivo.cehomesdk.uicomp.fragment.FragmentGroupActivity;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.fragment.SearchListFragment;
import com.umeng.analytics.MobclickAgent;

public class SearchListActivity extends FragmentGroupActivity {
	/* INTENT */
	public static final String INTENT_EXTER_KEYWORD = "keyword";

	/**
	 * Only step; initPrimaryFragment opens it.
	 */
	public static final int SEARCH_LIST_FRAGMENT_STEP_INDEX = 0x00;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_not_title_stub);
		ErrorHandlerConstants.register(this);
	}

	@Override
	protected void initPrimaryFragment() {
		switchPrimaryFragment(SEARCH_LIST_FRAGMENT_STEP_INDEX);
	}

	@Override
	protected Class<? extends Fragment> getPrimaryFragmentClass(int targetStep) {
		// Unknown steps give null.
		Class<? extends Fragment> targetClazz = null;
		switch (targetStep) {
		case SEARCH_LIST_FRAGMENT_STEP_INDEX:
			targetClazz = SearchListFragment.class;
			break;
		}
		return targetClazz;
	}

	@Override
	protected Bundle getPrimaryFragmentArguments(int targetStep) {
		// A launch without the keyword passes null.
		return SearchListFragment
				.buildBundle(getIntent().getStringExtra(INTENT_EXTER_KEYWORD));
	}

	@Override
	protected int getPrimaryFragmentStubId(int targetStep) {
		// Single container for every step.
		return R.id.fragment_stub;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng tracking, paired with onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/**
	 * Stored under the key that getPrimaryFragmentArguments reads.
	 */
	public static Intent buildIntent(Context context, String keyWord) {
		Intent intent = new Intent(context, SearchListActivity.class);
		intent.putExtra(INTENT_EXTER_KEYWORD, keyWord);
		return intent;
	}
}
