/*
 * Stateless helpers that check input against regular expressions, format and mask phone numbers
 * and prices, and read streams and bitmaps into bytes. They also highlight a keyword in text and
 * flatten a JSONObject into a string map. The validators call Matcher.matches, so each pattern has
 * to cover the whole string, not just part of it.
 */
package com.fenrivo.zalnevo.searchlist.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.fenrivo.zalnevo.searchlist.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringUtil {

	/**
	 * 检测输入是否满足正则表达式的条件
	 *
	 * @param regex
	 * @return
	 */
	public static boolean isStrFormat(String str, String regex) {
		// Null or empty input fails before the pattern is compiled.
		if (TextUtils.isEmpty(str)) {
			return false;
		}
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	/**
	 * Null, empty and strings that trim to "0" all give the negotiable text. Values such as "00"
	 * or " 5 " go into the price format untrimmed.
	 */
	public static String isZero(Context context, String pricesum){
		if (pricesum == null) {
			return context.getResources().getString(R.string.negotiable);
		}
		if (TextUtils.isEmpty(pricesum)) {
			return context.getResources().getString(R.string.negotiable);
		}
		if (pricesum.trim().equals("0")) {
			return context.getResources().getString(R.string.negotiable);
		}
		// 从本地化资源读展示格式
		return context.getString(R.string.price_cn_format,pricesum);
	}

	public static boolean isRightMobile(String mobile){
		// Eleven digits: a 1, then a digit from 3 to 9. "13912345678" passes and "12912345678"
		// does not.
		Pattern p = Pattern.compile("^1[3-9]\\d{9}$");
		Matcher m = p.matcher(mobile);
		return m.matches();
	}


	/**
	 * 校验手机号是否正确
	 * @param telNumber 手机号
	 * @param regex 校验规则
	 * @return
	 */
	public static boolean isRightMobile(String telNumber, String regex) {
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(telNumber);
		return m.matches();
	}

	/**
	 * 校验联系人是否正确
	 * @param contacts 联系人
	 * @param regex 校验规则 为空时不校验
	 * @return
	 */
	public static boolean isRightInput(String contacts, String regex) {
		// An empty regex accepts anything, even empty contacts. Only when a regex is given is
		// empty input rejected.
		if(TextUtils.isEmpty(regex)){
			return true;
		}
		if(TextUtils.isEmpty(contacts)){
			return false;
		}
		Matcher m = Pattern.compile(regex.trim()).matcher(contacts);
		return m.matches();
	}

	public static boolean isRightTelephone(String str){
		// A 0 plus 2 or 3 digits, then 7 or 8 digits starting with 2 to 9. For example,
		// "01082345678" passes.
		String regex ="(0[0-9]{2,3})([2-9][0-9]{6,7})$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		return m.matches();
	}

	public static byte[] inputStreamToByte(InputStream is) throws IOException{
		ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
		// Reads 4096-byte chunks until read returns -1, and leaves the stream open for the caller.
		byte buffer[] = new byte[4096];
		int ch;
		while((ch=is.read(buffer,0,4096)) != -1){
			bytestream.write(buffer, 0, ch); 
		}
		byte imgdata[] = bytestream.toByteArray();
		return imgdata;
	}


	public static byte[] switchFile(Bitmap bitmap) {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// PNG is lossless, so the quality value of 100 has no effect on the output.
			bitmap.compress(CompressFormat.PNG, 100, baos);
			byte[] buffer = baos.toByteArray();
		try {
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}


	/**
	 * 
	 * @param src
	 * @param regex [A-Za-z]{4,12}
	 * @return
	 */
	public static boolean checkChar(String src, String regex){
		Pattern pat = Pattern.compile(regex);
		Matcher mat = pat.matcher(src);  
		return mat.matches();  
	}
	
	/**
	 * 检查数字字母或者汉字
	 * @param sourceStr
	 * @return
	 */
	public static boolean checkName(String sourceStr){
		// The range covers the common CJK ideographs. An empty string fails because + needs at
		// least one character.
		String regex = "^[a-zA-Z0-9\\u4e00-\\u9fa5]+$";
		return checkChar(sourceStr, regex);
	}

	/**
	 * 价格
	 * @param priceStr
	 * @return
	 */
	public static boolean checkPrice(String priceStr){
		// A whole number without a leading zero, optionally followed by one decimal digit from 1
		// to 9. "12" and "12.5" pass, while "12.0" and "0.5" fail.
		String regex = "^[1-9]\\d*([.][1-9])?$";
		return checkChar(priceStr, regex);
	}
	
	/**
	 * 返回热门的A-Z列表
	 * @param sections
	 * @return
	 */
	public static String[] getSectionLetterByAddHot(String[] sections){
		if (sections == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		sb.append("热");
		sb.append(",全");
		for (String section : sections) {
			// The result always starts with 热 and 全, so a 全 already in sections is dropped rather
			// than repeated: {"全","A"} gives {"热","全","A"}.
			if (section.equals("全")) {
				continue;
			}
			sb.append(",");
			sb.append(section);
		}
		return sb.toString().split(",");
	}

	/**
	 * 把11位电话号码中间4位替换成"****"
	 * @param phoneNumber
	 * @return 中间类似：152****4004
	 */
	public static String phoneNumberHide(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return phoneNumber;
		}

		// Strings shorter than 11 characters come back unchanged. The pattern is not anchored, so
		// in longer text each non-overlapping run of eleven digits is masked.
		if (phoneNumber.length() < 11) {
			return phoneNumber;
		}

		return phoneNumber.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
	}

	/**
	 * 把400电话号码格式化成xxx-xxx-xxxx
	 * @param phoneNumber
	 * @return
	 */
	public static String format400Number(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return phoneNumber;
		}
		// A number that already contains a hyphen is returned as it is; otherwise "4001234567"
		// becomes "400-123-4567".
		if(phoneNumber.contains("-")) {
			return phoneNumber;
		}
		return phoneNumber.replaceAll("(\\d{3})(\\d{3})(\\d{4})", "$1-$2-$3");
	}

	/**
	 * 去掉括号
	 * @param input
	 * @return
	 */
	public static String removeBrace(String input) {
		if (TextUtils.isEmpty(input)) {
			return input;
		}

		if(!input.contains("(")) {
			return input;
		}

		// Both .* are greedy, so only the last "(" through the last ")" is removed: "a(b)c(d)e"
		// becomes "a(b)ce". Only ASCII parentheses count.
		return input.replaceAll("(.*)([(].*[)])", "$1");
	}

	/**
	 * Null, empty, or content no longer than maxLen comes back as it is. A shortened result is
	 * maxLen + 3 characters long.
	 */
	public static String elipseEnd(int maxLen, String content) {
		if (content == null || content.length() == 0 || content.length() <= maxLen) {
			return content;
		}

		// Longer content keeps its first maxLen characters, so with 3 "abcdef" becomes "abc...".
		return content.substring(0, maxLen) + "...";
	}

	/**
	 * 高亮关键子, 不区分大小写
	 *
	 * @param str
	 * @param key
	 * @return
	 */
	public static SpannableString getSpanableText(String str, String key, int color) {
		if (TextUtils.isEmpty(str)) {
			str = "";
		}

		SpannableString sp = new SpannableString(str);

		if (key.equals("")) {
			return sp;
		}

		// Matching runs on lowercased copies, and the offsets found there are used for spans on
		// the original string.
		String compareStr = str.toLowerCase();
		String keyStr = key.toLowerCase();

		int start = compareStr.indexOf(keyStr);

		if (start == -1) {
			// 整个关键字未匹配时，逐步缩短关键字查找部分匹配
			int keyLen = keyStr.length();

			key = "";
			// Each pass drops i characters from the end of the key, then tries dropping i from the
			// start. For "Hello World" and "worlds", i = 1 finds "world" at 6. At i = keyLen the
			// prefix is empty and indexOf returns 0, so the empty key ends the search with no
			// highlight.
			for (int i = 1; i <= keyLen; i++) {
				String tempKey = keyStr.substring(0, keyLen - i);

				start = compareStr.indexOf(tempKey);
				if (start == -1) {
					tempKey = keyStr.substring(i, keyLen);
					start = compareStr.indexOf(tempKey);
				}

				if (start != -1) {
					key = tempKey;
					break;
				}
			}

			if (key.length() == 0) {
				return sp;
			}

			// The recursive call highlights every occurrence of the shortened key.
			return getSpanableText(str, key, color);
		}

		int len = keyStr.length();

		do {

			int end = start + len;
			sp.setSpan(new ForegroundColorSpan(color), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			// Each search resumes at the previous end, so matches never overlap: "aaa" with key
			// "aa" colors only positions 0 to 2.
			start = compareStr.indexOf(keyStr, end);

		} while (start != -1);

		return sp;
	}

	public static Map<String, String> jsonToMap(JSONObject jsonObject) throws JSONException {
		Map<String, String> map = new HashMap<String, String>();
		Iterator<String> iterator = jsonObject.keys();
		String key;
		while (iterator.hasNext()) {
			key = iterator.next();
			// Every value goes through getString, so numbers and nested objects arrive as their
			// string form. The HashMap does not keep the JSON key order.
			map.put(key, jsonObject.getString(key));
		}
		return map;
	}
}
