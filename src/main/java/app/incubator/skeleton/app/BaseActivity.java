/*
 * Reports each resume and pause of its subclasses to the analytics object from Skeleton's
 * component, tracking resume after the framework's onResume and pause before onPause.
 */
package app.incubator.skeleton.app;

import android.support.v7.app.AppCompatActivity;

import app.incubator.skeleton.Skeleton;

public class BaseActivity extends AppCompatActivity {
    @Override
    protected void onResume() {
        super.onResume();
        Skeleton.component().analytics().trackResume(this);
    }

    @Override
    protected void onPause() {
        Skeleton.component().analytics().trackPause(this);
        super.onPause();
    }
}
