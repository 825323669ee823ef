/*
 * Stand-in for Chat SDK's sdk.chat.ui.fragments.ThreadsFragment (not served here): a Fragment that
 * inflates getLayout(), shows the threads in the layout's DialogsList, keeps the rows current from
 * ChatSDK.events(), publishes long clicks, and opens a thread with startChatActivity.
 * initViews() builds the list's adapter; the fragment calls it in onViewCreated unless the
 * subclass already did.
 */
package sdk.chat.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.jakewharton.rxrelay2.PublishRelay;
import com.stfalcon.chatkit.dialogs.DialogsList;
import com.stfalcon.chatkit.dialogs.DialogsListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import sdk.chat.core.dao.Thread;
import sdk.chat.core.events.EventType;
import sdk.chat.core.events.NetworkEvent;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.ui.chat.model.ThreadHolder;
import sdk.chat.ui.module.UIModule;
import sdk.guru.common.DisposableMap;
import sdk.guru.common.RX;

public abstract class ThreadsFragment extends Fragment {

    protected DialogsList dialogsList;
    protected DialogsListAdapter<ThreadHolder> dialogsListAdapter;
    protected final Map<Thread, ThreadHolder> threadHolderHashMap = new HashMap<>();
    protected final PublishRelay<Thread> onLongClickPublishRelay = PublishRelay.create();
    protected final DisposableMap dm = new DisposableMap();
    /**
     * Whether the tab that holds this list is showing; subclasses keep it up to date.
     */
    protected boolean tabIsVisible = true;

    protected abstract int getLayout();

    protected abstract Single<List<Thread>> getThreads();

    /**
     * The threads this list shows, out of the given ones.
     */
    protected abstract List<Thread> filter(List<Thread> threads);

    protected abstract void startChatActivity(String threadEntityID);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(getLayout(), container, false);
        dialogsList = findDialogsList(rootView);
        if (dialogsList == null) {
            throw new IllegalStateException("The layout of a threads fragment needs a DialogsList");
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dialogsList.getAdapter() == null) {
            initViews();
        }
        addListeners();
        loadData();
    }

    @Override
    public void onDestroyView() {
        dm.dispose();
        threadHolderHashMap.clear();
        super.onDestroyView();
    }

    public void initViews() {
        dialogsListAdapter = new DialogsListAdapter<>((imageView, url, payload) -> {
            int placeholder = UIModule.config().defaultProfilePlaceholder;
            if (url == null || url.isEmpty()) {
                imageView.setImageResource(placeholder);
            } else {
                Glide.with(imageView).load(url).placeholder(placeholder).into(imageView);
            }
        });
        dialogsList.setAdapter(dialogsListAdapter);
        dialogsListAdapter.setOnDialogViewClickListener((view, dialog) -> {
            dialog.markRead();
            startChatActivity(dialog.getId());
        });
        dialogsListAdapter.setOnDialogLongClickListener(dialog -> onLongClickPublishRelay.accept(dialog.getThread()));
    }

    /**
     * A message added to or removed from a listed thread updates its row.
     */
    public void addListeners() {
        dm.add(ChatSDK.events().sourceOnMain()
                .filter(mainEventFilter())
                .filter(event -> event.typeIs(EventType.MessageAdded, EventType.MessageRemoved))
                .subscribe(event -> {
                    if (dialogsListAdapter == null) {
                        return;
                    }
                    ThreadHolder holder = threadHolderHashMap.get(event.getThread());
                    if (holder != null) {
                        holder.update();
                    }
                    addOrUpdateThread(event.getThread());
                }, Throwable::printStackTrace));
    }

    /**
     * Events about threads that this list shows.
     */
    protected Predicate<NetworkEvent> mainEventFilter() {
        return event -> event.getThread() != null && !filter(Collections.singletonList(event.getThread())).isEmpty();
    }

    public Observable<Thread> getOnLongClickObservable() {
        return onLongClickPublishRelay.hide();
    }

    protected ThreadHolder getOrCreateThreadHolder(Thread thread) {
        ThreadHolder holder = threadHolderHashMap.get(thread);
        if (holder == null) {
            holder = new ThreadHolder(thread);
            threadHolderHashMap.put(thread, holder);
        }
        return holder;
    }

    protected Single<ThreadHolder> getOrCreateThreadHolderAsync(Thread thread) {
        return Single.fromCallable(() -> getOrCreateThreadHolder(thread)).subscribeOn(RX.single());
    }

    protected boolean inList(Thread thread) {
        return thread != null && dialogsListAdapter != null && dialogsListAdapter.getItemById(thread.getEntityID()) != null;
    }

    public void clearData() {
        if (dialogsListAdapter != null) {
            dialogsListAdapter.clear();
        }
        threadHolderHashMap.clear();
    }

    public void reloadData() {
        loadData();
    }

    /**
     * Replaces the rows with the threads that filter() keeps, newest message first.
     */
    public void loadData() {
        if (dialogsListAdapter == null) {
            return;
        }
        dm.add(getThreads().observeOn(RX.single()).map(threads -> {
            List<ThreadHolder> holders = new ArrayList<>();
            for (Thread t : filter(threads)) {
                ThreadHolder holder = getOrCreateThreadHolder(t);
                holder.update();
                holders.add(holder);
            }
            return holders;
        }).observeOn(RX.main()).subscribe(holders -> {
            dialogsListAdapter.setItems(holders);
            sortByLastMessageDate();
        }, Throwable::printStackTrace));
    }

    public void sortByLastMessageDate() {
        dialogsListAdapter.sort((lhs, rhs) -> {
            Date l = lhs.getThread().getLastMessageAddedDate();
            Date r = rhs.getThread().getLastMessageAddedDate();
            if (l == null || r == null) {
                return l == r ? 0 : (l == null ? 1 : -1);
            }
            return r.compareTo(l);
        });
    }

    public void addOrUpdateThread(Thread thread) {
        ThreadHolder holder = getOrCreateThreadHolder(thread);
        if (inList(thread)) {
            dialogsListAdapter.updateItemById(holder);
        } else {
            dialogsListAdapter.addItem(holder);
        }
        sortByLastMessageDate();
    }

    private static DialogsList findDialogsList(View view) {
        if (view instanceof DialogsList) {
            return (DialogsList) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                DialogsList found = findDialogsList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
