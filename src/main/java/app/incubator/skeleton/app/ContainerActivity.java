package app.incubator.skeleton.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

/**
 * An activity that shows one fragment as its whole content.
 */
public abstract class ContainerActivity<F extends Fragment> extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a restore the fragment manager brings the fragment back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, createContentFragment())
                    .commit();
        }
    }

    protected abstract F createContentFragment();
}
