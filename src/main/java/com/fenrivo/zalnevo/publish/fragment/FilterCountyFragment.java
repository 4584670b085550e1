/*
 * Shows the counties of one city and reports the one the user picks. getArgument reads the
 * province, city and preselected county from the bundle that buildBundle makes, before the base
 * view is created. loadData looks up areas for the city id on a new thread. On the main thread it
 * builds its own adapter and sets it on the RecyclerView, which is why getListViewAdapter and
 * onDataRead do nothing. A click highlights the county by its numeric id, posts a
 * SelectedAddressEntity with all six fields on the bus, and then closes the drawers.
 */
package com.fenrivo.zalnevo.publish.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.common.RegionInterface;
import com.fenrivo.zalnevo.publish.adapter.ProductEqSelectCountryAdapter;
import com.fenrivo.zalnevo.publish.constants.PublicConstants;
import com.fenrivo.zalnevo.publish.entity.SelectedAddressEntity;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.fenrivo.zalnevo.searchlist.fragment.ProductBaseFilterFragment;
import com.zalnevo.db.entity.Area;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FilterCountyFragment extends ProductBaseFilterFragment<Area> {

	// 选中的县的id
	private String mDefaultCountyId;
	// 选中省份的id
	private String mSelectedProvinceId;
	// 选中的城市id
	private String mSelectedCityId;
	/**
	 * Created in loadData only when the city has counties, and null until then.
	 */
	private ProductEqSelectCountryAdapter mCountyAdatper;
	// 省份名称
	private String mSelectedProvinceName;
	// 市级名称
	private String mSelectedCityName;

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
		// No OK button is shown, because a tap on a county ends the selection.
		mTvOk.setVisibility(View.GONE);
	}

	@Override
	protected void loadData() {
		Observable.create(new Observable.OnSubscribe<List<Area>>() {
			@Override
			public void call(Subscriber<? super List<Area>> subscriber) {
				// Counties are looked up by the selected city's id. Only onNext is emitted.
				subscriber.onNext(getProductArea(mSelectedCityId));
			}
		}).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).flatMap(new Func1<List<Area>, Observable<List<Area>>>() {
			@Override
			public Observable<List<Area>> call(List<Area> areas) {
				return Observable.just(areas);
			}
		}).subscribe(new Action1<List<Area>>() {
			@Override
			public void call(List<Area> areas) {
				// When there are no counties, no adapter is set on the list.
				if (!areas.isEmpty()) {
					mCountyAdatper = new ProductEqSelectCountryAdapter(getActivity(), areas);
					// mDefaultCountyId must be a decimal integer string such as "12", because
					// Integer.parseInt throws on anything else.
					mCountyAdatper.setCurrentSelectedId(Integer.parseInt(mDefaultCountyId));
					mRecyclerView.setAdapter(mCountyAdatper);
					mCountyAdatper.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<Area>() {
						@Override
						public void onItemClick(View view, int position, Area entity) {
							// Selection is tracked by numeric id, so county ids must also parse as
							// integers. The refresh then moves the highlight to the tapped row.
							mCountyAdatper.setCurrentSelectedId(Integer.parseInt(entity.getId()));
							mCountyAdatper.notifyDataSetChanged();
							callBackValue(entity.getId(), entity.getName());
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

	@Override
	protected RecyclerView.Adapter getListViewAdapter(List<Area> list) {
		// Returns null because loadData sets its own adapter on mRecyclerView once the data
		// arrives.
		return null;
	}

	/**
	 * Left empty because loadData binds the areas itself.
	 */
	@Override
	protected void onDataRead(List<Area> list) {
	}

	@Override
	protected void onClickBack() {
		// Back returns to the city list through the host.
		if (mActivity instanceof RegionInterface) {
			((RegionInterface) mActivity).switchBackCityFragment();
		}
	}

	/**
	 * The keys match those read in getArgument. selectCountyId is the county highlighted when the
	 * list first appears.
	 */
	public static Bundle buildBundle(String provinceId,String provinceName,String cityId,String cityName,String selectCountyId) {
		Bundle bundle = new Bundle();
		bundle.putString(PublicConstants.ITNENT_EXTER_PROVINCE_ID, provinceId);
		bundle.putString(PublicConstants.INTENT_EXTER_PROVINCE_NAME,provinceName);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_CITY_NAME,cityName);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_CITY_ID, cityId);
		bundle.putString(PublicConstants.INTENT_EXTER_SELECT_COUNTY_ID, selectCountyId);
		return bundle;
	}

	private void getArgument() {
		mSelectedProvinceId = getArguments().getString(PublicConstants.ITNENT_EXTER_PROVINCE_ID);
		mSelectedProvinceName = getArguments().getString(PublicConstants.INTENT_EXTER_PROVINCE_NAME);
		mSelectedCityName = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_CITY_NAME);
		mSelectedCityId = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_CITY_ID);
		mDefaultCountyId = getArguments().getString(PublicConstants.INTENT_EXTER_SELECT_COUNTY_ID);
	}

	/**
	 * Combines the stored province and city with the tapped county into one entity. The drawers
	 * close 100 ms after the post, on the main thread.
	 */
	public void callBackValue(String countyId, String countyName) {
		SelectedAddressEntity selectedAddressEntity = new SelectedAddressEntity();
		selectedAddressEntity.setProvinceId(mSelectedProvinceId);
		selectedAddressEntity.setCityId(mSelectedCityId);
		selectedAddressEntity.setCountyId(countyId);
		selectedAddressEntity.setProvinceName(mSelectedProvinceName);
		selectedAddressEntity.setCityName(mSelectedCityName);
		selectedAddressEntity.setCountyName(countyName);
		FenrivoBus.getDefault().post(PublicConstants.BUS_SELECT_AREA_TAG, selectedAddressEntity);
		Observable.timer(100, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
			@Override
			public void call(Long aLong) {
				mActivity.closeDrawers();
			}
		});
	}

}
