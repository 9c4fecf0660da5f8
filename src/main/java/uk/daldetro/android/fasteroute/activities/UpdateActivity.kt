package uk.daldetro.android.fasteroute.activities

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import uk.daldetro.android.fasteroute.R
import uk.daldetro.android.fasteroute.updater.UpdateWorker
import uk.daldetro.kyf.Kyf

class UpdateActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update)

        updateOrProceed()
    }

    override fun onResume() {
        super.onResume()
        // Re-checks whenever the screen returns to the foreground.
        updateOrProceed()
    }

    private fun updateOrProceed() {
        // Once one check has moved on to the home screen, a later one from a resume or from the
        // update's observer does nothing, so the home screen opens once.
        if (isFinishing) return
        if (UpdateWorker.updateNeeded(this)) {
            // Work out our next update time
            UpdateWorker.calculateNextUpdate(this).let {
                // With no next update time, waiting is pointless, so the app moves straight on to
                // the home screen.
                if (it == null) {
                    Kyf.e("No next update. Oh dear. Continuing to home screen.")
                    // No next update
                    startActivity(Intent(this, HomeActivity::class.java))
                    // Finishing keeps Back from returning to this screen.
                    finish()
                } else {
                    // Enqueue
                    UpdateWorker.scheduleWork(WorkManager.getInstance(this), it).observe(this, Observer { info ->
                        if (info == null) return@Observer

                        // Only success acts. Failed or cancelled work leaves the user on this
                        // screen.
                        if (info.state == WorkInfo.State.SUCCEEDED) {
                            Kyf.i("Completed update version: ${info.outputData.getString(UpdateWorker.KEY)}")
                            // Re-checks rather than going straight home, so a further required
                            // update is scheduled in turn.
                            updateOrProceed()
                        }
                    })
                }
            }
        } else {
            Kyf.i("No update is needed. Launch Home Activity and finish this one.")
            startActivity(Intent(this, HomeActivity::class.java))
            finish()
        }
    }
}
