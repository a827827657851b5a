/*
 * Bridges the JavaScript of the Egret game and native Android code. Each add method registers a
 * named handler on the activity's EgretNativeAndroid, and the public result methods call
 * JavaScript back under those same names. The login, logout, pay and role-info handlers pass the
 * raw message to the activity's channel object. The TalkingData handlers parse JSON and report
 * account, charge and purchase events. State is shared through MainActivity: the Initialize
 * handler writes exitGameJsonObj, RemoveCustomSplash takes away the splash views, and loginType is
 * kept so that login and logout replies and the back key can use it.
 */
package com.galbevel.sociology;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.FrameLayout;

import com.galbevel.gamelib.CheckApkExist;
import com.galbevel.gamelib.GameLib;
import com.galbevel.sociology.channel.ChannelGuoPan;
import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAVirtualCurrency;

import java.util.HashMap;

import org.egret.runtime.launcherInterface.INativePlayer;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 原生与js交互视实现类
 * <p>
 * 主要实现交互扩展接口
 * <p>
 */
public class InteractionJsVst {

    public static final String TAG = "InteractionJsVst";
    /**
     * Owning activity; all engine access, channel calls and shared state go through it.
     */
    private MainActivity _target;
    /**
     * Set to true at the end of the Initialize handler, even when the incoming message failed to
     * parse, and never reset here.
     */
    public boolean isInit;
    /**
     * Raw type string from the last JS Login call. It stays null until then, is echoed in login
     * and logout replies, and is switched on by MainActivity.onKeyDown for the back key.
     */
    public String loginType;//点击的登录类型

    public InteractionJsVst(MainActivity target) {
        this._target = target;
    }

    /**
     * 加入各种接口
     */
    public void setExternalInterfaces() {
        addInitialize();
        addOpenUrl();
        // The TalkingData handlers are registered only when the channel reports isHasTd; every
        // other interface is registered on every channel.
        if (_target.channel.isHasTd) addTDData();
        addLoginOut();
        addPay();
        addLogin();
        addGameRoleInfo();
        addCheckLoginState();
        addCheckUnFinishedList();
        addDeleteOrder();
    }


    /**
     * 注册 Initialize 接口，对应 JS 中的 Initialize 接口
     */
    private void addInitialize() {
        _target.nativeAndroid.setExternalInterface(
                "Initialize",
                new INativePlayer.INativeInterface() { //注册 Initialize 接口，对应 JS 中的 Initialize 接口
                    // Stores the exit-dialog texts, answers JS with app and device details, then
                    // removes the splash if the channel is ready.
                    public void callback(String message) {
                        try {
                            JSONObject msg = new JSONObject(message);
                            // exitgameinfo is itself a JSON string, so it is parsed a second time.
                            // If either parse or the key lookup fails, exitGameJsonObj keeps its
                            // previous value, and while that is null the back-key dialog uses
                            // built-in texts.
                            _target.exitGameJsonObj=new JSONObject(msg.getString("exitgameinfo"));
                            Log.d(TAG, "白鹭初始化 message:" + message);
                        } catch (JSONException e) {
                            Log.w(TAG, "白鹭初始化 异常 message:" + message);
                        }
                        // The reply is built after the try block, so JS receives it even when the
                        // incoming message was malformed.
                        HashMap<String, String> tmp = new HashMap<>();
                        tmp.put("channelType", _target.getString(R.string.channelType));
                        tmp.put("appName", _target.getString(R.string.app_name));
                        tmp.put("bundleId", _target.getApplicationContext().getPackageName());
                        tmp.put("deviceId", GameLib.getUUUID(_target));
                        tmp.put("clientVersion", _target.clientVersion);
                        tmp.put("hasfacebook", CheckApkExist.checkFacebookExist(_target) ? "true" : "false");//注意服务器检查此项 不要修改
                        tmp.put("hasgoogleplay", CheckApkExist.checkGooglePlayExist(_target) ? "true" : "false");//注意服务器检查此项 不要修改
                        tmp.put("clientid", "");
                        tmp.put("facebook_appid", "");
                        String jsonObject_parm = new JSONObject(tmp).toString();
                        // The answer goes back under the same Initialize name that JS called.
                        _target.nativeAndroid.callExternalInterface("Initialize", jsonObject_parm);
                        boolean channelReady = true;
                        // Only ChannelGuoPan can hold the splash back: while its mIsInitSuc is
                        // false the views stay on screen here. Every other channel counts as
                        // ready.
                        if (_target.channel instanceof ChannelGuoPan) {
                            channelReady = ((ChannelGuoPan) _target.channel).mIsInitSuc;
                        }
                        if (channelReady) {
                            RemoveCustomSplash();
                        }
                        isInit = true;
                        Log.d(TAG, "ExtFuncName.Initialize客户端初始化success！！！" + jsonObject_parm);
                    }
                }
        );
    }

