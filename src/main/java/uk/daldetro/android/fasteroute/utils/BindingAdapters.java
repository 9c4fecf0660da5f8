/*
 * Static helpers that apply a drawable resource id to an ImageView's image or to any View's
 * background, passing the id unchanged.
 */
package uk.daldetro.android.fasteroute.utils;

import android.view.View;
import android.widget.ImageView;

public abstract class BindingAdapters {
    public static void setImageSrcResource(ImageView view, int resourceId) {
        view.setImageResource(resourceId);
    }
	
    public static void setViewBackgroundResource(View view, int resourceId) {
        view.setBackgroundResource(resourceId);
    }
}
