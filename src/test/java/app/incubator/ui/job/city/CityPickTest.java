/*
 * Drives the job home's city picker from start to end. It opens the main screen and taps the city
 * label to start the picker, then searches the hot-city list by text and picks 苏州. It checks that
 * the home's label and job list follow the pick, then reopens the picker and chooses all cities.
 * Each step is followed by a settle so the loads finish before counts are read. openPicker and
 * tapRow both take the activity the preceding click started from next().
 */
package app.incubator.ui.job.city;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CityPickTest extends JobTestBase {

    @Test
    public void pickCityThenAllRefreshesHome() {
        openMain();
        assertTitleCityAndSearchShown();
        View home = home().getView();
        RecyclerView jobs = home.findViewById(R.id.job_list);
        CityPickActivity pick = openPicker(home);
        RecyclerView hot = pick.findViewById(R.id.city_list);
        RecyclerView hire = pick.findViewById(R.id.hire_list);
        // Before any search the picker holds exactly five hot cities and a non-empty hire list.
        assertEquals(5, hot.getAdapter().getItemCount());
        assertTrue(hire.getAdapter().getItemCount() > 0);

        // type and search: all cities load, filtered by the text
        EditText input = pick.findViewById(R.id.input);
        input.setText("州");
        // The search is sent as the keyboard's search action after the text is set, and the settle
        // lets the filtered list arrive.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle(1000);
        List<String> found = texts(hot);
        assertTrue(found.contains("苏州"));
        assertFalse(found.contains("上海"));

        // If 苏州 were absent indexOf would give -1, but the contains check above already fails
        // first in that case.
        int suzhou = found.indexOf("苏州");
        tapRow(hot, suzhou);
        // Picking a city finishes the picker at once, before any settle, while the home updates
        // only after the settle below.
        assertTrue(pick.isFinishing());
        settle(1500);
        assertEquals("苏州", ((TextView) home.findViewById(R.id.tv_city)).getText().toString());
        // With one city chosen the home shows two jobs, against the twelve it shows for all cities
        // below.
        assertEquals(2, jobs.getAdapter().getItemCount());

        pick = openPicker(home);
        // The all-cities entry clears the city choice, so the list returns to the full twelve jobs
        // that JobHomeTest also expects on first load.
        pick.findViewById(R.id.city_all_textview).performClick();
        settle(1500);
        assertEquals(12, jobs.getAdapter().getItemCount());
    }

    /**
     * The cast fails if the click on the city label started any activity other than the picker.
     */
    private CityPickActivity openPicker(View home) {
        home.findViewById(R.id.tv_city).performClick();
        CityPickActivity pick = (CityPickActivity) next();
        settle(1500);
        return pick;
    }
}
