/*
 * Checks that AdvancedAutoCompleteTextView shows a right-hand compound drawable only while it
 * holds text, and that a tap inside that drawable's area empties the field and hides the drawable
 * again.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdvancedAutoCompleteTextViewTest {

    @Test
    public void theClearButtonShowsWhileThereIsTextAndATapOnItClearsIt() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AdvancedAutoCompleteTextView box = new AdvancedAutoCompleteTextView(activity, null);
        activity.setContentView(box);
        // Idling the main looper lets the pending layout run, so getWidth and getHeight are set
        // before touch coordinates are computed from them.
        shadowOf(Looper.getMainLooper()).idle();
        box.requestFocus();
        // Index 2 of getCompoundDrawables is the right-hand drawable, in the order left, top,
        // right, bottom.
        assertNull(box.getCompoundDrawables()[2]);

        box.setText("Lon");
        assertNotNull(box.getCompoundDrawables()[2]);

        // x is one pixel inside the right padding edge, so the tap lands within the clear button's
        // area.
        float x = box.getWidth() - box.getPaddingRight() - 1;
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t, and the up event comes 50 ms later, which forms a single
        // tap.
        box.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, box.getHeight() / 2f, 0));
        box.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, box.getHeight() / 2f, 0));

        assertEquals("", box.getText().toString());
        assertNull(box.getCompoundDrawables()[2]);
    }
}
