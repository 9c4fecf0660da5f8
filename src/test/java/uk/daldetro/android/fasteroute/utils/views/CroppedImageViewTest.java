/*
 * Checks where CroppedImageView's image matrix places a tall image for each cropOrigin value, by
 * mapping chosen image rows through the matrix after a fixed measure and layout.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import uk.daldetro.android.fasteroute.R;

import static org.junit.Assert.assertArrayEquals;

@RunWith(RobolectricTestRunner.class)
public class CroppedImageViewTest {

    /** Lays a 100x300 image into a 200x200 view and returns where its rows 0, 100, 200 and 300 land. */
    private static float[] rowsShown(String origin) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.cropOrigin, origin).build();
        CroppedImageView view = new CroppedImageView(RuntimeEnvironment.getApplication(), attrs);
        view.setImageDrawable(new BitmapDrawable(view.getResources(), Bitmap.createBitmap(100, 300, Bitmap.Config.ARGB_8888)));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 200);
        // The array holds x, y pairs at x 0, and only the mapped y values are returned.
        float[] points = {0, 0, 0, 100, 0, 200, 0, 300};
        view.getImageMatrix().mapPoints(points);
        return new float[] {points[1], points[3], points[5], points[7]};
    }

    @Test
    public void topShowsTheTopOfTheImageUnstretched() {
        // The image's width of 100 fills the view's 200, so the scale is 2 and row r lands at 2r.
        // The same factor applies to height, so the image is not stretched.
        assertArrayEquals(new float[] {0, 200, 400, 600}, rowsShown("top"), 0.01f);
    }

    @Test
    public void bottomShowsTheBottomOfTheImageUnstretched() {
        // The scaled height of 600 is 400 more than the view, so the image moves up by 400 to show
        // its bottom edge.
        assertArrayEquals(new float[] {-400, -200, 0, 200}, rowsShown("bottom"), 0.01f);
    }
}
