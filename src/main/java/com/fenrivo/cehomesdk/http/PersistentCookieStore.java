package com.fenrivo.cehomesdk.http;

import org.apache.http.cookie.Cookie;

import java.util.ArrayList;
import java.util.List;

/**
 * The cookies the legacy API calls send, kept for the life of the process; a cookie replaces
 * one of the same name, domain and path.
 */
public class PersistentCookieStore {

    private final List<Cookie> mCookies = new ArrayList<>();

    public synchronized void addCookie(Cookie cookie) {
        for (int i = mCookies.size() - 1; i >= 0; i--) {
            Cookie c = mCookies.get(i);
            if (c.getName().equals(cookie.getName()) && String.valueOf(c.getDomain()).equals(String.valueOf(cookie.getDomain()))
                    && String.valueOf(c.getPath()).equals(String.valueOf(cookie.getPath()))) {
                mCookies.remove(i);
            }
        }
        mCookies.add(cookie);
    }

    public synchronized List<Cookie> getCookies() {
        return new ArrayList<>(mCookies);
    }

    public synchronized void clear() {
        mCookies.clear();
    }
}
