/*
 * Checks the message tab. A job-seeker's sign-up appears in the feedback list and its detail, and
 * a second user's list shows a pending-entry row. In the hot-message list, one row opens a job and
 * another a rich-text page. openMessageHome switches the bottom navigation to notifications and
 * returns the view in fragment_container. The first test keeps that view across its later steps.
 */
package app.incubator.ui.job.message;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessagesTest extends JobTestBase {

    @Test
    public void signUpMessageListedWithItsFlow() {
        openMain();
        login("13700000004", false);
        JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), 0);
        // Signing up for the newest job puts a message in the feedback list, and the detail is
        // then finished to return to the main screen.
        detail.findViewById(R.id.sign_up).performClick();
        settle(1000);
        detail.finish();

        View messages = openMessageHome();
        messages.findViewById(R.id.feedback_layout).performClick();
        MessageListActivity list = (MessageListActivity) next();
        settle(1500);
        RecyclerView rows = list.findViewById(R.id.common_list);
        // the seed's flow and this sign-up's, first
        assertTrue(rows.getAdapter().getItemCount() >= 2);
        assertTrue(texts(rows).toString(), texts(rows).toString().contains("电子厂普工"));

        // Row 0 is expected to be this test's sign-up, the newest message.
        MessageDetailActivity message = (MessageDetailActivity) tapRow(rows, 0);
        List<String> shown = texts(message.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.toString().contains("电子厂普工"));
        assertTrue(shown.toString(), shown.toString().contains("报名成功"));

        // a 待入职 row shows its text
        login("13800000001", false);
        // After logging in as another user, the same messages view kept from before is clicked
        // again, and the reopened list shows that user's rows.
        messages.findViewById(R.id.feedback_layout).performClick();
        list = (MessageListActivity) next();
        settle(1500);
        shown = texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.toString().contains("入职时间：2018-10-20"));
    }

    @Test
    public void hotMessagesListAndDetail() {
        openMain();
        login("13700000004", false);
        View messages = openMessageHome();
        assertTrue(texts(messages).toString(), texts(messages).contains("热招：上海快递员 6000-9000"));
        messages.findViewById(R.id.hotspots_layout).performClick();
        HotMessageListActivity hot = (HotMessageListActivity) next();
        settle(1500);
        RecyclerView rows = hot.findViewById(R.id.recyclerView_hot_message);
        // Three hot messages: row 0 is a job message and row 2 a rich-text one.
        assertEquals(3, rows.getAdapter().getItemCount());

        // a job message opens the job, a rich-text one its page
        Activity job = tapRow(rows, 0);
        assertTrue(job instanceof JobDetailActivity);
        // The job detail from row 0 stays open while row 2 is tapped, since tapRow clicks the
        // list's own views directly.
        HotMessageDetailsActivity page = (HotMessageDetailsActivity) tapRow(rows, 2);
        WebView web = page.findViewById(R.id.hot_message_webview);
        // The rich-text page is loaded with loadDataWithBaseURL, and the WebView's shadow keeps
        // that data for this check.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("国庆后返厂高峰"));
    }

    private View openMessageHome() {
        ((BottomNavigationView) main.findViewById(app.incubator.app.R.id.navigation))
                .setSelectedItemId(app.incubator.app.R.id.navigation_notifications);
        settle(1500);
        // The fragment is found by its container id, so it is whatever fragment the selected tab
        // placed there.
        return main.getSupportFragmentManager()
                .findFragmentById(app.incubator.app.R.id.fragment_container).getView();
    }
}
