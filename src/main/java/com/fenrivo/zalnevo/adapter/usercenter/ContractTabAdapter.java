/*
 * Supplies a pager with two contract-list tabs. initTabText pairs each display name with a type
 * value by index, taking both from comma-separated strings. getPageTitle returns the name, and
 * getItem creates a MyContractListFragment for the value.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.fragment.usercenter.MyContractListFragment;
import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;

import java.util.ArrayList;
import java.util.List;

/*
* 我的合同Tab数据适配器
* */
public class ContractTabAdapter extends FragmentStatePagerAdapter {

    private List<HeadTabItemEntity> mList;
    private Context mContext;


    public ContractTabAdapter(FragmentManager fm, Context context) {
        // With this behavior, only the currently visible page's fragment is moved to RESUMED; the
        // other pages stay at STARTED at most.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = context;
        initTabText();
    }

    private void initTabText(){
        mList = new ArrayList<HeadTabItemEntity>();
        String typeName = "平台协议,买卖协议";
        String typeValue ="esj,finance";
        String[] names = typeName.split(",");
        String[] values = typeValue.split(",");
        // The loop is bounded by names, so values needs at least as many entries; index 0 pairs
        // 平台协议 with esj and index 1 pairs 买卖协议 with finance.
        for (int i = 0; i < names.length; i++){
            HeadTabItemEntity item = new HeadTabItemEntity();
            item.setTypeName(names[i]);
            item.setTypeValue(values[i]);
            mList.add(item);
        }

    }


    @Override
    public CharSequence getPageTitle(int position){
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        return MyContractListFragment.newInstance(mList.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as removed on
        // notifyDataSetChanged, so all fragments are rebuilt through getItem.
        return POSITION_NONE;
    }


}
