/*
 * Lists provinces for the location picker and hands the chosen province to
 * SelectionEquipmentLocationActivity instead of setting a result. The preselected province id,
 * city name and city id come from the fragment arguments packed by buildBundle; a worker thread
 * loads the provinces and posts them to the UI thread, where onDataRead builds the adapter with
 * the preselection and adds the click listener. A click calls the activity's switchCity with the
 * province id and name plus the preselected city id.
 */
package com.fenrivo.zalnevo.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import fenrivo.sdk.uiview.recycleview.FenrivoRecycleView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.SelectionEquipmentLocationActivity;
import com.fenrivo.zalnevo.adapter.SelectionProvinceAdapter;
import com.fenrivo.zalnevo.common.basefragment.UmengTrackFragment;
import com.fenrivo.zalnevo.entity.EquipmentEntity;
import com.fenrivo.zalnevo.searchlist.adapter.ZalneVoRecycleViewBaseAdapter;
import com.zalnevo.generator.entity.DictProvinceEntity;

import java.util.List;

public class SelectionProvinceFragment extends UmengTrackFragment {

    private FenrivoRecycleView mRecycleView;

    private SelectionProvinceAdapter mSelectionProvinceAdapter;

    private int mDefaultProvinceId;

    private String mDefaultCityName;

    /**
     * Not shown in the list; it is passed unchanged to switchCity on every click.
     */
    private int mDefaultCityId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_listview, null);

        // The preselection comes from the fragment arguments, not the activity intent. Ids
        // read as 0 and getString yields null when a key is missing.
        mDefaultProvinceId = readIdArgument("DictProvinceId");
        mDefaultCityName = getArguments().getString("SelectCityName");
        mDefaultCityId = readIdArgument("SelectCityId");

        initView(view);

        onLoadData();

        return view;
    }

    /**
     * Accepts an id stored as Integer or as String, since buildBundle stores strings: "12" gives
     * 12, while "abc", or any other type, gives 0.
     */
    private int readIdArgument(String key) {
        Object value = getArguments().get(key);
        if (value instanceof Integer) {
            return (Integer) value;
        }
        if (value instanceof String) {
            try {
                return Integer.parseInt((String) value);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    private void initView(View view) {
        mRecycleView = (FenrivoRecycleView)view.findViewById(com.fenrivo.zalnevo.im.R.id.fenrivo_recycleview);
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    private void onLoadData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<DictProvinceEntity> data = new EquipmentEntity().getDictProvinceEntityList();
                // If the activity is gone or finishing, the loaded provinces are dropped.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDataRead(data);
                        }
                    });
                }
            }
        }).start();
    }

    private void onDataRead(List<DictProvinceEntity> data) {
        // The province and city preselection are set before the adapter is attached.
        mSelectionProvinceAdapter = new SelectionProvinceAdapter(getActivity(),data,false,false);
        mSelectionProvinceAdapter.setCurrentProvinceId(mDefaultProvinceId);
        mSelectionProvinceAdapter.setCurrentSelectCity(mDefaultCityName);
        mRecycleView.setAdapter(mSelectionProvinceAdapter);

        initListener();
    }

    private void initListener() {
        mSelectionProvinceAdapter.setOnItemClickListener(new ZalneVoRecycleViewBaseAdapter.OnItemClickListener<DictProvinceEntity>() {
            @Override
            public void onItemClick(View view, int position, DictProvinceEntity item) {
                // Only a SelectionEquipmentLocationActivity host reacts; under any other host a
                // click changes nothing.
                if(getActivity() instanceof SelectionEquipmentLocationActivity) {
                    SelectionEquipmentLocationActivity activity = (SelectionEquipmentLocationActivity) getActivity();
                    mSelectionProvinceAdapter.setCurrentProvinceId(item.getPid());
                    // Ids become strings by concatenation, e.g. pid 7 gives "7" and an unset city
                    // id gives "0".
                    activity.switchCity("" + item.getPid(), item.getPname(),""+mDefaultCityId);
                }
            }
        });
    }

    /**
     * Packs all three values as strings; readIdArgument turns the two ids back into ints, with a
     * null or non-numeric id read as 0.
     */
    public static Bundle buildBundle(String provinceId,String selectCityName,String selectCityId) {
        Bundle bundle = new Bundle();
        bundle.putString("DictProvinceId", provinceId);
        bundle.putString("SelectCityName", selectCityName);
        bundle.putString("SelectCityId", selectCityId);
        return bundle;
    }
}
