/*
 * Shows the detail screen for one message by putting a MessageDetailFragment into the layout's
 * container and setting up the toolbar for up navigation. The message id goes from the
 * launchIntent extra into the fragment's arguments under the same ARG_MESSAGE_ID key. The activity
 * also gives Dagger's fragment injector to its fragments through supportFragmentInjector.
 */
package app.incubator.ui.job.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.NavUtils
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import app.incubator.skeleton.app.BaseActivity
import app.incubator.ui.job.R

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector

import javax.inject.Inject

internal class MessageDetailActivity : BaseActivity(), HasSupportFragmentInjector {

  @Inject
  internal lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.job_activity_message_detail)
    setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

    supportActionBar?.setDisplayHomeAsUpEnabled(true)

    // This block runs only on first creation. After a configuration change the fragment manager
    // restores the existing fragment, so adding one again would stack a second copy.
    savedInstanceState ?: run {
      val arguments = Bundle()
      arguments.putInt(MessageDetailFragment.ARG_MESSAGE_ID,
          intent.getIntExtra(MessageDetailFragment.ARG_MESSAGE_ID, 0))
      val fragment = MessageDetailFragment()
      fragment.arguments = arguments
      supportFragmentManager
          .beginTransaction()
          .add(R.id.message_detail_container, fragment)
          .commit()
    }
  }

  override fun onOptionsItemSelected(item: MenuItem): Boolean {
    return when (item.itemId) {
      android.R.id.home -> {
        // Goes back to the list activity, clears the activities above it in the task, and reports
        // the item as handled.
        NavUtils.navigateUpTo(this, Intent(this, MessageListActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        true
      }
      else -> super.onOptionsItemSelected(item)
    }
  }

  override fun supportFragmentInjector(): AndroidInjector<Fragment> = dispatchingAndroidInjector

  internal companion object {

    fun launchIntent(context: Context, messageId: Int): Intent =
        Intent(context, MessageDetailActivity::class.java)
            .putExtra(MessageDetailFragment.ARG_MESSAGE_ID, messageId)
  }
}
