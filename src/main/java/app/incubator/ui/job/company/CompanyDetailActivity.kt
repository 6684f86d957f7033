/*
 * Hosts the company detail screen: it sets up the toolbar with an up arrow and, on first creation,
 * adds a CompanyDetailFragment whose arguments carry the company id read from the launching
 * intent. launchIntent stores the id under the same key the fragment reads, so callers should
 * start the activity through it. Up navigation returns to JobDetailActivity. The injected fragment
 * injector is exposed so that hosted fragments can receive their dependencies.
 */
package app.incubator.ui.job.company

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.NavUtils
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.view.View
import app.incubator.skeleton.app.BaseActivity
import app.incubator.ui.job.R
import app.incubator.ui.job.jobdetail.JobDetailActivity
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * 公司详情页。
 */
class CompanyDetailActivity : BaseActivity(), HasSupportFragmentInjector {

    /**
     * Filled by Dagger and handed out by supportFragmentInjector, which lets the hosted fragment
     * be injected.
     */
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.job_activity_company_detail)
        val toolbar: Toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        setSupportActionBar(toolbar)

        // 在支持工具栏上显示“上移”图标
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // 传递给活动中的fragment的arguments
        if (savedInstanceState == null) {
            // Runs only when savedInstanceState is null, because after a configuration change the
            // fragment manager restores the existing fragment and adding another would stack a
            // second copy.
            val arguments = Bundle()
            // A missing extra defaults to 0, so the fragment always receives the key; an intent
            // built without launchIntent yields company id 0.
            arguments.putInt(CompanyDetailFragment.ARG_COMPANY_ID,
                    intent.getIntExtra(CompanyDetailFragment.ARG_COMPANY_ID, 0))
            val fragment = CompanyDetailFragment()
            fragment.arguments = arguments
            supportFragmentManager.beginTransaction()
                    .add(R.id.company_detail_container, fragment)
                    .commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            // CLEAR_TOP finishes the activities above an existing JobDetailActivity in the task
            // instead of pushing a new one.
            NavUtils.navigateUpTo(this, Intent(this, JobDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
            true
        } else super.onOptionsItemSelected(item)

    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    companion object {

        /**
         * 返回此活动的意图
         */
        fun launchIntent(context: Context, companyId: Int): Intent {
            val launchIntent = Intent(context, CompanyDetailActivity::class.java)
            launchIntent.putExtra(CompanyDetailFragment.ARG_COMPANY_ID, companyId)
            return launchIntent
        }
    }
}
