/*
 * Static helpers for checking and converting strings. They cover regex checks for phone numbers,
 * prices and input text, price display text, reading a stream into bytes, and bitmap to PNG bytes.
 * They also pack a string list into one string and back, build option arrays with two fixed
 * leading entries, and mask phone digits. encodeList and decodeList share SEPARATOR, and
 * decodeList reverses only strings made by encodeList.
 */
package com.fenrivo.zalnevo.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import com.fenrivo.zalnevo.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
    private static final String SEPARATOR = " ";

    /**
     * A null or empty value gives false without compiling the pattern; otherwise the pattern must
     * match the whole value.
     */
    public static boolean isMatch(String value, String regule) {
        if (TextUtils.isEmpty(value)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(regule);
            Matcher matcher = pattern.matcher(value);
            return matcher.matches();
        }
    }

    /**
     * A null or empty price, or one that trims to "0", shows negotiable; any other price is
     * formatted with price_cn_format. For example, " 0 " gives negotiable and "12" gives the
     * formatted text.
     */
    public static String formatPrice(Context context, String price) {
        String text = "";
        if (price != null && !TextUtils.isEmpty(price)) {
            if (price.trim().equals("0")) {
                text = context.getResources().getString(R.string.negotiable);
            } else {
                text = context.getString(R.string.price_cn_format, price);
            }
        } else {
            text = context.getResources().getString(R.string.negotiable);
        }
        return text;
    }

    // 手机号
    public static boolean isMobilePhone(String phone) {
        // Exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more. "13812345678"
        // matches; "16812345678" doesn't.
        String pattern = "^1[34578]\\d{9}$";
        return Pattern.compile(pattern).matcher(phone).matches();
    }

    /**
     * 正则表达式匹配
     */
    public static boolean isMatchPattern(String phone,String pattern) {
        return Pattern.compile(pattern).matcher(phone).matches();
    }

    /**
     * 正则表达式匹配电话号码
     */
    public static boolean isFixedPhone(String phoneNumber) {
        // matches() needs the whole string: 0 plus two or three digits, then seven or eight digits
        // starting 2 to 9. For example, "01023456789" splits as "010" and "23456789".
        String pattern = "(0[0-9]{2,3})([2-9][0-9]{6,7})$";
        return Pattern.compile(pattern).matcher(phoneNumber).matches();
    }

    /**
     * Copies the stream in 4 KB reads until read returns -1 and returns every byte read. The
     * stream is left open; closing it is up to the caller.
     */
    public static byte[] readBytes(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();

        int bufferSize = 1024 * 4;

        byte[] buffer = new byte[bufferSize];
        int len;
        while ((len = inputStream.read(buffer, 0, bufferSize)) != -1) {
            byteBuffer.write(buffer, 0, len);
        }
        return byteBuffer.toByteArray();
    }

    /**
     * bitmap转byte[]
     */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // Encodes the whole bitmap as PNG into memory.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        byte[] bytes = os.toByteArray();
        try {
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bytes;
    }


    /**
     * List数组展开成字符串
     */
    public static String encodeList(List<String> strings) {
        // A null or empty list gives "", which decodeList turns back into an empty list.
        if (null == strings || strings.size() == 0) {
            return "";
        }
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < strings.size(); i++) {
            String str = strings.get(i);
            // Each string is written as a Parcel value, marshalled and Base64-encoded, with the
            // separator only between items. Base64 text never contains a space, so splitting on
            // SEPARATOR recovers each token.
            Parcel p = Parcel.obtain();
            p.writeValue(str);
            buffer.append(Base64.encodeToString(p.marshall(), Base64.DEFAULT));
            if (i < strings.size() - 1) {
                buffer.append(SEPARATOR);
            }
            p.recycle();
        }
        return buffer.toString();
    }

    /**
     * 将编码后的字符串转换为String列表
     */
    public static List<String> decodeList(String s) {
        List<String> strings = new ArrayList<>();
        if (!TextUtils.isEmpty(s)) {
            String[] arrays = s.split(SEPARATOR);
            for (String key : arrays) {
                Parcel p = Parcel.obtain();
                byte[] bytes = Base64.decode(key, Base64.DEFAULT);
                p.unmarshall(bytes, 0, bytes.length);
                // The position is rewound after unmarshall so readValue reads from the start of
                // the data.
                p.setDataPosition(0);
                strings.add((String) p.readValue(StringUtil.class.getClassLoader()));
                p.recycle();
            }
        }
        return strings;
    }

    /**
     * 正则表达式匹配
     */
    public static boolean isMatchRegex(String phone, String pattern) {
        return Pattern.compile(pattern).matcher(phone).matches();
    }

    //数字、字母、中文
    public static boolean isAlphanumericChinese(String inputStr) {
        // One or more ASCII letters, digits or characters in the range 4E00 to 9FA5; an empty
        // string fails.
        String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";

        Pattern pattern = Pattern.compile(regex);
        return pattern.matcher(inputStr).matches();
    }

    public static boolean isPositiveDecimal(String price){
        // A whole number with no leading zero, optionally followed by one decimal digit from 1 to
        // 9. "12" and "12.5" pass, while "0.5", "12.0" and "12.50" fail.
        String regex = "^[1-9]\\d*([.][1-9])?$";
        return Pattern.compile(regex).matcher(price).matches();
    }
    /**
     * 给参数数组前添加"热"和"全"字段
     */
    public static String[] prependAllOption(String[] params){
        // null in gives null out.
        if (params == null){
            return null;
        }
        // The result always starts with "热" and "全", followed by every param except "全", in order;
        // ["A","全","B"] gives ["热","全","A","B"]. The array is rebuilt by splitting on commas, so
        // an item containing a comma becomes several entries.
        StringBuffer sb = new StringBuffer();
        sb.append("热");
        sb.append(",");
        sb.append("全");
        for (String item : params) {
            if (!item.equals("全")){
                sb.append(",");
                sb.append(item);
            }
        }
        return sb.toString().split(",");
    }

    /**
     * Null, empty or values shorter than 11 characters come back unchanged. Otherwise every run of
     * 11 digits keeps its first three and last four digits around "****", so "13812345678" gives
     * "138****5678".
     */
    public static String maskPhone(String phone){
        if (TextUtils.isEmpty(phone) || phone.length() < 11){
            return phone;
        }

        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }
}
