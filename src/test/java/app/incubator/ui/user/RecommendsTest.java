/*
 * Checks the merchant's recommendation screens. The recommends row shows a right-hand marker until
 * the recommendations have been viewed; the recommendations screen shows the count and the paid
 * and expected amounts, the detail screen filters its list by five status tabs, and the red packet
 * screen opens the rules. The recommend tab of the bottom navigation must show the same count and
 * the same rules text.
 */
package app.incubator.ui.user;

import android.app.Activity;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.incubator.app.ui.MainActivity;
import app.incubator.ui.user.help.MyRecommendsActivity;
import app.incubator.ui.user.help.RecommendRulesActivity;
import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecommendsTest extends UserJobs {

    @Test
    public void merchantRecommendsDetailsRedPacketsRulesAndRecommendTab() {
        merchantLogin("13900000002", "123456");
        ActivityController<MainActivity> main = openMain();
        MyselfFragment tab = userTab(main.get());
        TextView recommendsRow = tab.getView().findViewById(R.id.tv_recommends);
        // Index 2 of getCompoundDrawables is the right-hand drawable; it appears once the row has
        // loaded.
        await(() -> recommendsRow.getCompoundDrawables()[2] != null);

        tap(tab.getView().findViewById(R.id.layout_recommends));
        Activity recommends = next();
        assertTrue(recommends instanceof MyRecommendsActivity);
        await(() -> "已推荐3人".equals(text(recommends, R.id.referees_number_textView)));
        assertEquals("350元", text(recommends, R.id.actual_textView));
        assertEquals("900元", text(recommends, R.id.expect_textView));

        // The detail screen opens from the count text, not from a separate button.
        tap(recommends.findViewById(R.id.referees_number_textView));
        Activity details = next();
        await(() -> shown(details).contains("137****0003"));
        assertEquals(3, ((RecyclerView) details.findViewById(R.id.recyclerView_details)).getAdapter().getItemCount());
        // Each filter swaps the list, so the test waits for the change before checking what is
        // listed.
        tap(details.findViewById(R.id.successful_recommends_textview));
        await(() -> !shown(details).contains("138****0001"));
        assertTrue(shown(details).contains("137****0003"));
        tap(details.findViewById(R.id.road_recommends_textview));
        await(() -> shown(details).contains("138****0001"));
        assertFalse(shown(details).contains("137****0003"));
        tap(details.findViewById(R.id.failure_recommends_textview));
        // A filter with no entries hides the list and shows a prompt text instead.
        await(() -> details.findViewById(R.id.recyclerView_details).getVisibility() == View.GONE);
        assertEquals(details.getString(R.string.user__failure_recommends_prompt_statement_6), text(details, R.id.prompt_statement_textview));
        tap(details.findViewById(R.id.bole_recommends_textview));
        // Each empty filter shows its own prompt string.
        await(() -> details.getString(R.string.user__failure_recommends_prompt_statement_3).equals(text(details, R.id.prompt_statement_textview)));
        tap(details.findViewById(R.id.all_recommends_textview));
        await(() -> details.findViewById(R.id.recyclerView_details).getVisibility() == View.VISIBLE);
        // The all filter brings the list back and hides the prompt.
        assertEquals(View.GONE, details.findViewById(R.id.prompt_statement_textview).getVisibility());

        tap(recommends.findViewById(R.id.red_reward_textView));
        Activity redPackets = next();
        await(() -> "50元".equals(text(redPackets, R.id.platinum_money_textview)));
        // This account's red packet screen hides layout_zs.
        assertEquals(View.GONE, redPackets.findViewById(R.id.layout_zs).getVisibility());
        redPackets.onOptionsItemSelected(new RoboMenuItem(R.id.action_rule));
        Activity rules = next();
        assertTrue(rules instanceof RecommendRulesActivity);
        assertEquals(rules.getString(R.string.user__share_rules_normal_one), text(rules, R.id.tv_rules));

        back(main);
        // Viewing the recommendations clears the right-hand marker.
        await(() -> recommendsRow.getCompoundDrawables()[2] == null);

        ((BottomNavigationView) main.get().findViewById(app.incubator.app.R.id.navigation))
                .setSelectedItemId(app.incubator.app.R.id.navigation_notifications);
        settle(300);
        // The tab's fragment is looked up by a tag equal to its class name.
        HomeRecommendedFragment recommendTab = (HomeRecommendedFragment) main.get().getSupportFragmentManager()
                .findFragmentByTag(HomeRecommendedFragment.class.getName());
        await(() -> "已推荐3人".equals(((TextView) recommendTab.getView().findViewById(R.id.referees_number_home_textView)).getText().toString()));
        recommendTab.onOptionsItemSelected(new RoboMenuItem(R.id.action_rule));
        // Opened from the recommend tab, the rules screen shows the same text as when opened from
        // the red packet screen.
        assertEquals(rules.getString(R.string.user__share_rules_normal_one), text(next(), R.id.tv_rules));
    }
}
