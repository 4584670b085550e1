/*
 * Lets a web page control the two right-hand menu items of this screen: the share button and a
 * text button. showMenu and hideMenu take the page's JSON object and set the stored share fields,
 * the text item's title and callback, and two visibility flags. Each then calls
 * invalidateOptionsMenu, which makes Android run onPrepareOptionsMenu, and that method applies the
 * flags. A tap on share opens the share panel with the stored fields. A tap on the text item hands
 * the stored callback name to the subclass's onMenuChosen. A reported share success reaches the
 * subclass through shareSuccess.
 */
package com.fenrivo.zalnevo.common.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.Menu;
import android.view.MenuItem;

import com.fenrivo.zalnevo.searchlist.R;
import com.fenrivo.zalnevo.searchlist.utils.IShareWithSensorsEventTrack;
import com.fenrivo.zalnevo.searchlist.utils.ShareStatusListener;
import com.fenrivo.zalnevo.thirdpartyutiladapter.ShareEnvUtil;
import com.umeng.socialize.UMShareAPI;

import org.json.JSONObject;

/**
 * 带菜单的网页界面基类：页面通过 showMenu/hideMenu 设置右上角的分享按钮和文字按钮
 * （shareItem: title, desc, imgUrl, url, wxImgUrl, trackTitle; textItem: title, jsCallback）
 */
public abstract class BrowserWithMenuActivity extends BaseFragmentGroupActivityWithTitlebar implements IShareWithSensorsEventTrack {

    /**
     * Reassigned in both onCreateOptionsMenu and onPrepareOptionsMenu, so it holds the menu
     * instance Android last passed in.
     */
    protected Menu mMenu;
    protected ShareEnvUtil shareEnvUtil;

    protected String mShareTitle;
    protected String mShareDesc;
    protected String mShareImgUrl;
    protected String mShareUrl;
    protected String mShareWXImgUrl;
    /**
     * Starts as "" so showShareMenu passes an empty track title, not null, if no shareItem has
     * arrived yet.
     */
    protected String trackTitle = "";

    /**
     * Read only by onPrepareOptionsMenu; both flags start false, so both items stay hidden until
     * the page asks for them.
     */
    private boolean isShowShareBtn = false;
    private boolean isShowBrowserMenu = false;
    /**
     * Set only from a textItem and left unchanged by hideMenu, so a hidden text item keeps its
     * last title and callback.
     */
    private String menuTitle;
    private String menuJsCallback;

    /**
     * 分享结果
     */
    protected ShareStatusListener mShareListener = new ShareStatusListener() {
        @Override
        public void onSuccess() {
            // Only success is forwarded; onFail is empty, so a failed share changes nothing on the
            // page.
            shareSuccess();
        }

        @Override
        public void onFail() {
        }
    };

    /**
     * 分享成功后通知页面
     */
    public abstract void shareSuccess();

    /**
     * 点击文字按钮，jsFuncName 为页面给出的回调
     */
    public abstract void onMenuChosen(String jsFuncName);

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        mMenu = menu;
        // The inflated menu must contain action_share and action_browser, because
        // onPrepareOptionsMenu looks both up by id on every refresh.
        getMenuInflater().inflate(R.menu.menu_car_detail, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mMenu = menu;
        menu.findItem(R.id.action_share).setVisible(isShowShareBtn);
        menu.findItem(R.id.action_browser).setVisible(isShowBrowserMenu);
        // The title is set only while the item is shown; it is "" when the textItem had no "title"
        // key, because optString returns "" for a missing key.
        if (isShowBrowserMenu) {
            menu.findItem(R.id.action_browser).setTitle(menuTitle);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_share) {
            showShareMenu();
            return true;
        } else if (itemId == R.id.action_browser) {
            // The callback is "" when the textItem had no "jsCallback" key.
            onMenuChosen(menuJsCallback);
            return true;
        } else if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 弹出分享面板
     */
    public void showShareMenu() {
        // Created on the first tap and reused afterwards, so each later share uses the same
        // instance and listener.
        if (shareEnvUtil == null) {
            shareEnvUtil = new ShareEnvUtil(this, mShareListener);
        }
        shareEnvUtil.showShareBtn(mShareTitle, mShareDesc, mShareUrl, mShareImgUrl, trackTitle);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void showMenu(JSONObject data) {
        if (data == null) {
            return;
        }
        // optJSONObject returns null when the key is missing or its value is not an object; the
        // share part is then skipped, and earlier share values and the flag stay as they were.
        JSONObject shareItem = data.optJSONObject("shareItem");
        if (shareItem != null) {
            mShareTitle = shareItem.optString("title");
            mShareDesc = shareItem.optString("desc");
            mShareImgUrl = shareItem.optString("imgUrl");
            mShareUrl = shareItem.optString("url");
            mShareWXImgUrl = shareItem.optString("wxImgUrl");
            trackTitle = shareItem.optString("trackTitle");
            isShowShareBtn = true;
        }
        JSONObject textItem = data.optJSONObject("textItem");
        if (textItem != null) {
            menuTitle = textItem.optString("title");
            menuJsCallback = textItem.optString("jsCallback");
            isShowBrowserMenu = true;
        }
        // Without this call the new flags would not reach the visible menu until Android rebuilt
        // it for some other reason.
        invalidateOptionsMenu();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void hideMenu(JSONObject data) {
        if (data == null) {
            return;
        }
        // Only the key's presence counts, not its value; {"shareItem":{}} and {"shareItem":null}
        // both hide the share button. The stored share fields are kept.
        if (data.has("shareItem")) {
            isShowShareBtn = false;
        }
        if (data.has("textItem")) {
            isShowBrowserMenu = false;
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the Umeng share SDK, so it gets the results of screens it
        // opened.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's hold on this activity after the activity is destroyed.
        UMShareAPI.get(this).release();
    }
}
