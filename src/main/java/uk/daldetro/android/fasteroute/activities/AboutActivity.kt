/*
 * Shows the version name read from the package and closes when the action bar's Up button is
 * pressed. Other screens start it through launch, which uses the calling activity as the Intent's
 * Context.
 */
package uk.daldetro.android.fasteroute.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import uk.daldetro.android.fasteroute.App
import uk.daldetro.android.fasteroute.R

/**
 * Shows the app's name and version. Up returns to the screen below.
 */
class AboutActivity : BaseActivity() {
    companion object {
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, AboutActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.ac_about)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The !! throws if ac_about lacks an about_version view.
        findViewById<TextView>(R.id.about_version)!!.text = "Version ${App.getVersionName()}"
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // android.R.id.home is the id the action bar gives its Up button; any other item goes to
        // the base class.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
