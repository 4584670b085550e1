/*
 * Swipeable intro screen built without page layouts. Each page is a TextView made in code,
 * coloured from GUIDE_COLORS and labelled from GUIDE_TEXTS at the same index. A page-change
 * listener shows the enter button only on the last page. The button opens the home screen and
 * finishes this one, so Back does not return here.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenrivo.zalnevo.R;

/**
 * 新版本首次启动的引导页：左右滑动浏览，最后一页点击“立即体验”进入首页
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * The page count comes from this array; GUIDE_COLORS needs at least as many entries, or
     * instantiateItem throws for the extra pages.
     */
    private static final String[] GUIDE_TEXTS = {"海量二手设备 随心挑选", "发布设备 快速卖车", "验机合同 交易无忧"};
    private static final int[] GUIDE_COLORS = {0xFF486CDC, 0xFF2EB872, 0xFFFF8A00};

    public static Intent buildIntent(Context context) {
        return new Intent(context, GuideActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        // Final so the anonymous page listener can change its visibility.
        final View enterBtn = findViewById(R.id.start_btn_enter);
        enterBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(HomeActivity.buildIntent(GuideActivity.this));
                // Finishing takes the guide off the back stack once home is open.
                finish();
            }
        });
        ViewPager viewPager = findViewById(R.id.guide_viewpager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return GUIDE_TEXTS.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // Each page object is the view itself, so comparing identities is enough.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                TextView page = new TextView(GuideActivity.this);
                page.setGravity(Gravity.CENTER);
                page.setTextSize(24);
                page.setTextColor(Color.WHITE);
                page.setBackgroundColor(GUIDE_COLORS[position]);
                page.setText(GUIDE_TEXTS[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Drops the page the pager discarded; if the user swipes back to it,
                // instantiateItem builds a new TextView.
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: with three texts the button shows only at position 2. The pager does
                // not call this for the first page, so the button's starting visibility comes from
                // the layout.
                enterBtn.setVisibility(position == GUIDE_TEXTS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
