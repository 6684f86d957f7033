/*
 * Maps layout resource ids and view tag strings to the binding classes of the job screens, and
 * maps numeric variable ids to their names. getDataBinder takes a layout id and a root view,
 * checks that the view's tag is the one string expected for that layout, and builds the matching
 * binding over that view and the given component. getLayoutId works the other way, from a tag
 * string back to its layout id. convertBrIdToString looks an id up in the name table held by
 * InnerBrLookup. The class keeps no per-instance state, so calls may come in any order, and each
 * tag that getLayoutId maps to a layout is the same tag that getDataBinder demands for that
 * layout.
 */
package android.databinding;

import android.view.View;

import app.incubator.app.R;
import app.incubator.ui.job.databinding.JobCityItemBinding;
import app.incubator.ui.job.databinding.JobCityPickFragmentBinding;
import app.incubator.ui.job.databinding.JobCommonListContentBinding;
import app.incubator.ui.job.databinding.JobCompanyBizCardBinding;
import app.incubator.ui.job.databinding.JobCompanyDetailBinding;
import app.incubator.ui.job.databinding.JobContentJobDetailBinding;
import app.incubator.ui.job.databinding.JobFragmentFavoritesBinding;
import app.incubator.ui.job.databinding.JobFragmentMessageHomeBinding;
import app.incubator.ui.job.databinding.JobFragmentMessageListBinding;
import app.incubator.ui.job.databinding.JobHireCityItemBinding;
import app.incubator.ui.job.databinding.JobHomeFragmentBinding;
import app.incubator.ui.job.databinding.JobHotJobItemBinding;
import app.incubator.ui.job.databinding.JobListJobItemBinding;
import app.incubator.ui.job.databinding.JobMessageDetailBinding;
import app.incubator.ui.job.databinding.JobMessageDetailFlowItemBinding;
import app.incubator.ui.job.databinding.JobMessageItemBinding;
import app.incubator.ui.job.databinding.JobMessageListContentBinding;
import app.incubator.ui.job.databinding.JobSearchHomeContentBinding;
import app.incubator.ui.job.databinding.JobSearchHomeFragmentBinding;
import app.incubator.ui.job.databinding.JobSearchListContentBinding;
import app.incubator.ui.job.databinding.JobSearchListEmptyResultBinding;
import app.incubator.ui.job.databinding.JobSearchListFragmentBinding;
import app.incubator.ui.job.databinding.JobSearchTagItemBinding;
import app.incubator.ui.job.databinding.LoadingStateBinding;

