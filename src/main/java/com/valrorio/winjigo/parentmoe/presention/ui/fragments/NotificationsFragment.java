/*
 * Shows notifications in a RecyclerView and fetches them from the REST API one page at a time. The
 * notifications list is the adapter's backing store and also supplies the next offset. load()
 * starts from its size, onSuccess appends the page and refreshes the adapter, and the scroll
 * listener calls load() again once the list cannot scroll further down. isLoading stops a second
 * request from starting while one is running. isLastPage stops paging after a short page, and
 * onViewCreated resets both the list and isLastPage so a new view starts at offset zero.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationItem;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.NotificationsAdapter;
import com.valrorio.winjigo.parentmoe.utils.AppConstants;

import java.util.ArrayList;

/**
 * The updates tab's notifications, newest first, a page at a time as the list is scrolled to its
 * end; a tap routes to the notification's screen.
 */
public class NotificationsFragment extends BaseFragment {

    /**
     * The adapter holds this same list, so rows appear only after the list is appended to and
     * notifyDataSetChanged is called.
     */
    private final ArrayList<NotificationItem> notifications = new ArrayList<>();
    private RecyclerView list;
    /**
     * Set when a request starts and cleared only in onSuccess, so the scroll listener waits for
     * each page to arrive.
     */
    private boolean isLoading;
    private boolean isLastPage;

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new NotificationsAdapter(inflater.getContext(), notifications));
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Asks for the next page once the last row is on screen. A page that failed is
                // asked for again by its retry.
                if (!isLoading && !isLastPage && !recyclerView.canScrollVertically(1)) load();
            }
        });
        return list;
    }

    @Override
    protected View getSnackBarAnchorView() {
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // A new view starts again from the first page.
        notifications.clear();
        isLastPage = false;
        load();
    }

    /**
     * The page after the notifications already listed; a short page is the last.
     */
    private void load() {
        isLoading = true;
        // The offset is the number of rows already held: if PAGE_SIZE were 20 and 40 rows were
        // listed, this would ask for items 40 to 59.
        RestClient.getInstance(requireContext()).getApis().getNotifications("WinjigoParent", Member.getInstance().getAuthorization(),
                notifications.size(), AppConstants.PAGE_SIZE).enqueue(new ScreenCallback<ArrayList<NotificationItem>>(retry -> load()) {
            @Override
            protected void onSuccess(ArrayList<NotificationItem> page) {
                isLoading = false;
                // A full page keeps paging open, so when the total is an exact multiple of
                // PAGE_SIZE, one more request returns an empty page and ends paging.
                isLastPage = page.size() < AppConstants.PAGE_SIZE;
                notifications.addAll(page);
                list.getAdapter().notifyDataSetChanged();
            }
        });
    }
}
