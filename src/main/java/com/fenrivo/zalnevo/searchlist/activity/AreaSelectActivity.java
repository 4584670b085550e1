/*
 * Shows a two-column province and city picker and reports the chosen pair back over FenrivoBus.
 * onCreate reads the extras that buildIntent writes (the bus tag, the previously chosen ids and
 * two flags for "all" entries), wires both RecyclerViews, and loads provinces off the main thread.
 * A province click records selProv and runs loadCities. A city click builds the event, posts it
 * after a 300 ms timer and closes. selProv, selCity and the chosen ids are shared between the
 * click listeners and the background loaders, and "-1" marks an id as not chosen.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fenrivo.sdk.rxbus.FenrivoBus;

import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductCityListAdapter;
import com.fenrivo.zalnevo.searchlist.adapter.ProductProvinceListAdapter;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.BasicDataApi;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Area;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Two-column province/city picker. Picking a city posts a FilterBusEntity to FenrivoBus under
 * selectTag, with the province as parent and the city as child, then closes.
 */
public class AreaSelectActivity extends AppCompatActivity {
	//所有省份列表
	List<Area> provList;
	ProductProvinceListAdapter provAdapter;

	//城市列表
	List<Area> cityList;
	ProductCityListAdapter cityAdapter;

	/**
	 * Stays "-1" when the extra is absent, because buildIntent omits empty ids. loadCities treats
	 * a "-1" province as not chosen.
	 */
	String mChosenPId = "-1";//上一个选择结果的省份id
	String mChosenCId = "-1";//上一个选择结果的城市id
	boolean bAllProvince = false;//是否需要"全国"这条区域
	boolean bAllCity = false;//是否需要"全区域"这条区域数据

	Area selProv;//当前选择的省份
	Area selCity;//当前选择的城市
	/**
	 * The key under which the result is posted. buildIntent refuses to build a launch intent
	 * without one.
	 */
	String selectTag;

	private BasicDataApi dataApi;

