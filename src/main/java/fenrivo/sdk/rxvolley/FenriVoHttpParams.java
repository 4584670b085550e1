/*
 * Request parameters that store a null value as an empty string instead.
 */
package fenrivo.sdk.rxvolley;

import com.kymjs.rxvolley.client.HttpParams;

public class FenriVoHttpParams extends HttpParams {
    @Override
    public void put(String key, String value) {
        super.put(key, value == null ? "" : value);
    }
}
