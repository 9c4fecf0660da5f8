package uk.daldetro.android.fasteroute.updater;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import uk.daldetro.android.fasteroute.AppRunner;
import uk.daldetro.android.fasteroute.StandIn;

/** Fills the station data as the app does: UpdateWorker runs update 1 and each later one from the API stand-in. */
public final class StationData {
    private StationData() {
    }

    public static void install() throws Exception {
        StandIn.api();
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            for (Integer v = UpdateWorker.Companion.calculateNextUpdate(AppRunner.app()); v != null;
                 v = UpdateWorker.Companion.calculateNextUpdate(AppRunner.app())) {
                UpdateWorker w = new UpdateWorker(AppRunner.app(), new WorkerParameters(UUID.randomUUID(),
                        new Data.Builder().putInt(UpdateWorker.KEY, v).build(), List.of(), new WorkerParameters.RuntimeExtras(),
                        0, 0, worker, null, null, null, null));
                // The worker writes off the main thread, as under WorkManager.
                worker.submit(() -> w.createWork().blockingGet()).get(30, TimeUnit.SECONDS);
            }
        } finally {
            worker.shutdownNow();
        }
    }
}
