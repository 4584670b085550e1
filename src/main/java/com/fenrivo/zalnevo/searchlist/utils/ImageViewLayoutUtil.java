/*
 * Sizes an ImageView or WebView to the full screen width and derives the height from an aspect
 * ratio, so the content is neither squeezed nor stretched. Both methods change the view's current
 * LayoutParams in place and set them back, so the view must already have layout params. Below API
 * 21 both methods return without changing anything.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import fenrivo.sdk.image.utils.ScreenUtils;

public class ImageViewLayoutUtil {


    /**
     * 使ImageView的宽高和图片的宽高比例一致，使图片不被压缩和拉伸
     * 使ImageView的宽度等于手机的屏幕宽度，再根据图片的原比例算出ImageView的高度
     * @param context
     * @param imageView
     * @param drawableId 作为ImageView的src的Drawable的id
     */
    public static void matchParent(Context context, ImageView imageView, int drawableId){
        if(context == null || imageView== null || drawableId <= 0) {
            return;
        }
        // Context.getDrawable(int) exists only from API 21, which is why the image variant stops
        // here.
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Drawable drawable = context.getDrawable(drawableId);
        ViewGroup.LayoutParams lParams = imageView.getLayoutParams();
        lParams.width = ScreenUtils.getScreenWidth(context);
        // The multiplication comes before the division so integer precision is kept: a 1080-pixel
        // screen and a 750x400 drawable give 1080*400/750 = 576.
        lParams.height = ScreenUtils.getScreenWidth(context) * drawable.getIntrinsicHeight()/drawable.getIntrinsicWidth();
        imageView.setLayoutParams(lParams);
    }

    /**
     * 使WebView的宽度等于屏幕宽度，高度按h5页面比例计算
     *
     * @param context
     * @param webView
     */
    public static void matchParent(Context context, WebView webView){
        if(context == null || webView == null) {
            return;
        }
        if(android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        //h5页面宽高比例 W:H = 375:199
        int W = 375;
        int H = 199;
        ViewGroup.LayoutParams lParams = webView.getLayoutParams();
        lParams.width = ScreenUtils.getScreenWidth(context);
        // With a 1080-pixel screen the height is 1080*199/375 = 573 after integer division.
        lParams.height = ScreenUtils.getScreenWidth(context) * H /W;
        webView.setLayoutParams(lParams);
    }
}
