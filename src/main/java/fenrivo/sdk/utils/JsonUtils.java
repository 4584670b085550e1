/*
 * Builds the JSON request bodies for account calls: login, mobile lookup, SMS code checks, code
 * login, registration, message deletion and WeChat unionId binding. Each builder puts its
 * arguments into a fresh JSONObject and returns its string form. Most builders first reject
 * missing input by throwing NullPointerException, so callers must be ready for that as well as the
 * declared JSONException.
 */
package fenrivo.sdk.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Json 工具类
 */
public class JsonUtils {

    /**
     * 生成字符串Json 账号登录
     * @param username 账号
     * @param password 密码
     */
    public static String toJson(String username,String password)throws JSONException{
        // TextUtils.isEmpty is true for both null and "", so either case throws
        // NullPointerException before anything is built.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)){
            throw new  NullPointerException("username or password will bemaybe null");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("username",username);
        jsonObject.put("password",password);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 通过手机号是否存在于账号系统中
     * @param mobile 手机号
     */
    public static String toJsonForMobileByName(String mobile)throws JSONException{
        if (TextUtils.isEmpty(mobile)){
            throw new  NullPointerException("username  maybe null");
        }
        JSONObject jsonObject = new JSONObject();
        // The mobile number is sent under the key "username", not "mobile".
        jsonObject.put("username",mobile);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 检验短信验证码
     * @param mobile 手机号
     * @param type 验证码类型
     */
    public static String toJsonForCode(String mobile,String type)throws JSONException{
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(type)){
            throw new  NullPointerException("mobile number or type maybe null");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("type",type);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 通过手机号+验证码登录
     * @param mobile 手机号
     * @param code 验证吗
     */
    public static String toJsonCodeLogin(String mobile,String code) throws JSONException{
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code)){
            throw new  NullPointerException("mobile number or code maybe null");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("code",code);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 手机注册
     * @param mobile 手机号
     * @param password 密码
     * @param code 验证吗
     */
    public static String toJsonRegister(String mobile,String password,String code) throws JSONException{
        // A missing password also throws, even though the message names only mobile and code.
        if (TextUtils.isEmpty(mobile) || TextUtils.isEmpty(code) || TextUtils.isEmpty(password)){
            throw new  NullPointerException("mobile number or code maybe null");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("mobile",mobile);
        jsonObject.put("password",password);
        jsonObject.put("code",code);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 删除消息
     * @param messageId 消息ID
     */
    public static String toJsonByDeleteMessage(int messageId) throws JSONException{
        // Zero is treated as "no id"; negative ids pass this check and are sent as given.
        if (messageId == 0){
            throw new  NullPointerException("id may be null");
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("id",messageId);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 通过union Id 判断是否存在于账号系统中
     * @param unionId 第三方登陆id
     */
    public static String toJsonByJugdeUnionId(String unionId) throws JSONException{
        if (TextUtils.isEmpty(unionId)){
            throw new  NullPointerException("unionId may be null");
        }
        JSONObject jsonObject = new JSONObject();
        // The account type is fixed to "wx" for every unionId lookup.
        jsonObject.put("type","wx");
        jsonObject.put("unionId",unionId);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 添加unionId至账号系统
     */
    public static String toJusonByAddUnionId(String unionId,String code,String mobile) throws JSONException{
        if (TextUtils.isEmpty(unionId) || TextUtils.isEmpty(code) || TextUtils.isEmpty(mobile)){
            throw new  NullPointerException("unionId .code . mobile may be null");
        }
        JSONObject jsonObject = new JSONObject();
        // Same fixed "wx" type as the lookup above, plus the code and mobile needed to link the
        // account.
        jsonObject.put("type","wx");
        jsonObject.put("unionId",unionId);
        jsonObject.put("code",code);
        jsonObject.put("mobile",mobile);
        return jsonObject.toString();
    }

    /**
     * 生成字符串Json 绑定微信
     */
    public static String toJsonByBindWx(String unionId,String mobile)throws JSONException{
        // There is no input check here. JSONObject.put with a null value removes the key, so a
        // null unionId or mobile is simply left out of the output.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("unionId",unionId);
        jsonObject.put("mobile",mobile);
        return jsonObject.toString();
    }
}
