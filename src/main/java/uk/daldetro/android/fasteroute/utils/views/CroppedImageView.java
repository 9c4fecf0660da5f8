/*
 * Image view that fills its padded area with a band of its drawable anchored at the top or bottom,
 * chosen by the cropOrigin attribute. It maps the full drawable width onto the view width and a
 * slice of the drawable's height onto the view height. The origin is read once at construction,
 * and the image matrix is rebuilt in setFrame whenever the frame is set.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import uk.daldetro.android.fasteroute.R;

public class CroppedImageView extends ImageView {

    public enum CropOrigin {
        TOP(0),
        BOTTOM(1);

        int id;

        CropOrigin(int id) {
            this.id = id;
        }

        /**
         * Unknown ids fall back to TOP, which matches the attribute's default of 0.
         */
        static CropOrigin fromInt(int id) {
            for (CropOrigin v : CropOrigin.values()) {
                if (v.id == id) {
                    return v;
                }
            }

            return TOP;
        }
    }

    private CropOrigin cropOrigin;

    public CroppedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Matrix scale type is needed for the matrix built in setFrame to take effect.
        setScaleType(ScaleType.MATRIX);

        TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.CroppedImageView, defStyle, 0);

        cropOrigin = CropOrigin.fromInt(a.getInteger(R.styleable.CroppedImageView_cropOrigin, 0));

        a.recycle();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        super.setFrame(l, t, r, b);
        Matrix matrix = getImageMatrix();

        float scale;
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        int drawableWidth = getDrawable().getIntrinsicWidth();
        int drawableHeight = getDrawable().getIntrinsicHeight();

        // Compares aspect ratios by cross-multiplying: a drawable wider than the view scales by
        // height, otherwise by width. E.g. a 100 by 400 drawable in a 200 by 200 view gives 20000
        // versus 80000, so scale is 200/100 = 2 and the band is 200/2 = 100 drawable rows tall.
        if (drawableWidth * viewHeight > viewWidth * drawableHeight) {
            scale = (float) viewHeight / (float) drawableHeight;
        } else {
            scale = (float) viewWidth / (float) drawableWidth;
        }

        if (cropOrigin == CropOrigin.BOTTOM) {
            RectF drawableRect = new RectF(0f, drawableHeight - (viewHeight / scale), drawableWidth, drawableHeight);
            RectF viewRect = new RectF(0f, 0f, viewWidth, viewHeight);
            matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        } else if (cropOrigin == CropOrigin.TOP) {
            RectF drawableRect = new RectF(0f, 0f, drawableWidth, viewHeight / scale);
            RectF viewRect = new RectF(0f, 0f, viewWidth, viewHeight);
            matrix.setRectToRect(drawableRect, viewRect, Matrix.ScaleToFit.FILL);
        }

        setImageMatrix(matrix);

        return super.setFrame(l, t, r, b);
    }
}
