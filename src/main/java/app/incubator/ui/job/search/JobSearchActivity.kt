/*
 * Hosts a JobSearchHomeFragment as its content and hands the injected DispatchingAndroidInjector
 * to child fragments, so fragments attached here get their @Inject fields filled through Dagger.
 */
package app.incubator.ui.job.search

import android.support.v4.app.Fragment

import app.incubator.skeleton.app.ContainerActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class JobSearchActivity : ContainerActivity<Fragment>(), HasSupportFragmentInjector {

    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun createContentFragment(): JobSearchHomeFragment {
        return JobSearchHomeFragment()
    }

    /**
     * Uses the fully qualified class name, so each fragment class maps to one stable tag.
     */
    internal fun getFragmentTag(fragment: Class<out Fragment>): String {
        return fragment.name
    }
}
