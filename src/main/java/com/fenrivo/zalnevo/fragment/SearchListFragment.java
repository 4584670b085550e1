/*
 * Shows a paginated list of equipment search results for a keyword passed in the fragment
 * arguments, loaded over the network with pull-to-refresh. Pulling down reloads page 1 and
 * replaces the list, and pulling up requests the page after mCurrentPage and appends it. Each
 * response passes through queryNetWorkData's callback into onDataRead on success or
 * onShowEmptyView otherwise, and both end the refresh animation. mCurrentPage advances only after
 * a successful response, so a failed load-more retries the same page.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.crouton.Crouton;
import com.fenrivo.cehomesdk.uicomp.crouton.Style;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshListView;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalDetailActivity;
import com.fenrivo.zalnevo.adapter.MechanicalListAdapter;
import com.fenrivo.zalnevo.dao.UsedEquipmentList;
import com.fenrivo.zalnevo.network.InfoApiSearch;
import com.fenrivo.zalnevo.util.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchListFragment extends Fragment implements View.OnClickListener{
	
	/**
	 * Page numbers start at 1, and this value marks a fresh load that replaces rather than
	 * appends.
	 */
	private static final int DEFAULT_FIRST_PAGE_INDEX = 1;
	
	private Button mTitleBarLeftBtn;
	
	private TextView mTitleBarTitle;
	
	private Button mTitleBarRightBtn;

	private PullToRefreshListView mPullToRefreshListView;
	
	private MechanicalListAdapter mAdapter;
	
	/**
	 * Last page loaded successfully, set only in the success callback.
	 */
	private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;
	
	/**
	 * Items gathered across pages and handed to the adapter; null until the first response
	 * arrives.
	 */
	private List<UsedEquipmentList> mCurrentList;
	
	private ListView mListView;
	
	private String mKeyWord;

	private LinearLayout mLlEmptyView;
	
	private TextView mTvErrorText;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_search_list, null);
		// Requires arguments built with buildBundle, because without them getArguments() returns
		// null and this throws.
		mKeyWord = getArguments().getString("keyword");
		initView(view);
		mAdapter = new MechanicalListAdapter(getActivity());
		mListView.setAdapter(mAdapter);
	
		// After half a second this starts the first load by showing the refresh header. The mode
		// is set to PULL_FROM_START first so the refresh counts as a pull from the top, which
		// loads page 1. It is then set back to BOTH so pulling up to load more works again.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
				mPullToRefreshListView.setRefreshing();
				mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}, 500);
		return view;
	}

	private void initView(View view) {
		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);

		mTitleBarTitle = (TextView)view.findViewById(R.id.title_bar_title);
		mTitleBarTitle.setText(mKeyWord);
		
		
		mTitleBarLeftBtn = (Button)view.findViewById(R.id.title_bar_left_btn);
		mTitleBarLeftBtn.setOnClickListener(this);
		
		mTitleBarRightBtn = (Button)view.findViewById(R.id.title_bar_right_btn);
		mTitleBarRightBtn.setVisibility(View.INVISIBLE);
		
		mListView = mPullToRefreshListView.getRefreshableView();

		mLlEmptyView = (LinearLayout)view.findViewById(R.id.ll_empty_view);
		
		mTvErrorText = (TextView)view.findViewById(R.id.tv_error_text);
		
		setListener();
	}
	
	private void setListener() {
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				queryNetWorkData(DEFAULT_FIRST_PAGE_INDEX);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// Asks for the next page; mCurrentPage moves forward only when that response
				// succeeds.
				queryNetWorkData(mCurrentPage + 1);
			}
		});
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Ignores taps before any data has arrived.
				if (mCurrentList == null || position > mCurrentList.size()) {
					return;
				}
				
				UsedEquipmentList entity = (UsedEquipmentList) parent.getAdapter().getItem(position);
				startActivity(MechanicalDetailActivity.buildIntent(SearchListFragment.this.getActivity(), entity.getEquipmentId()));
			}
		});
	}
	
	private void queryNetWorkData(final int page) {
		
		InfoApiSearch api = new InfoApiSearch(mKeyWord,page);
		new FenriVoHttpResponseHandler(api, new FenriVoBasicResponse.APIFinishCallback() {

			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				// The response can arrive after the user has left, and using views or getString on
				// a detached fragment would fail.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				if (response.status == 0) {
					InfoApiSearch.InfoApiSearchResponse r = (InfoApiSearch.InfoApiSearchResponse) response;
					mCurrentPage = page;
					// Only a fresh first-page load announces the total match count, so loading
					// more pages does not repeat it.
					if (page == DEFAULT_FIRST_PAGE_INDEX) {
						Crouton.makeText(getActivity(), getString(R.string.mechanical_list_toast,r.mTotalNum), Style.INFO, R.id.toast_group).show();
					}
					onDataRead(r.mEquipmentList, true);
				}else {
					onShowEmptyView(response.status, response.msg);
				}
			}
		});
		FenriVoRestClient.execute(api);
	}

	/**
	 * Ends any running refresh, then shows msg on the empty panel if the adapter holds no rows, or
	 * otherwise as a toast so results already shown stay visible.
	 */
	private void onShowEmptyView(int status, String msg) {
		if (mPullToRefreshListView.isRefreshing()) {
			mPullToRefreshListView.onRefreshComplete();
		}

		if (mAdapter.getCount() == 0) {
			mLlEmptyView.setVisibility(View.VISIBLE);
			mTvErrorText.setText(msg);
		} else {
			MyToast.makeText(getActivity(), msg, 1).show();
		}
	}

		
	private void onDataRead(List<UsedEquipmentList> list, boolean isFinal) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		// Hides an earlier error panel. It is shown again below if the list turns out empty.
		mLlEmptyView.setVisibility(View.GONE);
		if (isFinal) {
			// all events are done, now we must end the refresh
			if (mPullToRefreshListView.isRefreshing()) {
				mPullToRefreshListView.onRefreshComplete();
			}
		}

		// mCurrentPage already holds the requested page, which tells a fresh load from an appended
		// one. For example, after pages 1 and 2 of 10 items each, a page-3 response with 4 items
		// gives 24 items, while an empty one keeps 20 and shows the end-of-list toast.
		if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {
			mCurrentList =  list;
		}else {
			if (mCurrentList == null) {
				mCurrentList = new ArrayList<UsedEquipmentList>();
			}
			if (list != null && !list.isEmpty()) {
				mCurrentList.addAll(list);
			}
		}
		mAdapter.setData(mCurrentList);

		if (mCurrentList == null || mCurrentList.isEmpty()) {
			onShowEmptyView(0, getString(R.string.mechanical_list_not_data));
		}else{
			if (list == null || list.isEmpty()) {
				MyToast.makeText(getActivity(), R.string.mechanical_list_load_end, 0).show();
			}
		}
	}
		
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		switch (viewId) {
		case R.id.title_bar_left_btn:
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Reports this fragment as a page to the analytics service under its class name, paired
		// with onPageEnd in onPause.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	/**
	 * Builds the arguments that onCreateView expects, and the key must match the one read there.
	 */
	public static Bundle buildBundle(String keyword) {
		Bundle bundle = new Bundle();
		bundle.putString("keyword", keyword);
		return bundle;
	}
}