    /**
     * Removes the splash views from the engine's root layout. Each one is null-checked because
     * SplashVst assigns only splashImg and loadingView, and the splash is never shown when engine
     * setup stops early in onCreate.
     */
    public void RemoveCustomSplash() {
        FrameLayout root = _target.nativeAndroid.getRootFrameLayout();
        if (_target.splashImg != null)
            root.removeView(_target.splashImg);
        if (_target.logoImg != null)
            root.removeView(_target.logoImg);
        if (_target.loadingView != null)
            root.removeView(_target.loadingView);
    }

    //登陆
    private void addLogin() {
        _target.nativeAndroid.setExternalInterface(
                "Login",
                new INativePlayer.INativeInterface() { //注册 Login 接口，对应 JS 中的 Login 接口
                    // loginSucces and loginOut echo this value, so it is stored before the channel
                    // is asked to log in.
                    public void callback(String str_loginType) {
                        Log.d(TAG, "登录类型" + str_loginType);
                        loginType = str_loginType;
                        _target.channel.login();
                    }
                }
        );
    }

    //设置用户信息
    private void addGameRoleInfo() {
        _target.nativeAndroid.setExternalInterface(
                "SetGameRoleInfo",
                new INativePlayer.INativeInterface() { //注册 SetGameRoleInfo 接口，对应 JS 中的 SetGameRoleInfo 接口
                    public void callback(String str_info) {
                        // The text is passed through unparsed; reading its format is left to the
                        // channel.
                        _target.channel.setGameRoleInfo(str_info);
                    }
                }
        );
    }

    //    检查玩家登陆状态
    private void addCheckLoginState() {
        _target.nativeAndroid.setExternalInterface(
                "CheckLoginState",
                new INativePlayer.INativeInterface() { //注册 CheckLoginState 接口，对应 JS 中的 CheckLoginState 接口
                    public void callback(String Str_loginType) {
                        Log.d(TAG, "登录类型" + Str_loginType);
                        // The type only affects logging. Known ("3", "4") or not, the handler
                        // always answers JS with an empty CheckLoginState message.
                        switch (Str_loginType) {
                            case "3":
                            case "4":
                                break;
                            default:
                                Log.d(TAG, "未知的登录类型" + Str_loginType);
                                break;
                        }

                        _target.nativeAndroid.callExternalInterface("CheckLoginState", "");
                    }
                }
        );
    }


    /**
     * 添加 打开支付的界面
     */
    private void addPay() {
        _target.nativeAndroid.setExternalInterface(
                "Pay",
                new INativePlayer.INativeInterface() { //注册 Pay 接口，对应 JS 中的 Pay 接口
                    public void callback(String jsonObj) {
                        // The order JSON goes to the channel exactly as received.
                        _target.channel.pay(jsonObj);

                    }
                });
    }

    /**
     * 检查未完成的支付列表
     */
    private void addCheckUnFinishedList() {
        _target.nativeAndroid.setExternalInterface(
                "CheckUnFinishedPayList",
                new INativePlayer.INativeInterface() { //注册 CheckUnFinishedPayList 接口，对应 JS 中的 CheckUnFinishedPayList 接口
                    public void callback(String str_json) {
                    }
                });
    }

    /**
     * 充值成功回调结果
     *
     * @param jsonStr 充值请求字符串
     */
    public void paySuccess(String jsonStr) {
        // Replies under the Pay name that JS used to request payment in addPay, passing jsonStr
        // unchanged.
        _target.nativeAndroid.callExternalInterface("Pay", jsonStr);
    }

    public void addDeleteOrder() {
        _target.nativeAndroid.setExternalInterface(
                "DeleteOrder",
                new INativePlayer.INativeInterface() { //注册 DeleteOrder 接口，对应 JS 中的 DeleteOrder 接口
                    public void callback(String str_json) {
                        try {
                            JSONObject js = new JSONObject(str_json);

                        } catch (JSONException e) {

                        }
                    }
                });
    }

