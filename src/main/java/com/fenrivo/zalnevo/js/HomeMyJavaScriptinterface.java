/*
 * Extends the WebView JavaScript bridge for the home page so that each navigation call also logs
 * an analytics event. Every override first calls the parent, which does the actual jump, and only
 * then records an event named after the home-page entry point. The category, excavator and brand
 * overrides choose the event by matching the id string passed from JavaScript against fixed
 * values.
 */
package com.fenrivo.zalnevo.js;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.umeng.analytics.MobclickAgent;

public class HomeMyJavaScriptinterface extends MyJavaScriptInterface{
    public HomeMyJavaScriptinterface(Activity mContext) {
        super(mContext);
    }
    /**
     * The JavascriptInterface annotation is what lets page scripts call this method on the WebView
     * bridge, so an override without it would not be reachable from JavaScript.
     */
    @Override
    @JavascriptInterface
    public void jumpWeb(String url) {
        super.jumpWeb(url);
        MobclickAgent.onEvent(mContext, "HomePageBanner");
    }
    @Override
    @JavascriptInterface
    public void jumpCarDetail(int cardId, String name,String brandName, String modelName, String price, String imageUrl, String webUrl) {
        super.jumpCarDetail(cardId, name,brandName,modelName,price,imageUrl,webUrl);
        MobclickAgent.onEvent(mContext, "HomeEntryCommodityDetail");
    }
    @Override
    @JavascriptInterface
    public void jumpCarListByCategory(String categoryName, String categoryId){
        super.jumpCarListByCategory(categoryName,categoryId);
        // The switch compares the string id exactly. Ids other than the five listed log nothing,
        // although the parent call above has already navigated. A null id would make the switch
        // throw NullPointerException after that navigation has run.
        switch (categoryId){
            case "20":
                MobclickAgent.onEvent(mContext, "HomePageBulldozer");
                break;
            case "23":
                MobclickAgent.onEvent(mContext, "HomePageYaLuJi");
                break;
            case "7":
                MobclickAgent.onEvent(mContext, "HomePageWheelLoader");
                break;
            case "12":
                MobclickAgent.onEvent(mContext, "HomePageConrete");
                break;
            case "10":
                MobclickAgent.onEvent(mContext, "HomePageCrane");
                break;
        }
    }
    @Override
    @JavascriptInterface
    public void jumpCarListByExcavator(String title, String categoryId,String modelId,String desc){
        super.jumpCarListByExcavator(title,categoryId,modelId,desc);
        // Matched on modelId rather than categoryId. For example, "5_3" logs the C event, and any
        // model id outside "5_1" to "5_5" logs nothing.
        switch (modelId){
            case "5_1":
                MobclickAgent.onEvent(mContext, "HomePageExcavatorA");
                break;
            case "5_2":
                MobclickAgent.onEvent(mContext,"HomePageExcavatorB");
                break;
            case "5_3":
                MobclickAgent.onEvent(mContext,"HomePageExcavatorC");
                break;
            case "5_4":
                MobclickAgent.onEvent(mContext,"HomePageExcavatorD");
                break;
            case "5_5":
                MobclickAgent.onEvent(mContext,"HomePageExcavatorE");
                break;
        }
    }
    @Override
    @JavascriptInterface
    public void jumpCarListByBrand(String brandName, String brandId){
        super.jumpCarListByBrand(brandName,brandId);
        // Eight brand ids are recognised. The "23" case here is unrelated to the "23" case in the
        // category switch, because each switch reads a different parameter.
        switch (brandId){
            case "48":
                MobclickAgent.onEvent(mContext,"HomePageBrandCaterpillar");
                break;
            case "93":
                MobclickAgent.onEvent(mContext,"HomePageBrandKomatsu");
                break;
            case "69":
                MobclickAgent.onEvent(mContext,"HomePageBrandSany");
                break;
            case "78":
                MobclickAgent.onEvent(mContext,"HomePageBrandKobelco");
                break;
            case "71":
                MobclickAgent.onEvent(mContext,"HomePageBrandHyundai");
                break;
            case "88":
                MobclickAgent.onEvent(mContext,"HomePageBrandVolvo");
                break;
            case "23":
                MobclickAgent.onEvent(mContext,"HomePageBrandDoosan");
                break;
            case "68":
                MobclickAgent.onEvent(mContext,"HomePageBrandHitachi");
                break;
        }
    }
}
