/*
 * Shows an update prompt for the CheckUpdateEntity passed in its Intent, then downloads and
 * installs the new APK. onCreate records the entity's version code and calls showDialog, which
 * picks an optional or a forced dialog from getForceUpdate. The positive button of either dialog
 * leads to down(), which downloads into the external cache behind a progress dialog and then hands
 * the file to installApk. Dismissing the optional dialog finishes the activity, and choosing to
 * wait stores a two-hour postpone window in shared preferences that launches from home respect.
 * apkPath and remoteApkPath let a repeated tap reinstall a file that has already been downloaded.
 */
package com.fenrivo.zalnevo.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import fenrivo.sdk.loghandler.Log;
import fenrivo.sdk.rxvolley.FenrivoRequestClient;
import fenrivo.sdk.utils.ErrorHandlerConstants;

import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.entity.CheckUpdateEntity;
import com.fenrivo.zalnevo.searchlist.utils.MyToast;
import com.fenrivo.zalnevo.searchlist.utils.SharedPrefUtil;
import com.fenrivo.zalnevo.widget.BaseDialog;
import com.fenrivo.zalnevo.widget.ChooseDialog;
import com.fenrivo.zalnevo.widget.DownloaderDialog;
import com.fenrivo.zalnevo.widget.TipDialog;
import com.kymjs.rxvolley.client.HttpCallback;
import com.kymjs.rxvolley.client.ProgressListener;

import java.io.File;

public class VersionUpdateActivity extends AppCompatActivity {

    public static final String INTENT_EXTRA_CHECK_UPDATE_ENTITY = "CheckUpdateEntity";
    public static final String SP_UPDATE_MAX_VERSION_CODE = "SpUpdateMaxVersionCode";
    public static final String IS_FROM_HOME ="FROM_HOME";

    /**
     * Defaults to true, matching the getBooleanExtra default, so a caller that omits IS_FROM_HOME
     * still gets the postpone check.
     */
    private boolean isFromHome=true;
    private CheckUpdateEntity mEntity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ErrorHandlerConstants.register(this);

        mEntity = getIntent().getParcelableExtra(INTENT_EXTRA_CHECK_UPDATE_ENTITY);
        isFromHome=getIntent().getBooleanExtra(IS_FROM_HOME,true);

        // Without an entity there is nothing to show, so the activity closes itself.
        if (mEntity == null) {
            finish();
            return;
        }

        // The version code is stored before any dialog decision, so it is saved even when a
        // postponed prompt finishes the activity at once.
        SharedPrefUtil.Companion.getInst().putInt(SP_UPDATE_MAX_VERSION_CODE, mEntity.getCurrentVersion());

