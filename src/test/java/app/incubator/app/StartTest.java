/*
 * Drives the app's start path from the launcher intent. The welcome screen opens first and, after
 * running for a while, starts the main screen, which must show the job home fragment above a
 * bottom navigation of three entries.
 */
package app.incubator.app;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.boot.activities.WelcomeActivity;
import app.incubator.ui.job.home.JobHomeFragment;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTestBase {

    @Test
    public void launcherOpensMainScreenWithJobHome() {
        Activity welcome = launch();
        assertTrue(welcome instanceof WelcomeActivity);
        settle(3000);
        // next() builds only the activity started last; a null here fails the instanceof check.
        Activity main = next();
        assertTrue(main instanceof MainActivity);
        settle(500);
        Fragment shown = ((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        assertTrue(shown instanceof JobHomeFragment);
        assertEquals(3, ((android.support.design.widget.BottomNavigationView)
                main.findViewById(R.id.navigation)).getMenu().size());
    }
}
