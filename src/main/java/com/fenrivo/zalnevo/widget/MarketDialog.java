/*
 * Rating prompt dialog. initView inflates marketlayout, the "later" text only dismisses, and a
 * star change either shows a thank-you toast or opens the store details page through
 * launchAppDetail.
 */
package com.fenrivo.zalnevo.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;

//应用市场引导对话框
public class MarketDialog extends BaseDialog {

    View mView;
    private Context mContext;
    private TextView mTVLater;
    private RatingBar mRb;
    public MarketDialog(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected View initView() {
        mView=mInflater.inflate(R.layout.marketlayout,null);
        mTVLater = (TextView) mView.findViewById(R.id.t_tv_later);
        mRb= (RatingBar) mView.findViewById(R.id.rb_market);
        mTVLater.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        mRb.setmOnStarChangeListener(new RatingBar.OnStarChangeListener() {
            @Override
            public void OnStarChanged(float i, int maxStar) {
                // Ratings up to 3, for example 3.0, only thank the user, while 3.5 or more opens
                // the store page. Both paths then dismiss.
                if(i<=3){
                    // The cast requires the context given to the constructor to be an Activity.
                    MyToast.showToast((Activity)mContext,"谢谢您的评价\uD83D\uDE0A");
                    dismiss();
                }else{
                    //在市场给个好评
                    launchAppDetail(mContext,"com.fenrivo.zalnevo","");
                    dismiss();
                }
            }
        });
        return mView;
    }


    //直接进入应用市场给软件评分
    public  void launchAppDetail(Context context, String pkg_name, String market) {
        try {
            if (TextUtils.isEmpty(pkg_name))
                return;
            // An empty package name has already returned above, so a details URI is only built for
            // a real package.
            Uri uri = Uri.parse("market://details?id="+pkg_name);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // An empty market, as the star listener passes, leaves the intent unbound so the
            // system picks any handler for the URI.
            if (!TextUtils.isEmpty(market)) {
                intent.setPackage(market);
            }
            // NEW_TASK lets the start work from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);

        } catch (Exception e) {
            // Failures such as no app handling the URI are caught and only logged, so the caller
            // still dismisses.
            e.printStackTrace();
        }
    }
}
