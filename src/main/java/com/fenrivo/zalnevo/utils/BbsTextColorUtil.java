package com.fenrivo.zalnevo.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * 处理bbs那边返回的收，使其显示有颜色
 */
public class BbsTextColorUtil {
    private final static String FLAG_RED = "<redc1>";
    private final static String FLAG_RED_END = "</redc1>";
    private final static String FLAG_GREEN = "<greenc2>";
    private final static String FLAG_GREEN_END = "</greenc2>";
    private final static String FLAG_BLUE = "<bluec3>";
    private final static String FLAG_BLUE_END = "</bluec3>";
    private final static String FLAG_YELLOW = "<yellowc4>";
    private final static String FLAG_YELLOW_END = "</yellowc4>";
    private final static String FLAG_BLACK = "<blackc5>";
    private final static String FLAG_BLACK_END = "</blackc5>";
    private final static String FLAG_GREY = "<greyc7>";
    private final static String FLAG_GREY_END = "</greyc7>";
    private final static String THREAD_TITLE_COLOR = "#f74d30";


    /**
     *  <redc1>阿斯顿</redc1>  字符串变为<SpannableString=阿斯顿>并显示为红色.
     *  当字符串为html格式如: "阿斯顿<a href="#">测试</a>" 则必须包含如"</"字符，否则则不当做html格式处理
     * @param content 要显示字符串
     * @return SpannableString类型，若不包含"</"则原样返回
     */
    public static SpannableString getColorTitle(String content) {
        SpannableString spannableString;
        // Tags are handled only when the text contains "</"; otherwise an opening tag alone is
        // shown as plain text.
        if(TextUtils.isEmpty(content)) return new SpannableString("");
        if(!content.contains("</")) return new SpannableString(content);
        //包含html字段
        spannableString = new SpannableString(content);

        //获取当前最新的spannableString
        SpannableString temp;

        // Each color is processed in this fixed order, and every pass builds a new SpannableString
        // that keeps the spans of the previous result.
        if(spannableString.toString().contains(FLAG_RED)) {
            temp = getColorText(spannableString, FLAG_RED, FLAG_RED_END);
            spannableString = temp;
        }
        if(spannableString.toString().contains(FLAG_GREEN)) {
            temp = getColorText(spannableString, FLAG_GREEN, FLAG_GREEN_END);
            spannableString = temp;
        }
        if(spannableString.toString().contains(FLAG_BLUE)) {
            temp = getColorText(spannableString, FLAG_BLUE, FLAG_BLUE_END);
            spannableString = temp;
        }
        if(spannableString.toString().contains(FLAG_YELLOW)) {
            temp = getColorText(spannableString, FLAG_YELLOW, FLAG_YELLOW_END);
            spannableString = temp;
        }
        if(spannableString.toString().contains(FLAG_BLACK)) {
            temp = getColorText(spannableString, FLAG_BLACK, FLAG_BLACK_END);
            spannableString = temp;
        }
        if(spannableString.toString().contains(FLAG_GREY)) {
            temp = getColorText(spannableString, FLAG_GREY, FLAG_GREY_END);
            spannableString = temp;
        }
        return spannableString;
    }

    /**
     * Repeatedly strips the first opening tag s and the first closing tag s1 after it and colors the text
     * between them. Example: "a<redc1>bc</redc1>" gives indexStart 1 and indexEnd 10, cuts
     * "<redc1>bc</redc1>", leaves "abc" and spans 1 to 3. A closing tag before the opening
     * tag is skipped. The loop stops once either tag is missing.
     */
    private static SpannableString getColorText(SpannableString spannableString, String s, String s1) {
        int indexStart;
        int indexEnd;
        String tempString;
        String des;
        SpannableString sp;
        do {
            indexStart = spannableString.toString().indexOf(s);
            indexEnd = spannableString.toString().indexOf(s1, indexStart);
            if(indexStart != -1 && indexEnd != -1) {
                //当前符合格式字段
                //1 获取替换目标
                tempString = spannableString.toString().substring(indexStart, indexEnd + s1.length());
                //2 替换
                des = tempString.replace(s, "").replace(s1, "");
                // Only the tags of this run are removed; spans already set are kept.
                SpannableStringBuilder sb = new SpannableStringBuilder(spannableString);
                sb.delete(indexEnd, indexEnd + s1.length());
                sb.delete(indexStart, indexStart + s.length());
                sp = new SpannableString(sb);
                sp.setSpan(new ForegroundColorSpan(getColor(s)), indexStart, indexEnd - s.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //3 替换当前
                spannableString = sp;
            }
        } while(indexStart != -1 && indexEnd != -1);
        return spannableString;
    }


    /**
     * key must be one of the FLAG_* opening tags; any other string falls back to black.
     */
    private static int getColor(String key) {
        if(key.equals(FLAG_RED)) {
            return Color.RED;
        }
        if(key.equals(FLAG_GREEN)) {
            return Color.GREEN;
        }
        if(key.equals(FLAG_BLUE)) {
            //bbs中蓝色标签由THREAD_TITLE_COLOR颜色代替
            return Color.parseColor(THREAD_TITLE_COLOR);
        }
        if(key.equals(FLAG_YELLOW)) {
            return Color.YELLOW;
        }
        if(key.equals(FLAG_BLACK)) {
            return Color.BLACK;
        }
        if (key.equals(FLAG_GREY)) {
            return Color.GRAY;
        }
        return Color.BLACK;
    }
}
