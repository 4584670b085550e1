/*
 * Supplies a ViewPager with evaluation tabs whose titles and values the caller sets: initTabText
 * creates or renames the tab entries, initTabValues fills their values, and getItem builds an
 * EvaluateFragment from a tab's value. initTabText has to run first, since getCount returns 0 and
 * initTabValues changes nothing until entries exist.
 */
package com.fenrivo.zalnevo.adapter.usercenter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.fenrivo.zalnevo.fragment.usercenter.EvaluateFragment;
import com.fenrivo.zalnevo.soldlist.entity.HeadTabItemEntity;

import java.util.ArrayList;
import java.util.List;

public class ServiceEvaluationTabAdapter extends FragmentStatePagerAdapter {

    private List<HeadTabItemEntity> mList;
    private Context mContext;

    public ServiceEvaluationTabAdapter(FragmentManager fm, Context mContext) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = mContext;
    }

    /*
    * 设置tab的name
    * */
    public void initTabText(String[] tabs) {
        // On later calls only existing entries are renamed and keep their values; tabs needs at
        // least mList.size() entries, extra ones are ignored, and the tab count never changes
        // after the first call.
        if (mList != null && !mList.isEmpty()) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setTypeName(tabs[i]);
            }
        } else {
            mList = new ArrayList<>();
            for (int i = 0; i < tabs.length; i++) {
                HeadTabItemEntity entity = new HeadTabItemEntity();
                entity.setTypeName(tabs[i]);
                mList.add(entity);
            }
        }
    }

    /*
    * 设置tab的value
    * */
    public void initTabValues(int[] values) {
        // Values apply only when their count equals the tab count: {0, 1} for two tabs gives "0"
        // and "1", while any other length leaves every value as it was.
        if (mList != null && !mList.isEmpty() && mList.size() == values.length) {
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setTypeValue(String.valueOf(values[i]));
            }
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getTypeName();
    }

    @Override
    public Fragment getItem(int position) {
        return EvaluateFragment.newInstance(mList.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces the pager to rebuild fragments on notifyDataSetChanged, so new titles or values
        // reach fresh EvaluateFragment instances.
        return POSITION_NONE;
    }
}
