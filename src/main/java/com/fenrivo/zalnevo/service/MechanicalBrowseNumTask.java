/*
 * Fetches the view count of used-equipment listings each time the service is started. On status 0
 * it broadcasts action_pv_num_success with the count in the BROWSE_NUM extra. A failed response
 * sends nothing, so receivers hear only of successes.
 */
package com.fenrivo.zalnevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.fenrivo.cehomesdk.api.FenriVoBasicResponse;
import com.fenrivo.cehomesdk.api.FenriVoHttpResponseHandler;
import com.fenrivo.cehomesdk.api.FenriVoRestClient;
import com.fenrivo.zalnevo.network.UserApiUsedEquipmentBrowseNum;

/**
 * 获取二手设备浏览次数统计
 * 
 */
public class MechanicalBrowseNumTask extends Service {

	@Override
	public void onCreate() {}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		getEquipmentBrowseNum();
		return START_NOT_STICKY;
	}
	
	private void getEquipmentBrowseNum() {
		UserApiUsedEquipmentBrowseNum equipment = new UserApiUsedEquipmentBrowseNum();
		new FenriVoHttpResponseHandler(equipment, new FenriVoBasicResponse.APIFinishCallback() {
			@Override
			public void OnRemoteApiFinish(FenriVoBasicResponse response) {
				if (0 == response.status) {
					UserApiUsedEquipmentBrowseNum.UserApiUsedEquipmentBrowseNumResponse res = (UserApiUsedEquipmentBrowseNum.UserApiUsedEquipmentBrowseNumResponse) response;
					Intent intent = new Intent();
					intent.setAction("action_pv_num_success");
					// The type of the extra follows the declared type of mBrowserNum, so receivers
					// must read it with the matching getter.
					intent.putExtra("BROWSE_NUM", res.mBrowserNum);
					sendBroadcast(intent);
				}
			}
		});
		FenriVoRestClient.execute(equipment);
	}
}
