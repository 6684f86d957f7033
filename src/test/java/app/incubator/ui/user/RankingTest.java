/*
 * Checks that, for a merchant account, tapping the first page of the job home banner opens the
 * ranking screen, which lists rank, masked phone number and count.
 */
package app.incubator.ui.user;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.help.MyRankingActivity;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class RankingTest extends UserJobs {

    @Test
    public void rankingOpensFromTheJobHomeBanner() {
        merchantLogin("13900000002", "123456");
        MainActivity main = openMain().get();
        ViewPager banner = main.findViewById(app.incubator.ui.job.R.id.home_top_banner_viewpager);
        // The banner fills asynchronously, so the test waits for all three pages.
        await(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
        // No animation, so page 0 is in place before the touch.
        banner.setCurrentItem(0, false);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make a tap.
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Activity ranking = next();
        assertTrue(String.valueOf(ranking), ranking instanceof MyRankingActivity);
        // Each row reads rank, masked phone number and count, separated by bars.
        await(() -> shown(ranking).contains("1|139****0002|3"));
        assertTrue(shown(ranking), shown(ranking).contains("2|139****0006|1"));
    }
}
