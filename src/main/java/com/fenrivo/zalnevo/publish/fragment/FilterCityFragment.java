/*
 * Shows the cities of one province and reports the one the user picks. getArgument reads the
 * province, the preselected city and county, whether a county step follows, and whether virtual
 * areas are shown. loadData fetches areas on a new thread, drops virtual ones unless they are
 * allowed, and passes them to onDataRead. Without a county step, onDataRead puts an "unlimited"
 * entry with id 0 first. A click then either posts a SelectedAddressEntity on the bus and closes
 * the drawers, or asks the hosting RegionInterface to switch to the county list.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectCityAdapter;
import com.fenrivo.zalnevo.publish.constants.PublicConstants;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FilterCityFragment extends ProductBaseFilterFragment<Area> {

	// 选中省对应的id
	private String mSelectedProvinceId;
	private ProductEqSelectCityAdapter mCityAdatper;

	/**
	 * True when a click on a city opens the county list instead of ending the selection.
	 */
	public boolean isShowCountry;

	public static final String INTENT_EXTER_IS_SHOWCOUNTY = "isShowCounty";

	public static final String INTENT_EXTER_IS_SHOWVIRTUAL = "isShowVirtual";

	// 选中的城市id
	private String mDefaultCityId;

	private String mDefaultCityName;

	private String mDefaultProvinceName;

	private String mDefaultCountyName;

	/**
	 * When false, areas whose getVirtual() is "true" are removed before they are shown.
	 */
	private boolean isShowVirtual;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// 这里设置需要显示县menu
		getArgument();
		// The argument fields are filled before the base view setup runs.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void initView(View rootView) {
        super.initView(rootView);
	}

	@Override
	protected void setStubPageTitle() {
		mTvTitle.setText(getString(R.string.select_address));
	}

	@Override
	protected void showOkBtn() {
		// No OK button is shown, because a tap on a city ends or advances the selection by itself.
		mTvOk.setVisibility(View.GONE);
	}

	@Override
	protected void loadData() {
		// Virtual areas are collected here and removed after the loop, because removing them while
		// indexing through areas would skip entries.
		final List<Area> removeList = new ArrayList<>();
		Observable.create(new Observable.OnSubscribe<List<Area>>() {
			@Override
			public void call(Subscriber<? super List<Area>> subscriber) {
				// Only onNext is emitted. The query runs on a new thread and its result is
				// delivered on the main thread.
				subscriber.onNext(getProductArea(mSelectedProvinceId));
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
			@Override
			public Observable<List<Area>> call(List<Area> areas) {
				return Observable.just(areas);
			}
		}).subscribe(new Action1<List<Area>>() {
			@Override
			public void call(List<Area> areas) {
				for (int i = 0; i < areas.size(); i++) {
					// Example: with isShowVirtual false and areas A (virtual "true") and B
					// ("false"), only B is kept.
					if (areas.get(i).getVirtual().equals("true") && !isShowVirtual) {
						removeList.add(areas.get(i));
					}
				}
				areas.removeAll(removeList);
				// Replaces the displayed list, putting the unlimited entry first when there is no
				// county step.
				onDataRead(areas);
				if (!areas.isEmpty()) {
					// The listener goes on the adapter created in getListViewAdapter, and only
					// when at least one area is left.
					mCityAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
						@Override
						public void onItemClick(View view, int position, Area entity) {
							if (entity == null) {
								return;
							}
							String cityId = entity.getId();
							// 点击了其他城市时清空已选县
							if (!TextUtils.equals(mDefaultCityId, cityId)) {
								mDefaultCountyName = "";
							}

							String cityName = entity.getName();
							// A null id is treated as "0", the same id as the unlimited entry, so
							// the highlight and the reported city agree.
							mCityAdatper.setCurrentCityId(isShowCountry, cityId == null ? "0" : entity.getId());
							if (!isShowCountry) {
								// Without a county step the choice is final: refresh the
								// highlights, then report the province and city.
								mAdatper.notifyDataSetChanged();
								callBackValue(mSelectedProvinceId, mDefaultProvinceName, cityId != null ? entity.getId() : "0", cityName);
							} else {
								// mDefaultCountyName is empty here if a different city from the
								// preselected one was tapped.
								mCityAdatper.setCurrentSelectCountry(mDefaultCountyName);
								if (mActivity instanceof RegionInterface) {
									((RegionInterface) mActivity).switchCounty(cityId != null ? entity.getId() : "0", cityName);
								}
							}
						}
					});
				}
			}
		}, new Action1<Throwable>() {
			@Override
			public void call(Throwable throwable) {
				throwable.printStackTrace();
			}
		});
	}

	/**
	 * Posts only the province and city, so the county fields stay null. The drawers close 100 ms
	 * after the post, on the main thread.
	 */
	public void callBackValue(String provinceId, String provinceName, String cityId, String cityName) {
		SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
		selectedAddressEntity.setProvinceId(provinceId);
		selectedAddressEntity.setCityId(cityId);
		selectedAddressEntity.setProvinceName(provinceName);
		selectedAddressEntity.setCityName(cityName);
		FenrivoBus.getDefault().post(PublicConstants.BUS_SELECT_AREA_TAG, selectedAddressEntity);
		Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				mActivity.closeDrawers();
			}
		});
	}

	/**
	 * 地区特殊处理
	 *
	 * @param list
	 */
	protected List<Area> getCityList(List<Area> list) {
		// The first entry gets id "0" and the unlimited label, meaning no particular city.
		Area area = new Area();
		area.setId("0");
		area.setName(getString(R.string.unlimited));
		list.add(0, area);
		return list;
	}

	@Override
	protected void onDataRead(List<Area> list) {
		// A null or empty list leaves the current rows on screen.
		if (list != null && !list.isEmpty()) {
			mList.clear();
			if (!isShowCountry) {
				mList.addAll(getCityList(list));
			}else{
				mList.addAll(list);
			}
			mAdatper.notifyDataSetChanged();
		}
	}

	@Override
	protected RecyclerView.Adapter getListViewAdapter(List<Area> list) {
		mCityAdatper = new ProductEqSelectCityAdapter(getActivity(), list);
		// The initial highlight comes from the city id passed in the arguments.
		mCityAdatper.setCurrentCityId(isShowCountry, mDefaultCityId);
		mCityAdatper.setCurrentSelectCountry(mDefaultCountyName);
		return mCityAdatper;
	}

	@Override
	protected void onClickBack() {
		// Back returns to the province list through the host. A host that is not a RegionInterface
		// does nothing.
		if (mActivity instanceof RegionInterface) {
			((RegionInterface) mActivity).switchBackProvinceFragment();
		}
	}

	/**
	 * This variant carries a preselected county name but no province or city names, so getArgument
	 * leaves those names null when isShowCounty is false.
	 */
	public static Bundle buildBundle(boolean isShowCounty, String provinceId, String selectCityId, String selectCountyName, boolean isShowVirtual) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(INTENT_EXTER_IS_SHOWCOUNTY, isShowCounty);
		bundle.putString(PublicConstants.ITNENT_EXTER_PROVINCE_ID, provinceId);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_CITY_ID, selectCityId);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_COUNTY_NAME, selectCountyName);
		bundle.putBoolean(INTENT_EXTER_IS_SHOWVIRTUAL, isShowVirtual);
		return bundle;
	}

	/**
	 * This variant carries the province and city names, which getArgument reads only when
	 * isShowCounty is false. The county name key is not set.
	 */
	public static Bundle buildBundle(boolean isShowCounty, String provinceId, String selectProvinceName, String selectCityId, String selectCityName, boolean isShowVirtual) {
		Bundle bundle = new Bundle();
		bundle.putBoolean(INTENT_EXTER_IS_SHOWCOUNTY, isShowCounty);
		bundle.putString(PublicConstants.ITNENT_EXTER_PROVINCE_ID, provinceId);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_CITY_ID, selectCityId);
		bundle.putString(PublicConstants.INTENT_EXTER_PROVINCE_NAME, selectProvinceName);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_CITY_NAME, selectCityName);
		bundle.putBoolean(INTENT_EXTER_IS_SHOWVIRTUAL, isShowVirtual);
		return bundle;
	}

	public void getArgument() {
		mSelectedProvinceId = getArguments().getString(PublicConstants.ITNENT_EXTER_PROVINCE_ID);
		mDefaultCityId = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_CITY_ID);
		mDefaultCountyName = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_COUNTY_NAME);
		isShowCountry = getArguments().getBoolean(INTENT_EXTER_IS_SHOWCOUNTY);
		isShowVirtual = getArguments().getBoolean(INTENT_EXTER_IS_SHOWVIRTUAL);
		// The names are needed only when this fragment reports the selection itself, which happens
		// when there is no county step.
		if (!isShowCountry) {
			mDefaultProvinceName = getArguments().getString(PublicConstants.INTENT_EXTER_PROVINCE_NAME);
			mDefaultCityName = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_CITY_NAME);
		}
	}

}
