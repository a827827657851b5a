package com.telvovex.sdk.common.ui.callback;

/**
 * What happens to a web dialog's page, and its closing.
 */
public interface WebViewCallback {
    void onStart();

    void onLoad();

    void onError();

    void onFinish();
}
