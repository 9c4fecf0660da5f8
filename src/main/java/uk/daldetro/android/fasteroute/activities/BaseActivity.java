package uk.daldetro.android.fasteroute.activities;

import com.trello.navi2.component.support.NaviAppCompatActivity;

/**
 * Base of the app's activities: an AppCompatActivity that is also a navi2 NaviComponent, so
 * NaviLifecycle can bind subscriptions to its lifecycle.
 */
public abstract class BaseActivity extends NaviAppCompatActivity {
}
