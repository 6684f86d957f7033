/*
 * Goes from the first job on the home list to its detail, then through the company card to the
 * company page. It checks the page's texts and the dialog that a click on the company name opens.
 * Dialog texts are read from the latest dialog that Robolectric's ShadowDialog recorded.
 */
package app.incubator.ui.job.company;

import app.incubator.ui.job.JobTestBase;
import app.incubator.ui.job.R;
import app.incubator.ui.job.jobdetail.JobDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertTrue;

public class CompanyDetailTest extends JobTestBase {

    @Test
    public void companyCardOpensCompany() {
        openMain();
        JobDetailActivity detail = (JobDetailActivity) tapRow(home().getView().findViewById(R.id.job_list), 0);
        detail.findViewById(R.id.company_biz_card).performClick();
        CompanyDetailActivity company = (CompanyDetailActivity) next();
        settle(1500);
        // texts gathers the strings under the whole window, so the checks hold whichever view
        // shows them, and the list is passed as the failure message.
        List<String> shown = texts(company.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains("富士康科技：企业官网"));
        assertTrue(shown.contains("电子制造"));

        // the name opens the website dialog
        company.findViewById(R.id.company_name).performClick();
        settle(300);
        // A short settle is enough before reading the dialog, since it comes straight from the
        // click on the name.
        List<String> dialog = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog.toString(), dialog.contains("https://www.foxconn.com.cn"));
    }
}
