/*
 * Shows league equipment in a tabbed pager with one page per equipment status. The intent can name
 * a status value, and the page whose position matches that value in the
 * league_equipment_type_value array is selected before the tabs are bound to the pager.
 */
package com.fenrivo.zalnevo.league.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.league.adapter.LeagueEquipmentListTypeAdapter;
import com.google.android.material.tabs.TabLayout;

import java.util.Arrays;

/**
 * 联盟设备列表：按设备状态分页（LeagueEquipmentListTypeAdapter），打开时选中传入状态的那一页。
 */
public class LeagueEquipmentListActivity extends AppCompatActivity {
    /**
     * Extra key holding the status value to open on; buildIntent sets it, while getStartIntent
     * leaves it out.
     */
    public static final String INTENT_EXTER_TYPE_VALUE = "EquipmentTypeValue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.league_activity_equipment_list_layout);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            // The toolbar's own title is blanked so that only the separate title TextView shows
            // the screen name.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.mipmap.t_icon_back);
        }
        ((TextView) findViewById(R.id.title)).setText(R.string.league_equipment_list_title);

        ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tl_viewpager_indicator);
        LeagueEquipmentListTypeAdapter adapter = new LeagueEquipmentListTypeAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
        // indexOf returns -1 when the extra is absent, as with getStartIntent, or matches no array
        // entry. For example, if the array held three values and the extra equalled the third,
        // index would be 2 and the pager would open on page 2.
        int index = Arrays.asList(getResources().getStringArray(R.array.league_equipment_type_value))
                .indexOf(getIntent().getStringExtra(INTENT_EXTER_TYPE_VALUE));
        // Only positive indices move the pager. Page 0 is already the starting page, and -1 leaves
        // the pager on it.
        if (index > 0) {
            viewPager.setCurrentItem(index);
        }
        // More than four pages switch the tabs to scrolling; four or fewer share the width as
        // fixed tabs.
        tabLayout.setTabMode(adapter.getCount() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        // Bound after the adapter and the current item are set, so the tabs take their titles and
        // selection from the pager.
        tabLayout.setupWithViewPager(viewPager);
    }

    public static Intent buildIntent(Context context, String typeValue) {
        Intent intent = new Intent(context, LeagueEquipmentListActivity.class);
        intent.putExtra(INTENT_EXTER_TYPE_VALUE, typeValue);
        return intent;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, LeagueEquipmentListActivity.class);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
