/*
 * Shows a plain dialog with a title, a close button and a WebView below them, forwarding the
 * page's start, finish and error events to the caller and calling onFinish once the dialog is
 * dismissed. The loaded URL gets the user's uid and access token added as query parameters.
 */
package com.telvovex.sdk.common.ui.manager;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.telvovex.sdk.common.ui.callback.WebViewCallback;
import com.telvovex.sdk.common.ui.helper.DialogHelper;
import com.nox.client.entity.KSUserEntity;

public class DialogManager {

    private static final DialogManager INSTANCE = new DialogManager();

    public static DialogManager getInstance() {
        return INSTANCE;
    }

    /**
     * A dialog with the title and the page at url for the user; closing it calls onFinish.
     */
    public void showWebDialog(Activity activity, String url, String title, KSUserEntity user, final WebViewCallback callback) {
        final Dialog dialog = new Dialog(activity);
        LinearLayout column = DialogHelper.column(activity);
        DialogHelper.text(column, title);
        // Close only dismisses; onFinish comes from the dismiss listener, so closing by the back
        // key also reaches it.
        DialogHelper.button(column, DialogHelper.label(activity, "nox_close"), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        WebView webView = new WebView(activity);
        // Setting a client keeps navigation inside this WebView instead of handing links to
        // another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                callback.onStart();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                callback.onLoad();
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // This overload is called from API 23 on and for sub-resource errors too, so
                // onError can come more than once for one page.
                callback.onError();
            }
        });
        // Match-parent lets the page fill the space left under the title and button.
        column.addView(webView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        dialog.setContentView(column);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                callback.onFinish();
            }
        });
        // appendQueryParameter encodes the values and adds them after any query already in url,
        // for example page?a=1 becomes page?a=1&uid=...&token=....
        webView.loadUrl(Uri.parse(url).buildUpon().appendQueryParameter("uid", user.getUid())
                .appendQueryParameter("token", user.getAccessToken()).build().toString());
        dialog.show();
    }
}