    //登出
    public void addLoginOut() {
        _target.nativeAndroid.setExternalInterface(
                "Logout",
                new INativePlayer.INativeInterface() { //注册 Logout 接口，对应 JS 中的 Logout 接口
                    public void callback(String str_json) {
                        // Only asks the channel to log out; JS is told through loginOut, which
                        // sends under Logout.
                        _target.channel.logout();
                    }
                });
    }


    //登陆成功返回结果  mapParm 参数集合
    public void loginSucces(HashMap<String, String> mapParm) {
        // Changes the caller's map in place, then sends it under Login. For example, {"token":"t"}
        // after a type-"10" Login call is sent as {"token":"t","loginType":"10"}.
        mapParm.put("loginType", loginType);
        _target.nativeAndroid.callExternalInterface("Login", new JSONObject(mapParm).toString());

    }

    public void loginFailed() {
        Log.d(TAG, "android登录失败");
        // Failure also answers under Login, but with only a status entry and, unlike loginSucces,
        // no loginType.
        HashMap<String, String> tmp = new HashMap<>();
        tmp.put("status", "");
        _target.nativeAndroid.callExternalInterface("Login", new JSONObject(tmp).toString());
    }


    //登出成功
    public void loginOut() {
        HashMap<String, String> tmp = new HashMap<>();
        // Sends just the stored loginType, so JS learns which login type was ended.
        tmp.put("loginType", loginType);
        _target.nativeAndroid.callExternalInterface("Logout", new JSONObject(tmp).toString());
    }


    //打开Url
    public void addOpenUrl() {
        _target.nativeAndroid.setExternalInterface(
                "OpenURL",
                new INativePlayer.INativeInterface() {
                    @Override
                    public void callback(String mUrl) {
                        Log.d("打开url", mUrl);
                        // The string from JS is used as-is as a URI and handed to whichever app
                        // handles ACTION_VIEW for it, e.g. a browser for an http address.
                        Uri uri = Uri.parse(mUrl);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        _target.startActivity(intent);
                    }
                }
        );
    }

