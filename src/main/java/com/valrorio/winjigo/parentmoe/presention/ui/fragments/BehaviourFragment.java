/*
 * Shows one student's behaviour reasons and behaviour totals in a paged list with pull-to-refresh.
 * newInstance stores the student id in the arguments; onCreateView binds the views, builds the
 * presenter and adapter, and loads the first page. A swipe restarts from page 0, and scrolling to
 * the bottom asks for the next page. Answers come back through the BehaviourView methods: one
 * replaces the list and the totals, the other appends rows, and both set isLastPage to stop
 * further paging. The refresh spinner doubles as the loading flag that keeps page requests from
 * overlapping.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourReason;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.BehaviourResponse;
import com.valrorio.winjigo.parentmoe.domain.models.behaviour.TotalBehaviourSummary;
import com.valrorio.winjigo.parentmoe.presention.presenter.behaviour.BehaviourPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.behaviour.BehaviourPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.BehaviourAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.custom.MyDividerItemDecoration;
import com.valrorio.winjigo.parentmoe.presention.ui.views.BehaviourView;
import com.valrorio.winjigo.parentmoe.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

public class BehaviourFragment extends BaseFragment implements BehaviourView {

    @Override
    protected View getSnackBarAnchorView() {
        // Snackbars from the base class are anchored on this coordinator layout.
        return containerView;
    }

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.containerView)
    CoordinatorLayout containerView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.empty_behaviour)
    TextView empty;
    private BehaviourAdapter adapter;
    /**
     * Created in onCreateView before the adapter and afterwards only changed in place, each time
     * followed by notifyDataSetChanged.
     */
    private List<BehaviourReason> reasons;
    private List<TotalBehaviourSummary> totalBehaviourSummaries;

    BehaviourPresenter presenter;
    /**
     * Set when a page arrives short or empty and cleared by loadData; while true, scrolling to the
     * bottom requests nothing.
     */
    private boolean isLastPage;
    /**
     * Zero-based page number; multiplied by the page size it gives the offset sent to the
     * presenter.
     */
    private int pageIndex;
    private int studentId;


    public static BehaviourFragment newInstance(int studentId) {
        BehaviourFragment fragment = new BehaviourFragment();
        Bundle bundle = new Bundle();
        // The key must match the one read in onCreateView, where getArguments is assumed non-null,
        // so the fragment should be created through this method.
        bundle.putInt("STUDENT_ID_KEY", studentId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_behaviour, container, false);
        // Binding must come before any use of the annotated views below.
        ButterKnife.bind(this, rootView);

        refreshLayout.setColorSchemeResources(R.color.refreshColor1, R.color.refreshColor2, R.color.refreshColor3, R.color.refreshColor4);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // A new presenter is made for each view and released in onDestroyView.
        presenter = new BehaviourPresenterImpl(this, getContext());
        studentId = getArguments().getInt("STUDENT_ID_KEY");

        reasons = new ArrayList<>();
        totalBehaviourSummaries = new ArrayList<>();



        adapter = new BehaviourAdapter(getActivity(), reasons, totalBehaviourSummaries);
        MyDividerItemDecoration decoration = new MyDividerItemDecoration(getContext(), R.dimen.dimens_4dp);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Asks for the next page once the last row is on screen, unless the last page was
                // reached or a page is loading (the presenter shows progress for every page).
                if (!isLastPage && !recyclerView.canScrollVertically(1)) {
                    if (!refreshLayout.isRefreshing()) {
                        loadMoreData();
                    }
                }
            }
        });

        // The first page is requested as soon as the view is built; the presenter's showProgress
        // turns on the spinner.
        loadData();
        return rootView;
    }

    private void loadData() {
        // Resetting both the page and the last-page flag lets a refresh page through the data
        // again from the start.
        pageIndex = 0;
        isLastPage = false;
        load();
    }

    private void loadMoreData() {
        // Incremented before loading, so after page 0 the next request starts one page size
        // further on.
        pageIndex++;
        load();
    }

    private void load() {
        // Offset is page index times page size; with a size of 10, page index 2 requests rows 20 to 29.
        presenter.getBehaviors(studentId, (pageIndex * AppConstants.PAGE_SIZE_BEHAVIOURS), AppConstants.PAGE_SIZE_BEHAVIOURS);
    }

    @Override
    public void onDestroyView() {
        // The presenter is released before the view goes away, whether or not a request is still
        // pending.
        presenter.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // The same spinner shows pull-to-refresh and page loading, which is what the scroll
        // listener checks before requesting more.
        refreshLayout.setRefreshing(true);
    }

    @Override
    public void hideProgress() {
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoadBehavioursCompleted(BehaviourResponse response) {
        // The first page replaces the list. Fewer than PAGE_SIZE_BEHAVIOURS items marks the last
        // page, and more are cut to PAGE_SIZE_BEHAVIOURS. With null reasons the list and totals
        // stay as they were.
        if (response.reasons != null) {
            reasons.clear();
            if (response.reasons.size() < AppConstants.PAGE_SIZE_BEHAVIOURS) {
                isLastPage = true;
            }
            // For a page size of 10, 12 items keep the first 10 and paging continues, while 7
            // items are all kept and end paging.
            if (response.reasons.size() > AppConstants.PAGE_SIZE_BEHAVIOURS){
                reasons.addAll(response.reasons.subList(0, AppConstants.PAGE_SIZE_BEHAVIOURS));
            }else{
                reasons.addAll(response.reasons);
            }

            totalBehaviourSummaries.clear();
            // Totals are only replaced when reasons are present, which keeps them in step with the
            // shown list.
            totalBehaviourSummaries.addAll(response.totalBehaviourSummary);
            adapter.notifyDataSetChanged();

        }

        // The empty label follows this response alone: null or empty reasons show it even if rows
        // are still in the list.
        if (response.reasons != null && response.reasons.size() > 0)
            empty.setVisibility(View.GONE);
        else
            empty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadMoreBehavioursCompleted(BehaviourResponse response) {
        // A null or short page ends paging. Items are appended, never replacing earlier pages, and
        // are cut to PAGE_SIZE_BEHAVIOURS.
        if (response.reasons == null || response.reasons.size() < AppConstants.PAGE_SIZE_BEHAVIOURS) {
            isLastPage = true;
        }
        if (response.reasons != null) {
            if (response.reasons.size() > AppConstants.PAGE_SIZE_BEHAVIOURS){
                reasons.addAll(response.reasons.subList(0, AppConstants.PAGE_SIZE_BEHAVIOURS));
            }else{
                reasons.addAll(response.reasons);
            }
            adapter.notifyDataSetChanged();

        }

    }

    @Override
    public void unAuthorized() {
        // A rejected session opens the base class's login dialog, whose only button logs out.
        showLoginDialog(getActivity());
    }

    @Override
    public void showConnectionError(View.OnClickListener listener) {
        // The listener is the presenter's retry action, attached to the snackbar's retry button.
        showConnectionSnackBar(listener);
    }

    @Override
    public void showError(String message, View.OnClickListener listener) {
        showRetrySnackBar(message, listener);
    }

    public void changeMargin(boolean isHomeActive) {

    }
}
