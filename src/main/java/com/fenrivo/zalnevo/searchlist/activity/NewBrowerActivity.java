/*
 * Web page screen that, when the inherited broadCastNeeded flag is set, listens for two in-app
 * broadcast actions and forwards them to the current primary fragment if it is a BrowserFragment.
 * One action reloads the page; the other passes the intent's "JSCode" string extra to
 * deliverChargeResult. The receiver is created and registered in onCreate after the superclass
 * setup, and unregistered in onDestroy under the same flag, so the two steps stay paired.
 */
package com.fenrivo.zalnevo.searchlist.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.fenrivo.zalnevo.common.activity.BrowserActivity;
import com.fenrivo.zalnevo.searchlist.fragment.BrowserFragment;

/**
 * 浏览器activity
 */
public class NewBrowerActivity extends BrowserActivity {
    private BroadcastReceiver mBroadcastReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (broadCastNeeded) {
            mBroadcastReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The fragment is checked when each broadcast arrives, so whichever fragment
                    // is primary at that moment gets it; any other fragment type ignores both
                    // actions.
                    if (mCurrentPrimaryFragment instanceof BrowserFragment) {
                        if ("zalnevo_service_evaluated".equals(intent.getAction())) {
                            ((BrowserFragment) mCurrentPrimaryFragment).refreshPage();
                        } else if ("zalnevo_auction_charge".equals(intent.getAction())) {
                            ((BrowserFragment) mCurrentPrimaryFragment).deliverChargeResult(intent.getStringExtra("JSCode"));
                        }
                    }
                }
            };
            registerBoradcastReceiver();
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without calling super, so back never goes through the
        // superclass's handling.
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (broadCastNeeded) {
            unregisterBoradcastReceiver();
        }
    }

    public void unregisterBoradcastReceiver() {
        // If no receiver was ever built, this does nothing instead of failing.
        if (mBroadcastReceiver != null)
            unregisterReceiver(mBroadcastReceiver);
    }

    public void registerBoradcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("zalnevo_service_evaluated");
        intentFilter.addAction("zalnevo_auction_charge");
        // From Android 13 a receiver registered at runtime must declare its export state;
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mBroadcastReceiver, intentFilter);
        }
    }

    /**
     * Packs the URL and the broadcast flag under the plain string keys browser_url and
     * broadcast_needed.
     */
    public static Intent buildIntent(Context context, String url, boolean needBroadCast) {
        Intent intent = new Intent(context, NewBrowerActivity.class);
        intent.putExtra("browser_url", url);
        intent.putExtra("broadcast_needed", needBroadCast);
        return intent;
    }

}
