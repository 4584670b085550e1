package fenrivo.sdk.activity;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * An activity with a toolbar from its own layout: back arrow on the left (android.R.id.home),
 * the activity's title centred in a TextView of the toolbar.
 */
public abstract class FenrivoToolbarBaseActivity extends AppCompatActivity {

    protected Toolbar mToolbar;
    protected TextView mTitle;

    /**
     * Call after setContentView. A missing toolbar leaves both fields null, a missing title view
     * leaves mTitle null.
     */
    protected void settingToolbar(int toolbarId, int titleId) {
        View toolbar = findViewById(toolbarId);
        if (toolbar == null) {
            return;
        }
        mToolbar = (Toolbar) toolbar;
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        View title = findViewById(titleId);
        if (title == null) {
            return;
        }
        mTitle = (TextView) title;
        mTitle.setText(getTitle());
    }
}
