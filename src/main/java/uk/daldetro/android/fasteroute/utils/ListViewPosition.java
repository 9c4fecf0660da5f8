package uk.daldetro.android.fasteroute.utils;

/**
 * Holds a ListView scroll position and its offset.
 */
public class ListViewPosition {
    /**
     * The fields are public and mutable, and no range check is made.
     */
    public int position;
    public int offset;

    public ListViewPosition(int position, int offset) {
        this.position = position;
        this.offset = offset;
    }
}
