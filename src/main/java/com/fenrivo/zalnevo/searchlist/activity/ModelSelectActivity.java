/*
 * Shows the models for one category and brand, read from the local database on a new thread and
 * shown on the main thread, with a letter index bar beside the list. onCreate reads the extras
 * that buildBundle writes and styles the toolbar. It then calls initView before onLoadData,
 * because the load result fills the letter map that initView creates. When rows arrive, onDataRead
 * builds the adapter, records the first list position for each initial letter, and wires the
 * listeners. Picking a model posts its id and name on FenrivoBus under the tag passed in, then
 * closes the screen.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import fenrivo.sdk.rxbus.FenrivoBus;
import fenrivo.sdk.uiview.indexscroller.IndexScroller;
import fenrivo.sdk.uiview.stickyheader.StickyHeaderListView;

import com.fenrivo.imageupload.PublishListener;
import com.fenrivo.zalnevo.entity.eventbus.FilterBusEntity;
import com.fenrivo.zalnevo.entity.eventbus.KeyValue;
import com.fenrivo.zalnevo.searchlist.MainApp;
import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.adapter.ProductModelRadioAdapter;
import com.fenrivo.zalnevo.searchlist.prdContrller.api.BasicDataApi;
import com.fenrivo.zalnevo.searchlist.prdContrller.dao.ModelDBDAO;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.zalnevo.db.entity.Model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 机型选择界面, 选择结果通过 FenrivoBus 以 DrawerSelectedTag 发送
 */
public class ModelSelectActivity extends AppCompatActivity {
	//输入
	public static final String INTENT_EXTER_MODEL= "selectedModelId";//已选择的model
	public static final String INTENT_EXTER_HOT_BRAND = "hotBrand";
	public static final String INTENT_EXTER_SERIES_ENTITY = "selectSeriesKeyValue";

	/**
	 * Bus tag that postSelectModels posts under; it stays null if the intent lacks
	 * "DrawerSelectedTag".
	 */
	private String selectTag;
	private String categoryId;
	private String brandId;
	/**
	 * Id handed to the adapter's setCheckedId after the list is built, so the row already chosen
	 * shows as checked.
	 */
	private String modelId;

	TextView mTvTitle;
	StickyHeaderListView mStickyHeaderListview;
	IndexScroller mIndexScroller;

	private BasicDataApi dataApi;//数据获取接口

