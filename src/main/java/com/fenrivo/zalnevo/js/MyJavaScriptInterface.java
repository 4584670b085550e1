/*
 * Bridges a WebView page to the native app. The page calls these methods to read the login state
 * and app info, open native screens, hand over JSON and close the hosting activity. Every call
 * acts on mContext, the activity hosting the page, and reads the shared login state from
 * ZalneVoGlobalExtend; logged-out users get 0 ids or are sent to the login screen. Some screens
 * are started for a result (998 login, 885 browser, 997 comment) so the host activity hears back
 * when they close. Event batches passed to execute go to a fresh JavaScriptInterfaceUtils bound to
 * the same activity and page URL.
 */
package com.fenrivo.zalnevo.js;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import fenrivo.sdk.loghandler.Log;
import com.fenrivo.cehomesdk.rxbus.FenrivoBus;
import com.fenrivo.zalnevo.MainApp;
import com.fenrivo.zalnevo.R;
import com.fenrivo.zalnevo.activity.HotRecommendActivity;
import com.fenrivo.zalnevo.activity.LoginActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsCommentActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMoreServiceActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsMyHomePageActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsSendThreadSelectTypeActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadDetailActivity;
import com.fenrivo.zalnevo.activity.bbs.BbsThreadListActivity;
import com.fenrivo.zalnevo.activity.repair.RepairShopListActivity;
import com.fenrivo.zalnevo.constants.ZalneVoGlobalExtend;
import com.fenrivo.zalnevo.evaluate.activity.EvaluateActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewBrowerActivity;
import com.fenrivo.zalnevo.searchlist.activity.NewCarListActivity;
import com.fenrivo.zalnevo.searchlist.activity.PhotoBrowserActivity;
import com.fenrivo.zalnevo.searchlist.activity.SearchActivity;
import com.fenrivo.zalnevo.searchlist.constants.Constants;
import com.fenrivo.zalnevo.tools.activity.FaultCodeSearchActivity;
import com.fenrivo.zalnevo.tools.activity.YearQueryActivity;
import com.fenrivo.zalnevo.utils.JsonIntentUtil;

import java.util.ArrayList;

import org.json.JSONException;

public class MyJavaScriptInterface extends com.fenrivo.zalnevo.searchlist.js.MyJavaScriptInterface{

    public MyJavaScriptInterface(Activity ctx) {
        super(ctx);
    }

    /**
     * 图片浏览器
     * @param imgUrls
     * @param index
     */
    @JavascriptInterface
    public void imageBrowser(String imgUrls,int  index){
        if(TextUtils.isEmpty(imgUrls)) {
            return;
        }
        // The input is a comma-separated list. Blank pieces are dropped and index is passed
        // unchanged, so it addresses the filtered list: "a,,b" with index 1 yields [a, b] and
        // selects b. String.split already discards trailing empty pieces.
        String url [] = imgUrls.split(",");
        ArrayList<String> imgUrlList = new ArrayList<>();
        for (int i = 0 ; i <url.length;i++) {
            String   u = url[i];
            if(TextUtils.isEmpty(u)) {
                continue;
            } else {
                imgUrlList.add(u);
            }
        }
        mContext.startActivity(PhotoBrowserActivity.buildIntent(mContext, imgUrlList,index));
        // This must follow startActivity so the zoom-in animation applies to the photo browser's
        // entry; 0 leaves this screen's exit unanimated.
        mContext.overridePendingTransition(R.anim.photoview_zoom_in, 0);
    }


