/*
 * Downloads the advertisement list each time the service is started and replaces the local AdvInfo
 * table with it. It then records the refresh time in the default SharedPreferences under
 * AdvLastUpdateTime and broadcasts action_get_avd_success. Images of ads at position 1 are then
 * loaded through ImageLoader. Only a response with status 0 changes any of this state.
 */
package com.fenrivo.zalnevo.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.cehomesdk.imageloader.core.ImageLoader;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.dao.AdvInfo;
import com.fenrivo.zalnevo.network.InfoApiAdv;

/**
 * 获取广告数据
 * 
 */
public class GetAdvService extends Service {
	
	public static final String LAST_UPDATE_TIME = "AdvLastUpdateTime"; //广告数据最后一次更新时间

	@Override
	public void onCreate() {}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getAdvData();
		// If the process is killed, the system does not restart the service, so another fetch
		// needs another startService call.
		return START_NOT_STICKY;
	}
	
	private SharedPreferences mSP = null;
	
	private void getAdvData() {
		InfoApiAdv adv = new InfoApiAdv();
		new FenriVoHttpResponseHandler(adv, new FenriVoBasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (0 == response.status) {
					InfoApiAdv.InfoApiAdvResponse res = (InfoApiAdv.InfoApiAdvResponse) response;
					// The table is cleared before the null check, so a successful reply with no
					// list empties it without updating the timestamp or sending the broadcast.
					MainApp.getDaoSession().getAdvInfoDao().deleteAll();
					if (null != res.mAdvList) {
						MainApp.getDaoSession().getAdvInfoDao().insertInTx(res.mAdvList);
						// The preferences are fetched lazily on the first success and are reused
						// by later callbacks of the same service instance.
						if (null == mSP) mSP = PreferenceManager.getDefaultSharedPreferences(GetAdvService.this);
						mSP.edit().putLong(LAST_UPDATE_TIME, System.currentTimeMillis()).commit();
						sendBroadcast(new Intent("action_get_avd_success"));
						for (AdvInfo info : res.mAdvList) {
							if (info.getPosition() == 1) {
								ImageLoader.getInstance().displayImage(info.getMaterialUrl(), new ImageView(GetAdvService.this),MainApp.getImageOptions()); //预先缓存位置为1的广告图片
							}
						}
					}
				}
			}
		});
		FenriVoRestClient.execute(adv);
	}
}
