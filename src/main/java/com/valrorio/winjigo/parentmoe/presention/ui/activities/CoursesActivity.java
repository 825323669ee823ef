/*
 * Shows one child's courses in a list or grid that can be searched, and from there opens course
 * details, timetable, attendance, behaviour and score-sheet screens for that child. The presenter
 * loads courses for child.code and answers through refreshMyCoursesList, showProgress,
 * hideProgress and the error callbacks. Fetched courses are kept by group in courses, while
 * activeCourses is the one list the adapter shows, so each refresh, search and search close
 * rewrites that list in place. onCreate must build activeCourses and the three empty groups before
 * handleCoursesView, because the adapter and displayData read them at once.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemClickCallback;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.RoleChangeEvent;
import com.valrorio.winjigo.parentmoe.domain.models.courses.ActiveCourse;
import com.valrorio.winjigo.parentmoe.domain.models.courses.CompletedCourse;
import com.valrorio.winjigo.parentmoe.domain.models.courses.Courses;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.presention.presenter.home_courses.CoursesPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.home_courses.CoursesPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.ActiveCoursesAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.views.HomeFragmentView;
import com.valrorio.winjigo.parentmoe.utils.BundleHandler;
import com.valrorio.winjigo.parentmoe.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the presenter's view and as the adapter's row click callback, so both loading results
 * and row taps come back into this activity.
 */
