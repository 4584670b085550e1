/*
 * Shows a version update dialog built from a change log, a download URL and a compatibility flag
 * taken from the launch intent. When the installed version is compatible, a dismissible dialog
 * offers OK (open the URL) or cancel, and any dismissal finishes this activity. Otherwise a
 * non-cancelable tip dialog offers only OK, which opens the URL and leaves the dialog up. A back
 * key event reaching the activity finishes it.
 */
package com.fenrivo.zalnevo.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.constants.ErrorHandlerConstants;
import com.fenrivo.zalnevo.util.BaseDialog;
import com.fenrivo.zalnevo.util.ChooseDialog;
import com.fenrivo.zalnevo.util.IntentUtils;
import com.fenrivo.zalnevo.util.TipDialog;

public class VersionUpdateDialogActivity extends Activity {
    /*INTENT*/
    public static final String INTENT_EXTRA_CHANGE_LOG = "ChangeLog";
    public static final String INTENT_EXTRA_URL = "Url";
    /**
     * True selects the optional, dismissible dialog; false or absent selects the dialog that
     * cannot be cancelled.
     */
    public static final String INTENT_EXTRA_IS_COMPATIBLE = "IsCompatible";
    
    private boolean isCompatible;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_verson_update);
		ErrorHandlerConstants.register(this);
		String changeLog = getIntent().getStringExtra(INTENT_EXTRA_CHANGE_LOG);
		final String url = getIntent().getStringExtra(INTENT_EXTRA_URL);
		// A missing flag reads as false, so an intent without it gets the cancel-less dialog.
		isCompatible = getIntent().getBooleanExtra(INTENT_EXTRA_IS_COMPATIBLE,
				false);
		showUpdateDialog(isCompatible, changeLog, url);
	}

	public static final Intent buildIntent(Context context, String changeLog,
			String url, boolean isCompatible) {
		Intent intent = new Intent(context, VersionUpdateDialogActivity.class);
		// NEW_TASK lets this intent be started from a non-activity context such as an application
		// or service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra(INTENT_EXTRA_CHANGE_LOG, changeLog);
		intent.putExtra(INTENT_EXTRA_URL, url);
		intent.putExtra(INTENT_EXTRA_IS_COMPATIBLE, isCompatible);
		return intent;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back finishes the activity directly and consumes the event; other keys get the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * 显示更新对话框
	 */
	private void showUpdateDialog(boolean isCompatible, String changeLog,
			final String url) {
		// Compatible branch: two buttons, and closing the dialog ends the screen.
		if (isCompatible) {
			ChooseDialog dialog = (ChooseDialog) new ChooseDialog.Builder(this)
					.setContent(changeLog)
					.setTitle(R.string.dialog_hint_update)
					.setPositiveBtn(
							R.string.dialog_ok,
							new BaseDialog.BaseDialogClickListener.OnClickListener() {
								@Override
								public void onClick(BaseDialog dialog) {
									// Dismissing first triggers the dismiss listener below, so the
									// activity finishes while the browser is being launched.
									dialog.dismiss();
									IntentUtils
											.startIntentSafe(
													VersionUpdateDialogActivity.this,
													IntentUtils
															.getBrowseWebIntent(url),
													0);
								}
							})
					.setNegativeBtn(R.string.dialog_cancel, new BaseDialog.BaseDialogClickListener.OnCancelListener(){
                        @Override
                        public void onClick(BaseDialog dialog) {
                            dialog.dismiss();
                        }
                    }).build();
			// Runs for OK, cancel and any other dismissal alike, so the transparent host activity
			// never outlives the dialog.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					VersionUpdateDialogActivity.this.finish();
				}
			});
			dialog.show();
		} else {
			TipDialog dialog = (TipDialog) new TipDialog.Builder(this)
					.setContent(changeLog)
					.setTitle(R.string.dialog_hint_update)
					.setPositiveBtn(
							R.string.dialog_ok,
							new BaseDialog.BaseDialogClickListener.OnClickListener() {
								@Override
								public void onClick(BaseDialog dialog) {
									// No dismiss here: after the browser opens, the dialog stays,
									// and returning to the app shows it again.
									IntentUtils
											.startIntentSafe(
													VersionUpdateDialogActivity.this,
													IntentUtils
															.getBrowseWebIntent(url),
													0);
								}
							}).build();
			// Touches outside and the back key cannot close this dialog, leaving OK as the only
			// action it offers.
			dialog.setCancelable(false);
			dialog.show();
		}
	}
}
