/*
 * Runs a service that asks the server whether a newer app version exists for the current analytics
 * channel. On success it opens VersionUpdateActivity with the returned details. Each start command
 * spawns one background thread for the request.
 */
package com.fenrivo.zalnevo.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import fenrivo.sdk.rxvolley.APIFinishCallback;
import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

import com.fenrivo.zalnevo.activity.VersionUpdateActivity;
import com.fenrivo.zalnevo.api.usercenter.InfoApiCheckUpdate;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.searchlist.utils.ZalneVoHttpClient;
import com.umeng.analytics.AnalyticsConfig;

public class VersionUpdateTask extends Service {
    public VersionUpdateTask() {

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestUpdateVersion();
        // The system will not recreate the service after killing it, so a check only happens when
        // the service is explicitly started.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only started.
        return null;
    }


    private void requestUpdateVersion() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ZalneVoHttpClient.execute(new InfoApiCheckUpdate(AnalyticsConfig.getChannel(getApplicationContext()),"xt"), new APIFinishCallback() {
                    @Override
                    public void OnRemoteApiFinish(FenrivoBasicResponse response) {
                        // Any non-zero status is ignored, so no screen appears when the check
                        // fails.
                        if (response.mStatus == 0) {
                            // The cast relies on a status-0 response for this api being an
                            // InfoApiCheckUpdateResponse.
                            InfoApiCheckUpdate.InfoApiCheckUpdateResponse updateResponse = (InfoApiCheckUpdate.InfoApiCheckUpdateResponse) response;
                            CheckUpdateEntity entity = updateResponse.entity;
                            startActivity(VersionUpdateActivity.buildIntent(getApplicationContext(), entity, true));
                        }
                    }

                });
            }
        }).start();
    }

}
