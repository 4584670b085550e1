/*
 * Base for list activities whose toolbar title and drop icon toggle a drop-down that each subclass
 * provides. settingToolbar must run after the layout is set; it wires the toolbar, then the title,
 * then the icon, and stops at the first view it cannot find. A click on the title or the icon
 * calls changeDropStart, which flips the icon's selected state and calls openDrop only when it
 * turns on; subclasses call closeDrop when their drop-down goes away.
 */
package com.fenrivo.zalnevo.activity.bbs;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrivo.zalnevo.R;

public abstract class ThreadListActionBarActivity extends AppCompatActivity implements View.OnClickListener {

    protected Toolbar mToolbar;
    protected TextView mTvTitle;
    protected ImageView mIvDropIcon;


    /**
     * The empty title hides the default toolbar title, so only the custom TextView shows text.
     */
    protected void settingToolbar(int toolbarRes , int titleRes , int dropRes) {
        View view = findViewById(toolbarRes);
        if(view ==null){
            return;
        }
        mToolbar = (Toolbar) view;
        mToolbar.setTitle("");
        mToolbar.setNavigationIcon(R.mipmap.t_icon_back);
        setSupportActionBar(mToolbar);

        View viewTitle = findViewById(titleRes);
        if(viewTitle == null){
            return;
        }
        mTvTitle = (TextView) viewTitle;
        mTvTitle.setText(getTitle());
        mTvTitle.setTextColor(getResources().getColor(R.color.t_title_color));
        mTvTitle.setOnClickListener(this);
        View viewDrop  = findViewById(dropRes);
        if(viewDrop == null){
            return;
        }
        mIvDropIcon = (ImageView) viewDrop;
        mIvDropIcon.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_drop_icon:
                changeDropStart();
                break;
            case R.id.title:
                changeDropStart();
                break;
        }
    }
    public void changeDropStart(){
        // Turning off only clears the state; the subclass closes its own drop-down.
        if(mIvDropIcon.isSelected()){
            mIvDropIcon.setSelected(false);
        }else{
            mIvDropIcon.setSelected(true);
            openDrop();
        }
    }


    protected void closeDrop(){
        mIvDropIcon.setSelected(false);
    }
    protected abstract void openDrop();
}
