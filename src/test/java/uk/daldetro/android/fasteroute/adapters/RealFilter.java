package uk.daldetro.android.fasteroute.adapters;

import android.widget.Filter;

import org.robolectric.annotation.Implements;

/**
 * Replaces Robolectric's ShadowFilter, which runs performFiltering on the calling (main) thread, so Android's own
 * Filter runs: filtering on its worker thread, results published on the main looper.
 */
@Implements(Filter.class)
public class RealFilter {
}
