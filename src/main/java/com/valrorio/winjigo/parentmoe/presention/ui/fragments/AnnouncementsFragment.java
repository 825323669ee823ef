/*
 * Builds a bare RecyclerView in code, fills a shared list from the announcements API, and hands
 * taps to the static open. open marks the item seen and passes every file to the inherited
 * download flow. The adapter gets the same list object, so load only replaces its contents and
 * notifies. Progress that no row shows goes to a DownloadProgressDialog created with the view, and
 * the fragment passes itself as the callback to both the adapter and the BaseDownloadPresenter.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.ListItemDownloadClickCallback;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementSeenEvent;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementFile;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.presention.presenter.download.BaseDownloadPresenter;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.AnnouncementAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.dialog.DownloadProgressDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The updates tab's announcements. A tap marks one seen (on the server too, which lowers the tab's
 * badge) and downloads its files, or opens those already downloaded.
 */
public class AnnouncementsFragment extends BaseDownloadFragment {

    /**
     * Owned here and read by the adapter; final, so the adapter's reference stays valid across
     * reloads.
     */
    private final ArrayList<AnnouncementItem> announcements = new ArrayList<>();
    private RecyclerView list;
    private DownloadProgressDialog progressDialog;

    public static AnnouncementsFragment newInstance() {
        return new AnnouncementsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AnnouncementAdapter(inflater.getContext(), announcements, this));
        // The presenter and the dialog are recreated with every view, each built from that view's
        // context.
        setBaseDownloadPresenter(new BaseDownloadPresenter(this));
        progressDialog = new DownloadProgressDialog(inflater.getContext());
        return list;
    }

    @Override
    protected View getSnackBarAnchorView() {
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // Every view creation fetches the list again; nothing is cached between views.
        load();
    }

    private void load() {
        RestClient.getInstance(requireContext()).getApis().getAnnouncements("WinjigoParent", Member.getInstance().getAuthorization())
                .enqueue(new ScreenCallback<ArrayList<AnnouncementItem>>(retry -> load()) {
                    @Override
                    protected void onSuccess(ArrayList<AnnouncementItem> body) {
                        // Clearing before adding drops items the server no longer returns.
                        announcements.clear();
                        announcements.addAll(body);
                        list.getAdapter().notifyDataSetChanged();
                    }
                });
    }

    @Override
    public void onListItemClickListener(Object item) {
        open(requireContext(), (AnnouncementItem) item, this);
    }

    /**
     * Preview taps do nothing on this screen.
     */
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

    /**
     * A tapped announcement: marked seen, then each of its files handed to the download flow.
     */
    static void open(Context context, AnnouncementItem item, ListItemDownloadClickCallback downloads) {
        // The seen request is sent first and runs asynchronously, so downloads start without
        // waiting for the server.
        markSeen(context, item);
        List<AnnouncementFile> files = item.getFilteredFilesBySIS();
        for (int position = 0; position < files.size(); position++) {
            // position is the index in the filtered list; for example, three files give 0, 1 and
            // 2.
            downloads.onItemDownloadClickListener(files.get(position), position);
        }
    }

    private static void markSeen(Context context, AnnouncementItem item) {
        // Already-seen items send nothing. The item's own flag is not changed here, so a repeat
        // tap before a reload sends the request again.
        if (item.getIsSeenBefore()) return;
        RestClient.getInstance(context).getApis().markAnnouncementSeen("WinjigoParent", Member.getInstance().getAuthorization(),
                item.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The event is posted only on a successful response; failures are ignored, and the
                // item stays unseen on the server.
                if (response.isSuccessful()) EventBus.getDefault().post(new AnnouncementSeenEvent());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
