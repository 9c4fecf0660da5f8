package uk.daldetro.android.fasteroute;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;

import androidx.startup.AppInitializer;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app's activities the way Android does under Robolectric: an activity that another one starts is created
 * and resumed, the one below is paused and stopped, a finished one is destroyed and the one below resumes.
 */
public class AppRunner {
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Readies the device and the app's process as Android has them when it starts an app, which Robolectric leaves
     * out: the device is online on a validated network (Robolectric's default network has neither), WorkManager's
     * singletons left by an earlier test's app are dropped (a new process has none), and the content providers that
     * the manifest declares are created (Robolectric creates one only when first asked for it), so WorkManager's
     * InitializationProvider initialises WorkManager for this app. Call it before launch(); a second call does
     * nothing more.
     */
    public static void bootProcess() {
        ConnectivityManager connectivity = app().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), capabilities);

        WorkManagerImpl workManager = WorkManagerImpl.getInstance();
        if (workManager != null && workManager.getApplicationContext() == app()) {
            return;
        }
        WorkManagerImpl.setDelegate(null);
        ReflectionHelpers.setStaticField(WorkManagerImpl.class, "sDefaultInstance", null);
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        try {
            for (ProviderInfo provider : app().getPackageManager()
                    .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                app().getContentResolver().acquireContentProviderClient(provider.authority).close();
            }
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the app from its launcher activity. */
    public Activity launch() {
        bootProcess();
        return start(new Intent(app(), LaunchActivity.class));
    }

    @SuppressWarnings("unchecked")
    public Activity start(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null && !below.get().isFinishing()) below.pause();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        if (below != null && !below.get().isFinishing()) below.stop();
        stack.push(controller);
        return settle();
    }

    /** Follows started and finished activities until the top one stays; returns it. */
    public Activity settle() {
        shadowOf(Looper.getMainLooper()).idle();
        while (true) {
            Intent next = shadowOf(app()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                start(next);
                continue;
            }
            boolean popped = false;
            for (ActivityController<? extends Activity> c : stack.toArray(new ActivityController[0])) {
                if (c.get().isFinishing()) {
                    boolean wasTop = c == stack.peek();
                    if (wasTop) c.pause();
                    c.stop().destroy();
                    stack.remove(c);
                    if (wasTop && stack.peek() != null) stack.peek().restart().resume();
                    popped = true;
                }
            }
            if (!popped) break;
            shadowOf(Looper.getMainLooper()).idle();
        }
        return current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The task's activities, top first. */
    public List<Activity> activities() {
        List<Activity> activities = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) activities.add(c.get());
        return activities;
    }

    /** Lets real and main-looper time pass together, so background work and the app's timers run. */
    public Activity waitFor(Duration duration) {
        long end = System.nanoTime() + duration.toNanos();
        while (System.nanoTime() < end) {
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            settle();
        }
        return settle();
    }

    /** Recreates the top activity with its saved state, as a rotation does; returns the new one. */
    public Activity recreate() {
        stack.peek().recreate();
        return settle();
    }

    /** Presses Back on the top activity. */
    public Activity back() {
        current().onBackPressed();
        return settle();
    }

    /** Applies the application's current configuration to the top activity (recreated unless it handles the change), as a device rotation does. */
    public Activity configurationChange() {
        stack.peek().configurationChange().visible();
        return settle();
    }

    /** Destroys every activity left, top first. */
    public void close() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.pop();
            c.pause().stop().destroy();
        }
    }
}
