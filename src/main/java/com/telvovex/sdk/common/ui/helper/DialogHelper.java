/*
 * Static helpers for fragment transactions that add a dialog fragment over the activity's content,
 * optionally hiding the current one, or hide one, plus builders that append a text, field or
 * button to a vertical column and return it. Every transaction commits allowing state loss and
 * then runs pending transactions at once, so the change has taken effect when the call returns.
 */
package com.telvovex.sdk.common.ui.helper;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.telvovex.sdk.error.message.ErrorMessages;
import com.telvovex.sdk.utils.ResourceUtils;

/**
 * Shows the account screens in the activity, one over the other, each tagged with its class
 * name; a screen shown over another puts a step named after the hidden one on the back stack.
 * Also builds the screens' views.
 */
public class DialogHelper {

    /**
     * No back-stack entry is recorded, so popping the stack never removes this screen.
     */
    public static void show(Activity activity, DialogFragment dialog) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction()
                .add(android.R.id.content, dialog, dialog.getClass().getName())
                .commitAllowingStateLoss();
        // Running pending transactions now makes the fragment attached before the caller
        // continues, for example to find it by its tag.
        manager.executePendingTransactions();
    }

    /**
     * Popping the step named after fragment reverses the whole transaction: dialog is removed and
     * fragment is shown again.
     */
    public static void show(Activity activity, DialogFragment fragment, DialogFragment dialog) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction()
                .hide(fragment)
                .add(android.R.id.content, dialog, dialog.getClass().getName())
                .addToBackStack(fragment.getClass().getName())
                .commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Only hides: the fragment stays added, keeps its tag and can be shown again.
     */
    public static void hide(Activity activity, DialogFragment dialog) {
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().hide(dialog).commitAllowingStateLoss();
        manager.executePendingTransactions();
    }

    /**
     * Looks up the string resource id by name, then returns its text for the current
     * configuration.
     */
    public static String label(Context context, String name) {
        return context.getString(ResourceUtils.getStringId(context, name));
    }

    /** A screen's content: its views one under the other on an opaque ground. */
    public static LinearLayout column(Context context) {
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setBackgroundColor(Color.WHITE);
        // Padding is given in pixels, not dp, so it looks smaller on dense screens.
        column.setPadding(48, 48, 48, 48);
        // Clickable so touches on the column are consumed and do not reach the screens beneath it
        // in the same content view.
        column.setClickable(true);
        return column;
    }

    public static TextView text(LinearLayout column, CharSequence text) {
        TextView view = new TextView(column.getContext());
        view.setTextColor(Color.BLACK);
        view.setText(text);
        column.addView(view);
        return view;
    }

    public static EditText field(LinearLayout column, String hintName, int inputType) {
        EditText field = new EditText(column.getContext());
        field.setHint(label(column.getContext(), hintName));
        field.setInputType(inputType);
        column.addView(field);
        return field;
    }

    public static EditText passwordField(LinearLayout column, String hintName) {
        // Text class combined with the password variation, so the typed characters are masked.
        return field(column, hintName, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    public static Button button(LinearLayout column, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(column.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        column.addView(button);
        return button;
    }

    /** Tells the player what a failed call's status means. */
    public static void toast(Context context, int status) {
        // Unknown codes show the generic text with the code appended, for example 42.
        Toast.makeText(context, ErrorMessages.getMessage(status), Toast.LENGTH_SHORT).show();
    }
}
