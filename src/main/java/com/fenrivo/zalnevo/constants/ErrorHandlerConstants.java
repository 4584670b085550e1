/*
 * Holds the support contact email and a static hook that takes an Activity.
 */
package com.fenrivo.zalnevo.constants;

import android.app.Activity;

public class ErrorHandlerConstants {
	/** 联系邮箱 */
	public static final String SUPPORT_EMAIL = "support@market.example";

	public static void handleActivityError(Activity activity) {
		return;
	}

}
