// Stand-in for WeBank's repackaged OkHttp request: wraps the served OkHttp 3 request.
package com.webank.mbank.okhttp3;

public class Request {
    final okhttp3.Request mRequest;

    Request(okhttp3.Request request) {
        mRequest = request;
    }

    public static class Builder {
        private final okhttp3.Request.Builder mBuilder = new okhttp3.Request.Builder();

        public Builder url(String url) {
            mBuilder.url(url);
            return this;
        }

        public Request build() {
            return new Request(mBuilder.build());
        }
    }
}
