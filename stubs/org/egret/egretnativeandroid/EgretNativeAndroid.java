// Stand-in for the Egret native engine (a renderer with its JS runtime, not rebuilt here). It
// keeps the game shell's registered JS interfaces by name, prints every message the native side
// sends to the game as one line "Name message", keeps the last one per name, and lets the caller
// play the game's part through callFromGame.
package org.egret.egretnativeandroid;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import org.egret.runtime.launcherInterface.INativePlayer;

import java.util.HashMap;
import java.util.Map;

public class EgretNativeAndroid {

    private static final String TAG = "EgretNativeAndroid";

    public static class Config {
        public boolean showFPS = true;
        public int fpsLogTime = 0;
        public boolean disableNativeRender = false;
        public boolean clearCache = false;
        public long loadingTimeout = 0;
    }

    public final Config config = new Config();
    private final FrameLayout rootFrameLayout;
    private final Map<String, INativePlayer.INativeInterface> interfaces = new HashMap<>();
    private final Map<String, String> lastMessages = new HashMap<>();
    private String gameUrl;
    private boolean running;

    public EgretNativeAndroid(Context context) {
        rootFrameLayout = new FrameLayout(context);
    }

    public boolean checkGlEsVersion() {
        return true;
    }

    /** Loads the game at the url; the game runs until exitGame. */
    public boolean initialize(String url) {
        gameUrl = url;
        running = true;
        Log.i(TAG, "load " + url);
        return true;
    }

    public FrameLayout getRootFrameLayout() {
        return rootFrameLayout;
    }

    public void setExternalInterface(String name, INativePlayer.INativeInterface nativeInterface) {
        interfaces.put(name, nativeInterface);
    }

    /** A message from the native side to the game's JS. */
    public void callExternalInterface(String name, String message) {
        lastMessages.put(name, message);
        System.out.println(name + " " + message);
    }

    /** The game's JS calls the native interface registered under name; false when none is. */
    public boolean callFromGame(String name, String message) {
        INativePlayer.INativeInterface nativeInterface = interfaces.get(name);
        if (nativeInterface == null) {
            Log.w(TAG, "no external interface " + name);
            return false;
        }
        nativeInterface.callback(message);
        return true;
    }

    public boolean hasExternalInterface(String name) {
        return interfaces.containsKey(name);
    }

    public String getLastMessage(String name) {
        return lastMessages.get(name);
    }

    public String getGameUrl() {
        return gameUrl;
    }

    public boolean isRunning() {
        return running;
    }

    public void pause() {
        Log.d(TAG, "pause");
    }

    public void resume() {
        Log.d(TAG, "resume");
    }

    public void exitGame() {
        running = false;
    }
}
