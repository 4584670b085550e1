/*
 * Shows one filtered list of the user's published equipment, chosen by the review status and sold
 * flag passed in the arguments, with a cache in the local DAO and network pages behind it. A
 * background thread first reads cached rows for the same status and sold pair and shows them; when
 * the cache is empty or its first row is an hour old or more, a pull-down refresh is forced, which
 * fetches page one and replaces the cache. Pull-up requests the next page and appends it to
 * mCurrentList, the list the adapter shows. Long-press, or the adapter's delete button, opens a
 * status-specific menu for editing, viewing the refusal reason or marking an item sold, and a
 * successful edit forces another refresh.
 */
package com.fenrivo.zalnevo.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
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
import android.widget.Toast;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.uicomp.dialog.ProgressiveDialog;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshBase;
import com.fenrivo.cehomesdk.uicomp.pulltorefresh.PullToRefreshListView;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.MechanicalDetailActivity;
import com.fenrivo.zalnevo.activity.MechanicalEditActivity;
import com.fenrivo.zalnevo.adapter.UserPublishListAdapter;
import com.fenrivo.zalnevo.dao.UserPublishEquipmentDetail;
import com.fenrivo.zalnevo.network.InfoApiUsedEquipmentFailMessage;
import com.fenrivo.zalnevo.network.UserApiMyPublishEquipment;
import com.fenrivo.zalnevo.network.UserApiSoldEquipment;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.ChooseDialog;
import com.fenrivo.zalnevo.util.MyToast;
import com.fenrivo.zalnevo.util.TipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyPublishFragment extends Fragment implements View.OnClickListener {

	/**
	 * Page numbers start at 1; page 1 replaces the shown list and the cache, while any later page
	 * is appended.
	 */
	private static final int DEFAULT_FIRST_PAGE_INDEX = 1;
	private static final int REQUEST_CODE_EDIT_ACTION = 1;
	private TextView mTitleBarTitle;
	private Button mTitleBarLeftBtn;
	private Button mTitleBarRightBtn;
	private PullToRefreshListView mPullToRefreshListView;
	private LinearLayout mLlEmptyView;
	private TextView mTvErrorText;

	private ListView mListView;
	private UserPublishListAdapter mAdapter;
	/**
	 * Review status read from the arguments; initView uses 1, 2 and 3 for the title, and
	 * showMenuDialog opens a menu only for 1, 3, or 2 with sold 2.
	 */
	private int mPublishStatus;
	private int mPublishSold;//1：已售出；2：在售
	private ProgressiveDialog mProgressiveDialog;

	/**
	 * List the adapter shows; page 1 assigns the response list itself, later pages append to it,
	 * and marking an item sold removes from it.
	 */
	private List<UserPublishEquipmentDetail> mCurrentList;
	/**
	 * Last page that loaded without error; a failed request leaves it as it was, so the next
	 * pull-up asks for the same page again.
	 */
	private int mCurrentPage = DEFAULT_FIRST_PAGE_INDEX;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mPublishStatus = getArguments().getInt("PublishStatus");//审核状态
		mPublishSold = getArguments().getInt("PublishSold");
		View view = inflater.inflate(R.layout.fragment_my_publish, null);
		// The flag is false only for the sold list.
		mAdapter = new UserPublishListAdapter(getActivity(), mPublishSold != 1);
		initView(view);
		mListView.setAdapter(mAdapter);
		// loadData only starts a thread and posts its result to the UI thread later, so the
		// progress dialog built below exists before any callback can use it.
		loadData();
		mProgressiveDialog = new ProgressiveDialog(getActivity());
		mProgressiveDialog.setMessage(R.string.dialog_loading_message);
		return view;
	}

	private void initView(View view) {
		mTitleBarTitle = (TextView) view.findViewById(R.id.title_bar_title);
		// Checks run in this order, so status 2 with sold 1 falls through to the sold title, and
		// status 2 with any other sold value gets the generic title.
		if (mPublishStatus == 1) {//待审核
			mTitleBarTitle.setText(R.string.publish_status_wait_review);
		} else if (mPublishStatus == 2 && mPublishSold == 2) {//在售
			mTitleBarTitle.setText(R.string.publish_status_sell);
		} else if (mPublishStatus == 3) {//审核失败
			mTitleBarTitle.setText(R.string.publish_status_review_refused);
		} else if (mPublishSold == 1) {//已售出
			mTitleBarTitle.setText(R.string.publish_status_sold);
		} else {
			mTitleBarTitle.setText(R.string.my_publish);
		}
		mTitleBarLeftBtn = (Button) view.findViewById(R.id.title_bar_left_btn);
		mTitleBarLeftBtn.setOnClickListener(this);
		mTitleBarRightBtn = (Button) view.findViewById(R.id.title_bar_right_btn);
		mTitleBarRightBtn.setVisibility(View.INVISIBLE);

		mPullToRefreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_list);
		// BOTH lets pull-down reload page 1 and pull-up load the page after mCurrentPage.
		mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		mListView = mPullToRefreshListView.getRefreshableView();
		mLlEmptyView = (LinearLayout) view.findViewById(R.id.ll_empty_view);
		mTvErrorText = (TextView) view.findViewById(R.id.tv_error_text);

		setListener();
	}

	private void setListener() {
		mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				queryNetWorkData(DEFAULT_FIRST_PAGE_INDEX);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				// mCurrentPage changes only in a successful callback, so a failed pull-up asks for
				// the same page again.
				queryNetWorkData(mCurrentPage + 1);
			}
		});

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				UserPublishEquipmentDetail entity = (UserPublishEquipmentDetail) parent.getAdapter().getItem(position);
				startActivity(MechanicalDetailActivity.buildIntent(getActivity(), entity.getEquipmentId()));
			}
		});
		mListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				UserPublishEquipmentDetail entity = (UserPublishEquipmentDetail) parent.getAdapter().getItem(position);
				showMenuDialog(entity);
				return true;
			}
		});
		// The adapter's delete button opens the same menu as a long-press, not a direct delete.
		mAdapter.setDeleteListener(new UserPublishListAdapter.OnClickListener() {
			@Override
			public void onClick(UserPublishEquipmentDetail entity) {
				showMenuDialog(entity);
			}
		});
	}

	/**
	 * Reads the cache off the UI thread, then decides on the UI thread whether the cached rows are
	 * fresh enough to skip the network.
	 */
	private void loadData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuffer buffer = new StringBuffer();
				// Builds " where SearchStatus = ? and SearchSold = ?"; the two arguments bind to
				// the status and sold values of this fragment.
				buffer.append(" where ");
				buffer.append("SearchStatus");
				buffer.append(" = ?");
				buffer.append(" and ");
				buffer.append("SearchSold");
				buffer.append(" = ?");
				final List<UserPublishEquipmentDetail> list = MainApp.getDaoSession().getUserPublishEquipmentDetailDao().queryRaw(buffer.toString(),
						Integer.toString(mPublishStatus ), Integer.toString(mPublishSold));
				// The fragment may be detached by the time the query returns; without an activity
				// there is nothing to post the result to.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						boolean isUpdate = true; //是否实时更新数据(从网络拉取最新数据）
						if (list != null && !list.isEmpty()) {
							// Freshness uses only the first row's create time: created 30 minutes
							// ago gives 1,800,000 ms, under 3,600,000, so isUpdate is false and
							// the cached rows are final; 90 minutes gives 5,400,000, so a refresh
							// follows.
							isUpdate = !((System.currentTimeMillis() - list.get(0).getCreateTime()) < 1 * 60 * 60 * 1000);
							// Stale rows are still shown, but with isFinal false, so the refresh
							// that follows is not ended here.
							onDataRead(list,!isUpdate);
						}
						if (isUpdate) {
							mListView.setSelection(0);
							// The delay lets the list lay out before the refresh starts; the mode
							// switch makes the forced refresh a pull-down, which loads page 1, and
							// BOTH is then restored.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
									mPullToRefreshListView.setRefreshing();
									mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
								}
							}, 500);
						}
					}
				});
			}
		}).start();
	}

	/**
	 * isFinal says whether this data ends the running refresh; mCurrentPage, set before a network
	 * call reaches here, picks replace or append.
	 */
	private void onDataRead(List<UserPublishEquipmentDetail> list, boolean isFinal) {
		if (getActivity() == null || getActivity().isFinishing()) {
			return;
		}
		mLlEmptyView.setVisibility(View.GONE);
		if (isFinal && mPullToRefreshListView.isRefreshing()) {
			mPullToRefreshListView.onRefreshComplete();
		}
		if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {
			mCurrentList = list;
		} else {
			if (mCurrentList == null) {
				mCurrentList = new ArrayList<>();
			}
			if (list != null && !list.isEmpty()) {
				mCurrentList.addAll(list);
			}
		}
		mAdapter.setData(mCurrentList);
		// An empty result shows the empty view only when nothing is shown at all; if earlier pages
		// exist, an empty page means the end was reached.
		if (mCurrentList == null || mCurrentList.isEmpty()) {
			onShowEmptyView(0,
					getString(R.string.mechanical_list_not_data));
		} else {
			if (list == null || list.isEmpty()) {
				MyToast.makeText(getActivity(), R.string.mechanical_list_load_end,
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * status is unused here; msg goes in the empty view when the adapter has no rows, otherwise
	 * into a long toast so the rows already shown stay visible.
	 */
	private void onShowEmptyView(int status, String msg) {
		if (mPullToRefreshListView.isRefreshing()) {
			mPullToRefreshListView.onRefreshComplete();
		}
		if (mAdapter.getCount() == 0) {
			mLlEmptyView.setVisibility(View.VISIBLE);
			mTvErrorText.setText(msg);
		} else {
			MyToast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Sends one page request; the callback checks the activity, then either stores and shows the
	 * page or reports response.msg.
	 */
	private void queryNetWorkData(final int page) {
		UserApiMyPublishEquipment api =  new UserApiMyPublishEquipment(mPublishStatus, mPublishSold, page);
		FenriVoBasicResponse.APIFinishCallback cb = new FenriVoBasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				if (response.status == 0) {
					UserApiMyPublishEquipment.UserApiMyPublishEquipmentResponse myResponse = (UserApiMyPublishEquipment.UserApiMyPublishEquipmentResponse) response;
					// Stored before onDataRead so that method replaces the list for page 1 and
					// appends for later pages.
					mCurrentPage = page;
					if (mCurrentPage == DEFAULT_FIRST_PAGE_INDEX) {//第一页，才需要清空
						insertAndDeleteLocalData(myResponse.mUserPublishEquipmentList);
					}
					onDataRead(myResponse.mUserPublishEquipmentList,true);
				} else {
					onShowEmptyView(response.status, response.msg);
				}
			}
		};
		new FenriVoHttpResponseHandler(api, cb);
		FenriVoRestClient.execute(api);
	}

	/**
	 * Removes every cached row for this status and sold pair, then inserts the fresh page-one
	 * rows, each step in its own transaction; later pages are not cached.
	 */
	private void insertAndDeleteLocalData(final List<UserPublishEquipmentDetail> newList) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" where ");
		buffer.append("SearchStatus");
		buffer.append(" = ?");
		buffer.append(" and ");
		buffer.append("SearchSold");
		buffer.append(" = ?");
		final List<UserPublishEquipmentDetail> list = MainApp.getDaoSession().getUserPublishEquipmentDetailDao().queryRaw(buffer.toString(),
				Integer.toString(mPublishStatus ), Integer.toString(mPublishSold));
		MainApp.getDaoSession().getUserPublishEquipmentDetailDao().deleteInTx(list);
		MainApp.getDaoSession().getUserPublishEquipmentDetailDao().insertInTx(newList);
	}

	/**
	 * The keys must match the ones onCreateView reads; a missing key reads as 0, which selects the
	 * generic title and no menu.
	 */
	public static Bundle buildBundle(int status, int sold) {
		Bundle bundle = new Bundle();
		bundle.putInt("PublishStatus", status);
		bundle.putInt("PublishSold", sold);
		return bundle;
	}

	/**
	 * Any other status gets no menu, so long-press in the sold list does nothing.
	 */
	private void showMenuDialog(UserPublishEquipmentDetail entity) {
		if (mPublishStatus == 2 && mPublishSold == 2) {
			showMenuDialogBySell(entity);
			MobclickAgent.onEvent(getActivity(),"OnsalePlusButton");

		} else if (mPublishStatus == 1) {
			showMenuDialogByWaitReview(entity);
			MobclickAgent.onEvent(getActivity(),"UncheckPlusButton");

		}else if (mPublishStatus == 3) {
			showMenuDialogByReviewRefused(entity);
			MobclickAgent.onEvent(getActivity(),"FaildPlusButton");
		}
	}

	private void showMenuDialogByReviewRefused(final UserPublishEquipmentDetail entity) {
		String[] strs = {
				getString(R.string.my_publish_menu_dialog_reason),
				getString(R.string.my_publish_menu_dialog_edit),
		};
		showMenuDialog(strs, new OnMenuClickListener() {
			@Override
			public void onClick(int pos) {
				// Positions follow the strs order: 0 fetches the refusal reason, 1 opens the
				// editor.
				switch (pos) {
					case 0:
						getFailMessage(entity.getEquipmentId());
						MobclickAgent.onEvent(getActivity(),"FaildReasonButton");
						break;
					case 1:
						startActivityForResult(MechanicalEditActivity.buildIntent(getActivity(),entity.getEquipmentId()) , REQUEST_CODE_EDIT_ACTION);
						MobclickAgent.onEvent(getActivity(),"FaildEditButton");
						break;
				}
			}
		});
	}

	/**
	 * Shows a progress dialog, fetches the refusal text for this item and shows it in a one-button
	 * tip dialog, or a short toast with the server message on error.
	 */
	private void getFailMessage(Integer equipmentId) {
		showProgressDialog();
		final InfoApiUsedEquipmentFailMessage api = new InfoApiUsedEquipmentFailMessage(Integer.toString(equipmentId));
		FenriVoBasicResponse.APIFinishCallback cb = new FenriVoBasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				// Returning here also skips hideProgressDialog, which is fine because the activity
				// is already gone.
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				hideProgressDialog();
				if (response.status == 0) {
					InfoApiUsedEquipmentFailMessage.InfoApiUsedEquipmentFailMessageResponse myResponse = (InfoApiUsedEquipmentFailMessage.InfoApiUsedEquipmentFailMessageResponse) response;
					new TipDialog.Builder(getActivity())
							.setContent(myResponse.mFailMessage)
							.setTitle(R.string.dialog_hint)
							.setPositiveBtn(R.string.dialog_ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
								@Override
								public void onClick(BaseDialog dialog) {
									dialog.dismiss();
								}
							})
							.build().show();
				} else {
					MyToast.makeText(getActivity(), response.msg,
							Toast.LENGTH_SHORT).show();
				}
			}
		};
		new FenriVoHttpResponseHandler(api, cb);
		FenriVoRestClient.execute(api);
	}

	private void showMenuDialogByWaitReview(final UserPublishEquipmentDetail entity) {
		String[] strs = {
				getString(R.string.my_publish_menu_dialog_edit),
		};
		showMenuDialog(strs, new OnMenuClickListener() {
			@Override
			public void onClick(int pos) {
				// The menu has a single entry, so any position opens the editor.
				startActivityForResult(MechanicalEditActivity.buildIntent(getActivity(),entity.getEquipmentId()) , REQUEST_CODE_EDIT_ACTION);
				MobclickAgent.onEvent(getActivity(),"UncheckEditButton");
			}
		});
	}

	private void showMenuDialogBySell(final UserPublishEquipmentDetail entity) {
		String[] strs = {
				getString(R.string.my_publish_menu_dialog_sold),
				getString(R.string.my_publish_menu_dialog_edit),
		};
		showMenuDialog(strs, new OnMenuClickListener() {
			@Override
			public void onClick(int pos) {
				// Position 0 marks the item sold with status 1, the sold value from the field
				// comment; the request is sent only after the user confirms.
				if (pos == 0) {
					sendSoldStatusDialog(entity.getEquipmentId(), 1);
					MobclickAgent.onEvent(getActivity(),"OnsaleMarkButton");
				} else {
					startActivityForResult(MechanicalEditActivity.buildIntent(getActivity(),entity.getEquipmentId()) , REQUEST_CODE_EDIT_ACTION);
					MobclickAgent.onEvent(getActivity(),"OnsaleEditButton");
				}
			}
		});
	}

	@SuppressLint("NewApi")
	private void showMenuDialog(final String[] strs, final OnMenuClickListener listener) {
		// The AlertDialog.Builder constructor that takes a theme exists from API 11, so older
		// devices use the default theme; both branches dismiss before calling the listener with
		// the tapped index.
		if(Build.VERSION.SDK_INT>=11){
			new AlertDialog.Builder(getActivity(),R.style.HoloStyleDialog)
					.setTitle(R.string.my_publish_menu_dialog_title)
					.setCancelable(true)
					.setItems(strs, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.onClick(which);
							}
						}
					}).show();
		}else {
			new AlertDialog.Builder(getActivity())
					.setTitle(R.string.my_publish_menu_dialog_title)
					.setCancelable(true)
					.setItems(strs, new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							dialog.dismiss();
							if (listener != null) {
								listener.onClick(which);
							}
						}
					}).show();
		}
	}

	private void sendSoldStatusDialog(final int equipmentId, final int status) {
		new ChooseDialog.Builder(getActivity())
				.setTitle(R.string.dialog_hint)
				.setContent(R.string.publish_dialog_sold_confirm_text)
				.setPositiveBtn(R.string.dialog_ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
						sendSoldStatus(equipmentId,status);
					}
				})
				.setNegativeBtn(R.string.dialog_cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
					@Override
					public void onClick(BaseDialog dialog) {
						dialog.dismiss();
					}
				}).build().show();
	}

	/**
	 * On success the item is taken out of the list and the cache and the adapter is refreshed; on
	 * failure the server message is shown and the list is left as it was.
	 */
	private void sendSoldStatus(final int equipmentId, int status) {
		showProgressDialog();
		UserApiSoldEquipment api =  new UserApiSoldEquipment(equipmentId,status);
		FenriVoBasicResponse.APIFinishCallback cb = new FenriVoBasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (getActivity() == null || getActivity().isFinishing()) {
					return;
				}
				hideProgressDialog();
				if (response.status == 0) {
					for (UserPublishEquipmentDetail ud : mCurrentList) {
						if (ud.getEquipmentId().intValue() == equipmentId) {
							// The break right after the removal keeps the for-each loop from
							// stepping its iterator on a list that has just changed.
							mCurrentList.remove(ud);
							deleteFavorForDB(equipmentId);
							break;
						}
					}
					mAdapter.notifyDataSetChanged();
				} else {
					MyToast.makeText(getActivity(), response.msg,
							Toast.LENGTH_LONG).show();
				}
			}
		};
		new FenriVoHttpResponseHandler(api, cb);
		FenriVoRestClient.execute(api);
	}

	/**
	 * Deletes cached rows matching this status and the equipment id; the sold value is not part of
	 * the filter.
	 */
	private void deleteFavorForDB(int equipmentId) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(" where ");
		buffer.append("SearchStatus");
		buffer.append(" = ?");
		buffer.append(" and ");
		buffer.append("EquipmentId");
		buffer.append(" = ?");
		final List<UserPublishEquipmentDetail> list = MainApp.getDaoSession().getUserPublishEquipmentDetailDao().queryRaw(buffer.toString(),
				Integer.toString(mPublishStatus ), Integer.toString(equipmentId));
		if (list != null && !list.isEmpty()) {
			MainApp.getDaoSession().getUserPublishEquipmentDetailDao().deleteInTx(list);
		}
	}

	/**
	 * Receives the index of the tapped menu row, in the order of the strings passed to
	 * showMenuDialog.
	 */
	public interface OnMenuClickListener{
		void onClick(int pos);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
			case R.id.title_bar_left_btn:
				getActivity().finish();
				break;
		}
	}

	public void setProgressDialogMessage(int messageResid) {
		if (mProgressiveDialog != null) {
			mProgressiveDialog.setMessage(messageResid);
		}
	}

	public void hideProgressDialog() {
		if (mProgressiveDialog != null)
			mProgressiveDialog.dismiss();
	}

	public void showProgressDialog() {
		if (mProgressiveDialog != null)
			mProgressiveDialog.show();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Page start and end use the same simple class name, so each resume pairs with the pause
		// that follows.
		MobclickAgent.onPageStart(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(getClass().getSimpleName());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful edit refreshes; the same mode switch as in loadData forces a page-one
		// reload from the top.
		if (requestCode == REQUEST_CODE_EDIT_ACTION && resultCode == Activity.RESULT_OK) {
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			mPullToRefreshListView.setRefreshing();
			mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}
}
