package uk.daldetro.android.fasteroute.utils.logging;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import io.sentry.NoOpTransportFactory;
import io.sentry.Sentry;
import io.sentry.SentryEvent;
import uk.daldetro.kyf.Kyf;

import static org.junit.Assert.assertEquals;

/** The app plants SentryLogTree into Kyf at its start; Sentry here keeps its events instead of sending them. */
@RunWith(RobolectricTestRunner.class)
public class SentryLogTreeTest {

    @After
    public void tearDown() {
        Sentry.close();
    }

    @Test
    public void warningsAndErrorsReachSentryLowerPrioritiesDoNot() {
        List<SentryEvent> events = new CopyOnWriteArrayList<>();
        Sentry.init(options -> {
            options.setDsn("http://key@127.0.0.1/1");
            options.setTransportFactory(NoOpTransportFactory.getInstance());
            options.setEnableUncaughtExceptionHandler(false);
            options.setEnableShutdownHook(false);
            options.setSendClientReports(false);
            options.setBeforeSend((event, hint) -> {
                events.add(event);
                return null;
            });
        });
        IllegalStateException failure = new IllegalStateException("failed");

        Kyf.d("debug");
        Kyf.i("info");
        Kyf.w("warning %s", 1);
        Kyf.e(failure, "error");

        // Every test's app plants its own tree into the one Kyf, so each event may come more than once.
        Set<String> seen = new HashSet<>();
        for (SentryEvent event : events) {
            seen.add(event.getThrowable() == failure ? "failure" : event.getMessage().getFormatted());
        }
        assertEquals(Set.of("warning 1", "failure"), seen);
    }
}
