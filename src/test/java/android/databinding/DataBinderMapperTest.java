/*
 * Checks under Robolectric that DataBindingUtil finds this app's generated bindings. Inflating
 * loading_state must yield its LoadingStateBinding, the root view must lead back to that binding,
 * and a binding variable id must map back to its name.
 */
package android.databinding;

import android.app.Application;
import android.view.LayoutInflater;

import app.incubator.app.R;
import app.incubator.ui.job.databinding.LoadingStateBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The served runtime's DataBindingUtil finds the app's binding classes through DataBinderMapper.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {

    @Test
    public void inflatesTheBindingOfATaggedLayout() {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());

        // A null parent with attachToParent false inflates a detached root.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.loading_state, null, false);

        assertTrue(binding instanceof LoadingStateBinding);
        // getBinding on the root must return the very instance that inflate made, not a second
        // binding.
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));
    }

    @Test
    public void namesBindingVariables() {
        assertEquals("resource", DataBindingUtil.convertBrIdToString(20));
    }
}
