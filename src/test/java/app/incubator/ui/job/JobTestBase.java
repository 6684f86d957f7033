package app.incubator.ui.job;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.incubator.app.AppTestBase;
import app.incubator.app.ui.MainActivity;
import app.incubator.domain.user.UserRepository;
import app.incubator.ui.job.home.JobHomeFragment;

/** Opens the app's main screen with its job home, and logs in through the app's own UserRepository. */
public abstract class JobTestBase extends AppTestBase {

    protected MainActivity main;

    protected MainActivity openMain() {
        launch();
        settle(3000);
        main = (MainActivity) next();
        settle(1500);
        return main;
    }

    protected JobHomeFragment home() {
        return (JobHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(app.incubator.app.R.id.fragment_container);
    }

    /** Logs in the job-seeker (or a merchant) with password 123456 and lets the screens follow. */
    protected void login(String mobile, boolean merchant) {
        UserRepository users = home().jobHomeViewModel.getUserRepository();
        (merchant ? users.loginForShenma(mobile, "123456") : users.login(mobile, "123456")).subscribe();
        settle(1500);
        main.invalidateOptionsMenu();
        settle(1500);
    }

    /** Taps the row at the position of a job list and opens the activity it starts. */
    protected static Activity tapRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        settle(100);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        Activity next = next();
        settle(1500);
        return next;
    }
}
