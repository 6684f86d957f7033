package app.incubator.ui.job.search;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.Spinner;

import app.incubator.ui.job.JobMainActivity;
import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class JobSearchTest extends JobTestBase {

    @Test
    public void hotTagTypedSearchEmptyResultAndCity() {
        openMain();
        login("13800000001", false);
        assertTitleCityAndSearchShown();
        home().getView().findViewById(R.id.search_bar).performClick();
        JobMainActivity search = (JobMainActivity) next();
        searchActivity = search;
        settle(1500);
        RecyclerView tags = search.findViewById(R.id.common_list);
        assertEquals(5, tags.getAdapter().getItemCount());

        // a hot-job tag lists the hot jobs of that name
        int courier = texts(tags).indexOf("快递员");
        tags.findViewHolderForAdapterPosition(courier).itemView.performClick();
        settle(1500);
        RecyclerView jobs = search.findViewById(R.id.job_list);
        assertEquals(1, jobs.getAdapter().getItemCount());

        // text typed on the search home searches every job
        search.onBackPressed();
        settle(500);
        search("快递员");
        jobs = search.findViewById(R.id.job_list);
        assertEquals(2, jobs.getAdapter().getItemCount());

        // the city spinner narrows it to a hiring city of the job
        Spinner cities = search.findViewById(R.id.city_spinner);
        cities.setSelection(1);
        settle(1500);
        assertEquals(1, jobs.getAdapter().getItemCount());
        cities.setSelection(0);
        settle(1500);

        // nothing found: the recommended (hot) jobs below a head row
        search("潜水员");
        List<String> shown = texts(jobs);
        assertTrue(shown.toString(), shown.contains("没有找到与“潜水员”相关的职位"));
        assertTrue(shown.contains("为您推荐以下职位"));
        assertEquals(6, jobs.getAdapter().getItemCount());

        // an empty search lists all jobs
        search("");
        assertEquals(12, jobs.getAdapter().getItemCount());
    }

    @Test
    public void aRestoredListKeepsItsOwnSearch() {
        openMain();
        home().getView().findViewById(R.id.search_bar).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<JobMainActivity> first = Robolectric.buildActivity(JobMainActivity.class, intent).setup();
        searchActivity = first.get();
        settle(1500);
        search("快递员");
        Bundle saved = new Bundle();
        first.pause().saveInstanceState(saved).resume();

        // a hot-job tag then opens another list, of the hot jobs of that name
        searchActivity.onBackPressed();
        settle(500);
        RecyclerView tags = searchActivity.findViewById(R.id.common_list);
        tags.findViewHolderForAdapterPosition(texts(tags).indexOf("快递员")).itemView.performClick();
        settle(1500);

        // the typed search, restored in a new screen, still lists every job of that name
        searchActivity = Robolectric.buildActivity(JobMainActivity.class, intent).setup(saved).get();
        settle(1500);
        assertEquals(2, ((RecyclerView) searchActivity.findViewById(R.id.job_list)).getAdapter().getItemCount());
    }

    private JobMainActivity searchActivity;

    private void search(String text) {
        EditText input = searchActivity.findViewById(R.id.input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1500);
    }
}
