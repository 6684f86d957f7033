/*
 * Hosts a CityPickFragment as its content and gives Dagger the injector for fragments it contains.
 */
package app.incubator.ui.job.city

import android.support.v4.app.Fragment

import app.incubator.skeleton.app.ContainerActivity

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

class CityPickActivity : ContainerActivity<CityPickFragment>(), HasSupportFragmentInjector {

    /**
     * Set by Dagger injection, which must run before any fragment asks for
     * supportFragmentInjector.
     */
    @Inject
    internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

    override fun createContentFragment(): CityPickFragment = CityPickFragment()

}
