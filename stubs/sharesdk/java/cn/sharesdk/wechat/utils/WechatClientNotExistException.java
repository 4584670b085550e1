// Stand-in for ShareSDK's error when no WeChat client is installed.
package cn.sharesdk.wechat.utils;

public class WechatClientNotExistException extends Throwable {
    public WechatClientNotExistException() {
        super("WeChat client not installed");
    }
}
