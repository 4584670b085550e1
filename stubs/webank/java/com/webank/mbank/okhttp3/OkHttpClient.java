// Stand-in for WeBank's repackaged OkHttp client: hands the call to the served OkHttp 3.
package com.webank.mbank.okhttp3;

import okhttp3.Call;

public class OkHttpClient {
    private final okhttp3.OkHttpClient mClient = new okhttp3.OkHttpClient();

    public Call newCall(Request request) {
        return mClient.newCall(request.mRequest);
    }
}