    @Override
    @JavascriptInterface
    public int getUid() {
        // 0 is the logged-out value, the same 0 that the jump methods treat as no id.
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            return 0;
        } else {
            return ZalneVoGlobalExtend.getInst().getUser().getuId();
        }
    }

    @Override
    @JavascriptInterface
    public int getBbsUId() {
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            return 0;
        } else {
            return ZalneVoGlobalExtend.getInst().getUser().getBbsId();
        }
    }

    @Override
    @JavascriptInterface
    public boolean login() {
        // Returns true only when it started the login screen. The result comes back to the host
        // activity under request code 998, the same code JavaScriptInterfaceUtils uses for its
        // login redirect.
        if(ZalneVoGlobalExtend.getInst().isLogin()) {
            //已登录，无需跳转
            return false;
        } else {
            mContext.startActivityForResult(LoginActivity.buildIntent(mContext), 998);
            return true;
        }
    }

    /**
     * 打开新窗口
     * @param url      完整的url地址
     */
    @Override
    @JavascriptInterface
    public void jumpWeb(String url){
        if(TextUtils.isEmpty(url) ) {
            return;
        }
        // Started for a result with request code 885, so the host activity receives whatever
        // result the opened browser sets when it closes.
        mContext.startActivityForResult(NewBrowerActivity.buildIntent(mContext, url),885);
    }

    //更多服务，三个子页面
    @JavascriptInterface
    public void jumpBbsMoreService() {
        mContext.startActivity(BbsMoreServiceActivity.buildIntent(mContext));
    }

    //绑定：论坛帖子列表的事件
    @JavascriptInterface
    public void jumpBbsThreadList(int bbsId, int mode, String categoryName) {
        if(bbsId == 0) {
            //没有bbsId，不需要发起跳转。
            return;
        }
        mContext.startActivity(BbsThreadListActivity.buildIntent(mContext, bbsId, mode, categoryName));
    }

    //绑定：论坛评论列表的评论/回复事件
    @JavascriptInterface
    public void jumpBbsComment(int threadId, int extGid, String extGname, int extUid) {
        if(threadId == 0) {
            //没有threadId，无需评论。
            return;
        }
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            mContext.startActivity(LoginActivity.buildIntent(mContext));
            return;
        }
        // Login was checked first, so getUser() is read only for a signed-in user. A reply (extGid
        // non-zero) aimed at the user's own comment is refused: extGid 3, extUid 42 and own forum
        // id 42 shows the toast.
        if(extGid != 0 && ZalneVoGlobalExtend.getInst().getUser().getBbsId() == extUid) {
            showToast(mContext.getString(R.string.bbs_not_report_me));
            return;
        }
        //如果extGid==0，则表示对帖子的评论，否则表示回复评论。
        mContext.startActivityForResult(BbsCommentActivity.buildIntent(mContext, threadId, extGid, extGname), 997);
    }

    //论坛：发帖
    @JavascriptInterface
    public void jumpBbsNewThread() {
        if(!ZalneVoGlobalExtend.getInst().isLogin()) {
            mContext.startActivity(LoginActivity.buildIntent(mContext));
            return;
        }
        mContext.startActivity(BbsSendThreadSelectTypeActivity.buildIntent(mContext));
    }

    //论坛：查看个人主页
    @JavascriptInterface
    public void jumpBbsUserHome(int uId) {
        if(uId == 0) {
            //没有uId，不需要发起跳转。
            return;
        }
        mContext.startActivity(BbsMyHomePageActivity.buildIntent(mContext, uId));
    }


    //论坛：查看帖子详情
    @JavascriptInterface
    public void jumpBbsThreadDetail(String  threadId) {
        if(TextUtils.isEmpty(threadId)) {
            return;
        }
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, threadId));
    }

    //论坛:大家热议的帖子列表，当前不做处理
    @JavascriptInterface
    public void jumpBbsHotRecommend() {
    }

    //论坛：查看帖子详情
    @JavascriptInterface
    public void jumpBbsThreadComment(String threadId) {
        if(TextUtils.isEmpty(threadId)) {
            return;
        }
        // Opens the thread detail screen, the same as jumpBbsThreadDetail.
        mContext.startActivity(BbsThreadDetailActivity.buildIntent(mContext, threadId));
    }

    /**
     * json数据
     * @param json
     */
    @Override
    @JavascriptInterface
    public void setExterJson(String json){
        // The page can call in while the activity is closing, and the JSON is then ignored. A
        // malformed string is only printed and is never reported back to the page.
        if(mContext==null||mContext.isFinishing()){
            return;
        }
        try {
            JsonIntentUtil.analyJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    @JavascriptInterface
    public void activityFinish(boolean valid){
        if(mContext==null||mContext.isFinishing()){
            return;
        }
        if(mContext instanceof NewBrowerActivity){
            // When getResultClash() is true, no result is set here and the browser only finishes.
            // In every other case valid picks RESULT_OK and false picks RESULT_CANCELED: valid
            // true on a plain activity returns RESULT_OK.
            if(!((NewBrowerActivity) mContext).getResultClash()){
                if(valid){
                    mContext.setResult(Activity.RESULT_OK);
                }else{
                    mContext.setResult(Activity.RESULT_CANCELED);
                }
            }
        } else {
            if(valid){
                mContext.setResult(Activity.RESULT_OK);
            }else{
                mContext.setResult(Activity.RESULT_CANCELED);
            }
        }
        // This runs after both branches, so the activity closes whenever it was neither null nor
        // already finishing.
        mContext.finish();
    }

    /**
     * 获取app的type
     * @return
     */
    @Override
    @JavascriptInterface
    public int getAppClient(){
        // Always returns 2, parsed from a constant string.
        return Integer.parseInt("2");
    }

    @Override
    @JavascriptInterface
    public int getAppVersion(){
        return MainApp.mAppVersionCode;
    }
    @Override
    @JavascriptInterface
    public void jumpNativeActivity(String pageName){
        if( TextUtils.isEmpty(pageName) ) {
            return;
        }
        if( mContext==null || mContext.isFinishing() ) {
            return;
        }
        // Names are compared exactly and untrimmed. Anything unmatched, including a name padded
        // with spaces, falls to the last branch, so " repair " is posted as "repair" instead of
        // opening the repair list. "repair" and "repairShop" open the same screen.
        if (pageName.equals("allCategory")){
            mContext.startActivity(SearchActivity.buildIntent(mContext));
        }else if (pageName.equals("selfSupList")){
            // Each list entry passes its own title, an integer (1 here, then 3, 4, 2 and 14) and
            // "N" to the same NewCarListActivity.
            mContext.startActivity(NewCarListActivity.buildIntent(mContext, mContext.getString(R.string.zy_page_title), 1,"N"));
        }else if (pageName.equals("inspectorSupList")){
            mContext.startActivity(NewCarListActivity.buildIntent(mContext, mContext.getString(R.string.yjc_page_title), 3,"N"));
        }else if (pageName.equals("carBusinessPartnerList")){
            mContext.startActivity(NewCarListActivity.buildIntent(mContext, mContext.getString(R.string.league_car_business_partner_list), 4,"N"));
        }else if (pageName.equals("exclusiveCarSourceList")){
            mContext.startActivity(NewCarListActivity.buildIntent(mContext, mContext.getString(R.string.dj_page_title), 2,"N"));
        }else if (pageName.equals("showManagerRecommend")){
            mContext.startActivity(NewCarListActivity.buildIntent(mContext, mContext.getString(R.string.gjtj), 14,"N"));
        }
        else if(pageName.equals("allBrand")){
            mContext.startActivity(SearchActivity.buildIntent(mContext, 1));
        }else if(pageName.equals("repair")){
            mContext.startActivity(RepairShopListActivity.Companion.buildIntent(mContext));
        } else if(pageName.equals(Constants.SELL_CAR)){
            // SELL_CAR, FIND_CAR and every unknown name are not opened here. They are posted on
            // FenrivoBus under the key jumpNativeActivity, which leaves navigation to whichever
            // subscriber listens for it.
            FenrivoBus.getDefault().post("jumpNativeActivity", pageName.trim());
        } else if(pageName.equals("repairShop")){
            //修理厂
            mContext.startActivity(RepairShopListActivity.Companion.buildIntent(mContext));
        }else  if(pageName.equals(Constants.HOT_RECOMMEND)){
            //大家所荐
            mContext.startActivity(HotRecommendActivity.buildIntent(mContext));
        }else  if(pageName.equals("pricePotential")){
            //价格评估
            mContext.startActivity(EvaluateActivity.buildIntent(mContext));
        }else  if(pageName.equals("faultCodeSearch")){
            //故障码查询界面
            mContext.startActivity(FaultCodeSearchActivity.buildIntent(mContext));
        }else  if(pageName.equals("yearQuery")){
            //选年份
            mContext.startActivity(YearQueryActivity.buildIntent(mContext));
        }else  if(pageName.equals(Constants.FIND_CAR)){
            FenrivoBus.getDefault().post("jumpNativeActivity",pageName.trim());
        }
        else {
            FenrivoBus.getDefault().post("jumpNativeActivity",pageName.trim());
        }
    }



    /**
     * 获取本地缓存电话
     * @return
     */
    @Override
    @JavascriptInterface
    public String getLocalCachePhone(){
        String phone="";
        // The number is returned only to pages whose current mPageUrl passes isAppUrl; other
        // pages, and a missing mSP, get an empty string.
        if(!isAppUrl(mPageUrl)){
            return phone;
        }
        if(mSP!=null){
            // With no cached number and no logged-in mobile, this null default is what the method
            // returns, not an empty string.
            phone=mSP.getString("CallCenterPhoneNumber", null);
            // A logged-in user's own mobile fills in only when the cached number is null or empty;
            // a non-empty cached number always wins.
            if((ZalneVoGlobalExtend.getInst().isLogin())&&TextUtils.isEmpty(phone)){
                String   loginPhone=ZalneVoGlobalExtend.getInst().getUser().getMobile();
                if(!TextUtils.isEmpty(loginPhone)){
                    phone=loginPhone;
                }
            }
        }
        return phone;
    }

    /**
     * 由H5触发的本地相关的事件集合
     * @param json{
     *                 info:[{
     *                         control:"1",//控制该事件集合,
     *                          record:[{
     *                              recordEvent:{参数},当前事件发生
     *                                 "caller":"操作对象",
     *                                  "operation":"操作",
     *                                  "callback":"调用的function名字",
     *                                  "argument":操作所设计的相关数据参数
     *                         }]
     *                      }]
     *          }
     */
    @Override
    @JavascriptInterface
    public void execute(String json){
        if (TextUtils.isEmpty(json)) {
            return;
        }
        try {
            // A fresh handler is created per call and bound to this activity, so its favorite and
            // similar-equipment overrides navigate from the hosting screen. The page URL must be
            // set before analyJson so URL checks see the current page.
            JavaScriptInterfaceUtils utils=new JavaScriptInterfaceUtils(mContext);
            utils.setPageUrl(mPageUrl);
            utils.analyJson(json);
        } catch (JSONException e) {
            e.printStackTrace();
            // The raw JSON is logged with tag lj to show which payload failed; the page gets no
            // error back.
            Log.w("lj","error:"+json);
        }
    }



}
