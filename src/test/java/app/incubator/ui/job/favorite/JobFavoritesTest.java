/*
 * Logs in a job-seeker and favourites two jobs through each job's detail menu. It then opens the
 * favourites screen from the home tab and checks that both jobs are listed. Un-favouriting one
 * from its own detail must shrink that same open list to one row. Each detail is finished after
 * its toggle so the next tapRow starts from the main screen.
 */
package app.incubator.ui.job.favorite;

import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobFavoritesTest extends JobTestBase {

    @Test
    public void favouritedJobsListedAndRemovedOne() {
        openMain();
        login("13700000004", false);
        // favourite the newest job and the third
        for (int row : new int[]{0, 2}) {
            JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), row);
            shadowOf(detail).clickMenuItem(R.id.action_favorite);
            settle(1000);
            detail.finish();
        }

        ((BottomNavigationView) main.findViewById(app.incubator.app.R.id.navigation))
                .setSelectedItemId(app.incubator.app.R.id.navigation_home);
        settle(1000);
        // The favourites entry is reached on the tab selected just above.
        main.findViewById(app.incubator.app.R.id.layout_collections).performClick();
        JobFavoritesActivity favorites = (JobFavoritesActivity) next();
        settle(1500);
        RecyclerView list = favorites.findViewById(R.id.common_list);
        // Exactly two rows holds only if this user had no other favourites before the test.
        assertEquals(2, list.getAdapter().getItemCount());
        assertTrue(texts(list).toString(), texts(list).contains("【包吃住】富士康科技-电子厂普工"));

        // un-favouriting one in its detail takes it off the list
        JobDetailActivity removed = (JobDetailActivity) tapRow(list, 0);
        shadowOf(removed).clickMenuItem(R.id.action_favorite);
        settle(1500);
        // The toggle's result is shown as a text in the detail's own window.
        assertTrue(texts(removed.getWindow().getDecorView()).contains("取消收藏成功"));
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
