/*
 * Extends the browser screen with an optional receiver that forwards two app broadcasts to the
 * current BrowserFragment. buildIntent stores the URL and the flag under "browser_url" and
 * "broadcast_needed". onCreate registers the receiver only when broadCastNeeded is set, and
 * onDestroy unregisters it under the same condition.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.searchlist.fragment.BrowserFragment;

public class NewBrowserActivity extends BrowserActivity {

    private BroadcastReceiver mJSBroadCastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(broadCastNeeded) {
            mJSBroadCastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The fragment type is checked on each delivery, so a broadcast that arrives
                    // while another fragment is primary is dropped. An evaluated action triggers a
                    // refresh, and a charge action passes the JSCode extra on.
                    if (mCurrentPrimaryFragment instanceof BrowserFragment) {
                        if ("zalnevo_service_evaluated".equals(intent.getAction())) {
                            ((BrowserFragment) mCurrentPrimaryFragment).refreshPage();

                        } else if ("zalnevo_auction_charge".equals(intent.getAction())) {
                            ((BrowserFragment) mCurrentPrimaryFragment).deliverChargeResult(intent.getStringExtra("JSCode"));
                        }
                    }
                }
            };
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("zalnevo_service_evaluated");
            intentFilter.addAction("zalnevo_auction_charge");
            // RECEIVER_NOT_EXPORTED stops other apps from delivering broadcasts to this receiver.
            registerReceiver(mJSBroadCastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of using the default back handling.
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(broadCastNeeded){
            if(mJSBroadCastReceiver!=null){
                unregisterReceiver(mJSBroadCastReceiver);
                // Clearing the reference prevents a second unregister call, which would throw
                // IllegalArgumentException.
                mJSBroadCastReceiver=null;
            }
        }
    }

    public static Intent buildIntent(Context context, String url, boolean needJSBroadcast) {
        Intent intent = new Intent(context, NewBrowserActivity.class);
        intent.putExtra("browser_url", url);
        intent.putExtra("broadcast_needed", needJSBroadcast);
        return intent;
    }
}
