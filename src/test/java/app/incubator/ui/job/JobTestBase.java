package app.incubator.ui.job;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import app.incubator.app.AppTestBase;
import app.incubator.app.ui.MainActivity;
import app.incubator.domain.user.UserRepository;
import app.incubator.ui.job.home.JobHomeFragment;

import static org.junit.Assert.assertTrue;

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
                .findFragmentByTag(JobHomeFragment.class.getName());
    }

    /** Logs in the job-seeker (or a merchant) with password 123456 and lets the screens follow. */
    protected void login(String mobile, boolean merchant) {
        UserRepository users = home().jobHomeViewModel.getUserRepository();
        (merchant ? users.loginForShenma(mobile, "123456") : users.login(mobile, "123456")).subscribe();
        settle(1500);
        main.invalidateOptionsMenu();
        settle(1500);
    }

    /** The home's toolbar shows the title (white on the red bar), the city label and the search bar. */
    protected void assertTitleCityAndSearchShown() {
        Toolbar toolbar = home().getView().findViewById(R.id.toolbar_jobhome);
        boolean title = false;
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            title |= child instanceof TextView && child.getWidth() > 0 && ((TextView) child).getCurrentTextColor() == Color.WHITE
                    && main.getString(R.string.app_name).contentEquals(((TextView) child).getText());
        }
        assertTrue(title);
        for (int id : new int[]{R.id.tv_city, R.id.search_bar}) {
            assertTrue(toolbar.findViewById(id).isShown() && toolbar.findViewById(id).getWidth() > 0);
        }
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