        showDialog();
    }

    private void showDialog() {
        // getForceUpdate 0 means optional and 1 means forced; any other value closes the activity
        // with no prompt.
        if (mEntity.getForceUpdate()==0) {
            // The postpone window applies only to launches marked as from home; other launches go
            // straight to the optional dialog.
            if(SharedPrefUtil.Companion.getInst().contains("DELAY_UPDATE")&&isFromHome) {
                // 2*60*60*1000 is 7,200,000 ms, two hours. The prompt shows only when DELAY_UPDATE
                // is true and at least that long has passed since DELAY_TIME. For example, a
                // relaunch 90 minutes after waiting gives 5,400,000 ms, so the activity finishes
                // silently.
                if (!(SharedPrefUtil.Companion.getInst().getBoolean("DELAY_UPDATE", true)&&(System.currentTimeMillis()-
                       SharedPrefUtil.Companion.getInst().getLong("DELAY_TIME",0))>=2*60*60*1000))
                    finish();
                 else
                     showDialogNormal();

            } else {
                showDialogNormal();
            }

        } else if (mEntity.getForceUpdate()==1) {
            showDialogForced();
        } else {
            finish();
        }
    }
    private void showDialogNormal() {
        BaseDialog dialog = new ChooseDialog.Builder(this)
                .setContent(mEntity.getUpdateContent())
                .showTitle(true)
                .setPositiveBtn(R.string.right_now_update, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {

                        // Choosing to update clears the postpone flag, so an earlier wait cannot
                        // suppress a later home launch.
                        if(SharedPrefUtil.Companion.getInst().contains("DELAY_UPDATE"))
                            SharedPrefUtil.Companion.getInst().remove("DELAY_UPDATE");
                        down();
                    }
                })
                .setNegativeBtn(R.string.waiting_update, new BaseDialog.BaseDialogClickListener.OnCancelListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        //两小时内从首页启动不再提示更新
                        SharedPrefUtil.Companion.getInst().putBoolean("DELAY_UPDATE",true);
                        // DELAY_TIME marks the start of the two-hour window that showDialog
                        // measures against.
                        SharedPrefUtil.Companion.getInst().putLong("DELAY_TIME",System.currentTimeMillis());
                        dialog.dismiss();
                    }
                })
                .setContentGravity(Gravity.LEFT)
                .build();
        // Any dismissal of the optional dialog, including the wait button, ends the activity.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                finish();
            }
        });
        dialog.show();
    }

    private void showDialogForced() {
        BaseDialog dialog = new TipDialog.Builder(this)
                .setContent(mEntity.getUpdateContent())
                .setPositiveBtn(R.string.ok, new BaseDialog.BaseDialogClickListener.OnClickListener() {
                    @Override
                    public void onClick(BaseDialog dialog) {
                        down();
                    }
                })
                .setContentGravity(Gravity.LEFT)
                .build();
        // The forced dialog cannot be cancelled and has no dismiss listener, so the activity stays
        // until the user goes ahead.
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the activity be started from a non-Activity context, and
     * isFromHome decides whether the two-hour postpone applies.
     */
    public static Intent buildIntent(Context context, CheckUpdateEntity updateEntity, boolean isFromHome) {
        Intent intent = new Intent(context, VersionUpdateActivity.class);
        intent.putExtra(INTENT_EXTRA_CHECK_UPDATE_ENTITY, updateEntity);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(IS_FROM_HOME,isFromHome);
        return intent;
    }

    /**
     * The progress dialog used by the download listeners; it is replaced on each new download.
     */
    DownloaderDialog dialog;
    /**
     * apkPath is the local file of the latest download attempt, while remoteApkPath holds the URL
     * of the last successful download and is set only in onSuccess.
     */
    private String apkPath;
    private String remoteApkPath;

    private void down() {

        // An entity without an APK URL makes the button do nothing.
        if (TextUtils.isEmpty(mEntity.getApkUrl())) {
            return;
        }

        // The file is reused only when a download of this exact URL has already succeeded;
        // otherwise a fresh download starts.
        if (!TextUtils.isEmpty(apkPath) && TextUtils.equals(remoteApkPath, mEntity.getApkUrl())){
            installApk(apkPath);
        } else {
            dialog = (DownloaderDialog) new DownloaderDialog.Builder(this).build();
            dialog.setCancelable(false);
            dialog.show();

            // The millisecond timestamp gives each download its own file name, so a retry never
            // writes into an earlier file.
            apkPath = getExternalCacheDir() + "/zalnevo" + System.currentTimeMillis() + ".apk";

            FenrivoRequestClient.download(apkPath, mEntity.getApkUrl(), new ProgressListener() {
                @Override
                public void onProgress(long transferredBytes, long totalSize) {
                    // The percentage is computed in long before narrowing: 512 of 2048 bytes gives
                    // 51200 / 2048 = 25.
                    long progress = (transferredBytes * 100) / totalSize;
                    dialog.setProgress((int) progress);
                }
            }, new HttpCallback() {
                @Override
                public void onSuccess(String str) {
                    super.onSuccess(str);
                    // The URL is recorded only after success, so the reuse check in down()
                    // requires a completed file.
                    remoteApkPath = mEntity.getApkUrl();
                    // After a 2,500 ms pause the progress dialog closes and the installer opens.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            installApk(apkPath);
                        }
                    }, 2500);
                }

                @Override
                public void onFailure(int erroNo, String strMsg) {
                    super.onFailure(erroNo, strMsg);
                    Log.w("wzh",
                            "erroNo=" + erroNo + "/strMsg" + strMsg);
                    MyToast.showToast(VersionUpdateActivity.this,
                            "安装包下载失败，请检查您的网络信息");
                    // On failure only the log and toast remain; the next call to down() picks a
                    // new file name.
                    dialog.dismiss();
                }
            });
        }


    }

    private void installApk(String apkPath) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        File file = new File(apkPath);
        // From Android N a FileProvider content URI with a read grant is passed to the installer
        // instead of a file URI. The authority must match the provider this app declares.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(this, "com.fenrivo.zalnevo.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //8.0未开启安装未知来源权限,去开启
                if (!getPackageManager().canRequestPackageInstalls()) {
                    // When the permission is missing, the user is sent to settings and nothing is
                    // installed now; the install starts only if down() runs again.
                    startInstallPermissionSettingActivity(this);
                    return;
                }
            }

        } else {
            // Before N a plain file URI is passed to the installer.
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    private void startInstallPermissionSettingActivity(Context context) {
        // The package: URI opens the unknown-sources setting for this app directly.
        Uri packageURI = Uri.parse("package:" + context.getPackageName());
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
