/*
 * Handles a broadcast by fetching the signed-in user's notification counts and posting them as
 * EventBus events. goAsync keeps the receiver alive while the request runs. Each callback path
 * then finishes the pending result exactly once.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.AnnouncementsCounterEvent;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.NotificationsEvent;
import com.valrorio.winjigo.parentmoe.domain.interactors.events.UrgentAnnouncementsEvent;
import com.valrorio.winjigo.parentmoe.domain.models.announcement.AnnouncementItem;
import com.valrorio.winjigo.parentmoe.domain.models.notifications.NotificationsCountResponse;
import com.valrorio.winjigo.parentmoe.utils.PreferencesManager;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The in-app notifications alarm: fetches the unread counts and posts them to the open screens.
 * The announcements count re-arms the alarm.
 */
public class NotificationsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String authorization = Member.getInstance().getAuthorization();
        // With no stored authorization, it returns before goAsync, so there is no pending result
        // to finish.
        if (authorization == null) return;
        // Lets onReceive return while the request is pending. finish() must be called on every
        // outcome, or the system treats the broadcast as still running until it times out.
        PendingResult pendingResult = goAsync();
        RestClient.getInstance(context).getApis().getNotificationsCounts("WinjigoParent", authorization,
                PreferencesManager.getInstance().getString("LAST_URGENT_ANNOUNCEMENT_DATE")).enqueue(new Callback<NotificationsCountResponse>() {
            @Override
            public void onResponse(Call<NotificationsCountResponse> call, Response<NotificationsCountResponse> response) {
                NotificationsCountResponse counts = response.body();
                // A non-2xx reply or a missing body posts nothing but still reaches finish below.
                if (response.isSuccessful() && counts != null) {
                    // The announcements count first: HomeNavActivity shows the sum on the notifications event.
                    EventBus.getDefault().post(new AnnouncementsCounterEvent(counts.announcementsCount));
                    EventBus.getDefault().post(new NotificationsEvent(counts.notificationsCount));
                    List<AnnouncementItem> urgent = counts.urgentAnnouncements;
                    if (urgent != null && !urgent.isEmpty()) {
                        // Posted only for a non-empty list; the first item's creation date travels
                        // with it.
                        EventBus.getDefault().post(new UrgentAnnouncementsEvent(urgent, urgent.get(0).getCreationDate()));
                    }
                }
                // Called after the posts on every response, so events are already posted when the
                // broadcast ends.
                pendingResult.finish();
            }

            @Override
            public void onFailure(Call<NotificationsCountResponse> call, Throwable t) {
                pendingResult.finish();
            }
        });
    }
}