    /**
     * TalkData 数据统计接口
     */
    public void addTDData() {
        _target.nativeAndroid.setExternalInterface("TDLevel", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String message) {
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // Reads accountId with this exact casing. If level is missing, the account is
                    // still set but its level is not, because getInt throws after setAccount has
                    // run.
                    TDGAAccount.setAccount(jsonObject.getString("accountId")).setLevel(jsonObject.getInt("level"));
                } catch (JSONException e) {
                    Log.d(TAG, "TDAccount 统计信息异常");
                }
            }
        });

        //注册 注册后 统计
        _target.nativeAndroid.setExternalInterface("CompletedRegistration", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String Str_json) {
                try {
                    JSONObject jsonObject = new JSONObject(Str_json);
                    // CompletedRegistration and SubmitLogin both feed TdAccount, so registration
                    // and login report the same account fields.
                    TdAccount(jsonObject);
                    Log.d(TAG, "fb af 统计 注册");
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 注册数据异常" + Str_json);

                }

            }
        });

        //请求充值 统计
        _target.nativeAndroid.setExternalInterface("SubmitCheckPay", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String Str_json) {
                try {
                    JSONObject jsonObject = new JSONObject(Str_json);
                    Log.d(TAG, "fb af 统计 发起充值");
                    // Charge requests go through TdOnChargeRequest, which maps the order fields
                    // onto the TalkingData charge call.
                    TdOnChargeRequest(jsonObject);
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 发起充值数据异常" + Str_json);
                }
            }
        });

        //充值结束
        _target.nativeAndroid.setExternalInterface("SubmitPaySuccess", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String Str_json) {
                try {
                    JSONObject jsonObject = new JSONObject(Str_json);
                    TdChargeSuccess(jsonObject);
                    Log.d(TAG, "fb af 统计 充值结束");
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 充值数据异常" + e.getMessage() + Str_json);
                }
            }
        });

        //消费购买
        _target.nativeAndroid.setExternalInterface("SpentCredits", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String Str_json) {
                try {
                    JSONObject jsonObject = new JSONObject(Str_json);
                    TdOnPurchase(jsonObject);
                } catch (JSONException e) {
                    Log.d(TAG, "fb af 统计 消费数据统计异常" + Str_json);
                }
            }
        });

        //登陆统计
        _target.nativeAndroid.setExternalInterface("SubmitLogin", new INativePlayer.INativeInterface() {
            @Override
            public void callback(String Str_json) {
                try {
                    JSONObject jsonObject = new JSONObject(Str_json);
                    TdAccount(jsonObject);
                    Log.d("统计", "统计登录" + Str_json);
                } catch (JSONException e) {
                    Log.d("统计", "统计登录数据格式异常" + Str_json);
                }
            }
        });
    }


    //Talking Data 协助 统计账号信息
    private void TdAccount(JSONObject jsonObject) {
        // Each get call throws JSONException on a missing or mistyped key, which ends the method
        // there: fields set before it are already reported and later ones are skipped. Keys here
        // are lowercase (accountid, serverid, rolename), unlike TDLevel's accountId.
        try {
            TDGAAccount account = TDGAAccount.setAccount(jsonObject.getString("accountid"));
            TDGAAccount.AccountType accountType = TDGAAccount.AccountType.ANONYMOUS;
            // Unlisted methods keep ANONYMOUS: "quick_together" maps to TYPE5, while a value such
            // as "email" stays ANONYMOUS.
            switch (jsonObject.getString("registrationMethod")) {
                case "facebook":
                    accountType = TDGAAccount.AccountType.TYPE1;
                    break;
                case "googleplay"://gp登陆
                    accountType = TDGAAccount.AccountType.TYPE2;
                    break;
                case "quick_together":
                    accountType = TDGAAccount.AccountType.TYPE5;
                    break;
            }
            account.setAccountType(accountType);
            account.setLevel(jsonObject.getInt("level"));
            account.setGameServer(jsonObject.getString("serverid"));
            account.setAccountName(jsonObject.getString("rolename"));
            account.setAge(jsonObject.getInt("age"));
            TDGAAccount.Gender Gender = TDGAAccount.Gender.UNKNOW;
            // Any value other than 0 or 1 keeps UNKNOW; for example, 2 is reported as UNKNOW.
            switch (jsonObject.getInt("gender")) {
                case 0://男
                    Gender = TDGAAccount.Gender.MALE;
                    break;
                case 1://女
                    Gender = TDGAAccount.Gender.FEMALE;
                    break;
            }
            account.setGender(Gender);

        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计账号信息异常" + e.getMessage());
        }
    }

    /**
     * 请求充值 统计
     *
     * @param jsonObject 统计数据
     */
    private void TdOnChargeRequest(JSONObject jsonObject) {
        try {
            // The order id is passed through channel.subOrderId first. TdChargeSuccess does the
            // same, so the request and success events for one order carry the same reported id.
            TDGAVirtualCurrency.onChargeRequest(
                    _target.channel.subOrderId(jsonObject.getString("orderId")),//订单号
                    jsonObject.getString("contentType"),//商品名称
                    jsonObject.getDouble("valToSum"),//商品单价数量
                    jsonObject.getString("currency"),//货币
                    jsonObject.getInt("numItems"),//购买数量
                    jsonObject.getString("paymentType"));//支付方式
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计充值发起信息异常" + e.getMessage());
        }

    }

    /**
     * 定单完成 充值成功
     *
     * @param jsonObject 统计数据
     */
    private void TdChargeSuccess(JSONObject jsonObject) {
        try {
            TDGAVirtualCurrency.onChargeSuccess(_target.channel.subOrderId(jsonObject.getString("orderId"))//订单号
            );
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计充值完成信息异常" + e.getMessage());
        }
    }

    /**
     * 玩家购买指定数量的商品 统计
     *
     * @param jsonObject 统计数据
     */
    private void TdOnPurchase(JSONObject jsonObject) {
        try {
            // All three keys must be present; a missing one aborts the whole purchase report and
            // only logs the message.
            TDGAItem.onPurchase(
                    jsonObject.getString("credits_id"),//物品名称
                    jsonObject.getInt("credits_quantity"),//购买商品数量
                    jsonObject.getDouble("credits_used")//商品单价
            );
        } catch (JSONException e) {
            Log.d(TAG, "TDAccount 统计消费信息异常" + e.getMessage());
        }
    }

}
