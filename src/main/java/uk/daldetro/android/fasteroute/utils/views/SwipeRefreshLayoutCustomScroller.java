/*
 * Swipe-to-refresh layout that decides whether its content can still scroll up by asking a
 * supplied ScrollIndicator rather than checking its child. With no indicator set, it reports that
 * the child cannot scroll up, so scroll position never blocks the pull gesture.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public class SwipeRefreshLayoutCustomScroller extends SwipeRefreshLayout {

    public interface ScrollIndicator {
        boolean canScrollUp();
    }

    private ScrollIndicator scrollIndicator = null;

    public SwipeRefreshLayoutCustomScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollIndicator(ScrollIndicator scrollIndicator) {
        this.scrollIndicator = scrollIndicator;
    }

    @Override
    public boolean canChildScrollUp() {
        if (this.scrollIndicator == null) {
            return false;
        }

        return this.scrollIndicator.canScrollUp();
    }
}