/**
 * Subclass of DataBinderMapper with an empty constructor and no instance fields, so every result
 * comes from constants and one instance can serve any number of lookups.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Returns a new binding for a single root view, or null when layoutId is none of the listed
   * layouts, which keeps an unknown layout apart from a bad tag. Every case takes the same three
   * steps: read the tag, fail with RuntimeException if it is absent, then build the binding only
   * when the tag equals the expected string exactly, and otherwise throw IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    switch(layoutId) {
      case R.layout.job_city_item: {
        // The tag is read as an Object and the literal sits on the left of equals, so a tag of
        // another type, such as an Integer, just fails the match and reaches the
        // IllegalArgumentException rather than causing a ClassCastException.
        final Object tag = view.getTag();
        // A missing tag is reported apart from a wrong one; for example, a view with no tag passed
        // with R.layout.job_city_item throws "view must have a tag" before any string is compared.
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        // Example: R.layout.job_city_item with tag "layout/job_city_item_0" yields a
        // JobCityItemBinding, but the same layoutId with tag "layout/job_city_pick_fragment_0"
        // falls through to the exception below, even though that tag is valid for another layout.
        if ("layout/job_city_item_0".equals(tag)) {
          // This method inflates nothing itself; it wraps the view it was given, so that view must
          // already carry the tag of the layout named by layoutId.
          return new JobCityItemBinding(bindingComponent, view);
        }
        // The received tag is joined into the message with string concatenation, which uses its
        // toString, so a tag of any type can be shown.
        throw new IllegalArgumentException("The tag for job_city_item is invalid. Received: " + tag);
      }
      case R.layout.job_city_pick_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_city_pick_fragment_0".equals(tag)) {
          return new JobCityPickFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_city_pick_fragment is invalid. Received: " + tag);
      }
      case R.layout.job_common_list_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_common_list_content_0".equals(tag)) {
          return new JobCommonListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_common_list_content is invalid. Received: " + tag);
      }
      case R.layout.job_company_biz_card: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_company_biz_card_0".equals(tag)) {
          return new JobCompanyBizCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_company_biz_card is invalid. Received: " + tag);
      }
      case R.layout.job_company_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_company_detail_0".equals(tag)) {
          return new JobCompanyDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_company_detail is invalid. Received: " + tag);
      }
      case R.layout.job_content_job_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_content_job_detail_0".equals(tag)) {
          return new JobContentJobDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_content_job_detail is invalid. Received: " + tag);
      }
      case R.layout.job_fragment_favorites: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_fragment_favorites_0".equals(tag)) {
          return new JobFragmentFavoritesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_fragment_favorites is invalid. Received: " + tag);
      }
      case R.layout.job_fragment_message_home: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_fragment_message_home_0".equals(tag)) {
          return new JobFragmentMessageHomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_fragment_message_home is invalid. Received: " + tag);
      }
      case R.layout.job_fragment_message_list: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_fragment_message_list_0".equals(tag)) {
          return new JobFragmentMessageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_fragment_message_list is invalid. Received: " + tag);
      }
      case R.layout.job_hire_city_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_hire_city_item_0".equals(tag)) {
          return new JobHireCityItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_hire_city_item is invalid. Received: " + tag);
      }
      case R.layout.job_home_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_home_fragment_0".equals(tag)) {
          return new JobHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_home_fragment is invalid. Received: " + tag);
      }
      case R.layout.job_hot_job_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_hot_job_item_0".equals(tag)) {
          return new JobHotJobItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_hot_job_item is invalid. Received: " + tag);
      }
      case R.layout.job_list_job_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_list_job_item_0".equals(tag)) {
          return new JobListJobItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_list_job_item is invalid. Received: " + tag);
      }
      case R.layout.job_message_detail: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_message_detail_0".equals(tag)) {
          return new JobMessageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_message_detail is invalid. Received: " + tag);
      }
      // The expected tag is matched whole, so "layout/job_message_detail_0", whose text begins the
      // same way as this one, is rejected here and accepted only under the job_message_detail case
      // above.
      case R.layout.job_message_detail_flow_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_message_detail_flow_item_0".equals(tag)) {
          return new JobMessageDetailFlowItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_message_detail_flow_item is invalid. Received: " + tag);
      }
      case R.layout.job_message_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_message_item_0".equals(tag)) {
          return new JobMessageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_message_item is invalid. Received: " + tag);
      }
      case R.layout.job_message_list_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_message_list_content_0".equals(tag)) {
          return new JobMessageListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_message_list_content is invalid. Received: " + tag);
      }
      case R.layout.job_search_home_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_home_content_0".equals(tag)) {
          return new JobSearchHomeContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_home_content is invalid. Received: " + tag);
      }
      case R.layout.job_search_home_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_home_fragment_0".equals(tag)) {
          return new JobSearchHomeFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_home_fragment is invalid. Received: " + tag);
      }
      case R.layout.job_search_list_content: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_list_content_0".equals(tag)) {
          return new JobSearchListContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_list_content is invalid. Received: " + tag);
      }
      case R.layout.job_search_list_empty_result: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_list_empty_result_0".equals(tag)) {
          return new JobSearchListEmptyResultBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_list_empty_result is invalid. Received: " + tag);
      }
      case R.layout.job_search_list_fragment: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_list_fragment_0".equals(tag)) {
          return new JobSearchListFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_list_fragment is invalid. Received: " + tag);
      }
      case R.layout.job_search_tag_item: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/job_search_tag_item_0".equals(tag)) {
          return new JobSearchTagItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for job_search_tag_item is invalid. Received: " + tag);
      }
      // loading_state is the one layout here without the job_ prefix, yet its tag follows the same
      // "layout/<name>_0" form and goes through the same null and equality checks.
      case R.layout.loading_state: {
        final Object tag = view.getTag();
        if(tag == null) {
          throw new RuntimeException("view must have a tag");
        }
        if ("layout/loading_state_0".equals(tag)) {
          return new LoadingStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for loading_state is invalid. Received: " + tag);
      }
      // Any other layoutId lands here and gets null instead of an exception, including the 0 that
      // getLayoutId returns for an unknown tag, since Android resource ids are never 0.
      default:
        return null;
    }
  }

  /**
   * Inverse of the tag check in getDataBinder: each string here is exactly the tag accepted there
   * for the same layout, so a view carrying one of these tags passes the check in
   * getDataBinder(component, view, getLayoutId(tag)).
   */
  @Override
  public int getLayoutId(String tag) {
    // A switch on a null String throws NullPointerException in Java, so null is handled before the
    // switch and gets the same 0 as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch matches by hashCode and then equals, so the order of the cases has no effect
    // on the result and need not follow getDataBinder. The match is exact and case-sensitive, so
    // "layout/job_city_item_1" or a name without the "layout/" prefix returns 0.
    switch (tag) {
      case "layout/job_hire_city_item_0":
        return R.layout.job_hire_city_item;
      case "layout/job_search_list_content_0":
        return R.layout.job_search_list_content;
      case "layout/job_message_detail_0":
        return R.layout.job_message_detail;
      case "layout/job_hot_job_item_0":
        return R.layout.job_hot_job_item;
      case "layout/job_message_detail_flow_item_0":
        return R.layout.job_message_detail_flow_item;
      case "layout/job_city_item_0":
        return R.layout.job_city_item;
      case "layout/job_common_list_content_0":
        return R.layout.job_common_list_content;
      case "layout/job_fragment_message_home_0":
        return R.layout.job_fragment_message_home;
      case "layout/job_search_home_content_0":
        return R.layout.job_search_home_content;
      case "layout/job_search_home_fragment_0":
        return R.layout.job_search_home_fragment;
      case "layout/job_fragment_message_list_0":
        return R.layout.job_fragment_message_list;
      case "layout/job_content_job_detail_0":
        return R.layout.job_content_job_detail;
      case "layout/job_search_tag_item_0":
        return R.layout.job_search_tag_item;
      case "layout/job_list_job_item_0":
        return R.layout.job_list_job_item;
      case "layout/job_fragment_favorites_0":
        return R.layout.job_fragment_favorites;
      case "layout/job_search_list_empty_result_0":
        return R.layout.job_search_list_empty_result;
      case "layout/job_home_fragment_0":
        return R.layout.job_home_fragment;
      case "layout/job_search_list_fragment_0":
        return R.layout.job_search_list_fragment;
      case "layout/loading_state_0":
        return R.layout.loading_state;
      case "layout/job_message_list_content_0":
        return R.layout.job_message_list_content;
      case "layout/job_city_pick_fragment_0":
        return R.layout.job_city_pick_fragment;
      case "layout/job_message_item_0":
        return R.layout.job_message_item;
      case "layout/job_company_biz_card_0":
        return R.layout.job_company_biz_card;
      case "layout/job_company_detail_0":
        return R.layout.job_company_detail;
      default:
        break;
    }
    // 0 is the no-match result for non-null tags that fit no case; it can't be mistaken for any of
    // the layouts above.
    return 0;
  }

  /**
   * Looks localId up by position in InnerBrLookup.sKeys: id 0 gives "_all", id 3 gives "city" and
   * id 28 gives "visibleGone". The bounds check turns -1, or any id from sKeys.length (29) upward,
   * into null rather than an ArrayIndexOutOfBoundsException.
   */
  @Override
  public String convertBrIdToString(int localId) {
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * The overload for a layout spread over several root views always returns null, so none of the
   * layouts here can be bound from a View array; only the single-view getDataBinder above builds
   * bindings.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    return null;
  }

  /**
   * Keeps the name table in a private nested class, so the array is filled only when InnerBrLookup
   * is first used, which happens on the first convertBrIdToString call, and nothing outside this
   * mapper can reach it.
   */
  private static class InnerBrLookup {
    /**
     * Each name's index is its id. The table is sorted, with "_all" at 0 ahead of the letters
     * because '_' sorts before lowercase characters. Inserting a name in the middle moves every
     * later name to a new id; for example, a new entry before "city" would make id 3 return that
     * entry instead.
     */
    static String[] sKeys = {"_all", "actionCallback", "callback", "city", "company", "companyCard",
        "companyResource", "flow", "flowContent", "flowStatusDesc", "focused", "formatter", "job",
        "jobResource", "loadingMore", "message", "messageResource", "messageText", "officialWebSite", "query",
        "resource", "resultCount", "searchResource", "selectedTab", "showArrow", "showRecommend", "signing",
        "styledSalary", "visibleGone"};
  }
}
