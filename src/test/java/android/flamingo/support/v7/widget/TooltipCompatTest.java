/*
 * Checks two tooltip routes. TooltipCompat.setTooltipText stores the text as the view's own
 * tooltip. TooltipCompatHandler makes a long press show the text as a toast. An empty text turns
 * long clicks off again.
 */
package android.flamingo.support.v7.widget;

import static org.junit.Assert.*;

import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TooltipCompatTest {

    @Test
    public void setsTooltipOnApi26AndLongPressBefore() {
        View view = new View(RuntimeEnvironment.getApplication());
        TooltipCompat.setTooltipText(view, "tip");
        assertEquals("tip", view.getTooltipText());

        View old = new View(RuntimeEnvironment.getApplication());
        new FrameLayout(RuntimeEnvironment.getApplication()).addView(old);
        // This route does not rely on the view's tooltip; the text comes back through the
        // long-click toast.
        TooltipCompatHandler.setTooltipText(old, "old tip");
        assertTrue(old.performLongClick());
        assertEquals("old tip", ShadowToast.getTextOfLatestToast());
        // An empty text clears long-clickable, so the later long click is not handled and returns
        // false.
        TooltipCompatHandler.setTooltipText(old, "");
        assertFalse(old.isLongClickable());
        assertFalse(old.performLongClick());
    }
}
