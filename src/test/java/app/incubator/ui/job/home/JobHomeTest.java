/*
 * Checks the job home screen across three tests. The first covers the server's job list and the
 * banner ad that opens its job. It also checks the banner bar, which collapses while the list
 * scrolls down and expands again back at the top, then loading past the last job, the hot-jobs
 * filter and pull to refresh. The second test closes the screen while a refreshed banner is still
 * pending. The third checks a merchant's spinner filter and city entry.
 */
package app.incubator.ui.job.home;

import android.app.Activity;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Spinner;

import app.incubator.app.ui.MainActivity;
import app.incubator.domain.job.model.AdItem;
import app.incubator.lib.common.data.ResourceCommandStatus;
import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.job.city.CityPickActivity;
import app.incubator.ui.job.jobdetail.JobDetailActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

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
        // Twelve jobs come in on first load, and the scroll loop below uses 11 as the last
        // position.
        assertEquals(12, list.getAdapter().getItemCount());
        // the news flipper and the newest job first
        assertTrue(texts(view).contains("京东物流上海仓扩招仓库普工100名"));
        assertTrue(texts(view).contains("【包吃住】富士康科技-电子厂普工"));

        // the first banner is a job ad that shows its picture: a tap on it opens that job
        ViewPager banner = view.findViewById(R.id.home_top_banner_viewpager);
        // The tap below targets the first banner page, so the test waits until that page has its
        // picture.
        await(() -> ((ImageView) banner.getChildAt(0)).getDrawable() != null);
        banner.setCurrentItem(0, false);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, form a tap at (5, 5) inside the first
        // page chosen by setCurrentItem(0).
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Activity job = next();
        settle(1000);
        assertTrue(job instanceof JobDetailActivity);
        assertTrue(texts(job.getWindow().getDecorView()).toString(), texts(job.getWindow().getDecorView()).contains("快递员"));

        // a gentle scroll to the last job collapses the banner once and loads the next page, which
        // is empty and keeps the twelve jobs; back at the top the banner is expanded once
        View bar = view.findViewById(R.id.banner_ad_bar);
        assertEquals(bar.getHeight(), home().getBannerHeight());
        List<Integer> heights = new ArrayList<>();
        // Records the bar's height at each layout, so the order of heights can be checked after
        // both scrolls.
        bar.addOnLayoutChangeListener((v, l, top, r, bottom, ol, ot, or, ob) -> heights.add(bottom - top));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        // Scrolls 30 pixels at a time, with a settle between steps, until position 11 is visible.
        // The loop is capped at 200 steps, so a list that never reaches the end stops instead of
        // looping on.
        for (int i = 0; i < 200 && rows.findLastVisibleItemPosition() < 11; i++) {
            list.scrollBy(0, 30);
            settle(60);
        }
        settle(1000);
        // A height of 1 marks the collapsed bar, and the indexOf(1) below uses that value to split
        // the recorded heights.
        assertEquals(1, bar.getHeight());
        ResourceCommandStatus<Boolean> nextPage = home().jobHomeViewModel.getLoadMoreStatus().getValue();
        // Loading the next page must be finished and report false data, and the count stays at
        // twelve.
        assertFalse(nextPage.isRunning() || nextPage.getData());
        assertEquals(12, list.getAdapter().getItemCount());
        // Scrolls back up until the list can scroll no further, again capped at 200 steps.
        for (int i = 0; i < 200 && list.canScrollVertically(-1); i++) {
            list.scrollBy(0, -30);
            settle(60);
        }
        settle(1000);
        assertEquals(home().getBannerHeight(), bar.getHeight());
        // Heights up to the first 1 must never grow and those after it must never shrink. For
        // example 300, 150, 1, 80, 300 passes, but 300, 150, 200, 1 fails. If no 1 was recorded
        // the index is -1, and every height must then be at least the one before.
        int collapsed = heights.indexOf(1);
        for (int i = 1; i < heights.size(); i++) {
            assertTrue(heights.toString(), i <= collapsed ? heights.get(i) <= heights.get(i - 1) : heights.get(i) >= heights.get(i - 1));
        }

        // filter menu: hot jobs only
        shadowOf(main).clickMenuItem(R.id.action_filter_hot);
        settle(1000);
        assertEquals(5, list.getAdapter().getItemCount());

        // pull to refresh reloads and ends
        SmartRefreshLayout refresh = view.findViewById(R.id.refreshLayout);
        // autoRefresh returns true when it starts a refresh. After the settle the refresh must
        // have ended, with the hot filter still applied.
        assertTrue(refresh.autoRefresh());
        settle(1500);
        assertFalse(refresh.isRefreshing());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void closingTheHomeBeforeARefreshedBannerIsBoundKeepsTheAppRunning() {
        launch();
        settle(3000);
        // The main screen is built through an ActivityController from the intent the launch
        // started, so the test can drive its lifecycle to destroy.
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        main = screen.get();
        settle(1500);
        // the banner comes again on a refresh and is bound a second later, after the screen has closed
        List<AdItem> shown = home().jobHomeViewModel.getBannerAd().getValue();
        home().jobHomeViewModel.refresh();
        // The await compares by reference, so it passes once the refresh posts a new list object,
        // even one with the same contents.
        await(() -> home().jobHomeViewModel.getBannerAd().getValue() != shown);
        // No assertion follows: the test passes if the settle after the destroy throws nothing
        // while the pending banner is bound.
        screen.pause().stop().destroy();
        settle(1500);
    }

    @Test
    public void merchantFiltersWithSpinnerAndPicksCity() {
        openMain();
        login("13900000006", true);
        View view = home().getView();
        Spinner spinner = view.findViewById(R.id.screening_spinner);
        View city = view.findViewById(R.id.merchants_textview);
        Rect screen = new Rect();
        view.getWindowVisibleDisplayFrame(screen);
        // The spinner and the city label must each be shown, with a visible rectangle of non-zero
        // height lying wholly inside the window's visible frame.
        for (View shown : new View[]{spinner, city}) {
            Rect at = new Rect();
            assertTrue(shown.isShown() && shown.getGlobalVisibleRect(at) && at.height() > 0 && screen.contains(at));
        }

        // 热门职位 shows the hot jobs only
        spinner.setSelection(1);
        settle(1500);
        assertEquals(5, ((RecyclerView) view.findViewById(R.id.job_list)).getAdapter().getItemCount());

        city.performClick();
        // Only the type of the started activity is checked, and the picker is not loaded.
        assertTrue(next() instanceof CityPickActivity);
    }
}
