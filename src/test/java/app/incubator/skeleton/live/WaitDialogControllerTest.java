/*
 * Checks that WaitDialogController shows a dialog while the observed LiveData holds text and the
 * activity is started. It also checks that the dialog hides on stop, shows again on restart, and
 * goes away when the value becomes null.
 */
package app.incubator.skeleton.live;

import android.app.Application;
import android.app.Dialog;
import android.arch.lifecycle.MutableLiveData;
import android.support.v4.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WaitDialogControllerTest {

    @Test
    public void dialogFollowsTheLifecycleWhileWaiting() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity activity = controller.get();
        // The activity serves for both constructor arguments.
        WaitDialogController waitDialogController = new WaitDialogController(activity, activity);
        MutableLiveData<CharSequence> waiting = new MutableLiveData<>();
        waitDialogController.observe(waiting);

        // The value is set while the activity is only created. LiveData delivers to
        // lifecycle-bound observers once the owner is started, so the dialog appears at start().
        waiting.setValue("正在登录");
        controller.start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        controller.stop();
        assertFalse(dialog.isShowing());

        controller.start();
        assertTrue(dialog.isShowing());

        waiting.setValue(null);
        assertFalse(dialog.isShowing());
    }
}
