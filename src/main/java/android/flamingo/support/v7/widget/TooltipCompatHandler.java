package android.flamingo.support.v7.widget;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

/**
 * Tooltips before API 26: a long press on the view shows its text.
 */
class TooltipCompatHandler implements View.OnLongClickListener {
    private final CharSequence mTooltipText;

    private TooltipCompatHandler(CharSequence tooltipText) {
        mTooltipText = tooltipText;
    }

    /**
     * Null or empty text removes the tooltip and the long press with it.
     */
    public static void setTooltipText(View view, CharSequence tooltipText) {
        if (TextUtils.isEmpty(tooltipText)) {
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
        } else {
            view.setOnLongClickListener(new TooltipCompatHandler(tooltipText));
        }
    }

    @Override
    public boolean onLongClick(View v) {
        Toast.makeText(v.getContext(), mTooltipText, Toast.LENGTH_SHORT).show();
        return true;
    }
}
