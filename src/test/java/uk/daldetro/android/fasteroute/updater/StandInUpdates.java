/*
 * Builds UpdateWorker directly, without WorkManager scheduling, and runs it for a fixed list of
 * versions on one background thread, blocking the caller until the last version has finished.
 */
package uk.daldetro.android.fasteroute.updater;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.Collections;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.StandIn;

/** Brings the install up to date: the app's UpdateWorker applies the stand-in's updates 1, 3..10, off the main thread. */
public final class StandInUpdates {
    private StandInUpdates() {
    }

    public static void applyAll() {
        StandIn.api();
        try {
            ExecutorService worker = Executors.newSingleThreadExecutor();
            worker.submit(() -> {
                for (int version : new int[] {1, 3, 4, 5, 6, 7, 8, 9, 10}) {
                    // The input data carries the version under UpdateWorker.KEY, and Runnable::run
                    // makes the worker's executor run tasks inline on this thread.
                    WorkerParameters params = new WorkerParameters(UUID.randomUUID(),
                            new Data.Builder().putInt(UpdateWorker.KEY, version).build(), Collections.emptyList(),
                            new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run, null, null, null, null);
                    // blockingGet waits for each update's result, so versions apply one at a time
                    // in the listed order.
                    new UpdateWorker(AppRunner.app(), params).createWork().blockingGet();
                }
                return null;
            }).get();
            worker.shutdown();
        } catch (Exception e) {
            // Any failure, including one thrown in the task and wrapped by get, surfaces as an
            // unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
