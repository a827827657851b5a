/*
 * Sets a tooltip on a View through one implementation chosen once at class load. On API level 26
 * and higher, the View's own setTooltipText is used. On older levels, the call goes to
 * TooltipCompatHandler.
 */
package android.flamingo.support.v7.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class TooltipCompat {
    /**
     * Assigned once in the static block and shared by every call. setTooltipText never checks for
     * null because the block always assigns it.
     */
    private static TooltipCompat.ViewCompatImpl IMPL;

    private TooltipCompat() {
    }

    public static void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
        // Uses whichever implementation the static block picked, so callers need no SDK check of
        // their own.
        IMPL.setTooltipText(view, tooltipText);
    }

    static {
        // View.setTooltipText only exists from API level 26, so older devices use the
        // handler-based fallback.
        if (Build.VERSION.SDK_INT >= 26) {
            IMPL = new TooltipCompat.Api26ViewCompatImpl();
        } else {
            IMPL = new TooltipCompat.BaseViewCompatImpl();
        }

    }

    private interface ViewCompatImpl {
        void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText);
    }

    @TargetApi(26)
    private static class Api26ViewCompatImpl implements TooltipCompat.ViewCompatImpl {
        private Api26ViewCompatImpl() {
        }

        @Override
        public void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }

    private static class BaseViewCompatImpl implements TooltipCompat.ViewCompatImpl {
        private BaseViewCompatImpl() {
        }

        @Override
        public void setTooltipText(@NonNull View view, @Nullable CharSequence tooltipText) {
            TooltipCompatHandler.setTooltipText(view, tooltipText);
        }
    }
}
