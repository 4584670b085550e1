package com.fenrivo.zalnevo.searchlist.utils;

/**
 * The app's AES helper (credentials and tokens the API calls carry), under the package the
 * current API classes name.
 */
public class AesUtil extends com.fenrivo.zalnevo.utils.AesUtil {
}
