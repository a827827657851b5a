/*
 * Hosts the Egret game. onCreate picks a channel implementation from the channelType string
 * resource and initializes it. It then configures EgretNativeAndroid, registers the JS interfaces
 * through InteractionJsVst, loads the game page and shows the splash. Fields are public so
 * InteractionJsVst and SplashVst can read and replace them, such as exitGameJsonObj and the splash
 * views. Each overridden lifecycle callback, plus onNewIntent and onActivityResult, is forwarded
 * to the channel after the superclass call. The back key is intercepted to exit through the
 * channel or a confirmation dialog.
 */
package com.galbevel.sociology;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.galbevel.customloadingview.UniversalLoadingView;
import com.galbevel.gamelib.GameLib;
import com.galbevel.sociology.channel.ChannelBase;
import com.galbevel.sociology.channel.ChannelGuoPan;
import com.galbevel.sociology.channel.ChannelHuoYi_GameCommunity;
import com.galbevel.sociology.channel.ChannelHuoYi_GongHui;
import com.galbevel.sociology.channel.ChannelHuoyi_SmallApp;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends Activity {

    public InteractionJsVst interactionJsVst;
    private final String TAG = "MainActivity";
    public EgretNativeAndroid nativeAndroid;
    public ChannelBase channel;
    /**
     * Filled by the JS Initialize handler; while it is null, onKeyDown uses the built-in dialog
     * texts.
     */
    public JSONObject exitGameJsonObj;/*退出游戏所弹出的窗体内容对象*/
    /**
     * Sent to JS as clientVersion in the Initialize reply.
     */
    public final String clientVersion = "0.2.0";
    public UniversalLoadingView loadingView;//游戏的Loding视图
    public ImageView logoImg;//游戏logo图
    public ImageView splashImg;//游戏启动图
    private SplashVst _splashVst;//启动画面实现类


    /**
     * Game page address passed to nativeAndroid.initialize.
     */
    private final String Game_Url = "http://game-host.example/guopan/1010_2.html?gameid=10&bundleid=10";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开屏幕不进入休眠状态
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Created before any early return, so the lifecycle methods that call channel still work
        // when the GL check or engine initialization fails.
        channel = getChannel(getString(R.string.channelType));
        //各渠道初始化
        channel.init();

        nativeAndroid = new EgretNativeAndroid(this);

        // Without OpenGL ES 2.0, setup stops: no interfaces, no splash and no content view, only a
        // toast.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }

        /**
         * 设置白鹭游戏参数
         */
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        /**
         * 交互接口的实现类
         */
        interactionJsVst = new InteractionJsVst(this);
        // Handlers are registered before initialize loads the page.
        interactionJsVst.setExternalInterfaces();

        //加载游戏地址
        if (!nativeAndroid.initialize(Game_Url)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }
        //显示启动画面
        _splashVst = new SplashVst(this);
        // Splash views go onto the engine root before it becomes the content view;
        // RemoveCustomSplash takes them off once JS calls Initialize.
        _splashVst.showSplashView();
        setContentView(nativeAndroid.getRootFrameLayout());

    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        channel.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        channel.onResume();
    }

    /**
     * 拦截返回键，由渠道或退出对话框处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here. Login types "9", "10" and "16" leave exiting to the
        // channel. Any other type, including no login yet, shows a confirm dialog; null is mapped
        // to an empty string because a switch on a null String throws.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                String currentLoginType = interactionJsVst.loginType;
                switch (currentLoginType == null ? "" : currentLoginType) {
                    case "9"://快速登陆
                    case "10"://gp登陆
                    case "16"://guopan登陆
                        channel.exit();
                        break;
                    default:
                        if (exitGameJsonObj != null) {
                            // Texts come from the title, message, confirm and cancel keys. If any
                            // key is missing, JSONException skips the dialog entirely and only a
                            // warning is logged.
                            GameLib.showDialog(this, exitGameJsonObj.getString("title"), exitGameJsonObj.getString("message"), exitGameJsonObj.getString("confirm"), exitGameJsonObj.getString("cancel"), new ConfirmExitGame());
                        } else {
                            GameLib.showDialog(this, "提示", "确定退出游戏吗？", "确定", "取消", new ConfirmExitGame());
                        }
                        break;
                }
            } catch (JSONException e) {
                Log.w(TAG, "退出游戏的文字描述 json 对象异常！");
            }
            return true; // 不传给白鹭
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 根据渠道得到相应的实现类
     *
     * @param channelType 渠道类型
     */
    private ChannelBase getChannel(String channelType) {
        // Any unmatched type falls back to ChannelBase.
        switch (channelType) {
            case "HuoYi_GameCommunity":
                return new ChannelHuoYi_GameCommunity(this);
            case "HuoYi_GongHui":
                return new ChannelHuoYi_GongHui(this);
            case "HuoYi_SmallApp":
                return new ChannelHuoyi_SmallApp(this);
            case "GuoPan":
                return new ChannelGuoPan(this);
            default:
                return new ChannelBase(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }

    /**
     * Activity的返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Runs on confirm: tells the engine to exit the game, then calls onBackPressed, which this
     * activity does not override, so the default behaviour finishes it.
     */
    private class ConfirmExitGame implements GameLib.IMyCallBack {
        @Override
        public void run() {
            nativeAndroid.exitGame();
            onBackPressed();
        }
    }
}
