/*
 * Decides where the app starts: on creation it asks UpdateWorker whether an update is needed,
 * starts either the update screen or the home screen, and then finishes itself.
 */
package uk.daldetro.android.fasteroute

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import uk.daldetro.android.fasteroute.activities.HomeActivity
import uk.daldetro.android.fasteroute.activities.UpdateActivity
import uk.daldetro.android.fasteroute.updater.UpdateWorker
import uk.daldetro.kyf.Kyf

class LaunchActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (UpdateWorker.updateNeeded(this)) {
            Kyf.d("Update needed. Launching Update activity.")
            launchUpdateActivity()
        } else {
            Kyf.d("No update needed. Launching Home activity");
            launchHomeActivity()
        }

        // Runs after either start, so pressing back on the next screen does not return to this
        // empty launcher.
        finish()
    }

    private fun launchUpdateActivity() {
        val intent = Intent(this, UpdateActivity::class.java)
        startActivity(intent)
    }

    private fun launchHomeActivity() {
        val intent = Intent(this, HomeActivity::class.java)
        startActivity(intent)
    }
}
