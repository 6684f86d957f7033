package app.incubator.ui.job.home;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobHomeTest extends JobTestBase {

    @Test
    public void showsServerJobsFiltersPagesAndRefreshes() {
        openMain();
        settle(500);
        View view = home().getView();
        RecyclerView list = view.findViewById(R.id.job_list);
        assertEquals(12, list.getAdapter().getItemCount());
        // the news flipper and the newest job first
        assertTrue(texts(view).contains("京东物流上海仓扩招仓库普工100名"));
        assertTrue(texts(view).contains("【包吃住】富士康科技-电子厂普工"));

        // the first banner is a job ad: a tap on it opens that job
        ViewPager banner = view.findViewById(R.id.home_top_banner_viewpager);
        banner.setCurrentItem(0, false);
        long t = SystemClock.uptimeMillis();
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity job = next();
        settle(1000);
        assertTrue(job instanceof JobDetailActivity);
        assertTrue(texts(job.getWindow().getDecorView()).toString(), texts(job.getWindow().getDecorView()).contains("快递员"));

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
