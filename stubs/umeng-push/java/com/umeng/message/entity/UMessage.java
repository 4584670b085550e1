// Stand-in for Umeng push's UMessage: the fields of a push message the app reads.
package com.umeng.message.entity;

import java.util.Map;

public class UMessage {
    public String title;
    public String activity;
    public Map<String, String> extra;
}
