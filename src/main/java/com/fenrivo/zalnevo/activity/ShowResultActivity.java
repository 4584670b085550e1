/*
 * Shows a one-screen outcome message: an image, a tip text in a given colour, a toolbar title and
 * one button, each read from the extras written by buildIntent. The button closes with RESULT_OK
 * and the toolbar back arrow closes with RESULT_CANCELED, so a caller's onActivityResult can tell
 * the two exits apart. initTitleBar sets up the toolbar and its back arrow itself.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import fenrivo.sdk.activity.FenrivoToolbarBaseActivity;

import com.fenrivo.zalnevo.R;

public class ShowResultActivity  extends FenrivoToolbarBaseActivity {

      /**
       * The constant names double as the key strings, and buildIntent and onCreate both use them.
       */
      public static final String TITLE_TXT="TITLE_TXT";
      public static final String TIP_TXT="TIP_TXT";
      public static final String BUTTON_TXT="BUTTON_TXT";
      public static final String IAMGE_RESID="IAMGE_RESID";
      public static final String TIP_TXT_COLOR="TIP_TXT_COLOR";

      /**
       * These are bound in onCreate after setContentView; before that, findViewById has no layout
       * to search.
       */
      ImageView mImgLogo;
      TextView  mTvInfoText;
      Button    mBtnClose;

      @Override
      protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_show_result);

            mImgLogo=(ImageView)findViewById(R.id.t_img_icon);
            mTvInfoText=(TextView)findViewById(R.id.t_info_text);
            mBtnClose=(Button)findViewById(R.id.btn_close);

            initTitleBar(getIntent().getStringExtra(TITLE_TXT));

            // When the caller set no image extra, a placeholder mipmap is shown.
            mImgLogo.setImageResource(getIntent().getIntExtra(IAMGE_RESID, R.mipmap.icon_placeholder_image_c));
            mTvInfoText.setText(getIntent().getStringExtra(TIP_TXT));
            // The colour extra goes straight to setTextColor, so infoTextColor must be a colour
            // value, not a resource id.
            mTvInfoText.setTextColor(getIntent().getIntExtra(TIP_TXT_COLOR, R.color.c_4A4A53));
            mBtnClose.setText(getIntent().getStringExtra(BUTTON_TXT));

            mBtnClose.setOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // The button is the confirming exit: RESULT_OK with no data Intent.
                        ShowResultActivity.this.setResult(Activity.RESULT_OK);
                        ShowResultActivity.this.finish();
                  }
            });

      }


      protected void initTitleBar(String title) {
            mToolbar=(Toolbar)findViewById(R.id.toolbar);
            // Clearing the toolbar's own title leaves the toolbar_title TextView as the only
            // visible title.
            mToolbar.setTitle("");
            setSupportActionBar(mToolbar);
            TextView toolbarTitle=(TextView)findViewById(R.id.toolbar_title);
            toolbarTitle.setText(title);
            mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                  @Override
                  public void onClick(View view) {
                        // The back arrow is the cancelling exit. The system back key is not
                        // overridden here and follows the base class.
                        ShowResultActivity.this.setResult(Activity.RESULT_CANCELED);
                        ShowResultActivity.this.finish();
                  }
            });

      }

      /**
       * Writes all five extras. iamgeResId must be a drawable resource id, since onCreate passes
       * it to setImageResource.
       */
      public static Intent buildIntent(Context context,String title, int iamgeResId, String infoText, int infoTextColor, String btnText) {
            Intent intent = new Intent(context, ShowResultActivity.class);
            intent.putExtra(TITLE_TXT, title );
            intent.putExtra(TIP_TXT,infoText);
            intent.putExtra(BUTTON_TXT,btnText);
            intent.putExtra(IAMGE_RESID,iamgeResId);
            intent.putExtra(TIP_TXT_COLOR, infoTextColor);
            return intent;

      }




}
