/*
 * Feeds a ViewPager one BbsThreadListFragment per forum entry, titled by the forum name and built
 * from mFirstId and that entry's fid. changeData swaps both values and notifies. Because
 * getItemPosition always answers POSITION_NONE, every existing page is dropped and rebuilt from
 * the new list.
 */
package com.fenrivo.zalnevo.adapter.bbs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.fenrivo.zalnevo.fragment.bbs.BbsThreadListFragment;
import com.zalnevo.generator.entity.BbsBrowserThreadForumEntity;

import java.util.List;

public class BbsThreadListTypeAdapter extends FragmentStatePagerAdapter {
    private List<BbsBrowserThreadForumEntity> mFragmentsData;
    private int mFirstId;

    public BbsThreadListTypeAdapter(FragmentManager fragmentManager,
                                    List<BbsBrowserThreadForumEntity> data, int firstId) {
        super(fragmentManager);
        mFragmentsData = data;
        mFirstId = firstId;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come straight from the list, which must be non-null whenever pages exist; only
        // getCount guards against null.
        return mFragmentsData.get(position).getFName();
    }

    public void changeData(int firstId, List<BbsBrowserThreadForumEntity> data) {
        mFragmentsData = data;
        mFirstId = firstId;
        notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Just delegates to the base class.
        return super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        BbsBrowserThreadForumEntity entity = mFragmentsData.get(position);
        // Every page shares mFirstId and differs only by its entry's fid.
        return BbsThreadListFragment.newInstants(mFirstId, entity.getFid());
    }


    @Override
    public int getCount() {
        return mFragmentsData == null ? 0 : mFragmentsData.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // For example, after changeData with three new entries, all old fragments are discarded
        // and pages 0 to 2 are built again through getItem.
        return POSITION_NONE;
    }
}
