/*
 * Hosts the job favorites screen: the container activity uses a new JobFavoritesFragment as its
 * content and hands Dagger's injected fragment injector to any fragment that asks for injection.
 */
package app.incubator.ui.job.favorite

import android.support.v4.app.Fragment

import app.incubator.skeleton.app.ContainerActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

/**
 * 职位收藏
 */
class JobFavoritesActivity : ContainerActivity<Fragment>(), HasSupportFragmentInjector {

    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * Fragments needing injection get this injector, so the field must be injected before any
     * fragment attaches.
     */
    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun createContentFragment(): JobFavoritesFragment {
        return JobFavoritesFragment()
    }
}
