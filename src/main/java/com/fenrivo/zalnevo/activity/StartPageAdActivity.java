/*
 * Shows a start-page advert by hosting StartPageAdFragment in the fl_stub container, with a
 * translucent status bar and no toolbar. buildIntent stores the image URL, the jump URL and an
 * optional title as extras. getPrimaryFragmentArguments copies them into the fragment's bundle
 * when the fragment is created.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import fenrivo.sdk.fragment.FragmentGroupActivity;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.fragment.StartPageAdFragment;

public class StartPageAdActivity extends FragmentGroupActivity {
    public static final int START_PAGE_AD_FRAGMENT_INDEX = 0;
    public static final String INTENT_EXTRA_IMGURL = "ImageUrl";
    public static final String INTENT_EXTRA_JUMPURL = "JumpUrl";
    public static final String INTENT_EXTRA_TITLENAME ="TitleName";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before setContentView, so the ad layout can draw
        // under the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_start_page_ad);
    }

    @Override
    protected void initPrimaryFragment() {
        switchPrimaryFragment(START_PAGE_AD_FRAGMENT_INDEX);
    }

    @Override
    protected Class<? extends Fragment> getPrimaryFragmentClass(int i) {
        // The index is ignored; this is the only fragment.
        return StartPageAdFragment.class;
    }

    @Override
    protected Bundle getPrimaryFragmentArguments(int i) {
        // After the two-argument buildIntent, the title extra is absent, so null goes to
        // buildBundle.
        return StartPageAdFragment.buildBundle(getIntent().getStringExtra(INTENT_EXTRA_IMGURL),getIntent().getStringExtra(INTENT_EXTRA_JUMPURL),getIntent().getStringExtra(INTENT_EXTRA_TITLENAME));
    }

    @Override
    protected int getPrimaryFragmentStubId(int i) {
        return R.id.fl_stub;
    }
    /**
     * This overload leaves TitleName unset.
     */
    public static Intent buildIntent(Context context,String imgUrl ,String JumpUrl) {
        Intent intent = new Intent(context, StartPageAdActivity.class);
        intent.putExtra(INTENT_EXTRA_IMGURL, imgUrl);
        intent.putExtra(INTENT_EXTRA_JUMPURL,JumpUrl);
        return intent;
    }
    public static Intent buildIntent(Context context,String imgUrl ,String JumpUrl,String titleName){
        Intent intent = new Intent(context, StartPageAdActivity.class);
        intent.putExtra(INTENT_EXTRA_IMGURL, imgUrl);
        intent.putExtra(INTENT_EXTRA_JUMPURL,JumpUrl);
        intent.putExtra(INTENT_EXTRA_TITLENAME, titleName);
        return intent;
    }
}
