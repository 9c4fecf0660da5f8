/*
 * Forwards warning, error and assert log calls from the Kyf logging tree to Sentry. Each one adds
 * a breadcrumb whose category is the log tag and whose level matches the priority, then reports
 * either the throwable or the message as an event.
 */
package uk.daldetro.android.fasteroute.utils.logging;

import android.util.Log;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;
import io.sentry.SentryLevel;

import uk.daldetro.kyf.Kyf;

public class SentryLogTree extends Kyf.Tree {
    @Override
    protected void log(final int priority, final String tag, final String message,
                       final Throwable t) {
        // Only log ERROR, WARNING and FATAL
        if (priority != Log.ERROR
        && priority != Log.WARN
        && priority != Log.ASSERT) { return; }

        Breadcrumb bc = new Breadcrumb();
        bc.setCategory(tag);
        if (priority == Log.ERROR) {
            bc.setLevel(SentryLevel.ERROR);
        }
        else if(priority == Log.WARN) {
            bc.setLevel(SentryLevel.WARNING);
        }
        else if(priority == Log.ASSERT){
            bc.setLevel(SentryLevel.FATAL);
        }
        Sentry.addBreadcrumb(bc);

        // A throwable takes precedence, and the message text is then not sent as a separate event.
        if (t != null) {
            Sentry.captureException(t);
        } else {
            Sentry.captureMessage(message);
        }
    }
}
