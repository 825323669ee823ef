/*
 * Builds a bottom sheet in code, with a title above a RecyclerView of the announcements handed to
 * getInstance. A tap on a row goes to AnnouncementsFragment.open with this sheet as the download
 * listener. The BaseDownloadPresenter set up in onCreateView reports back through showProgress and
 * onError, and both forward to a DownloadProgressDialog. The presenter and the dialog are only
 * created with the view, so download callbacks depend on onCreateView having run.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.presention.presenter.download.BaseDownloadPresenter;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.AnnouncementAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.dialog.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet listing the urgent announcements that arrived since the last one shown. A tap works as
 * in the announcements list: the announcement is marked seen and its files are downloaded or
 * opened.
 */
public class UrgentAnnouncementsBottomFragment extends BaseDownloadBottomDialogFragment {

    public static final String TAG = "UrgentAnnouncementsBottomFragment";

    private final ArrayList<AnnouncementItem> announcements = new ArrayList<>();
    private DownloadProgressDialog progressDialog;

    public static UrgentAnnouncementsBottomFragment getInstance(List<AnnouncementItem> announcementItems) {
        UrgentAnnouncementsBottomFragment fragment = new UrgentAnnouncementsBottomFragment();
        // A null argument leaves the sheet empty rather than failing, and the items are copied
        // into this fragment's own list, so later changes to the caller's list do not reach the
        // adapter.
        if (announcementItems != null) fragment.announcements.addAll(announcementItems);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(inflater.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(inflater.getContext());
        title.setTextAppearance(R.style.TextAppearance_AppCompat_Title);
        // These are raw pixel values, not dp, so the spacing looks different on screens of
        // different density.
        title.setPadding(32, 32, 32, 16);
        title.setText(R.string.title_urgent_announcements);
        layout.addView(title);
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AnnouncementAdapter(inflater.getContext(), announcements, this));
        layout.addView(list);
        // The presenter is wired before any row can be tapped, so a download started from the list
        // always has a listener and a dialog to report to.
        setBaseDownloadPresenter(new BaseDownloadPresenter(this));
        progressDialog = new DownloadProgressDialog(inflater.getContext());
        return layout;
    }

    @Override
    public void onListItemClickListener(Object item) {
        // The cast relies on the adapter being built only from AnnouncementItem rows.
        AnnouncementsFragment.open(requireContext(), (AnnouncementItem) item, this);
    }

    @Override
    public void onListItemClickListenerPreview(Object item) {
    }

    @Override
    void showProgress(int progress) {
        progressDialog.showProgress(progress);
    }

    @Override
    public void onError(com.downloader.Error error) {
        progressDialog.showError(error);
    }
}
