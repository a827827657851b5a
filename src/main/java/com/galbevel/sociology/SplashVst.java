/*
 * Builds the start-up splash by adding a splash image and then a loading view to the engine's root
 * layout. Both are stored on the activity so RemoveCustomSplash can remove them.
 */
package com.galbevel.sociology;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.galbevel.customloadingview.UniversalLoadingView;

public class SplashVst {

    public static final String TAG = "SplashVst";
    private MainActivity _target;

    public SplashVst(MainActivity target) {
        this._target = target;
    }

    public void showSplashView() {
        //初始启动动画
        FrameLayout root = _target.nativeAndroid.getRootFrameLayout();
        _target.splashImg = new ImageView(_target);
        _target.splashImg.setImageResource(R.drawable.splash);
        root.addView(_target.splashImg);
        _target.loadingView=new UniversalLoadingView(_target);
        // Added last, so it is drawn above the splash image.
        root.addView(_target.loadingView);
    }
}