	private String mParentId;
	private ProductModelRadioAdapter mAdapter;
	/**
	 * Maps an initial letter to the list index of the first model with that letter; the index
	 * bar's touch listener reads it to jump the list.
	 */
	private Map<String,Integer> mSelectionLetter;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_product_model);
		// The keys read here must match the literal keys written in buildBundle; any extra that is
		// absent leaves its field null.
		if(getIntent() != null){
			selectTag = getIntent().getStringExtra("DrawerSelectedTag");
			if (getIntent().hasExtra("categoryId")) {
				categoryId = getIntent().getStringExtra("categoryId");
			}
			if (getIntent().hasExtra("brandId")) {
				brandId = getIntent().getStringExtra("brandId");
			}
			if (getIntent().hasExtra("ModelId")) {
				modelId = getIntent().getStringExtra("ModelId");
			}
		}

		mTvTitle = (TextView) findViewById(R.id.tv_title);
		mStickyHeaderListview = (StickyHeaderListView) findViewById(R.id.sticky_header_listview);
		mIndexScroller = (IndexScroller) findViewById(R.id.index_scroller);

		findViewById(R.id.llTip).setVisibility(View.GONE);
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		mTvTitle.setText(getString(R.string.machinese_model));
		// mAppSource is dereferenced directly, so it must be set before this screen opens.
		if (MainApp.mAppSource.equals("bbs")) {
			mTvTitle.setTextColor(ContextCompat.getColor(this, R.color.black_3));
			findViewById(R.id.root_view_by_toolbar).setBackgroundColor(ContextCompat.getColor(this, R.color.c_white));
			((ImageView) findViewById(R.id.tv_back)).setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.t_icon_back));

		}

		// initView must come first: it creates mSelectionLetter, which onDataRead later clears and
		// fills.
		initView();
		onLoadData();
	}


	private void initView() {
		mSelectionLetter = new HashMap<String,Integer>();
		mIndexScroller.setIndexbarFontHoverColor(ContextCompat.getColor(this, R.color.c_C93437));
		mIndexScroller.setIndexbarFontNormalColor(ContextCompat.getColor(this, R.color.c_4A4A53));
		mIndexScroller.setIndexBgColor(ContextCompat.getColor(this, android.R.color.transparent));
	}



	/**
	 * Builds the letter map before setting the adapter, and applies the checked id last, once the
	 * adapter exists.
	 */
	private void onDataRead(List<Model> brandList) {

        if(brandList == null){
            brandList = new ArrayList<>();
        }
		mAdapter = new ProductModelRadioAdapter(this, brandList);


		initSelectionLetters(brandList);

		mStickyHeaderListview.setAdapter(mAdapter);

		initListener();
		mAdapter.setCheckedId(modelId);//设置选择的选项
	}


	private void onLoadData() {
		if (TextUtils.isEmpty(mParentId)) {
			mParentId = "0";
		}
		// 在子线程读取数据库, 在主线程展示
        Observable.create(new Observable.OnSubscribe<List<Model>>() {
            @Override
            public void call(Subscriber<? super List<Model>> subscriber) {
                subscriber.onNext(getModelByBrand(categoryId,brandId));
            }
        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Model>>() {
                               @Override
                               public void call(List<Model> brandList) {
                                   // An empty result sets no adapter, so no listeners are
                                   // installed and the list stays blank.
                                   if(!brandList.isEmpty() && brandList != null){
                                       onDataRead(brandList);
                                   }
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
     * Orders index letters by String.compareTo but always puts "#" last; only the sign of the
     * result matters. Example: {"B", "#", "A"} sorts to A, B, #.
     */
    private static class SortLetter implements Comparator<String> {

        @Override
		public int compare(String lhs, String rhs) {
			if (lhs.equals(rhs)) {
				return 0;
			}
			if (lhs.equals("#")) {
				return Integer.MAX_VALUE;
			}

			if (rhs.equals("#")) {
				return Integer.MIN_VALUE;
			}

			return lhs.compareTo(rhs);
		}
	}

	/**
	 * Runs on the background thread started in onLoadData, so the database query stays off the
	 * main thread.
	 */
	private List<Model> getModelByBrand(String categoryId,String brandId){
		ModelDBDAO modelDBDAO = new ModelDBDAO();
		return modelDBDAO.selectModelByBrandIdAndCategorId(categoryId,brandId);
	}

	private List<Model> getHotModelByBrand(String categoryId,String brandId){
		return new ModelDBDAO().selectHotModelByBrandIdAndCategorId(categoryId,brandId);
	}

	/**
	 * Keeps only the first index seen for each letter and skips rows with id "0". Example: [id 0,
	 * Acer(A), Apple(A), Bosch(B)] yields A→1, B→3. Each stored value is the raw list index later
	 * passed to setSelection.
	 */
	private void initSelectionLetters(List<Model> brandList) {
		mSelectionLetter.clear();
		if (brandList == null || brandList.isEmpty()) {
			return;
		}

		for (int i = 0; i < brandList.size(); i++) {
			Model brandModel = brandList.get(i);
			if(brandModel.getId().equals("0")){//"热门"不算在内
				continue;
			}
			String EN = brandModel.getEnFirstChar();
			if (!mSelectionLetter.containsKey(EN)) {
				mSelectionLetter.put(EN, i);
			}
		}

		String[] sectionLetters = getSectionLetter();

		if (sectionLetters != null && sectionLetters.length > 0) {
			mIndexScroller.setsSections(sectionLetters);
		}
	}

	/**
	 * Joins the map keys with commas, splits them back into an array, then sorts it. HashMap key
	 * order is unspecified, so the sort is what fixes the order of the index bar.
	 */
	private String[] getSectionLetter() {
		StringBuffer sb = new StringBuffer();

		Set<String> keySet = mSelectionLetter.keySet();

		for (String ABC : keySet) {
			if (!TextUtils.isEmpty(sb.toString())) {
				sb.append(",");
			}

			sb.append(ABC);
		}

		String[] result = sb.toString().split(",");
		Arrays.sort(result, new SortLetter());

		return result;
	}


	/**
	 * Both the row click and the adapter's own callback lead to postSelectModels, so a selection
	 * is posted the same way from either path.
	 */
	private void initListener() {
		if (mAdapter != null) {
            mStickyHeaderListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A null item is only tracked; nothing is posted and the screen stays open.
                    Model jsonModel = (Model)parent.getAdapter().getItem(position);
                    if (jsonModel == null) {
                        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                        return;
                    }
                    postSelectModels(jsonModel);
                    SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                }
            });

            mAdapter.setClickListener(new PublishListener.GeneralCallback() {
                @Override
                public void onGeneralCallback(int event, int code, Object content) {
                    postSelectModels((Model) content);
                }
            });
		}

		if (mIndexScroller != null) {
			mIndexScroller.setOnIndexScrollerTouchChangeListenner(new IndexScroller.OnIndexScrollerTouchChangeListenner() {
				@Override
				public void OnIndexScrollerTouchChanged(boolean mIsCurGray, String letter) {

					// With no letters recorded, any touch on the index bar just scrolls the list
					// to the top.
					if (mSelectionLetter == null || mSelectionLetter.isEmpty()) {
						mStickyHeaderListview.setSelection(0);//没有数据时定位到首位
						return;
					}
					// "热" is not a key in the map, because id "0" rows are skipped when it is
					// built. It jumps to position 0 instead.
					if(letter.equals("热")){
						int position = 0;//代表热门品牌
						mStickyHeaderListview.setSelection(position);
						return;
					}
					// A letter on the bar with no matching model leaves the list where it is.
					if (!mSelectionLetter.containsKey(letter)) {
						return;
					}

					int position = mSelectionLetter.get(letter);//拿到定位的索引值
					mStickyHeaderListview.setSelection(position);
				}
			});
		}

	}

    /**
     * Wraps the model's id and name in a KeyValue as the parent entity and posts it under
     * selectTag. It then finishes, so each selection closes the screen.
     */
    private void postSelectModels(Model BrandEntity) {
        if (BrandEntity == null) {
            return;
        }

        String id = BrandEntity.getId();
        String text = BrandEntity.getName();

        FilterBusEntity filterBus = new FilterBusEntity();
        filterBus.setType(4);
        KeyValue modelKeyValue = new KeyValue();
        modelKeyValue.setKey(id);
        modelKeyValue.setValue(text);
        filterBus.setParentEntity(modelKeyValue);
        FenrivoBus.getDefault().post(selectTag, filterBus);
        finish();
    }

	/**
	 * Writes every extra even when its value is null. hasExtra in onCreate is then true, and the
	 * field is set to null.
	 */
	public static Intent buildBundle(Context context, String selectTag, String categoryId, String brandId, String modelId){
		Intent intent = new Intent(context,ModelSelectActivity.class);
		intent.putExtra("DrawerSelectedTag", selectTag);
		intent.putExtra("categoryId", categoryId);
		intent.putExtra("brandId", brandId);
		intent.putExtra("ModelId", modelId);
		return intent;
	}
}
