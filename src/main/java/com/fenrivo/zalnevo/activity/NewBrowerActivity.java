/*
 * Extends the browser screen so that, when the inherited broadCastNeeded flag is set, it listens
 * for two app-private broadcasts and passes them to the page on screen. onCreate runs the
 * superclass setup, then builds and registers the receiver. onDestroy unregisters it under the
 * same flag. Back presses go through ActivityBackUtil rather than the default handling, and
 * buildIntent packs the url and the broadcast choice as extras.
 */
package com.fenrivo.zalnevo.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;

import com.fenrivo.zalnevo.searchlist.fragment.BrowserFragment;
import com.fenrivo.zalnevo.utils.ActivityBackUtil;

/**
 * 加入广播等的新Activity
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
					// Broadcasts are dropped unless the front fragment is a BrowserFragment. An
					// evaluation event reloads the page, and a charge event hands the JSCode extra
					// to the page.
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
		ActivityBackUtil.back(NewBrowerActivity.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering depends on the same flag that controlled registration, so each receiver
		// registered in onCreate is removed exactly once here.
		if (broadCastNeeded) {
			unregisterBoradcastReceiver();
		}
	}

	public void unregisterBoradcastReceiver() {
		// The null check makes this a no-op when no receiver was ever built.
		if (mBroadcastReceiver != null) {
			unregisterReceiver(mBroadcastReceiver);
		}
	}

	public void registerBoradcastReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("zalnevo_service_evaluated");
		filter.addAction("zalnevo_auction_charge");
		// On Android 13 and later the receiver is registered as not exported, so only broadcasts
		// sent from within this app reach it. Older versions use the plain overload.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(mBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, filter);
		}
	}

	public static Intent buildIntent(Context context, String url, boolean broadcastNeeded) {
		Intent querySearch = new Intent(context, NewBrowerActivity.class);
		querySearch.putExtra("browser_url", url);
		querySearch.putExtra("broadcast_needed", broadcastNeeded);
		return querySearch;
	}
}
