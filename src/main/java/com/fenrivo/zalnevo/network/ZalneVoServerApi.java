/*
 * Base for the request classes here: it fixes the server URL and domain and manages the
 * "sessionid" cookie. addCookie adds that cookie for the domain, taking its value from the login
 * state. clearCookie removes it again while keeping the other cookies.
 */
package com.fenrivo.zalnevo.network;

import android.text.TextUtils;

import com.fenrivo.cehomesdk.api.FenriVoServerApi;
import com.fenrivo.cehomesdk.http.PersistentCookieStore;
import com.fenrivo.zalnevo.common.constants.ZalneVoGlobal;

import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class ZalneVoServerApi extends FenriVoServerApi {
	/** 用户登录的sessionId */
	private static String COOKIE_SESSION_ID = "sessionid";

	public ZalneVoServerApi(String relativeUrl) {
		super(relativeUrl);
	}

	public ZalneVoServerApi(String relativeUrl, Map<String, Object> list, String[] required) {
		super(relativeUrl, list, required);
	}

	/**
	 * 获取api的服务起地址（包含前缀）
	 */
	@Override
	protected String getServerUrl() {
		return "https://api.usedmachines.example/api";
	}

	/**
	 * 获取api的域名
	 */
	@Override
	public String getDomain() {
		return "api.usedmachines.example";
	}

	@Override
	public void addCookie(PersistentCookieStore store) {
		BasicClientCookie cookieSessionId = new BasicClientCookie(
				COOKIE_SESSION_ID, ZalneVoGlobal.getInst().isLogin() ? ZalneVoGlobal.getInst().getUser().getSessionId() : null);
		cookieSessionId.setDomain(getDomain());
		cookieSessionId.setPath("/");
		store.addCookie(cookieSessionId);
	}
	
	@Override
	public void clearCookie(PersistentCookieStore store) {
		List<Cookie> cookies = store.getCookies();
		store.clear();
		Cookie cookie = null;
		for (int i = 0; i < cookies.size(); i++) {
			cookie = cookies.get(i);
			// A cookie is dropped only if it is named sessionid and either its domain equals
			// getDomain() or getDomain() is empty. All other cookies are added back after clear().
			if (!COOKIE_SESSION_ID.equals(cookie.getName()) || 
					(!TextUtils.isEmpty(getDomain()) && !getDomain().equals(cookie.getDomain()))) {
				store.addCookie(cookie);
			}
		}
	}
}
