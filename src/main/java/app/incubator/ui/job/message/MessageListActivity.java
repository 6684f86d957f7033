/*
 * Sets up the message list screen. It inflates the layout, installs the toolbar as the action bar
 * with a back-navigation click handler, and adds a MessageListFragment to its container only on a
 * fresh start. It also hands out the injected fragment injector so that child fragments can get
 * their dependencies through dagger.android.
 */
package app.incubator.ui.job.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.job.R;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class MessageListActivity extends BaseActivity implements HasSupportFragmentInjector {

    /**
     * Assigned by MessageListActivity_MembersInjector during injection and returned as-is by
     * supportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        // dagger.android asks the host activity for this injector when a support fragment injects
        // itself, so a null field here would break fragment injection.
        return dispatchingAndroidInjector;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // AppMain injects this activity in super.onCreate, before fragments are restored.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.job_activity_message_list);
        Toolbar toolbar = findViewById(R.id.toolbar_message_list);
        setSupportActionBar(toolbar);
        // The toolbar's navigation icon behaves exactly like the system back button.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());
        // After a restore, the FragmentManager re-creates the fragment from saved state, so adding
        // another one here would put two list fragments in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.message_list_fragment, new MessageListFragment())
                    .commit();
        }
    }
}
