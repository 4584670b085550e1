// Stand-in for WeBank's HTTP helper: posts a JSON body with the served OkHttp 3 and parses the reply with Gson.
package com.webank.mbank.wehttp;

import com.google.gson.Gson;
import com.webank.normal.net.BaseParam;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;

public class WeHttp {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static Post post(String url) {
        return new Post(url);
    }

    public static class Post extends WeReq {
        private final String mUrl;
        private String mBody = "{}";

        Post(String url) {
            mUrl = url;
        }

        public Post bodyJson(BaseParam param) {
            mBody = param.toJson();
            return this;
        }

        public Post body(BaseParam param) {
            return bodyJson(param);
        }

        /** Sends the body asynchronously; the reply is parsed into type and handed to callback. */
        public <T> void execute(final Class<T> type, final WeCallback<T> callback) {
            okhttp3.Request request = new okhttp3.Request.Builder().url(mUrl)
                    .post(RequestBody.create(JSON, mBody)).build();
            CLIENT.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onFailed(Post.this, -1, e.getMessage(), e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String text = response.body() == null ? "" : response.body().string();
                    if (!response.isSuccessful()) {
                        callback.onFailed(Post.this, response.code(), text, null);
                        return;
                    }
                    try {
                        callback.onSuccess(Post.this, new Gson().fromJson(text, type));
                    } catch (RuntimeException e) {
                        callback.onFailed(Post.this, response.code(), e.getMessage(), e);
                    }
                }
            });
        }
    }
}
