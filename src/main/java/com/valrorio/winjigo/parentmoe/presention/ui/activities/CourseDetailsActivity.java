/*
 * Shows one course round for a student: it reads the student, course and subject ids from the
 * launching intent, asks RoundBasicInfoPresenter for the round's details on each resume or
 * swipe-to-refresh, and fills the header, progress bar and action grid from the RoundBasicInfo it
 * returns. It also runs a chat flow through ChatSdkPresenter. On creation it authenticates or logs
 * in the chat user. Tapping the chat icon searches for the teacher by email, registers the teacher
 * when they have no entity ID, and then opens a thread in MyChatActivity. roundBasicInfo is the
 * state shared by the refresh path and the chat callbacks, and the chat click listener is attached
 * only once a load has arrived. While a user guide sequence runs, HelpScreensSkipButtonEvent shows
 * or hides a skip popup.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.MyApplication;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.utils.ChatSdkManager;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.HelpScreensSkipButtonEvent;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;
import com.valrorio.winjigo.parentmoe.domain.models.roundbasicinfo.RoundBasicInfo;
import com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk.ChatSdkPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk.ChatSdkPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.presenter.roundbasicinfo.RoundBasicInfoPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.roundbasicinfo.RoundBasicInfoPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.CourseDetailsActionsAdpater;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.OnlyVerticalSwipeRefreshLayout;
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChatSdkView;
import com.valrorio.winjigo.parentmoe.presention.ui.views.RoundBasicInfoView;
import com.valrorio.winjigo.parentmoe.utils.ConstantsKeys;
import com.valrorio.winjigo.parentmoe.utils.ResourcesUtils;
import com.valrorio.winjigo.parentmoe.utils.help.GuideUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import sdk.chat.core.dao.User;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.guru.common.DisposableMap;

public class CourseDetailsActivity extends BaseActivity implements RoundBasicInfoView, ChatSdkView {

    @BindView(R.id.cover)
    ImageView ivCover;
    @BindView(R.id.teacherImage)
    CircleImageView ivTeacher;
    @BindView(R.id.rating)
    RatingBar ratingBar;
    @BindView(R.id.courseTeacherName)
    TextView tvTeacherName;
    @BindView(R.id.grade)
    TextView tvGrade;
    @BindView(R.id.members)
    TextView tvAttendees;
    @BindView(R.id.refreshLayout)
    OnlyVerticalSwipeRefreshLayout refreshLayout;
    @BindView(R.id.skype)
    ImageView skypeImageView;
    @BindView(R.id.email)
    ImageView emailImageView;
    @BindView(R.id.members_label)
    TextView membersLabel;

    @BindView(R.id.progress)
    ProgressBar progressBar;
    @BindView(R.id.progressValue)
    TextView progressBarTextView;

    @BindView(R.id.course_actions)
    RecyclerView courseActionsRecyclerView;

    @BindView(R.id.main_content)
    CoordinatorLayout containerView;
    @BindView(R.id.chatWithTeacher)
    ImageView chatImageView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    //properties
    private String courseTitle;
    /**
     * Read from COURSE_ID_KEY with a default of 0, then passed with studentId to the presenter and
     * to the action adapter.
     */
    private int courseId;
    /**
     * Taken from the CHILD_KEY parcel when it is present, otherwise from STUDENT_ID_KEY, and -1
     * when that extra is missing too.
     */
    private int studentId;
    /**
     * Null until the first non-null presenter result arrives; checkActions, refreshCourseDetails,
     * the click listeners and onSearchUserSuccessful all read it.
     */
    private RoundBasicInfo roundBasicInfo;
    private RoundBasicInfoPresenter roundBasicInfoPresenter;
    /**
     * Cleared after the first successful load and carried across recreation under the
     * is_First_Load key of the saved state.
     */
    private boolean isFirstLoad = true;
    private String subjectId;
    /**
     * Built in setPopupView; onMessageEvent shows or dismisses it, and so does its own click.
     */
    private PopupWindow skipPopupWindow;
    private ChatSdkPresenter mChatSdkPresenter;

    /**
     * Holds the chat re-authentication subscription so that onDestroy can dispose it.
     */
    private DisposableMap disposableMap = new DisposableMap();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details);
        // Binding has to run before setupUI, because setupUI uses the bound toolbar and refresh
        // layout; the data load itself waits for onResume.
        ButterKnife.bind(this);
        roundBasicInfoPresenter = new RoundBasicInfoPresenterImpl(this,this);
        Intent intent = getIntent();
        Child child = intent.getParcelableExtra("CHILD_KEY");
        if (child != null) {
            studentId = child.studentId;
        } else {
            studentId = intent.getIntExtra("STUDENT_ID_KEY", -1);
        }
        courseId = intent.getIntExtra("COURSE_ID_KEY", 0);
        courseTitle = intent.getStringExtra("courseTitle");
        subjectId = intent.getStringExtra("subject_ID_KEY");
        setupUI();
        setPopupView();
        // Restores isFirstLoad after recreation so the first-load branch in
        // onRefreshRoundBasicInfo does not run again.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("is_First_Load")) {
                isFirstLoad = savedInstanceState.getBoolean("is_First_Load", true);
            }
        }

        // The chat presenter must exist before handleAuthentication, which may call loginUser on
        // it.
        mChatSdkPresenter = new ChatSdkPresenterImpl(this,this);
        handleAuthentication();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the first load happens here and returning from another
        // screen fetches fresh details.
        getRoundBasicInfo();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the flag under the same key that onCreate checks for.
        outState.putBoolean("is_First_Load", isFirstLoad);
    }

    private void setupUI() {
        setSupportActionBar(toolbar);
        toolbar.setTitleTextAppearance(this, R.style.ToolBarShadowStyle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setTitle(courseTitle);
        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3,
                R.color.refreshColor4);
        // A swipe goes down the same load path as onResume, and the presenter's showProgress and
        // hideProgress drive the spinner.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRoundBasicInfo();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends any guide sequence still running, releases the presenter, then disposes the chat
        // subscription.
        GuideUtils.getCurrentUtils().finishSequence(CourseDetailsActivity.this);
        roundBasicInfoPresenter.onDestroy();
        disposableMap.dispose();
    }

    @Override
    protected View getSnackBarAnchorView() {
        return containerView;
    }

    @Override
    public void unAuthorized(){
        showLoginDialog(this);
    }

    private void handleAuthentication(){

        // Starts from whether chat auth has already happened in this session. A stored login in
        // the SDK triggers a background authenticate, and the user counts as authenticated without
        // waiting for the result; failures only surface as a toast through showMsg.
        boolean isAuthenticated = ChatSDK.auth().isAuthenticatedThisSession();

        if (ChatSDK.auth().isAuthenticated()) {
            // Authenticate the current user
            disposableMap.add(
                    ChatSDK.auth().authenticate().subscribe(() -> {
                    }, throwable -> showMsg(throwable.getMessage()))
            );
            isAuthenticated=true;
        }

        // Logs in with the user's own account details only when neither check passed; otherwise it
        // just refreshes the FCM token.
        if(!isAuthenticated){
            loginUser();
        }else {
            ChatSdkManager.getCurrentInstance().updateFCMToken();
        }
    }

    private void loginUser(){
        mChatSdkPresenter.loginUser(ChatSdkManager.getCurrentInstance().getMyAccountDetails());
    }

    @Override
    public void showMsg(String msg) {
        showToastLong(msg);
    }

    @Override
    public void onSearchUserSuccessful(String mail,User user) {

        // Handles a chat search by email. For the user's own account it logs in when an entity ID
        // exists and otherwise registers with the name and picture from Member. For any other
        // account, a missing entity ID leads to registration, and an existing one opens a chat.
        boolean isEntityIDAvailable = (user.getEntityID()!=null);
        if(ChatSdkManager.getCurrentInstance().isMyAccount(mail)){
            if(isEntityIDAvailable){
                loginUser();
            }else {
                registerUser(mail,Member.getInstance().loadUserInfo().basicProfileInfo.fullName,Member.getInstance().loadUserInfo().basicProfileInfo.firebaseProfilePictureUrl);
            }
        }else{
            if(!isEntityIDAvailable){
                String displayName = null;
                String pictureUrl = null;
                // The teacher's name and picture are used only when roundBasicInfo has a teacher
                // email; otherwise registration gets a null name and picture.
                if(roundBasicInfo.teacherEmail != null){
                    displayName = roundBasicInfo.teacherName;
                    pictureUrl = roundBasicInfo.teacherProfilePictureUrl;
                }
                registerUser(mail,displayName,pictureUrl);
            }else{
                startChat(user);
            }
        }

    }

    private void startChat(User user){
        // A null user is ignored. The chat name is the user's name only when that user's email is
        // the own account; for anyone else createChatThread receives null.
        if(user != null){
            String chatName = null;
            if(ChatSdkManager.getCurrentInstance().isMyAccount(user.getEmail())){
                 chatName = user.getName();
            }
            mChatSdkPresenter.createChatThread(chatName,ChatSDK.currentUser(),user);
        }
    }

    private void registerUser(String mail, String displayName, String pictureUrl){
        // The email is lowercased before the account details are built, so they always come from
        // the lowercase form.
        String email = mail.toLowerCase();
        AccountDetails accountDetails = ChatSdkManager.getCurrentInstance().getAccountDetails(email);
        mChatSdkPresenter.registerUser(accountDetails,displayName,pictureUrl);
    }

    @Override
    public void onChatThreadCreated(sdk.chat.core.dao.Thread thread) {
        startChatActivity(thread.getEntityID());
    }

    protected void startChatActivity(String id) {
        Intent chat = null;
        // The thread entity ID travels under the thread-entity-id extra for MyChatActivity to
        // read.
        chat = new Intent(this, MyChatActivity.class);

        chat.putExtra("thread-entity-id",id);

        startActivity(chat,new Bundle());
    }

    public void getRoundBasicInfo() {
        // The result comes back asynchronously through onRefreshRoundBasicInfo and the progress
        // and error callbacks.
        roundBasicInfoPresenter.getRoundBasicInfo(studentId,courseId);
    }

    @Override
    public void onRefreshRoundBasicInfo(RoundBasicInfo roundBasicInfo) {
        // A null result is dropped, and whatever details were already shown stay on screen.
        if (roundBasicInfo == null) {
            return;
        }

        // Stores the data first, because every step after this reads the field: header, menu
        // rebuild, action grid and the user guide check.
        this.roundBasicInfo = roundBasicInfo;
        refreshCourseDetails();
        invalidateOptionsMenu();
        // On the first load only, the menu is invalidated a second time and the flag is cleared.
        if(isFirstLoad){
            isFirstLoad = false;
            invalidateOptionsMenu();
        }
        checkActions();
        checkViewUserGuide();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.user_guide_menu, menu);
        MenuItem item = menu.findItem(R.id.action_timeline);
        // The timeline entry is always hidden here, which leaves the user guide entry handled in
        // onOptionsItemSelected.
        item.setVisible(false);
        return true;
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    private void checkActions() {
        // Builds the action grid from layout resources. Plan is always included; activities,
        // attendance and awards follow the user's and the round's flags. For example, with
        // activities and badges on and attendance off, the three columns show plan, activities and
        // awards.
        ArrayList<Integer> actions = new ArrayList<>();
        actions.add(R.layout.plan_course_details_action);
        if (Member.getInstance().loadUserInfo().isActivitiesEnabled)
            actions.add(R.layout.activities_course_details_action);
        if (roundBasicInfo.isEnableViewAttendance)
            actions.add(R.layout.attendance_course_details_action);
        if (roundBasicInfo.isBadgesEnabled)
            actions.add(R.layout.awards_course_details_action);

        // The certificates flag goes to the adapter instead of adding a tile here.
        CourseDetailsActionsAdpater courseDetailsActionsAdpater = new CourseDetailsActionsAdpater(this, actions, courseId,
                studentId, roundBasicInfo.isCertificatesEnabled, courseTitle,subjectId);

        GridLayoutManager manager = new GridLayoutManager(this, 3);

        courseActionsRecyclerView.setLayoutManager(manager);

        courseActionsRecyclerView.setAdapter(courseDetailsActionsAdpater);

        // Contact icons stay hidden when the teacher email belongs to the signed-in member.
        // Otherwise email and skype show only for non-empty values, and chat follows the app
        // configuration.
        if(roundBasicInfo != null && !Member.getInstance().isSameUser(roundBasicInfo.teacherEmail)){
            if(roundBasicInfo.teacherEmail!=null && !roundBasicInfo.teacherEmail.isEmpty()){
                emailImageView.setVisibility(View.VISIBLE);
            }else{
                emailImageView.setVisibility(View.GONE);
            }

            if(roundBasicInfo.teacherSkypeId!=null && !roundBasicInfo.teacherSkypeId.isEmpty()){
                skypeImageView.setVisibility(View.VISIBLE);
            }else{
                skypeImageView.setVisibility(View.GONE);
            }
            if(MyApplication.getInstance().getConfigurations().isChatEnabled){
                chatImageView.setVisibility(View.VISIBLE);
            }else{
                chatImageView.setVisibility(View.GONE);
            }
        }else{
            emailImageView.setVisibility(View.GONE);
            skypeImageView.setVisibility(View.GONE);
            chatImageView.setVisibility(View.GONE);
        }
    }

    private Fragment getFragment(Class<? extends Fragment> fragmentClass) {
        // Returns the first attached fragment whose class name matches exactly, or null; a
        // subclass of the requested class does not match.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass().getName().equals(fragmentClass.getName())) {
                return fragment;
            }
        }
        return null;
    }

    @Override
    public void showProgress() {
        // The swipe refresh spinner serves as the loading indicator for presenter calls.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void showConnectionError(View.OnClickListener listener) {
        showConnectionSnackBar(listener);
    }

    @Override
    public void showError(String msg, View.OnClickListener listener) {
        showRetrySnackBar(msg, listener);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_user_guide:
                // Before roundBasicInfo has loaded, the tap still counts as handled but does
                // nothing.
                if (roundBasicInfo != null) {
                    startUserGuide();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void refreshCourseDetails() {
        // Glide shows the empty_person drawable while the teacher image loads and when it fails,
        // so a null or broken URL still leaves a picture.
        Glide.with(this)
                .load(roundBasicInfo.teacherProfilePictureUrl)
                .placeholder(R.drawable.empty_person)
                .error(R.drawable.empty_person)
                .dontAnimate()
                .into(ivTeacher);
        // With no teacher email the avatar turns invisible but keeps its place in the layout.
        if(roundBasicInfo.teacherEmail!=null && !roundBasicInfo.teacherEmail.isEmpty()){
            ivTeacher.setVisibility(View.VISIBLE);
        }else{
            ivTeacher.setVisibility(View.INVISIBLE);
        }
        Glide.with(this)
                .load(roundBasicInfo.coverPhotoUrl)
                .placeholder(R.drawable.child_cover)
                .error(R.drawable.child_cover)
                .dontAnimate()
                .into(ivCover);
        tvTeacherName.setText(roundBasicInfo.teacherName);
        tvGrade.setText(ResourcesUtils.getString(this, R.string.label_grade) + " " + roundBasicInfo.grade);
        ratingBar.setRating(roundBasicInfo.courseRating);
        // A count of zero or less hides only membersLabel; tvAttendees is set only when the count
        // is positive.
        if (roundBasicInfo.learnersCount > 0) {
            membersLabel.setVisibility(View.VISIBLE);
            tvAttendees.setText("" + roundBasicInfo.learnersCount);
        } else
            membersLabel.setVisibility(View.GONE);

        // Any exception, such as a null userCourseProgress, leaves the percent at 0. The value is
        // then truncated to an int for both the label and the bar.
        double progressPercent = 0;
        try {
            progressPercent = (roundBasicInfo.userCourseProgress.numberOfSubmittedActivities / roundBasicInfo.userCourseProgress.totalNumberOfActivities) * 100.0;
        } catch (Exception e) {
        }
        progressBarTextView.setText((int) progressPercent + "%");
        progressBar.setProgress((int) progressPercent);
        emailImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks the email again at click time, so an empty address gives a toast instead
                // of an email screen.
                if (roundBasicInfo == null || roundBasicInfo.teacherEmail == null || roundBasicInfo.teacherEmail.isEmpty()) {
                    showToastShort(getString(R.string.msg_empty_teacher_email));
                } else {
                    sendEmail(roundBasicInfo.teacherEmail);
                }
            }
        });
        chatImageView.setOnClickListener(view -> {
            // Starts the search that continues in onSearchUserSuccessful with the teacher's email.
            mChatSdkPresenter.searchUser(roundBasicInfo.teacherEmail);
        });
    }

    /**
     * builds the small window that holds the skip button
     */
    void setPopupView() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.rounded_skip_button_layout, null);
        // Dismisses any earlier popup before it is replaced, so repeated calls leave a single
        // window.
        if (skipPopupWindow != null) {
            skipPopupWindow.dismiss();
        }
        skipPopupWindow = new PopupWindow(this);
        skipPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Not focusable and not closed by outside touches; only its own click or a hide event
        // dismisses it.
        skipPopupWindow.setFocusable(false);
        skipPopupWindow.setOutsideTouchable(false);
        skipPopupWindow.setWidth((int) getResources().getDimension(R.dimen.dimens_64dp));
        skipPopupWindow.setHeight((int) getResources().getDimension(R.dimen.dimens_64dp));
        skipPopupWindow.setAnimationStyle(R.style.checkBoxStyle);
        skipPopupWindow.setContentView(popupView);

        popupView.setOnClickListener(new View.OnClickListener()  {
            @Override
            public void onClick(View v) {
                // Tapping the button ends the guide sequence and then closes the popup.
                GuideUtils.getCurrentUtils().finishSequence(CourseDetailsActivity.this);
                if(skipPopupWindow != null) {
                    skipPopupWindow.dismiss();
                }
            }
        });
    }

    @Subscribe
    public void onMessageEvent(HelpScreensSkipButtonEvent event) {
        // Showing anchors the popup at the bottom of containerView with no offset; hiding
        // dismisses it.
        if (event.shouldShowSkipButton()) {
            skipPopupWindow.showAtLocation(containerView, Gravity.BOTTOM, 0, 0);
        } else if (skipPopupWindow != null){
            skipPopupWindow.dismiss();
        }
    }

    public RoundBasicInfo getRoundBasicInfoObj() {
        // Null before the first successful load.
        return roundBasicInfo;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Forces the keyboard closed after returning from the email screen started with
            // SEND_EMAIL; other request codes only reach the superclass.
            case ConstantsKeys.SEND_EMAIL:
                forceHideKeyBoard();
                break;

        }
    }

    @Override
    public void onTotalNewMsgsReturned(int totalmsgs) {

    }

    /**
     * Registering the own account needs no follow-up here; only another account's email triggers a
     * second search.
     */
    @Override
    public void onRegSuccessful(String email) {
        // A teacher registered on the way to a chat: searching again finds them and opens the thread.
        if (!ChatSdkManager.getCurrentInstance().isMyAccount(email))
            mChatSdkPresenter.searchUser(email);
    }

    @Override
    public void onLoginSuccessful() {

    }

    /**
     * Any other exception type or error code is left unhandled.
     */
    @Override
    public void onLoginFailed(Throwable throwable) {
        // A parent without a chat account gets one, as on the messaging tab.
        if (throwable instanceof FirebaseAuthInvalidUserException
                && "ERROR_USER_NOT_FOUND".equals(((FirebaseAuthInvalidUserException) throwable).getErrorCode()))
            registerUser(Member.parentDetails.basicProfileInfo.email, Member.parentDetails.basicProfileInfo.fullName,
                    Member.parentDetails.basicProfileInfo.firebaseProfilePictureUrl);
    }
}
