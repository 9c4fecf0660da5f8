/*
 * Background task that only logs its start, lowers its own thread to background priority, and logs
 * completion.
 */
package uk.daldetro.android.fasteroute.utils.tasks;

import android.os.Process;

import uk.daldetro.kyf.Kyf;

public class InitialisationPreloadRunnable implements Runnable {

    public InitialisationPreloadRunnable() {
    }

    @Override
    public void run() {
        Kyf.d("Running Task");

        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        Kyf.d( "Tasks completed. Terminating Thread.");
    }
}
