/*
 * Hosts the main screen: a tab bar of buttons above a fragment container that holds HomeFragment.
 * The static action factories build intents that reuse a running instance. These intents can carry
 * a sub-intent to open on top, a flag that selects the personal tab, or a quit flag that makes the
 * activity finish. The current fragment tag is saved across recreation and read back by
 * initFragments, which restores the selected tab and hides the home fragment when another tab was
 * current.
 */
package app.incubator.ui.boot.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.incubator.domain.user.util.AccountCache;
import app.incubator.skeleton.Skeleton;
import app.incubator.skeleton.app.BaseActivity;
import app.incubator.ui.boot.R;

public class HomeActivity extends BaseActivity {

  private static final String TAG_FRAG_HOME = "app:fragment:home";
  private static final String TAG_FRAG_MYSELF = "app:fragment:myself";
  private static final String SAVED_TAG_CURRENT_FRAG = "app:saved:current_fragment";
  private static final String EXTRA_SUB_INTENT = "sub_intent";
  private static final String EXTRA_OPEN_USER_CENTER = "open_user_center";
  private static final String EXTRA_QUIT = "quit";

  /**
   * CLEAR_TOP with SINGLE_TOP delivers the intent to onNewIntent of a running instance instead of
   * stacking a new one.
   */
  public static Intent actionView(Context context) {
    return new Intent(context, HomeActivity.class).addFlags(
        Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  /**
   * The sub-intent is started by onCreate or onNewIntent once the home screen is up; a null
   * subIntent adds no extra.
   */
  public static Intent actionView(Context context, Intent subIntent) {
    Intent intent = actionView(context);
    if (subIntent != null) {
      intent.putExtra(EXTRA_SUB_INTENT, subIntent);
    }
    return intent;
  }

  public static Intent actionUserCenter(Context context) {
    return new Intent(context, HomeActivity.class).putExtra(EXTRA_OPEN_USER_CENTER, true)
        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
  }

  private String currentFragmentTag;
  private HomeFragment homeFragment;

  private RadioButton rbHome;
  private RadioButton rbPersonal;
  private Button rbShopMessage;
  private Button rbBodyGuard;

  private PopupWindow messagePopup;
  private LinearLayout popupView;

  /**
   * NEW_TASK allows a non-activity context to send this intent. The quit extra makes onCreate and
   * onNewIntent call finish and makes onResume skip its work.
   */
  public static Intent actionQuit(Context context) {
    return actionView(context).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
        .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        .putExtra(EXTRA_QUIT, true);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.boot__activity_home);
    // The early return leaves the view fields unset, which is why onResume checks isActionQuit
    // before it reads rbHome.
    if (isActionQuit()) {
      finish();
      return;
    }
    Intent subIntent = getIntent().getParcelableExtra(EXTRA_SUB_INTENT);
    // Only on first creation, so recreating the activity, for example on rotation, does not launch
    // the sub-intent a second time.
    if (savedInstanceState == null && subIntent != null) {
      startActivity(subIntent);
    }

    // Must run before the tab selection below, because it restores currentFragmentTag, which that
    // selection reads.
    initFragments(savedInstanceState);

    rbHome = (RadioButton) findViewById(R.id.rb_home);
    rbPersonal = (RadioButton) findViewById(R.id.rb_personal);
    rbShopMessage = (Button) findViewById(R.id.rb_message);
    rbBodyGuard = (Button) findViewById(R.id.rb_bodyguard);

    rbShopMessage.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      }
    });

    rbBodyGuard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (AccountCache.getInstance().getAccount() == null) {
          Skeleton.component().userCenterNavigator().promptLogin(HomeActivity.this);
        }
      }
    });

    setRadioBtnDrawableTop(this, rbHome, R.drawable.boot__btn_selector_home);
    setRadioBtnDrawableTop(this, rbPersonal, R.drawable.boot__btn_selector_personal);
    setRadioBtnDrawableTop(this, rbShopMessage, R.drawable.boot__btn_selector_message);
    setRadioBtnDrawableTop(this, rbBodyGuard, R.drawable.boot__btn_selector_bodyguard);


    popupView =
        (LinearLayout) View.inflate(HomeActivity.this, R.layout.boot__home_ad_popup_window, null);
    messagePopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT);

    // A restored home tag selects the home tab; any other restored value, including null, selects
    // the personal tab.
    if (savedInstanceState == null) {
      rbHome.setChecked(true);
    } else if (TextUtils.equals(currentFragmentTag, TAG_FRAG_HOME)) {
      rbHome.setChecked(true);
    } else {
      rbPersonal.setChecked(true);
    }
    RadioGroup rgTab = (RadioGroup) findViewById(R.id.rg_tab);
    rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == rbHome.getId()) {
        } else if (checkedId == rbPersonal.getId()) {
        }
      }
    });
    // The user-center extra applies only on first creation; after recreation the restored tab
    // takes precedence.
    if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_OPEN_USER_CENTER, false)) {
      rbPersonal.setChecked(true);
    }
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Replacing the stored intent makes isActionQuit and the extra lookups below read the new
    // intent rather than the one that created the activity.
    setIntent(intent);
    if (isActionQuit()) {
      finish();
    }
    // Without the user-center extra the home tab is selected, so each new intent switches to one
    // of the two tabs.
    if (getIntent().getBooleanExtra(EXTRA_OPEN_USER_CENTER, false)) {
      rbPersonal.setChecked(true);
    } else {
      rbHome.setChecked(true);
    }
    Intent subIntent = getIntent().getParcelableExtra(EXTRA_SUB_INTENT);
    if (subIntent != null) {
      startActivity(subIntent);
    }
  }

  private boolean isActionQuit() {
    return getIntent().getBooleanExtra(EXTRA_QUIT, false);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Read back in initFragments on recreation.
    outState.putString(SAVED_TAG_CURRENT_FRAG, currentFragmentTag);
  }

  /**
   * On first creation a new HomeFragment is added under the home tag. After recreation the
   * fragment manager already holds it, so it is found by tag and hidden if another tab was
   * current. If it is not found, a new instance is created but not added.
   */
  private void initFragments(Bundle savedInstanceState) {
    final FragmentManager fragmentManager = getSupportFragmentManager();
    if (savedInstanceState == null) {
      homeFragment = new HomeFragment();

      currentFragmentTag = TAG_FRAG_HOME;
      fragmentManager.beginTransaction()
          .add(fragmentContainerId(), homeFragment, TAG_FRAG_HOME)
          .commit();
    } else {
      currentFragmentTag = savedInstanceState.getString(SAVED_TAG_CURRENT_FRAG);

      homeFragment = (HomeFragment) fragmentManager.findFragmentByTag(TAG_FRAG_HOME);
      if (homeFragment == null) {
        homeFragment = new HomeFragment();
      } else {
        if (!TextUtils.equals(currentFragmentTag, TAG_FRAG_HOME)) {
          fragmentManager.beginTransaction().hide(homeFragment).commit();
        }
      }
    }
  }

  /**
   * Returns when the tag is already current. Otherwise it hides the old fragment and shows the new
   * one, adding it under the tag if needed, so each fragment keeps its state instead of being
   * replaced.
   */
  private void switchContentFragment(Fragment oldFragment, Fragment fragment, String tag) {
    if (TextUtils.equals(currentFragmentTag, tag)) {
      return;
    }
    currentFragmentTag = tag;
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    if (fragment.isAdded()) {
      transaction.hide(oldFragment).show(fragment).commit();
    } else {
      transaction.hide(oldFragment).add(fragmentContainerId(), fragment, tag).commit();
    }
  }

  private int fragmentContainerId() {
    return R.id.fragment_container;
  }

  /**
   * Puts the drawable above the button text at its intrinsic size.
   */
  private void setRadioBtnDrawableTop(Context ctx, Button rb, int icon) {
    rb.setCompoundDrawablesWithIntrinsicBounds(null, ctx.getResources().getDrawable(icon), null,
        null);
  }

  /**
   * Returns at once when no account is logged in.
   */
  private void fetchAlterMessage() {
    if (!AccountCache.getInstance().hasAccountLogin()) {
      return;
    }
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The quit path returns from onCreate before the view fields are set, so this check has to
    // come before rbHome is read.
    if (isActionQuit()) {
      return;
    }
    if (rbHome.isChecked()) {
      fetchAlterMessage();
    }
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

}
