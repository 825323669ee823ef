package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementSeenEvent;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.AnnouncementAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The updates tab's announcements; tapping an unseen one marks it seen on the server and lowers
 * the tab's badge.
 */
public class AnnouncementsFragment extends Fragment {

    private final ArrayList<AnnouncementItem> announcements = new ArrayList<>();
    private RecyclerView list;

    public static AnnouncementsFragment newInstance() {
        return new AnnouncementsFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AnnouncementAdapter(inflater.getContext(), announcements, item -> markSeen((AnnouncementItem) item)));
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        RestClient.getInstance(requireContext()).getApis().getAnnouncements("WinjigoParent", Member.getInstance().getAuthorization())
                .enqueue(new Callback<ArrayList<AnnouncementItem>>() {
                    @Override
                    public void onResponse(Call<ArrayList<AnnouncementItem>> call, Response<ArrayList<AnnouncementItem>> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            announcements.clear();
                            announcements.addAll(response.body());
                            list.getAdapter().notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(Call<ArrayList<AnnouncementItem>> call, Throwable t) {
                    }
                });
    }

    private void markSeen(AnnouncementItem item) {
        if (item.getIsSeenBefore()) return;
        RestClient.getInstance(requireContext()).getApis().markAnnouncementSeen("WinjigoParent", Member.getInstance().getAuthorization(),
                item.getId()).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) EventBus.getDefault().post(new AnnouncementSeenEvent());
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
            }
        });
    }
}
