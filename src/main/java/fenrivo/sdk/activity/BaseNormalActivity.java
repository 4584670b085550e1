/*
 * An abstract AppCompatActivity base that requests dark status bar icons on MIUI or Flyme and
 * creates a progress dialog in onCreate. It also installs a toolbar from fixed view ids. Selecting
 * the home item finishes the activity. Other menu items go first to onTitleBarItemClicked and then
 * to the superclass.
 */
package fenrivo.sdk.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import fenrivo.sdk.uiview.progressbar.FenrivoProgressiveDialog;
import fenrivo.sdk.utils.FlymeUtils;
import fenrivo.sdk.utils.MIUIUtils;

import fenrivo.sdk.R;

public abstract class BaseNormalActivity extends AppCompatActivity {
    protected Toolbar mToolbar;

    private FenrivoProgressiveDialog mFenrivoProgressiveDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // MIUI is checked first, so at most one vendor call runs.
        if (MIUIUtils.isMIUI()) {
            MIUIUtils.setMiuiStatusBarDarkMode(this, true);
        }
        else if (FlymeUtils.isFlyme()) {
            FlymeUtils.setMeizuStatusBarDarkIcon(this, true);
        }
        // The dialog exists only after onCreate; the null checks in show and hide make earlier
        // calls do nothing.
        mFenrivoProgressiveDialog = new FenrivoProgressiveDialog(this);
    }

    /**
     * The current layout must contain R.id.toolbar and R.id.toolbar_title, so call this after
     * setContentView. A missing view fails at the setTitle or setText call.
     */
    protected void initTitleBar(int titleResId) {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("");

        TextView toolbarTitle = (TextView) findViewById(R.id.toolbar_title);
        setSupportActionBar(mToolbar);
        // setText(int) treats titleResId as a string resource id, not a number to display.
        toolbarTitle.setText(titleResId);
    }

    /**
     * Subclasses return true to consume a toolbar item; false hands it to the default handling.
     */
    protected boolean onTitleBarItemClicked(MenuItem item) {
        return false;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // android.R.id.home is the toolbar's navigation button, so pressing it closes this
        // activity.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        if (onTitleBarItemClicked(menuItem)) {
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    public void hideProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.dismiss();
        }
    }

    public void showProgressDialog() {
        if (mFenrivoProgressiveDialog != null) {
            mFenrivoProgressiveDialog.show();
        }
    }
}
