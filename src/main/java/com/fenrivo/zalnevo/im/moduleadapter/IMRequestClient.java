package com.fenrivo.zalnevo.im.moduleadapter;

import fenrivo.sdk.rxvolley.FenrivoRequestClient;

/**
 * Adds nothing to FenrivoRequestClient; it only gives the IM module its own client type.
 */
public class IMRequestClient extends FenrivoRequestClient {
}