	RecyclerView rvProvince;
	RecyclerView rvCity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.region_combine_activity);
		Intent intent = getIntent();
		if(null != intent){
			if(intent.hasExtra("SELECT_TAG")){
				selectTag = intent.getStringExtra("SELECT_TAG");
			}

			if(intent.hasExtra("CHOSEN_PROV_ID")){
				mChosenPId = intent.getStringExtra("CHOSEN_PROV_ID");
			}

			if(intent.hasExtra("CHOSEN_CITY_ID")){
				mChosenCId = intent.getStringExtra("CHOSEN_CITY_ID");
			}

			bAllCity = intent.getBooleanExtra("NEED_ALL_CITY", false);
			bAllProvince = intent.getBooleanExtra("NEED_ALL_PROVINCE", false);
		}

		((TextView)findViewById(R.id.tv_title)).setText(getString(R.string.str_choose_region));

		// Back closes without posting anything, so listeners on the bus see no event.
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});

		rvProvince = (RecyclerView)findViewById(R.id.rvProvince);
		rvCity = (RecyclerView)findViewById(R.id.rvCity);
		// The index scroller in the shared layout is hidden because this screen does not use it.
		findViewById(R.id.indexScroller).setVisibility(View.GONE);

		provList = new ArrayList<>();
		provAdapter = new ProductProvinceListAdapter(this, provList);

		// A placeholder holding only the prior id, so the id comparisons in the listeners and
		// loadCities work before any province is clicked.
		selProv = new Area();

		selProv.setId(mChosenPId);

		provAdapter.setChosenProvId(mChosenPId);

		rvProvince.setLayoutManager(new LinearLayoutManager(this));
		rvProvince.setAdapter(provAdapter);

		cityList = new ArrayList<>();
		cityAdapter = new ProductCityListAdapter(this, cityList);

		selCity = new Area();

		selCity.setId(mChosenCId);
		cityAdapter.setChosenCityId(mChosenCId);

		rvCity.setLayoutManager(new LinearLayoutManager(this));
		rvCity.setAdapter(cityAdapter);

		dataApi = new BasicDataApi();
		// Loading starts before the click listeners are attached. Rows only appear after the
		// background load finishes, so a click can never reach an unset listener.
		loadProvince();

		provAdapter.setItemClickedListener(new ProductProvinceListAdapter.OnProvItemClicked() {

			@Override
			public void onItemClicked(Area obj, int position) {
				selProv = obj;

				// Restores the city highlight only when the user reopens the previously chosen
				// province. With a prior pair of P=11, C=1101, clicking 11 highlights 1101, while
				// clicking 12 highlights nothing ("-1").
				cityAdapter.setChosenCityId(TextUtils.equals(selProv.getId(), mChosenPId) ? mChosenCId : "-1");
				loadCities();
			}
		});

		cityAdapter.setItemClickedListener(new ProductCityListAdapter.onCityItemClicked() {

			@Override
			public void onItemClicked(Area obj, int position) {
				selCity = obj;

				final FilterBusEntity busEntity = new FilterBusEntity<>();
				busEntity.setParentEntity(new KeyValue(selProv.getId(), selProv.getName()));
				busEntity.setChildEntity(new KeyValue(selCity.getId(), selCity.getName()));
				busEntity.setType(7);

				//注册选择区域，合并出两级地区的选择回调
				if (TextUtils.equals(selProv.getId(), mChosenPId) && TextUtils.equals(selCity.getId(), mChosenCId)) {//如果结果没变，则直接关闭
					finish();
				}
				// Observable.timer delays by 300 ms on RxJava's computation scheduler. The post
				// and finish run there rather than in this click callback.
				Observable.timer(300, TimeUnit.MILLISECONDS)
						.subscribe(new Action1<Long>() {
							@Override
							public void call(Long aLong) {
								FenrivoBus.getDefault().post(selectTag, busEntity);
								finish();
							}
						});

			}
		});
	}

	/**
	 * Returns null when selectTag is empty, so callers must check the result before starting it.
	 * Empty ids are left out so the activity keeps its "-1" defaults.
	 */
	public static Intent buildIntent(Context context, String selectTag, String provId, String cityId, boolean allCity, boolean allProvince){
		if(TextUtils.isEmpty(selectTag)){
			return null;
		}

		Intent intent = new Intent(context, AreaSelectActivity.class);

		intent.putExtra("SELECT_TAG", selectTag);

		if(!TextUtils.isEmpty(provId)){
			intent.putExtra("CHOSEN_PROV_ID", provId);
		}

		if(!TextUtils.isEmpty(cityId)) {
			intent.putExtra("CHOSEN_CITY_ID", cityId);
		}

		intent.putExtra("NEED_ALL_CITY", allCity);

		intent.putExtra("NEED_ALL_PROVINCE", allProvince);

		return intent;
	}

	public static Intent buildIntent(Context context, String selectTag, String provId, String cityId, boolean allCity){
		return AreaSelectActivity.buildIntent(context, selectTag, provId, cityId, allCity, false);
	}

	public static Intent buildIntent(Context context, String selectTag, String provId, String cityId){
		// Shorthand that asks for the all-areas city entry but no all-provinces entry.
		return AreaSelectActivity.buildIntent(context, selectTag, provId, cityId, true, false);
	}

	private void loadProvince() {
		Observable.create(new Observable.OnSubscribe<List<Area>>() {
			@Override
			public void call(Subscriber<? super List<Area>> subscriber) {
				List<Area> results;
				// Runs on a fresh thread from Schedulers.newThread(), so the data query does not
				// block the UI. The returned list must be mutable, because an entry may be
				// inserted at index 0.
				results = dataApi.selectProvince(false);

				// The all-provinces row is inserted at index 0 so it shows above every real
				// province.
				if (bAllProvince) {
					results.add(0, new Area("0", "-1", MainApp.getInst().getString(R.string
						.all_province), "#", 0, "false"));
				}

				subscriber.onNext(results);
			}
		}).subscribeOn(Schedulers.newThread())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Action1<List<Area>>() {
							   @Override
							   public void call(List<Area> results) {
								   // Delivered on the main thread through observeOn, which is
								   // required before touching the adapter.
								   setProvince(results);
							   }
						   }, new Action1<Throwable>() {
							   @Override
							   public void call(Throwable throwable) {
								   throwable.printStackTrace();
							   }
						   }
			);
	}

	/**
	 * Refills the same list instance the adapter was built with, so notifyDataSetChanged sees the
	 * new rows. A null or empty input leaves the column empty.
	 */
	private void setProvince(final List<Area> cities) {
		if (provList == null) {
			provList = new ArrayList<>();
		}
		provList.clear();
		if(null != cities && cities.size() > 0) {
			provList.addAll(cities);
		}

		provAdapter.notifyDataSetChanged();
	}

	private void loadCities(){
		//未选择省份时，默认取列表中的第一个省份
		if(TextUtils.equals(selProv.getId(), "-1") && null != provList && provList.size() > 0){
			selProv = provList.get(0);
		}
		Observable.create(new Observable.OnSubscribe<List<Area>>() {
			@Override
			public void call(Subscriber<? super List<Area>> subscriber) {
				List<Area> results;
				// A province id of "0" skips the query and yields a one-row "全部地区" list. This
				// matches the all-provinces entry added in loadProvince.
				if(TextUtils.equals(selProv.getId(), "0")) {
					results = new ArrayList<>();
					results.add(0, new Area("0", "0", "全部地区", "#", 0, "false"));
				}else{
					// bAllCity is passed through so the query itself decides whether an all-areas
					// row is included.
					results = dataApi.selectCityOrDict(selProv.getId(),bAllCity, false);
				}

				subscriber.onNext(results);

			}
		}).subscribeOn(Schedulers.newThread())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<List<Area>>() {
							   @Override
							   public void call(List<Area> results) {
								   setCities(results);
							   }
						   }, new Action1<Throwable>() {
							   @Override
							   public void call(Throwable throwable) {
								   throwable.printStackTrace();
							   }
						   }
				);
	}

	/**
	 * Uses the same clear-and-refill pattern as setProvince, keeping the adapter's list reference
	 * stable.
	 */
	private void setCities(final List<Area> cities) {

		if (cityList == null) {
			cityList = new ArrayList<>();
		}
		cityList.clear();
		if(null != cities && cities.size() > 0){
			cityList.addAll(cities);
		}

		cityAdapter.notifyDataSetChanged();
	}

}
