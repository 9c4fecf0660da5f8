/*
 * setViewPager builds one TextView tab per adapter page into an inner TabStrip and registers a
 * listener, keeping pager and strip in step both ways: a tab click sets the pager's current item,
 * and the pager's page selection calls select. select stores the position in the strip, redraws it
 * and scrolls the tab into view, then TabStrip.onDraw paints the indicator from that position and
 * the colorizer. layoutTab applies the width mode to each tab, both when tabs are built and when
 * the mode changes later.
 */
package uk.daldetro.android.fasteroute.utils.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A tab strip for a ViewPager: one tab per page title. A tap selects that page, and the strip
 * follows the pager, drawing an indicator under the selected tab in the colour the TabColorizer
 * gives.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private final TabStrip tabStrip;
    private ViewPager viewPager;
    private boolean distributeEvenly;

    /**
     * Kept in a field so setViewPager can remove this same listener from a previous pager.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            select(position);
        }
    };

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets evenly distributed tabs fill the whole width.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // The strip is the only child, as a HorizontalScrollView holds one direct child.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
        // Re-applies params to tabs that already exist, so the mode can be set before or after
        // setViewPager.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            layoutTab(tabStrip.getChildAt(i));
        }
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.colorizer = tabColorizer;
        // onDraw reads the colorizer, so without this redraw the old colour would stay.
        tabStrip.invalidate();
    }

    /**
     * Rebuilds the tabs from the pager's adapter; call it again when the pages change.
     */
    public void setViewPager(final ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(pageChangeListener);

        tabStrip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // 12 dp in pixels, e.g. 24 px per side at density 2; the cast truncates any fraction.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        // A pager with no adapter gets no tabs, but its current item is still stored by select
        // below.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // A final copy, so each click lambda keeps its own page; the loop variable cannot be
            // captured.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, padding, padding, padding);
            // Only moves the pager; the highlight follows through the page listener.
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            layoutTab(tab);
            tabStrip.addView(tab);
        }
        // No onPageSelected fires for the page already showing, so it is marked here.
        select(viewPager.getCurrentItem());
    }

    private void layoutTab(View tab) {
        // Even mode gives width 0 with weight 1, so three tabs on a 360 px strip get 120 px each;
        // otherwise each tab is as wide as its text plus padding.
        tab.setLayoutParams(distributeEvenly
                ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private void select(int position) {
        tabStrip.selected = position;
        tabStrip.invalidate();
        // A position with no tab gives null, so the scroll is skipped but the position stays
        // stored.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            smoothScrollTo(tab.getLeft(), 0);
        }
    }

    /**
     * Holds the tabs and draws the indicator under the selected one.
     */
    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        TabColorizer colorizer;
        int selected;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw by default; without this the indicator is never drawn.
            setWillNotDraw(false);
            indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            View tab = getChildAt(selected);
            // No indicator until a colorizer is set, nor while selected has no tab.
            if (tab == null || colorizer == null) {
                return;
            }
            paint.setColor(colorizer.getIndicatorColor(selected));
            // A band indicatorHeight tall along the strip's bottom edge, spanning the selected
            // tab's left to right edge.
            canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), paint);
        }
    }
}
