package uk.daldetro.android.fasteroute;

/**
 * Ids of the bindable variables of the app's layouts. 0 stands for a change of the whole object.
 */
public class BR {
  public static final int _all = 0;

  public static final int nrccExpanded = 1;

  public static final int viewModel = 2;
}
