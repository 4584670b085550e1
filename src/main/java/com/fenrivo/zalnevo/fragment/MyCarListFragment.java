/*
 * Lists the user's equipment entries for one status string taken from the fragment arguments.
 * Cached rows with that status are read from the local DAO on a worker thread and shown first. A
 * pull-to-refresh then runs if the cache is empty, older than a minute, or needRefresh is set.
 * Page 1 from the server replaces both the list and that status's cache; later pages only append
 * to the list. Row buttons arrive through the adapter's OnListener callbacks, and each sends one
 * API request whose success either triggers a full refresh or patches the row in place. The price
 * dialog's input is shaped by this fragment acting as TextWatcher.
 */
package com.fenrivo.zalnevo.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenrivo.cehomesdk.uicomp.dialog.FenrivoProgressiveDialog;
import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;
import fenrivo.sdk.uiview.springview.container.AliFooter;
import fenrivo.sdk.uiview.springview.container.AliHeader;
import fenrivo.sdk.uiview.springview.widget.SpringView;
import com.fenrivo.cehomesdk.vapi.APIFinishCallback;
import com.fenrivo.cehomesdk.vapi.FenrivoBasicResponse;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.EditSellTheCarActivity;
import com.fenrivo.zalnevo.adapter.MyCarListAdatper;
import com.fenrivo.zalnevo.api.UserApiEqRefresh;
import com.fenrivo.zalnevo.api.UserApiEquipmentList;
import com.fenrivo.zalnevo.api.UserApiInspection;
import com.fenrivo.zalnevo.api.UserApiSold;
import com.fenrivo.zalnevo.api.UserApiUpdatePrice;
import com.fenrivo.zalnevo.constants.ZalneVoGlobal;
import com.fenrivo.zalnevo.dao.EquipMentListEntity;
import com.fenrivo.zalnevo.dao.EquipMentListEntityDao;
import com.fenrivo.zalnevo.utils.MyToast;
import com.fenrivo.zalnevo.utils.SetEmptyViewUtil;
import com.fenrivo.zalnevo.utils.ZalneVoHttpClient;
import com.fenrivo.zalnevo.widget.MyTipDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyCarListFragment extends Fragment implements TextWatcher,MyCarListAdatper.OnListener {

	private SpringView springView;
	private FenrivoRecycleView recyclerView;
	/**
	 * Holds carList by reference and renders it, so showCars and updatePrice mutate that list in
	 * place and then notify.
	 */
	private MyCarListAdatper adapter;
	/**
	 * Created once in initViews and never reassigned, because the adapter keeps this same
	 * instance.
	 */
	private List<EquipMentListEntity> carList;
	private FenrivoProgressiveDialog progressDialog;
	/**
	 * Last page that loaded successfully, starting at 1; load-more asks for pageIndex + 1 and
	 * showCars reads it to choose between replacing and appending.
	 */
	private int pageIndex = 1;
	private static final int REQUEST_EDIT_CAR = 1;

	private AlertDialog priceDialog;
	private EditText priceEditText;
	private LinearLayout emptyViewGroup;
	private String status;
	/**
	 * When true, loadLocalCars schedules a network refresh even for fresh cache; it is cleared
	 * only when that delayed refresh actually runs.
	 */
	public static boolean needRefresh = false;
	/**
	 * Only read in onResume, together with needRefresh; nothing here resets it.
	 */
	public static boolean pendingRefresh = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_car_list,null);
		progressDialog = new FenrivoProgressiveDialog(getActivity());
		// Arguments must hold the key written by newInstance; with no arguments set,
		// getArguments() returns null and this line throws.
		status = this.getArguments().getString("mycarliststatus");
		initViews(view);
		// Runs after initViews because its callbacks use springView and the adapter.
		loadLocalCars();
		return view;
	}

	private void loadLocalCars() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuffer sb=new StringBuffer();
				// Builds a raw WHERE clause on the ParamStatus column with status bound to the
				// single placeholder.
				sb.append(" where ").append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
				final List fruitsList=MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(sb.toString(),status);
				// The query finishes on a worker thread, so the fragment may already be detached;
				// then nothing is shown.
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// isEmpty short-circuits the expiry check, so get(0) is never called on an
						// empty result. Only the first row's creation time is checked: a row made
						// 90,000 ms ago gives 90,000 > 60,000, so it is expired.
						boolean isEmpty=fruitsList==null||fruitsList.isEmpty();
						// cached data older than one minute triggers a refresh
						boolean isExpired= isEmpty||
								System.currentTimeMillis()-((EquipMentListEntity)(fruitsList.get(0))).getModelCreateTime()>60000L;
						if (!isEmpty) {
							// Cached rows hold only the first page, so they replace the list.
							pageIndex = 1;
							showCars(fruitsList);
						}
						if (isExpired||needRefresh) {
							// Created inside runOnUiThread, so this Handler posts to the main
							// looper; the refresh starts 500 ms later.
							new Handler().postDelayed(new Runnable() {
								@Override
								public void run() {
									needRefresh = false;
									springView.callFresh();
								}
							},500);
						}
					}
				});
			}
		}).start();

	}

	/**
	 * Wires the pull header and load-more footer to setRefreshListener, which turns both gestures
	 * into requestCars calls.
	 */
	private void initViews(View view) {
		springView = (SpringView) view.findViewById(R.id.fenrivo_springview);
		recyclerView = (FenrivoRecycleView) view.findViewById(R.id.fenrivo_recycleview);
		recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		springView.setType(SpringView.Type.FOLLOW);
		springView.setHeader(new AliHeader(getActivity(), R.mipmap.icon_spring_ali,true));
		springView.setFooter(new AliFooter(getActivity(),true));
		carList = new ArrayList<>();
		adapter = new MyCarListAdatper(getActivity(), carList, this);
		recyclerView.setAdapter(adapter);
		emptyViewGroup = (LinearLayout) view.findViewById(R.id.ll_empty_view_group);
		setRefreshListener();
	}

	private void setRefreshListener() {
		springView.setListener(new SpringView.OnFreshListener() {

			@Override
			public void onRefresh() {
				// Pulling down always asks for page 1; on success showCars clears the list first.
				requestCars(1);
			}

			@Override
			public void onLoadmore() {
				// Requests the next page; pageIndex is stored only once that request succeeds.
				requestCars(pageIndex + 1);
			}
		});
	}

	/**
	 * An empty result still reaches the clear step below, so an empty page 1 empties the list and
	 * leaves only the empty view visible.
	 */
	private void showCars(List<EquipMentListEntity> fruitsList) {
		if (fruitsList == null || fruitsList.isEmpty())  {
			// Four known statuses get their own icon and text; any other value falls through to
			// the generic empty view.
			if (status.equals("wait")) {
				SetEmptyViewUtil.setEmptyView(getActivity(), recyclerView, emptyViewGroup,R.mipmap.icon_auditing_cars,R.string.my_car_auditiong_empty_content, R.string.my_car_empty);
			} else if (status.equals("pass")) {
				SetEmptyViewUtil.setEmptyView(getActivity(), recyclerView, emptyViewGroup,R.mipmap.icon_pass_cars,R.string.my_car_pass_empty_content, R.string.my_car_empty);

			} else if (status.equals("unpass")) {
				SetEmptyViewUtil.setEmptyView(getActivity(), recyclerView, emptyViewGroup,R.mipmap.icon_no_pass_cars,R.string.my_car_list_unpass_content, R.string.my_car_empty);
			} else if (status.equals("sold")) {
				SetEmptyViewUtil.setEmptyView(getActivity(), recyclerView, emptyViewGroup,R.mipmap.icon_sold_cars,R.string.my_car_sold_empty_content, R.string.my_car_empty);
			} else {
				SetEmptyViewUtil.setEmptyView(getActivity(), recyclerView, emptyViewGroup,R.mipmap.icon_empty_mycar,R.string.my_car_list_empty_content, R.string.my_car_list_empty_small_content);
			}
		}
		// Only page 1 replaces; for example 10 rows on screen plus a 10-row page 2 gives 20 rows.
		if (pageIndex == 1) {
			carList.clear();
		}
		carList.addAll(fruitsList);
		adapter.notifyDataSetChanged();
	}

	private void requestCars(final int page) {
		ZalneVoHttpClient.send(new UserApiEquipmentList(page, ZalneVoGlobal.getInstance().getUser().getSessionId(), status), new APIFinishCallback() {
			@Override
			public void onFinish(FenrivoBasicResponse response) {
				// If the activity is gone, the callback returns before onFinishFreshAndLoad, so
				// the spring animation is left as it was.
				if (getActivity()==null||getActivity().isFinishing()) {
					return ;
				}
				if (response.status == 0) {
					UserApiEquipmentList.UserApiEquipmentListResponse equipmentListResponse = (UserApiEquipmentList.UserApiEquipmentListResponse) response;
					// pageIndex changes only when a request succeeds. A failed load-more
					// leaves it at the last page loaded.
					pageIndex = page;
					showCars(equipmentListResponse.items);
					if (pageIndex==1) { //只有第一页更新才去replace
						replaceLocalCars(equipmentListResponse.items);
					}
				} else {
					MyToast.makeToast(getActivity(), response.message, 0).show();
					// On failure the list keeps its rows; the generic empty view, which refreshes
					// on tap, is installed for when the list is empty.
					showEmptyView();
				}
				// Ends both header and footer animations whatever the outcome.
				springView.onFinishFreshAndLoad();
			}
		});
	}


	/**
	 * Deletes every cached row for this status, then inserts the new page, as two separate
	 * transactions on a worker thread; the cache therefore only ever holds page 1.
	 */
	private void replaceLocalCars(final List<EquipMentListEntity> cars) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				StringBuffer sb = new StringBuffer();
				sb.append(" where ").append(EquipMentListEntityDao.Properties.ParamStatus.name).append(" = ?");
				List<EquipMentListEntity> allFruits = MainApp.getDaoSession().getEquipMentListEntityDao().queryRaw(sb.toString(),status);
				MainApp.getDaoSession().getEquipMentListEntityDao().deleteInTx(allFruits);

				MainApp.getDaoSession().getEquipMentListEntityDao().insertInTx(cars);
			}
		}).start();

	}

	/**
	 * Returns only the argument Bundle; the caller must pass it to setArguments before the
	 * fragment view is created.
	 */
	public static Bundle newInstance(String status) {
		Bundle bundle = new Bundle();
		bundle.putString("mycarliststatus",status);
		return bundle;
	}

	public void hideProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public void showProgressDialog() {
		if (progressDialog != null) {
			progressDialog.show();
		}
	}

	@Override
	public void onSoldClick(final EquipMentListEntity entity) {
		if (entity != null) {
			MyTipDialog mtDialog = new MyTipDialog(getActivity(), R.layout.dialog_choose);
			mtDialog.setContent(getString(R.string.car_sold_dialog),getString(R.string.ok),getString(R.string.cancel));
			mtDialog.setOnButtonClickListener(new MyTipDialog.OnClickListener() {
				@Override
				public void onConfirm() {
					MobclickAgent.onEvent(getActivity(),"MyCarSoldBtn");
					markSold(entity);
				}

				@Override
				public void onCancel() {

				}
			});
			mtDialog.show();
		}
	}

	/**
	 * On success a full refresh runs through callFresh, which reloads page 1 and rewrites the
	 * cache.
	 */
	private void markSold(EquipMentListEntity entity) {
		showProgressDialog();
		ZalneVoHttpClient.send(new UserApiSold(entity.getEqId().intValue(), ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
			@Override
			public void onFinish(FenrivoBasicResponse response) {
				if (getActivity()==null||getActivity().isFinishing()) {
					return ;
				}
				hideProgressDialog();
				if (response.status == 0) {
					springView.callFresh();
				} else {
					MyToast.makeToast(getActivity(), response.message, 0).show();
				}
			}
		});
	}

	@Override
	public void onRefreshClick(final EquipMentListEntity entity, final TextView textView) {

		showProgressDialog();
		ZalneVoHttpClient.send(new UserApiEqRefresh(entity.getEqId().intValue(), ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
			@Override
			public void onFinish(FenrivoBasicResponse response) {
				if (getActivity()==null||getActivity().isFinishing()) {
					return ;
				}
				hideProgressDialog();
				if (response.status == 0) {
					MyToast.makeToast(getActivity(), response.message, 0).show();
					//刷新按钮变灰状态
					textView.setBackgroundResource(R.drawable.grey_refresh_text_style);
					textView.setTextColor(getActivity().getResources().getColor(R.color.repair_item_hint_color));
					textView.setClickable(false);
					// Records the disabled state on the entity as well as on the view.
					entity.setCanRefresh(false);
				} else {
					MyToast.makeToast(getActivity(), response.message, 0).show();
				}
			}
		});
	}

	@Override
	public void onUpdatePriceClick(EquipMentListEntity entity) {
		if (entity != null) {
			showPriceDialog(entity);
		}
	}

	@Override
	public void onEditClick(EquipMentListEntity entity) {
		// The edit screen's result comes back in onActivityResult under REQUEST_EDIT_CAR.
		MobclickAgent.onEvent(getActivity(), "MyCarEditBtn");
		if (entity != null) {
			startActivityForResult(EditSellTheCarActivity.buildIntent(getActivity(), entity.getEqId().intValue()), REQUEST_EDIT_CAR);
		}
	}

	@Override
	public void onInspectClick(EquipMentListEntity entity) {
		MobclickAgent.onEvent(getActivity(), "MyCarApplyTestBtn");
		if (entity != null) {
			showProgressDialog();
			ZalneVoHttpClient.send(new UserApiInspection(entity.getEqId().intValue(), ZalneVoGlobal.getInstance().getUser().getSessionId()), new APIFinishCallback() {
				@Override
				public void onFinish(FenrivoBasicResponse response) {
					if (getActivity()==null||getActivity().isFinishing()) {
						return ;
					}
					hideProgressDialog();
					if (response.status == 0) {
						MyToast.makeToast(getActivity(), R.string.apply_inspect_success, 0).show();
						springView.callFresh();
					} else {
						MyToast.makeToast(getActivity(), response.message, 0).show();
					}

				}
			});
		}
	}

	@Override
	public void onStatusClick(EquipMentListEntity entity) {
		final MyTipDialog mtDialog = new MyTipDialog(getActivity());
		mtDialog.setSingleButtonContent(entity.getStatusDetail(),getString(R.string.ok));
		mtDialog.setOnButtonClickListener(new MyTipDialog.OnClickListener() {
			@Override
			public void onConfirm() {

			}

			@Override
			public void onCancel() {

			}
		});
		mtDialog.show();
	}

	/**
	 * Each call builds a new dialog and overwrites priceDialog and priceEditText, so later code
	 * always uses the latest dialog.
	 */
	private void showPriceDialog(final EquipMentListEntity entity) {
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_update_price, null);
		priceDialog = new AlertDialog.Builder(getActivity()).create();
		priceDialog.setView(view);
		priceDialog.show();

		// The content is replaced after show(), so the lookups below search the window's layout
		// rather than the inflated view passed to setView.
		priceDialog.getWindow().setContentView(R.layout.dialog_update_price);
		TextView currentPriceView = (TextView) priceDialog.findViewById(R.id.tv_current_price);
		priceEditText = (EditText) priceDialog.findViewById(R.id.et_update_price);
		// Caps input at 6 characters; decimal format is enforced separately by onTextChanged.
		priceEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
		priceEditText.addTextChangedListener(this);
		currentPriceView.setText(getString(R.string.mycar_current_price, entity.getPriceInfo()));
		priceDialog.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				priceDialog.dismiss();
			}
		});

		priceDialog.findViewById(R.id.btn_dialog_action).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String priceAfter = priceEditText.getText().toString().trim();
				updatePrice(entity, priceAfter);
			}
		});
	}

	/**
	 * Replaces the empty-view container's contents with a generic view that starts a refresh when
	 * tapped.
	 */
	protected void showEmptyView() {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, null, false);
		emptyViewGroup.removeAllViews();
		emptyViewGroup.addView(view);
		recyclerView.setEmptyView(emptyViewGroup);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				springView.callFresh();
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case REQUEST_EDIT_CAR:
				// Only a RESULT_OK edit reloads; loadLocalCars then refreshes from the network
				// only if the cache is stale or needRefresh is set.
				if (resultCode == Activity.RESULT_OK) {
					loadLocalCars();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart(this.getClass().getSimpleName());
		// Both static flags must be true; the reload clears only needRefresh, and only after its
		// delayed refresh runs.
		if (pendingRefresh&&needRefresh) {
			loadLocalCars();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(this.getClass().getSimpleName());
	}

	/**
	 * Checks the input before any request: an empty string is refused, and the parsed value must
	 * lie strictly between 0 and 10000. For example "12.5" passes, while "0." (0.0) and "10000"
	 * are refused.
	 */
	private void updatePrice(final EquipMentListEntity entity, final String priceAfter) {
		if (!ZalneVoGlobal.getInstance().isLoggedIn() || entity == null) {
			return;
		}
		float val;
		if (TextUtils.isEmpty(priceAfter)) {
			MyToast.makeToast(getActivity(), getString(R.string.null_priceafter), 0).show();
			return;
		} else {
			val = Float.parseFloat(priceAfter);
			if (val >= 10000 || val <= 0) {
				MyToast.makeToast(getActivity(), getString(R.string.error_priceafter), 0).show();
				return ;
			}
		}
		String sessionId = ZalneVoGlobal.getInstance().getUser().getSessionId();
		String carId = String.valueOf(entity.getEqId());
		String priceBefore = entity.getPriceInfo();
		// Normalises the old price: the unit suffix string is stripped, the negotiable text
		// becomes "0", and any other text is sent unchanged.
		if (priceBefore.contains(getString(R.string.mycar_million))) {
			priceBefore = priceBefore.replace(getString(R.string.mycar_million), "");
		} else if (priceBefore.equals(getString(R.string.negotiable))) {
			priceBefore = "0";
		}
		// The dialog closes before the request, so a failed request needs a new dialog to retry.
		priceDialog.dismiss();
		showProgressDialog();

		// The new price is sent as String.valueOf(val), so "12" goes out as "12.0", while the
		// local row below is built from the raw text.
		ZalneVoHttpClient.send(new UserApiUpdatePrice(sessionId, carId, priceBefore, String.valueOf(val)), new APIFinishCallback() {
			@Override
			public void onFinish(FenrivoBasicResponse response) {
				if (getActivity()==null||getActivity().isFinishing()) {
					return ;
				}
				hideProgressDialog();
				if (response.status == 0) {
					// Patches only the in-memory row with the same eqId, stopping at the first
					// match; the local cache is not updated here.
					for (int i = 0; i < carList.size(); i++) {
						EquipMentListEntity carEntity = carList.get(i);
						if (carEntity.getEqId().equals(entity.getEqId())) {
							if (!carEntity.getPriceInfo().equals(priceAfter + getString(R.string.mycar_million))) {
								carEntity.setPriceInfo(priceAfter + getString(R.string.mycar_million));
								adapter.notifyDataSetChanged();
							}
							break;
						}
					}

				} else {
					MyToast.makeToast(getActivity(), response.message, 0).show();
				}
			}
		});
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// Keeps at most one digit after the point: for "12.34", 5 - 1 - 2 = 2 > 1, so the text is
		// cut to indexOf(".") + 2 = 4 characters, giving "12.3". setText calls this watcher again,
		// and that second pass makes no change.
		if (s.toString().contains(".")) {
			if (s.length() - 1 - s.toString().indexOf(".") > 1) {
				s = s.toString().subSequence(0,
						s.toString().indexOf(".") + 2);
				priceEditText.setText(s);
				priceEditText.setSelection(s.length());
			}
		}
		// A lone "." becomes "0." with the cursor after the point.
		if (s.toString().trim().substring(0).equals(".")) {
			s = "0" + s;
			priceEditText.setText(s);
			priceEditText.setSelection(2);
		}

		// A leading zero may only be followed by a point: "05" is cut back to "0", while "0.5" is
		// kept.
		if (s.toString().startsWith("0")
				&& s.toString().trim().length() > 1) {
			if (!s.toString().substring(1, 2).equals(".")) {
				priceEditText.setText(s.subSequence(0, 1));
				priceEditText.setSelection(1);
			}
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

	}
}
