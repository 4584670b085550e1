// Stand-in for RongCloud IMKit's title bar: back, title and a right-hand action.
package io.rong.imkit.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.rong.imkit.R;

public class TitleBar extends LinearLayout {
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public View getLeftView() {
        return findViewById(R.id.rc_title_left);
    }

    public View getRightView() {
        return findViewById(R.id.rc_title_right);
    }

    public String getTitle() {
        return ((TextView) findViewById(R.id.rc_title_text)).getText().toString();
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.rc_title_text)).setText(title);
    }
}
