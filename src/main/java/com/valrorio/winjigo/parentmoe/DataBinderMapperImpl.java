/*
 * Connects Android layout resource ids to their data binding classes for twenty layouts. A static
 * SparseIntArray turns each resource id into a local index from 1 to 20. getDataBinder switches on
 * that index, checks the root view's tag against one expected string and builds the matching
 * binding. getLayoutId runs the reverse path, from tag string back to resource id, and
 * convertBrIdToString turns BR numbers into property names. collectDependencies adds the library's
 * base adapters mapper. Every table is filled once in a static initializer and only read after
 * that.
 */
package com.valrorio.winjigo.parentmoe;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valrorio.winjigo.parentmoe.databinding.ActivityAuthBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.ActivityHomeNavBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.DashboardBottomSheetBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.DashboardEmptyChildsBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.DashboardTasksShimmerBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.ExternalLinksBottomSheetBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.ExternalLinksItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.FragmentDashboardBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.FragmentGeneralBrowserBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.FragmentTasksDetailsBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.FragmentUpdatesBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.HomeCourseItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.HomeEmptyViewLayoutBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.HomeTasksItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.HomeTimetableItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.MaterialsListItemShimmerBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.SurveysListItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.TimetableItemPagerItemBindingImpl;
import com.valrorio.winjigo.parentmoe.databinding.TimetableItemShimmerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key. That makes 0
   * mean "not one of these layouts", so no index may ever be 0 or negative.
   */
  private static final int LAYOUT_ACTIVITYAUTH = 1;

  private static final int LAYOUT_ACTIVITYHOMENAV = 2;

  private static final int LAYOUT_DASHBOARDBOTTOMSHEET = 3;

  private static final int LAYOUT_DASHBOARDEMPTYCHILDS = 4;

  private static final int LAYOUT_DASHBOARDTASKSSHIMMER = 5;

  private static final int LAYOUT_EXTERNALLINKSBOTTOMSHEET = 6;

  private static final int LAYOUT_EXTERNALLINKSITEM = 7;

  private static final int LAYOUT_FRAGMENTDASHBOARD = 8;

  private static final int LAYOUT_FRAGMENTGENERALBROWSER = 9;

  private static final int LAYOUT_FRAGMENTTASKSDETAILS = 10;

  private static final int LAYOUT_FRAGMENTUPDATES = 11;

  private static final int LAYOUT_HOMECOURSEITEM = 12;

  private static final int LAYOUT_HOMEEMPTYVIEWLAYOUT = 13;

  private static final int LAYOUT_HOMETASKSITEM = 14;

  private static final int LAYOUT_HOMETIMETABLEITEM = 15;

  private static final int LAYOUT_MATERIALSLISTITEM = 16;

  private static final int LAYOUT_MATERIALSLISTITEMSHIMMER = 17;

  private static final int LAYOUT_SURVEYSLISTITEM = 18;

  private static final int LAYOUT_TIMETABLEITEMPAGERITEM = 19;

  private static final int LAYOUT_TIMETABLEITEMSHIMMER = 20;

  /**
   * The initial capacity of 20 matches the twenty layouts put into it below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(20);

  static {
    // Keys are R.layout resource ids and values are the local indices above. The "greater than
    // zero" test in getDataBinder relies on every stored value being positive.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_auth, LAYOUT_ACTIVITYAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_nav, LAYOUT_ACTIVITYHOMENAV);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_bottom_sheet, LAYOUT_DASHBOARDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_empty_childs, LAYOUT_DASHBOARDEMPTYCHILDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dashboard_tasks_shimmer, LAYOUT_DASHBOARDTASKSSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_links_bottom_sheet, LAYOUT_EXTERNALLINKSBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.external_links_item, LAYOUT_EXTERNALLINKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dashboard, LAYOUT_FRAGMENTDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_general_browser, LAYOUT_FRAGMENTGENERALBROWSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tasks_details, LAYOUT_FRAGMENTTASKSDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_updates, LAYOUT_FRAGMENTUPDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_course_item, LAYOUT_HOMECOURSEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_empty_view_layout, LAYOUT_HOMEEMPTYVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_tasks_item, LAYOUT_HOMETASKSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_timetable_item, LAYOUT_HOMETIMETABLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.materials_list_item, LAYOUT_MATERIALSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.materials_list_item_shimmer, LAYOUT_MATERIALSLISTITEMSHIMMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.surveys_list_item, LAYOUT_SURVEYSLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_item_pager_item, LAYOUT_TIMETABLEITEMPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timetable_item_shimmer, LAYOUT_TIMETABLEITEMSHIMMER);
  }

  /**
   * For a known layout this returns a new binding or throws, and for any other layout id it
   * returns null. For example, R.layout.fragment_updates maps to 11, so the view's tag must equal
   * "layout/fragment_updates_0", or an IllegalArgumentException quoting the tag is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put in the table yields 0 here, and the method falls through to null
    // without touching the view.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be in the table, so views from unrelated
      // layouts are never required to carry a tag.
      final Object tag = view.getTag();
      // A missing tag on a known layout is treated as an error and not as "no binding". The caller
      // gets a RuntimeException instead of null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // The switch has one case for each of the twenty indices, and each case either returns or
      // throws. Control therefore leaves the switch only when the index is unknown.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAUTH: {
          // The match is exact String.equals against one literal. Any other string, including a
          // non-String tag object, falls through to the exception below.
          if ("layout/activity_auth_0".equals(tag)) {
            return new ActivityAuthBindingImpl(component, view);
          }
          // The message includes the received tag, so the wrong value shows in the stack trace.
          throw new IllegalArgumentException("The tag for activity_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOMENAV: {
          if ("layout/activity_home_nav_0".equals(tag)) {
            return new ActivityHomeNavBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_nav is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDBOTTOMSHEET: {
          if ("layout/dashboard_bottom_sheet_0".equals(tag)) {
            return new DashboardBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDEMPTYCHILDS: {
          if ("layout/dashboard_empty_childs_0".equals(tag)) {
            return new DashboardEmptyChildsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_empty_childs is invalid. Received: " + tag);
        }
        case  LAYOUT_DASHBOARDTASKSSHIMMER: {
          if ("layout/dashboard_tasks_shimmer_0".equals(tag)) {
            return new DashboardTasksShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dashboard_tasks_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALLINKSBOTTOMSHEET: {
          if ("layout/external_links_bottom_sheet_0".equals(tag)) {
            return new ExternalLinksBottomSheetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_links_bottom_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_EXTERNALLINKSITEM: {
          if ("layout/external_links_item_0".equals(tag)) {
            return new ExternalLinksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for external_links_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDASHBOARD: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new FragmentDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGENERALBROWSER: {
          if ("layout/fragment_general_browser_0".equals(tag)) {
            return new FragmentGeneralBrowserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_general_browser is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTASKSDETAILS: {
          if ("layout/fragment_tasks_details_0".equals(tag)) {
            return new FragmentTasksDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_tasks_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUPDATES: {
          if ("layout/fragment_updates_0".equals(tag)) {
            return new FragmentUpdatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_updates is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMECOURSEITEM: {
          if ("layout/home_course_item_0".equals(tag)) {
            return new HomeCourseItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_course_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEEMPTYVIEWLAYOUT: {
          if ("layout/home_empty_view_layout_0".equals(tag)) {
            return new HomeEmptyViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_empty_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETASKSITEM: {
          if ("layout/home_tasks_item_0".equals(tag)) {
            return new HomeTasksItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_tasks_item is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMETIMETABLEITEM: {
          if ("layout/home_timetable_item_0".equals(tag)) {
            return new HomeTimetableItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_timetable_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALSLISTITEM: {
          if ("layout/materials_list_item_0".equals(tag)) {
            return new MaterialsListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for materials_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_MATERIALSLISTITEMSHIMMER: {
          if ("layout/materials_list_item_shimmer_0".equals(tag)) {
            return new MaterialsListItemShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for materials_list_item_shimmer is invalid. Received: " + tag);
        }
        case  LAYOUT_SURVEYSLISTITEM: {
          if ("layout/surveys_list_item_0".equals(tag)) {
            return new SurveysListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for surveys_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLEITEMPAGERITEM: {
          if ("layout/timetable_item_pager_item_0".equals(tag)) {
            return new TimetableItemPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timetable_item_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMETABLEITEMSHIMMER: {
          if ("layout/timetable_item_shimmer_0".equals(tag)) {
            return new TimetableItemShimmerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timetable_item_shimmer is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, that is, when layoutId is not one of the twenty
    // layouts.
    return null;
  }

  /**
   * This multi-view form returns null for a null or empty array. For a known layout it only checks
   * that the first view has a tag. No layout is matched here, so even a tagged known layout gives
   * null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is checked; the tags of any later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the table used by getDataBinder: it maps a tag string to a resource id. A null or
   * unknown tag gives 0, so "layout/home_tasks_item_0" gives R.layout.home_tasks_item and
   * "layout/other_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before the Integer is unboxed to int, which would otherwise throw a
    // NullPointerException for an unknown tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * SparseArray.get returns null for an absent key, so an id outside 0 to 4 gives null, while 3
   * gives "mySurvey".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A fresh list is built on each call and holds one dependency: the base adapters mapper from the
   * data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * These entries must stay in step with the constants in BR. A number added there without a
   * matching entry here converts to null.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "context");
      sKeys.put(2, "myItem");
      sKeys.put(3, "mySurvey");
      sKeys.put(4, "myTask");
    }
  }

  /**
   * As a nested holder class, this map is built only when the class is first used, which is the
   * first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(20);

    static {
      // Each key has to be exactly the same string that the matching getDataBinder case tests.
      // Otherwise a tag found through getLayoutId would then be rejected when the binding is
      // created.
      sKeys.put("layout/activity_auth_0", R.layout.activity_auth);
      sKeys.put("layout/activity_home_nav_0", R.layout.activity_home_nav);
      sKeys.put("layout/dashboard_bottom_sheet_0", R.layout.dashboard_bottom_sheet);
      sKeys.put("layout/dashboard_empty_childs_0", R.layout.dashboard_empty_childs);
      sKeys.put("layout/dashboard_tasks_shimmer_0", R.layout.dashboard_tasks_shimmer);
      sKeys.put("layout/external_links_bottom_sheet_0", R.layout.external_links_bottom_sheet);
      sKeys.put("layout/external_links_item_0", R.layout.external_links_item);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_general_browser_0", R.layout.fragment_general_browser);
      sKeys.put("layout/fragment_tasks_details_0", R.layout.fragment_tasks_details);
      sKeys.put("layout/fragment_updates_0", R.layout.fragment_updates);
      sKeys.put("layout/home_course_item_0", R.layout.home_course_item);
      sKeys.put("layout/home_empty_view_layout_0", R.layout.home_empty_view_layout);
      sKeys.put("layout/home_tasks_item_0", R.layout.home_tasks_item);
      sKeys.put("layout/home_timetable_item_0", R.layout.home_timetable_item);
      sKeys.put("layout/materials_list_item_0", R.layout.materials_list_item);
      sKeys.put("layout/materials_list_item_shimmer_0", R.layout.materials_list_item_shimmer);
      sKeys.put("layout/surveys_list_item_0", R.layout.surveys_list_item);
      sKeys.put("layout/timetable_item_pager_item_0", R.layout.timetable_item_pager_item);
      sKeys.put("layout/timetable_item_shimmer_0", R.layout.timetable_item_shimmer);
    }
  }
}
