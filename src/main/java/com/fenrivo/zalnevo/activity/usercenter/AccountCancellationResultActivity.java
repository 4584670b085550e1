/*
 * Displays the outcome of an account cancellation request from the extras written by buildIntent.
 * resultCode picks the done or failed icon, resultTitle and resultSubTitle fill the two texts, and
 * pageTitle replaces the toolbar title when non-empty. The confirm button and the toolbar back
 * icon both finish the screen. When the code is 0, they first send the "zalnevo_logout_success"
 * broadcast so receivers elsewhere can react to the logout.
 */
package com.fenrivo.zalnevo.activity.usercenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;

import com.fenrivo.zalnevo.R;

public class AccountCancellationResultActivity extends FenrivoToolbarBaseActivity {

    ImageView ivResult;
    TextView tvResult, tvReason;
    /**
     * Starts at 0, the success code, so if no intent is present, leaving still sends the logout
     * broadcast.
     */
    int nResultCode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_cancellation_result);
        settingToolbar(R.id.toolbar, R.id.toolbar_title);

        ivResult = (ImageView)findViewById(R.id.ivResult);
        tvResult = (TextView) findViewById(R.id.tvResult);
        tvReason = (TextView) findViewById(R.id.tvReason);
        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a successful cancellation (code 0) announces the logout; a failed one just
                // closes.
                if(nResultCode == 0){
                    sendBroadcast(new Intent("zalnevo_logout_success"));
                }
                AccountCancellationResultActivity.this.finish();
            }
        });

        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(nResultCode == 0){
                    sendBroadcast(new Intent("zalnevo_logout_success"));
                }
                AccountCancellationResultActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        // With no intent the views keep their layout defaults, and nResultCode stays 0.
        if(intent==null)
            return;

        // A missing extra reads as 0 and is treated as success.
        nResultCode = intent.getIntExtra("resultCode", 0);
        ivResult.setImageResource(nResultCode==0?R.mipmap.icon_op_done:R.mipmap.icon_op_failed);
        tvResult.setText(intent.getStringExtra("resultTitle"));
        String strSubTitle = intent.getStringExtra("resultSubTitle");
        tvReason.setText(strSubTitle);
        // INVISIBLE keeps the reason row's space. A null or empty subtitle hides it; "abc" shows
        // it.
        tvReason.setVisibility(TextUtils.isEmpty(strSubTitle)?View.INVISIBLE:View.VISIBLE);

        String strPageTitle = intent.getStringExtra("pageTitle");
        // A null or empty title keeps whatever settingToolbar set.
        if(!TextUtils.isEmpty(strPageTitle))
            setTitle(strPageTitle);
    }

    /**
     * The extra keys here must match the ones read in onCreate, or the screen falls back to its
     * defaults.
     */
    public static Intent buildIntent(Context context, int nResultCode,
                                     String strPageTitle,
                                     String strResultTitle,
                                     String strResultSubTitle){
        Intent intent = new Intent(context, AccountCancellationResultActivity.class);
        intent.putExtra("resultCode", nResultCode);
        intent.putExtra("pageTitle", strPageTitle);
        intent.putExtra("resultTitle", strResultTitle);
        intent.putExtra("resultSubTitle", strResultSubTitle);
        return intent;
    }
}
