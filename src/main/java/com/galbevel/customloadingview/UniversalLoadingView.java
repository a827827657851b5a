/*
 * A progress bar made indeterminate in its constructor, so it animates without any progress value.
 */
package com.galbevel.customloadingview;

import android.content.Context;
import android.widget.ProgressBar;

/**
 * 游戏启动前盖在游戏上的加载动画
 */
public class UniversalLoadingView extends ProgressBar {

    public UniversalLoadingView(Context context) {
        super(context);
        setIndeterminate(true);
    }
}
