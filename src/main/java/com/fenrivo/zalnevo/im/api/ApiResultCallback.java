/*
 * Typed result pair: success gets the parsed value, error gets the raw response.
 */
package com.fenrivo.zalnevo.im.api;

import fenrivo.sdk.rxvolley.FenrivoBasicResponse;

public interface ApiResultCallback<T> {
    void success(T t);
    void error(FenrivoBasicResponse error);
}