public class CoursesActivity extends BaseActivity implements ListItemClickCallback, HomeFragmentView {
    @BindView(R.id.toolbarCourses)
    Toolbar toolbar;
    @BindView(R.id.recyclerViewMyCourses)
    RecyclerView rvMyCourses;
    @BindView(R.id.textViewEmptyCourses)
    TextView tvEmptyCourses;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.radioGroup1)
    RadioGroup radioGroup;
    @BindView(R.id.radioButtonList)
    RadioButton rbList;
    @BindView(R.id.radioButtonGrid)
    RadioButton rbGrid;
    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.containerEmpty)
    RelativeLayout containerEmpty;
    /**
     * Assigned only in onCreateOptionsMenu; the close-button and query listeners read it there.
     */
    SearchView searchView;

    /**
     * Taken from the starting intent; its code keys every course load, and its studentId is passed
     * to each linked screen.
     */
    private Child child;
    /**
     * The list instance given to every adapter; it is cleared and refilled but never replaced, so
     * an adapter sees the changes after notifyDataSetChanged or a new setAdapter.
     */
    List<ActiveCourse> activeCourses;
    /**
     * Last fetched courses by group; its three lists are created here and only copied into, so
     * they stay non-null even when a response leaves a group out.
     */
    private Courses courses;
    private ActiveCoursesAdapter activeCoursesAdapter;
    private CoursesPresenter coursesPresenter;
    /**
     * Last submitted query; it starts empty, which matches every active course.
     */
    private CharSequence searchText = "";
    private boolean isFirstLoadLang = true;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courses);
        ButterKnife.bind(this);

        // firstName and code are read below without a null check, so the intent must carry a Child
        // under CHILD_KEY.
        child = getIntent().getParcelableExtra("CHILD_KEY");

        coursesPresenter = new CoursesPresenterImpl(this, this);
        activeCourses = new ArrayList<>();
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolBarShadowStyle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(child.firstName);
        // Replaced straight away by handleCoursesView, which picks a linear or grid manager from
        // the checked radio button.
        rvMyCourses.setLayoutManager(new LinearLayoutManager(CoursesActivity.this));
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Pull-to-refresh reloads through the presenter; the spinner stops when the
                // presenter calls hideProgress.
                coursesPresenter.getMyCourses(child.code);
            }
        });
        // Created empty before handleCoursesView so that displayData can read
        // courses.activeCourses before the first response arrives.
        courses = new Courses();
        courses.activeCourses = new ArrayList<>();
        courses.completedCourses = new ArrayList<>();
        courses.upcomingCourses = new ArrayList<>();

        // Each switch between list and grid rebuilds both the layout manager and the adapter.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                handleCoursesView();
            }
        });
        handleCoursesView();

        // First load; the result comes back through refreshMyCoursesList.
        coursesPresenter.getMyCourses(child.code);

    }

    @Override
    protected View getSnackBarAnchorView() {
        return containerView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Hands teardown on to the presenter after the activity's own.
        coursesPresenter.onDestroy();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs each time the menu is prepared, so visibility follows the current flags.
        MenuItem timetableItem = menu.findItem(R.id.action_timetable);
        if (Member.parentDetails.isTimeTableEnabled) {
            timetableItem.setVisible(true);

        } else {
            timetableItem.setVisible(false);

        }
        MenuItem attendanceItem = menu.findItem(R.id.action_attendance);
        // Attendance per day is decided for this child in particular, not for the parent as a
        // whole.
        if (BundleHandler.getInstance().isAttendanceActiveModePerDay(child)) {
            attendanceItem.setVisible(true);

        } else {
            attendanceItem.setVisible(false);

        }

        MenuItem behavioursItem = menu.findItem(R.id.action_behaviors);
        // This item is only ever shown here, never hidden, so otherwise it keeps the visibility
        // the menu resource gives it.
        if (Member.getInstance().loadUserInfo().isBehaviourEnabled && !BundleHandler.isSisTotallyEnabled()) {
            behavioursItem.setVisible(true);
        }

        MenuItem scoreSheetItem = menu.findItem(R.id.action_score_sheet);
        // Unlike the items above, one call both shows and hides it by the flag.
        scoreSheetItem.setVisible(Member.parentDetails.isScoreCardEnabled);


        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_courses, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);
        // An unlimited width lets the expanded search view take the whole toolbar.
        searchView = (SearchView) MenuItemCompat.getActionView(searchItem);
        searchView.setMaxWidth(Integer.MAX_VALUE);
        // Replaces the close button's own handling: it restores all three groups in fetch order
        // (completed, active, upcoming) and then clears the query.
        final ImageView closeBtn = searchView.findViewById(R.id.search_close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activeCourses.clear();
                activeCourses.addAll(courses.completedCourses);
                activeCourses.addAll(courses.activeCourses);
                activeCourses.addAll(courses.upcomingCourses);
                // Sets the adapter again, so the rows are bound anew; the empty views follow the
                // full list again, not the search that emptied it.
                displayData();
                // Clears the text without submitting, so search is not called again.
                searchView.setQuery("", false);
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Filtering happens only on submit; onQueryTextChange returns false and does
                // nothing, so typing alone leaves the list unchanged.
                search(query);
                searchView.clearFocus();
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                return false;
            }
        });
        return true;
    }

    /**
     * Refills the shared list from courses.activeCourses by searchText; the empty views then
     * follow the filtered list, so a query matching nothing shows label_empty_courses.
     */
    private void fillList(){
        getFilteredResults(searchText);
        activeCoursesAdapter.notifyDataSetChanged();
        if (activeCourses.size() > 0) {
            activeCoursesAdapter.notifyDataSetChanged();
            containerEmpty.setVisibility(View.GONE);
        } else {
            tvEmptyCourses.setText(ResourcesUtils.getString(MyApplication.getContext(), R.string.label_empty_courses));
            tvEmptyCourses.setVisibility(View.VISIBLE);
            containerEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the query first, because fillList reads searchText rather than taking a parameter.
     */
    public void search(CharSequence s) {
        searchText = s;
        fillList();
    }

    /**
     * Case-insensitive substring match on courseGroupName, over courses.activeCourses only, so
     * completed and upcoming courses are left out of the results. For example, "math" keeps
     * "Mathematics 7A", and an empty constraint keeps every active course.
     */
    protected void getFilteredResults(CharSequence constraint) {
        if (activeCourses != null) {

            activeCourses.clear();
            for (ActiveCourse item : courses.activeCourses) {
                if (item.courseGroupName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                    activeCourses.add(item);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                hideKeyboard();
                finish();
                return true;
            case R.id.action_timetable:
                // Only this branch checks child; the attendance, behaviour and score-sheet
                // branches read child.studentId directly.
                if(child != null) {
                    Intent timetableIntent = new Intent(CoursesActivity.this, TimetableActivity.class);
                    timetableIntent.putExtra("CHILD_KEY", child);
                    startActivity(timetableIntent);
                }
                return true;
            case R.id.action_attendance:
                Intent intentAttendance = new Intent(CoursesActivity.this, AttendancePerDayActivity.class);
                // Only the studentId is passed; this screen does not get the Child.
                intentAttendance.putExtra("STUDENT_ID_KEY", child.studentId);
                startActivity(intentAttendance);
                return true;
            case R.id.action_score_sheet:
                handleScoreSheetNavigation();
                return true;
            case R.id.action_behaviors:
                Intent actionBehaviours = new Intent(CoursesActivity.this, GenericActivity.class);
                actionBehaviours.putExtra("GENERIC_ACTIVITY", "BEHAVIOUR_FRAGMNET");
                actionBehaviours.putExtra("STUDENT_ID_KEY", child.studentId);
                startActivity(actionBehaviours);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The SIS score sheet wins when both flags are on; when neither is on, the tap does nothing.
     */
    private void handleScoreSheetNavigation() {
        if (BundleHandler.getInstance().isSISScoreSheetenabled()) {
            Intent scoreSheetIntent = new Intent(CoursesActivity.this, ScoreSheetActivity.class);
            scoreSheetIntent.putExtra("STUDENT_ID_KEY", child.studentId);
            startActivity(scoreSheetIntent);

        } else if (BundleHandler.getInstance().isScoreSheetenabled()) {
            Intent intent = new Intent(CoursesActivity.this, ScoreSheetPeriodActivity.class);
            intent.putExtra("STUDENT_ID_KEY", child.studentId);
            startActivity(intent);
        }
    }

    @Override
    public void onListItemClickListener(Object object) {

        Intent courseDetailsIntent = new Intent(CoursesActivity.this, CourseDetailsActivity.class);

        // Both course types send their id as "COURSE_ID_KEY", the key CourseDetailsActivity reads.
        if (object instanceof ActiveCourse) {
            ActiveCourse course = (ActiveCourse) object;
            courseDetailsIntent.putExtra("COURSE_ID_KEY", course.courseId);
            courseDetailsIntent.putExtra("subject_ID_KEY", course.subjectId);
            // Title example: group "Grade 5A" with name "Science" gives "Grade 5A - Science",
            // while a name of "Original" in any case gives just "Grade 5A".
            if (course.courseName != null && course.courseName.equalsIgnoreCase("original"))
                courseDetailsIntent.putExtra("courseTitle", course.courseGroupName);
            else
                courseDetailsIntent.putExtra("courseTitle", course.courseGroupName + " - " + course.courseName);
            // Passes the course id, as a string, to Member's record of recently visited courses
            // before the details screen opens.
            Member.getInstance().setLatestThreeCoursesVisited(String.valueOf(course.courseId));
        } else if (object instanceof CompletedCourse) {
            CompletedCourse course = (CompletedCourse) object;
            courseDetailsIntent.putExtra("COURSE_ID_KEY", course.courseId);
            courseDetailsIntent.putExtra("subject_ID_KEY", course.subjectId);
            if (course.courseName != null && course.courseName.equalsIgnoreCase("original"))
                courseDetailsIntent.putExtra("courseTitle", course.courseGroupName);
            else
                courseDetailsIntent.putExtra("courseTitle", course.courseGroupName + " - " + course.courseName);
            Member.getInstance().setLatestThreeCoursesVisited(String.valueOf(course.courseId));

        }
        // Extras shared by both course types: the child itself, its code and its studentId.
        courseDetailsIntent.putExtra("CHILD_KEY", child);
        courseDetailsIntent.putExtra("studentCode", child.code);
        courseDetailsIntent.putExtra("STUDENT_ID_KEY", child.studentId);
        startActivity(courseDetailsIntent);

    }

    @Override
    public void showProgress() {
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void refreshMyCoursesList(Courses courses) {
        // Replaces rather than appends, so a refresh or role change does not duplicate rows; a
        // null group in the response leaves that group empty.
        this.courses.activeCourses.clear();
        this.courses.completedCourses.clear();
        this.courses.upcomingCourses.clear();
        activeCourses.clear();
        // Displayed order is completed, then active, then upcoming, the same order the search
        // close button restores.
        if (courses.completedCourses != null) {
            this.courses.completedCourses.addAll(courses.completedCourses);
            activeCourses.addAll(courses.completedCourses);
        }
        if (courses.activeCourses != null) {
            this.courses.activeCourses.addAll(courses.activeCourses);
            activeCourses.addAll(courses.activeCourses);
        }
        if (courses.upcomingCourses != null) {
            this.courses.upcomingCourses.addAll(courses.upcomingCourses);
            activeCourses.addAll(courses.upcomingCourses);
        }
        // Setting the adapter again on the list it already holds makes the refilled rows bind.
        displayData();
    }

    /**
     * Re-attaches the current adapter and sets the empty views from courses.activeCourses alone,
     * so completed or upcoming rows do not count toward the empty state.
     */
    private void displayData() {

        rvMyCourses.setAdapter(activeCoursesAdapter);
        if (this.courses.activeCourses != null && this.courses.activeCourses.size() > 0) {
            tvEmptyCourses.setVisibility(View.GONE);
            containerEmpty.setVisibility(View.GONE);
        } else {
            tvEmptyCourses.setText(ResourcesUtils.getString(this, R.string.label_empty_courses));
            tvEmptyCourses.setVisibility(View.VISIBLE);
            containerEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Builds a new adapter over the same activeCourses each time, so the row layout follows
     * isListView; the grid's column count comes from R.integer.courses_columns.
     */
    private void handleCoursesView() {
        boolean isListView = false;
        if (radioGroup.getCheckedRadioButtonId() == R.id.radioButtonList) {
            rvMyCourses.setLayoutManager(new LinearLayoutManager(CoursesActivity.this));
            isListView = true;

        } else {
            rvMyCourses.setLayoutManager(new GridLayoutManager(CoursesActivity.this, getResources().getInteger(R.integer.courses_columns)));
            isListView = false;
        }
        activeCoursesAdapter = new ActiveCoursesAdapter(CoursesActivity.this, activeCourses, isListView, false, this);
        rvMyCourses.setAdapter(activeCoursesAdapter);
        displayData();
    }

    @Override
    public void unAuthorized() {
        showLoginDialog(this);
    }

    @Override
    public void showConnectionError(View.OnClickListener retryListener) {
        showConnectionSnackBar(retryListener);
    }

    @Override
    public void showError(String errorMsg, View.OnClickListener retryListener) {
        showRetrySnackBar(errorMsg, retryListener);
    }

    /**
     * Delivered on the main thread, so the reload starts from the UI thread; it reloads with the
     * same child code after the role change.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoleChangeEvent(RoleChangeEvent roleChangeEvent) {

        coursesPresenter.getMyCourses(child.code);

    }

}
