/*
 * Finishes an Activity unless it is null or already finishing, so a repeated call does nothing.
 */
package fenrivo.sdk.utils;

import android.app.Activity;

public class ActivityBackUtil {
	
	/**
	 * 关闭界面（已在关闭中则不再重复关闭）
	 * @param activity
	 */
	public static void back (Activity activity) {
		if (activity!=null&&!activity.isFinishing()) {
			activity.finish();
		}
	}
}
