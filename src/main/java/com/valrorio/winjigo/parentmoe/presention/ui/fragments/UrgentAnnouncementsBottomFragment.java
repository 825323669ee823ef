package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.AnnouncementAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A sheet listing the urgent announcements that arrived since the last one shown.
 */
public class UrgentAnnouncementsBottomFragment extends BottomSheetDialogFragment {

    public static final String TAG = "UrgentAnnouncementsBottomFragment";

    private final ArrayList<AnnouncementItem> announcements = new ArrayList<>();

    public static UrgentAnnouncementsBottomFragment getInstance(List<AnnouncementItem> announcementItems) {
        UrgentAnnouncementsBottomFragment fragment = new UrgentAnnouncementsBottomFragment();
        if (announcementItems != null) fragment.announcements.addAll(announcementItems);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new AnnouncementAdapter(inflater.getContext(), announcements, item -> {
        }));
        return list;
    }
}
