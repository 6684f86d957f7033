package app.incubator.ui.job.home;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import app.incubator.app.AppTestBase;
import app.incubator.app.ui.MainActivity;
import app.incubator.ui.job.R;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobHomeTest extends AppTestBase {

    @Test
    public void showsServerJobsFiltersPagesAndRefreshes() {
        launch();
        settle(3000);
        MainActivity main = (MainActivity) next();
        settle(2000);
        JobHomeFragment home = (JobHomeFragment) main.getSupportFragmentManager()
                .findFragmentById(app.incubator.app.R.id.fragment_container);
        View view = home.getView();
        RecyclerView list = view.findViewById(R.id.job_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // the news flipper and the newest job first
        assertTrue(texts(view).contains("京东物流上海仓扩招仓库普工100名"));
        assertTrue(texts(view).contains("【包吃住】富士康科技-电子厂普工"));

        // the next page is empty: scrolling to the end keeps the twelve jobs
        list.scrollToPosition(11);
        list.scrollBy(0, 10);
        settle(1000);
        assertEquals(12, list.getAdapter().getItemCount());

        // filter menu: hot jobs only
        shadowOf(main).clickMenuItem(R.id.action_filter_hot);
        settle(1000);
        assertEquals(5, list.getAdapter().getItemCount());

        // pull to refresh reloads and ends
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        assertTrue(refresh.autoRefresh());
        settle(1500);
        assertFalse(refresh.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }
}
