/*
 * Hosts the main screen: a bottom navigation bar that swaps one of four fragment classes inside a
 * single container, plus one badge dot driven by message counts. The static action methods build
 * intents that select a tab, forward a nested intent, or ask the running instance to finish.
 * onCreate and onNewIntent both pass the incoming intent through handleCommandInIntent before they
 * read the tab extra. A tab can be selected by the user, by an intent or by the poster view model;
 * each way runs the listener, which calls switchContentFragment to hide every visible fragment and
 * then show or add the chosen one. The account type read from AccountCache decides the tab labels
 * set in onResume, which fragment the notifications tab opens, and whether the reward count
 * affects the badge.
 */
package app.incubator.app.ui;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import app.incubator.app.R;
import app.incubator.domain.user.data.repository.MsgRepository;
import app.incubator.domain.user.util.AccountCache;
import app.incubator.skeleton.boot.AppNavigator;
import app.incubator.ui.boot.activities.WelcomeActivity;
import app.incubator.ui.job.home.JobHomeFragment;
import app.incubator.ui.job.message.MessageHomeFragment;
import app.incubator.ui.job.poster.PosterViewModel;
import app.incubator.ui.job.poster.UserShareActivePosterDialogController;
import app.incubator.ui.user.MyselfFragment;
import app.incubator.ui.user.recommendedhome.HomeRecommendedFragment;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import javax.inject.Inject;

public class MainActivity extends AppCompatActivity implements HasSupportFragmentInjector{
    /**
     * Returned by supportFragmentInjector, which is how fragments hosted here get their injector
     * through HasSupportFragmentInjector.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;
    /**
     * Extra keys for the commands the static action methods put on an intent: a quit flag, a
     * nested intent to forward, and the menu item id of the tab to select.
     */
    private static final String EXTRA_QUIT = "app:quit";
    private static final String EXTRA_SUB_INTENT = "app:sub_intent";
    private static final String EXTRA_SWITCH_NAV_ITEM = "app:switch_nav_item";

    @Inject
    ViewModelProvider.Factory viewModelFactory;
    @Inject
    AppNavigator appNavigator;
    @Inject
    MsgRepository msgRepository;
    /**
     * Single badge view shared by all three count observers, each of which toggles its visibility.
     */
    View vJobMsgCount;

