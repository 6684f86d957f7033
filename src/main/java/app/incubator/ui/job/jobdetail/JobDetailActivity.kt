/*
 * Hosts the job detail screen, which has a toolbar with an Up button and a JobDetailFragment for
 * the item id from the launch Intent. Callers build that Intent with launchIntent, which packs an
 * item id and a screen-origin id. An origin id of 3 sets a different toolbar title. The activity
 * also hands Dagger's injector to its fragments.
 */
package app.incubator.ui.job.jobdetail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.NavUtils
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import app.incubator.ui.job.JobMainActivity
import app.incubator.ui.job.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class JobDetailActivity : AppCompatActivity(), HasSupportFragmentInjector {

    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragments hosted here get their dependencies through this injected dispatcher.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_activity_job_detail)
        val toolbar = findViewById<Toolbar>(R.id.position_details_toolbar) as Toolbar
        setSupportActionBar(toolbar)
        // The screen type is carried in this Intent, so it survives recreation.
        if(intent.getIntExtra(ARG_VIEW_ID, 0) == 3){
            toolbar.setTitle("热点详情")
        }

        // Show the Up button in the action bar.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing item id falls back to 0.
            val fragment = JobDetailFragment.create(intent.getIntExtra(ARG_ITEM_ID, 0))
            supportFragmentManager.beginTransaction()
                .add(R.id.job_detail_container, fragment)
                .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // Up returns to JobMainActivity, and CLEAR_TOP brings an existing instance forward instead
        // of stacking a new one.
        if (id == android.R.id.home) {
            NavUtils.navigateUpTo(this, Intent(this, JobMainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const private val ARG_ITEM_ID = "item_id"
        const private val ARG_VIEW_ID = "view_id"

        /**
         * JvmStatic lets Java callers use JobDetailActivity.launchIntent without going through
         * Companion.
         */
        @JvmStatic
        fun launchIntent(context: Context, itemId: Int, viewComeID: Int): Intent {
            return Intent(context, JobDetailActivity::class.java).apply {
                putExtra(ARG_ITEM_ID, itemId)
                putExtra(ARG_VIEW_ID, viewComeID)
            }
        }
    }
}