    /**
     * Base intent for every action method. CLEAR_TOP with SINGLE_TOP makes an existing instance in
     * the task receive the intent in onNewIntent instead of a new instance being stacked on top of
     * it.
     */
    public static Intent actionView(Context context) {
        return new Intent(context, MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Wraps another intent to be started once this screen handles the command; a null intent
     * yields the plain base intent.
     */
    public static Intent actionView(Context context, Intent intent) {
        Intent i = actionView(context);
        if (intent != null) {
            i.putExtra(EXTRA_SUB_INTENT, intent);
        }
        return i;
    }

    /**
     * Each tab selector carries a menu item id, which onCreate or onNewIntent passes to
     * setSelectedItemId.
     */
    public static Intent actionJobHome(Context context) {
        return actionView(context).putExtra(EXTRA_SWITCH_NAV_ITEM, R.id.navigation_dashboard);
    }

    public static Intent actionMessageHome(Context context) {
        return actionView(context).putExtra(EXTRA_SWITCH_NAV_ITEM, R.id.navigation_notifications);
    }

    public static Intent actionUserHome(Context context) {
        return actionView(context).putExtra(EXTRA_SWITCH_NAV_ITEM, R.id.navigation_home);
    }

    /**
     * 退出APP
     */
    public static Intent actionQuit(Context context) {
        // NEW_TASK lets this be started from a context that is not an activity; the quit extra
        // makes handleCommandInIntent finish the instance that receives it.
        return actionView(context)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                        Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED |
                        Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                .putExtra(EXTRA_QUIT, true);
    }
    BottomNavigationView navigation;
    private boolean oneShow;
    PosterViewModel posterViewModel;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // On recreation the nested intent was already started the first time, so it is removed to
        // keep it from being launched again.
        if (savedInstanceState != null) {
            getIntent().removeExtra(EXTRA_SUB_INTENT);
        }
        // A quit command finishes the activity here, before any view or observer is set up.
        if (handleCommandInIntent(getIntent())) {
            return;
        }
        // The listener is attached after the default fragment is added, so a tab chosen from the
        // intent switches away from JobHomeFragment through switchContentFragment.
        initFragments(savedInstanceState, JobHomeFragment.class);
        // setSelectedItemId fires the listener, so a tab id from the intent switches away from the
        // default fragment; the default of -1 (no extra) fails the > 0 test and is skipped.
        navigation = findViewById(R.id.navigation);
        navigation.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener);
        int navItem = getSelectedNavItemInIntent(getIntent());
        if (navItem > 0) {
            navigation.setSelectedItemId(navItem);
        }
        // initPoster must run after navigation is assigned, because its observer selects the
        // dashboard tab.
        initPoster();
        vJobMsgCount = findViewById(R.id.v_job_msg_count);
        // The job and hot counts share the badge through masBool and hotBool; the reward count
        // only changes it for account type 1.
        msgRepository.getNewJobMsgCount().observe(this, this::updateMsgCount);
        msgRepository.getNewHotMsgCount().observe(this, this::updateHotMsgCount);
        msgRepository.getNewRewardMsgCount().observe(this, this::updateRecommendedMsgCount);
        oneShow = true;
        // Both flags start false; each count observer sets its own flag when it reports a positive
        // value.
        hotBool = false;
        masBool = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no account the tabs get the same titles and icons as account type 0.
        if (AccountCache.getInstance().getAccount()==null){
            navigation.getMenu().findItem(R.id.navigation_dashboard).setTitle("找工作");
            navigation.getMenu().findItem(R.id.navigation_dashboard).setIcon(R.drawable.icon_find_job_01);
            navigation.getMenu().findItem(R.id.navigation_notifications).setTitle("消息");
            navigation.getMenu().findItem(R.id.navigation_notifications).setIcon(R.drawable.icon_message_01);
            return;
        }
        // Any type other than 0 gets the recruiting labels, which matches the listener opening
        // HomeRecommendedFragment for such accounts.
        if (AccountCache.getInstance().getAccount().getAccountType()!=0){
            navigation.getMenu().findItem(R.id.navigation_dashboard).setTitle("招工");
            navigation.getMenu().findItem(R.id.navigation_dashboard).setIcon(R.drawable.icon_recruit_01);
            navigation.getMenu().findItem(R.id.navigation_notifications).setTitle("我的推荐");
            navigation.getMenu().findItem(R.id.navigation_notifications).setIcon(R.drawable.icon_recommend_01);
        }else {
            navigation.getMenu().findItem(R.id.navigation_dashboard).setTitle("找工作");
            navigation.getMenu().findItem(R.id.navigation_dashboard).setIcon(R.drawable.icon_find_job_01);
            navigation.getMenu().findItem(R.id.navigation_notifications).setTitle("消息");
            navigation.getMenu().findItem(R.id.navigation_notifications).setIcon(R.drawable.icon_message_01);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // launched the activity.
        setIntent(intent);
        if (handleCommandInIntent(intent)) {
            return;
        }
        // 切换tab
        int navItem = getSelectedNavItemInIntent(intent);
        // navigation is null if onCreate returned early, and the selection is skipped then.
        if (navItem > 0 && navigation != null) {
            navigation.setSelectedItemId(navItem);
        }
    }

    /**
     * Returns true only for the quit command. A forwarded nested intent still returns false, so
     * the caller goes on to set up the screen or select a tab.
     */
    private boolean handleCommandInIntent(Intent intent) {
        if (isActionQuit(intent)) {
            // quit
            finish();
            return true;
        }
        
        // 子页面重定向
        Intent subIntent = intent.getParcelableExtra(EXTRA_SUB_INTENT);
        // The nested intent is started only if it resolves to an activity in this app's package.
        // Its URI grant flags are cleared first, so starting it passes no read, write, persistable
        // or prefix URI permission along.
        if (subIntent != null && isOwnActivityIntent(subIntent)) {
            subIntent.setFlags(subIntent.getFlags()
                    & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
            startActivity(subIntent);
            return false;
        }
        return false;
    }

    private boolean isOwnActivityIntent(Intent target) {
        // resolveActivity returns null when no activity matches, and that counts as not this app's
        // own.
        ComponentName component = target.resolveActivity(getPackageManager());
        return component != null && getPackageName().equals(component.getPackageName());
    }

    private int getSelectedNavItemInIntent(Intent intent) {
        return intent.getIntExtra(EXTRA_SWITCH_NAV_ITEM, -1);
    }

    private boolean isActionQuit(Intent intent) {
        return intent.getBooleanExtra(EXTRA_QUIT, false);
    }

    /**
     * Each known item returns true so the bar marks it as selected; any other id returns false and
     * the selection stays as it was.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mOnNavigationItemSelectedListener
            = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    switchContentFragment(MyselfFragment.class);
                    return true;
                case R.id.navigation_dashboard:
                    switchContentFragment(JobHomeFragment.class);
                    return true;
                case R.id.navigation_notifications:
                    // No account or account type 0 opens MessageHomeFragment and any other type
                    // opens HomeRecommendedFragment, so the same tab id can lead to two different
                    // fragments.
                    if (AccountCache.getInstance().getAccount()==null){
                        switchContentFragment(MessageHomeFragment.class);
                    } else if (AccountCache.getInstance().getAccount().getAccountType()==0){
                        switchContentFragment(MessageHomeFragment.class);
                    }else {
                        switchContentFragment(HomeRecommendedFragment.class);
                    }
                    return true;
            }
            return false;
        }
    };

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Hides the badge when the counts that matter for the account type are zero: the reward
        // count for type 1, otherwise both the job and hot counts. It never makes the badge
        // visible; that is left to the observers.
        if (AccountCache.getInstance().getAccount()!=null){
            if (AccountCache.getInstance().getAccount().getAccountType() == 1){
                if (msgRepository.getNewRewardMsgCount().getValue()==0){
                    vJobMsgCount.setVisibility(View.INVISIBLE);
                }
            }else {
                LiveData<Integer> jobCount =  msgRepository.getNewJobMsgCount();
                LiveData<Integer> hotCount =  msgRepository.getNewHotMsgCount();
                if (jobCount.getValue()==0&&hotCount.getValue()==0){
                    vJobMsgCount.setVisibility(View.INVISIBLE);
                }
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId()==R.id.action_boot) {
            startActivity(new Intent(this, WelcomeActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Only accounts of type 1 react to the reward count; for any other account the badge stays as
     * the job and hot observers set it.
     */
    private void updateRecommendedMsgCount(Integer count) {
        if (AccountCache.getInstance().getAccount()!=null){
            if (AccountCache.getInstance().getAccount().getAccountType() == 1){
                if (count!= null&&count > 0) {
                    vJobMsgCount.setVisibility(View.VISIBLE);
                }else{
                    vJobMsgCount.setVisibility(View.INVISIBLE);
                }
            }
        }
    }
    /**
     * Record whether the job count and the hot count were last positive, so one count dropping to
     * zero does not hide a dot the other still needs.
     */
    private boolean masBool;
    private boolean hotBool;
    /**
     * Example: a job count of 3 shows the dot and sets masBool; a hot count of 0 then clears
     * hotBool but keeps the dot because masBool is true; a later job count of 0 hides the dot
     * because hotBool is false. A null count is treated like zero.
     */
    private void updateMsgCount(Integer count) {
        if (count != null && count > 0) {
            masBool = true;
            vJobMsgCount.setVisibility(View.VISIBLE);
        } else {
            if (!hotBool) {
                vJobMsgCount.setVisibility(View.INVISIBLE);
            }
            masBool = false;
        }

    }
    /**
     * Mirrors updateMsgCount with the roles of the two flags swapped.
     */
    private void updateHotMsgCount(Integer count) {
        if (count != null && count > 0) {
            hotBool = true;
            vJobMsgCount.setVisibility(View.VISIBLE);
        } else {
            hotBool = false;
            if (!masBool){
                vJobMsgCount.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initPoster() {
        // The view model comes from the injected factory, so viewModelFactory must already be set
        // when onCreate reaches this call.
        posterViewModel = ViewModelProviders.of(this, viewModelFactory).get(PosterViewModel.class);
        UserShareActivePosterDialogController controller = new UserShareActivePosterDialogController(this, this);
        // A true value moves to the dashboard tab before showing the poster dialog; false or null
        // hides the dialog.
        posterViewModel.getShowUserShareActivePoster().observe(this, show -> {
            if (show != null && show) {
                navigation.setSelectedItemId(R.id.navigation_dashboard);
                controller.show();
            } else {
                controller.hide();
            }
        });
    }


    <T extends Fragment> T createFragment(Class<T> clz) {
        // Fragment.instantiate builds the fragment from its class name through its no-argument
        // constructor.
        return (T) Fragment.instantiate(this, clz.getName());
    }

    /**
     * The class name serves as the tag, so the container holds at most one fragment of each class
     * and switchContentFragment can find it again after recreation.
     */
    String getFragmentTag(Class<? extends Fragment> clz) {
        return clz.getName();
    }

    private int fragmentContainerId() {
        return R.id.fragment_container;
    }

    private static final String SAVED_TAG_CURRENT_FRAG = "app:saved:current_fragment";

    private <T extends Fragment> void initFragments(Bundle savedInstanceState, Class<T> defaultFragment) {
        FragmentManager fm = getSupportFragmentManager();
        // After a restore the FragmentManager re-adds saved fragments itself; adding the default
        // again would put a duplicate in the container. The default is committed at once, so that
        // the hide loop of switchContentFragment sees it.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment(defaultFragment);
            fm.beginTransaction()
                    .add(fragmentContainerId(), fragment, getFragmentTag(defaultFragment))
                    .commitNow();
        }
    }

    /**
     * Returns the fragment for clz after making it the only visible one. Example: with
     * JobHomeFragment shown, the home tab finds no MyselfFragment, creates it, hides
     * JobHomeFragment and adds the new one; the dashboard tab then finds JobHomeFragment added but
     * hidden, hides MyselfFragment and shows it again.
     */
    private <T extends Fragment> T switchContentFragment(Class<T> clz) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment currFragment = fm.findFragmentByTag(getFragmentTag(clz));
        if (currFragment == null) {
            currFragment = createFragment(clz);
        }
        // If the fragment is already visible nothing is committed, so reselecting the current tab
        // opens no transaction.
        if (currFragment.isAdded() && !currFragment.isHidden()) {
            return (T) currFragment;
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Hides every visible fragment the manager holds, not only the tab fragments.
        for (Fragment fragment : fm.getFragments()) {
            if (!fragment.isHidden()) {
                ft.hide(fragment);
            }
        }
        if (currFragment.isAdded()) {
            ft.show(currFragment);
        } else {
            ft.add(fragmentContainerId(), currFragment, getFragmentTag(clz));
        }
        // commit only schedules the transaction, so the returned fragment may not be added yet
        // when the caller receives it.
        ft.commit();
        return (T) currFragment;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return dispatchingAndroidInjector;
    }
}
