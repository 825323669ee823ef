/*
 * Shows the signed-in parent's chat threads on top of the chat SDK's private-threads list, and
 * drives chat sign-in, registration and new-chat creation through a ChatSdkPresenter. onCreateView
 * binds views, builds the adapter and calls handleAuthentication, which either resumes an SDK
 * session or asks the presenter to log in; the presenter answers through the ChatSdkView callbacks
 * here. Picking a member in MessagingJoinActivity leads to searchUser, then either registering
 * that member or createChatThread, and finally MyChatActivity. selectedMember is shared between
 * the result handler and later callbacks, and disposableMap holds this fragment's subscriptions
 * until onDestroyView.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.FirebaseAuthInvalidUserException;
import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.interactors.chatSdk.utils.ChatSdkManager;
import com.valrorio.winjigo.parentmoe.domain.models.members_search.MemberSearch;
import com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk.ChatSdkPresenter;
import com.valrorio.winjigo.parentmoe.presention.presenter.chatSdk.ChatSdkPresenterImpl;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MessagingJoinActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.activities.MyChatActivity;
import com.valrorio.winjigo.parentmoe.presention.ui.adapters.ChatThreadsAdapter;
import com.valrorio.winjigo.parentmoe.presention.ui.views.ChatSdkView;
import com.valrorio.winjigo.parentmoe.revamp.uiModules.home.activities.HomeNavActivity;
import com.valrorio.winjigo.parentmoe.utils.Utils;
import com.valrorio.winjigo.parentmoe.utils.glide.GlideHeader;

import io.reactivex.functions.Action;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import sdk.chat.core.dao.Thread;
import sdk.chat.core.dao.User;
import sdk.chat.core.events.EventType;
import sdk.chat.core.session.ChatSDK;
import sdk.chat.core.types.AccountDetails;
import sdk.chat.core.utils.Dimen;
import sdk.chat.ui.chat.model.ThreadHolder;
import sdk.chat.ui.fragments.PrivateThreadsFragment;
import sdk.chat.ui.module.UIModule;
import sdk.chat.ui.utils.DialogUtils;
import sdk.chat.ui.utils.ThreadImageBuilder;
import sdk.chat.ui.utils.ToastHelper;
import sdk.guru.common.DisposableMap;
import sdk.guru.common.RX;

public class ChatThreadsFragment extends PrivateThreadsFragment implements ChatSdkView {

    private static final String TAG = "ChatThreadsFragment";
    /**
     * Request code that onActivityResult checks to recognise the member picker's result.
     */
    private static final int REQUEST_SELECT_MEMBER = 1;

    /**
     * Shown when the adapter has no items and hidden otherwise, toggled by the data observer
     * registered in onCreateView.
     */
    @BindView(R.id.containerEmpty)
    RelativeLayout containerEmpty;

    @BindView(R.id.progress_dialogs)
    ProgressBar progressBar;

    @BindView(R.id.messagingContainer)
    CoordinatorLayout containerView;

    /**
     * Created in initChatSdk from onCreateView, so onResume and every presenter callback depend on
     * onCreateView having run first.
     */
    private ChatSdkPresenter mChatSdkPresenter;
    /**
     * This fragment's own subscriptions (the authentication call and the event listener), kept
     * apart from the inherited dm used in initViews and disposed in onDestroyView.
     */
    private DisposableMap disposableMap = new DisposableMap();
    /**
     * Member last returned by the picker; read later when registering or updating a user other
     * than the own account, and null until something is picked.
     */
    private MemberSearch selectedMember;

    public static ChatThreadsFragment newInstance() {
        return new ChatThreadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views are bound against the view returned by the superclass, so the bound ids must exist
        // in that view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);

        setHasOptionsMenu(true);

        // initViews creates dialogsListAdapter, so it must run before the observer below is
        // registered on it.
        initViews();
        // Only onChanged is overridden, so notifications that report item ranges rather than a
        // full change do not toggle the empty view.
        dialogsListAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();

                if (dialogsListAdapter.getItemCount() > 0) {
                    containerEmpty.setVisibility(View.GONE);
                } else {
                    containerEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        // Presenter creation and authentication come last so that callbacks find the adapter and
        // the bound views already set up.
        initChatSdk();
        return v;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the fragment refreshes profile data and the unread badge, but only while
        // a chat account is signed in.
        if (ChatSdkManager.getCurrentInstance().isAuthenticated()) {
            updateUserInfo(Member.parentDetails.basicProfileInfo.email);
            mChatSdkPresenter.getTotalNewMsgs();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_add, menu);

        MenuItem menuItem = menu.findItem(R.id.action_search_chat);

        // Starting a new chat needs a signed-in chat account; otherwise the click is still
        // consumed and nothing happens.
        menuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (ChatSdkManager.getCurrentInstance().isAuthenticated())
                    onStartNewChat();
                return true;
            }
        });
    }

    public void onStartNewChat() {
        Intent intent = new Intent(getActivity(), MessagingJoinActivity.class);
        // The result comes back to onActivityResult with REQUEST_SELECT_MEMBER.
        startActivityForResult(intent, REQUEST_SELECT_MEMBER);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SELECT_MEMBER) {
            // The picker returns the chosen member under the CHAT_MEMBER extra; it is kept so
            // later callbacks can read its name and picture.
            selectedMember = data.getParcelableExtra("CHAT_MEMBER");
            // Picking one's own account does nothing; any other member starts a search that is
            // answered by onSearchUserSuccessful.
            if (ChatSdkManager.getCurrentInstance().isAuthenticated() &&
                    !ChatSdkManager.getCurrentInstance().isMyAccount(selectedMember.email)) {
                checkIfUserAlreadyRegistered(selectedMember.email);
            }
        }
    }

    private void initChatSdk() {
        mChatSdkPresenter = new ChatSdkPresenterImpl(this, getContext());
        handleAuthentication();
    }

    private View getSnackBarAnchorView() {
        return containerView;
    }

    /**
     * isAuthenticated is set when either check passes; the second check also re-runs
     * authenticate(), whose completion calls afterAuthentication and whose error is shown as a
     * toast. Only when neither check passes does loginUser ask the presenter to sign in.
     */
    private void handleAuthentication() {
        boolean isAuthenticated = false;
        if (ChatSDK.auth().isAuthenticatedThisSession()) {
            isAuthenticated = true;
        }
        if (ChatSDK.auth().isAuthenticated()) {
            disposableMap.add(
                    ChatSDK.auth().authenticate().subscribe(new Action() {
                        @Override
                        public void run() throws Exception {
                            afterAuthentication();
                        }
                    }, throwable -> showMsg(throwable.getMessage()))
            );
            isAuthenticated = true;
        }

        if (isAuthenticated) {
            ChatSdkManager.getCurrentInstance().updateFCMToken(); // force updating the token
        } else {
            loginUser();
        }
    }

    private void afterAuthentication() {
        mChatSdkPresenter.getTotalNewMsgs();
        reloadData();
    }

    private void checkIfUserAlreadyRegistered(String email) {
        mChatSdkPresenter.searchUser(email);
    }

    private void registerUser(String email, String name, String imageUrl) {
        // The email is lower-cased before the account details are built, so a mixed-case address
        // yields the same details as its lower-case form.
        email = email.toLowerCase();
        AccountDetails ad = ChatSdkManager.getCurrentInstance().getAccountDetails(email);
        mChatSdkPresenter.registerUser(ad, name, imageUrl);
    }

    private void loginUser() {
        AccountDetails ad = ChatSdkManager.getCurrentInstance().getMyAccountDetails();
        mChatSdkPresenter.loginUser(ad);
    }

    @Override
    public void loadData() {
        // Nothing touches the adapter until a chat account is signed in.
        if (!ChatSdkManager.getCurrentInstance().isAuthenticated()) {
            return;
        }

        if (dialogsListAdapter != null) {
            // Filtering and holder building run on the SDK's single scheduler; only the adapter
            // update switches back to the main thread.
            getThreads().observeOn(RX.single()).map(threads -> {
                // Only threads that already contain messages are listed
                List<ThreadHolder> dialogHolders = new ArrayList<>();
                for (Thread t : filter(threads)) {
                    if (t.getMessages() != null && !t.getMessages().isEmpty()) {
                        ThreadHolder threadHolder = getOrCreateThreadHolder(t);
                        threadHolder.update();
                        dialogHolders.add(threadHolder);
                    }
                }
                return dialogHolders;
            }).observeOn(RX.main()).doOnSuccess(dialogHolders -> {
                // The list is replaced as a whole rather than merged with the old items.
                dialogsListAdapter.clear();
                dialogsListAdapter.setItems(dialogHolders);

                // A list of zero or one holder needs no sorting.
                if (dialogHolders.size() > 1) {
                    sortByLastMessageDate();
                }
            }).subscribe();
        }
    }

    @Override
    public void sortByLastMessageDate() {
        // Newest first: each side uses its last message's date, falling back to the thread's
        // last-added date. Example: dates of 10:00 (lhs) and 11:00 (rhs) make rhs.compareTo(lhs)
        // positive, so the 11:00 thread comes first. A holder with no date goes after one that has
        // a date.
        dialogsListAdapter.sort((lhs, rhs) -> {
            Date lhsDate, rhsDate;
            if (lhs.getLastMessage() != null)
                lhsDate = lhs.getLastMessage().message.getDate();
            else lhsDate = lhs.getThread().getLastMessageAddedDate();
            if (rhs.getLastMessage() != null)
                rhsDate = rhs.getLastMessage().message.getDate();
            else rhsDate = rhs.getThread().getLastMessageAddedDate();

            if (lhsDate != null && rhsDate != null) {
                return rhsDate.compareTo(lhsDate);
            } else {
                if (rhsDate == null) {
                    return -1;
                }
            }

            return 1;
        });
    }

    @Override
    public void onSearchUserSuccessful(String email, User user) {
        boolean alreadyRegistered = false;
        // A user counts as already registered when the search returned one with an entity ID.
        if (user.getEntityID() != null) {
            alreadyRegistered = true;
        }

        // For the own account the result picks login or self-registration with the parent's
        // profile; for another member it picks registration with the picked member's details, or
        // opening a chat.
        if (ChatSdkManager.getCurrentInstance().isMyAccount(email)) {
            if (alreadyRegistered) {
                loginUser();
            } else {
                registerUser(email, Member.parentDetails.basicProfileInfo.fullName,
                        Member.parentDetails.basicProfileInfo.firebaseProfilePictureUrl);
            }
        } else {
            if (!alreadyRegistered) {
                // Name and picture stay null when no member has been picked.
                String fullName = null, firebaseProfilePictureUrl = null;
                if (selectedMember != null) {
                    fullName = selectedMember.fullName;
                    firebaseProfilePictureUrl = selectedMember.firebaseProfilePictureUrl;
                }
                registerUser(email, fullName, firebaseProfilePictureUrl);
            } else {
                startChat(user);
            }
        }
    }

    @Override
    public void onRegSuccessful(String email) {
        // Registering the own account finishes sign-in and refreshes the list and badge;
        // registering another member loops back to a search, which on finding the user leads to
        // startChat.
        if (ChatSdkManager.getCurrentInstance().isMyAccount(email)) {
            updateUserInfo(email);
            reloadData();
            mChatSdkPresenter.getTotalNewMsgs();
        } else {
            checkIfUserAlreadyRegistered(email);
        }
    }

    private void updateUserInfo(String email) {
        String fullName = null, profilePictureUrl = null;
        // Profile data comes from the parent's own record for the own account, otherwise from
        // selectedMember, otherwise both values stay null.
        if (ChatSdkManager.getCurrentInstance().isMyAccount(email)) {
            fullName = Member.parentDetails.basicProfileInfo.fullName;
            profilePictureUrl = Member.parentDetails.basicProfileInfo.firebaseProfilePictureUrl;
        } else {
            if (selectedMember != null) {
                fullName = selectedMember.fullName;
                profilePictureUrl = selectedMember.firebaseProfilePictureUrl;
            }
        }
        mChatSdkPresenter.updateUserData(email, fullName, profilePictureUrl);
    }

    private void startChat(User user) {
        if (user != null) {
            String name = null;
            // Only a thread with oneself gets a name, taken from that user; every other thread is
            // created with a null name.
            if (ChatSdkManager.getCurrentInstance().isMyAccount(user.getEmail())) {
                name = user.getName();
            }
            // Answered by onChatThreadCreated, which opens the new thread.
            mChatSdkPresenter.createChatThread(name, ChatSDK.currentUser(), user);
        }
    }

    public void updateTabVisibility(boolean isVisible) {
        // tabIsVisible is inherited; becoming visible reloads the list only when a chat account is
        // signed in.
        tabIsVisible = isVisible;
        if (tabIsVisible) {
            if (ChatSdkManager.getCurrentInstance().isAuthenticated())
                reloadData();
        }
    }

    @Override
    public void onLoginSuccessful() {
        updateUserInfo(Member.parentDetails.basicProfileInfo.email);
        reloadData();
        mChatSdkPresenter.getTotalNewMsgs();
    }

    @Override
    public void unAuthorized() {

    }

    @Override
    public void onLoginFailed(Throwable throwable) {
        // A missing Firebase user means the parent has no chat account yet, so one is registered
        // from the parent's profile; any other failure refreshes profile data and calls loadData,
        // which returns early while not signed in.
        if (throwable instanceof FirebaseAuthInvalidUserException &&
                ((FirebaseAuthInvalidUserException) throwable).getErrorCode()
                        .equals("ERROR_USER_NOT_FOUND")) {
            registerUser(Member.parentDetails.basicProfileInfo.email,
                    Member.parentDetails.basicProfileInfo.fullName,
                    Member.parentDetails.basicProfileInfo.firebaseProfilePictureUrl);
        } else {
            updateUserInfo(Member.parentDetails.basicProfileInfo.email);
            loadData();
        }
    }

    @Override
    public void onChatThreadCreated(Thread thread) {
        startChatActivity(thread.getEntityID());
    }

    @Override
    protected void startChatActivity(String entityID) {
        Intent intent = new Intent(getActivity(), MyChatActivity.class);
        intent.putExtra("thread-entity-id", entityID);
        // MyChatActivity receives the thread by entity ID under the thread-entity-id extra.
        startActivity(intent, new Bundle());
    }

    @Override
    public void onTotalNewMsgsReturned(int total) {
        // The unread count reaches the badge only when the host is HomeNavActivity; under any
        // other host it is dropped.
        if (getActivity() instanceof HomeNavActivity) {
            ((HomeNavActivity) requireActivity()).updateBadgeView(total);
        }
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
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showMsg(String msg) {
        showToastLong(msg);
    }

    private Snackbar showConnectionSnackBar(View.OnClickListener listener) {
        // Both snackbars attach to containerView and offer a retry action that runs the caller's
        // listener.
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), R.string.msg_error_connection, Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.label_retry, listener);
        snackbar.show();

        return snackbar;
    }

    private Snackbar showRetrySnackBar(String msg, View.OnClickListener listener) {
        Snackbar snackbar = Snackbar.make(getSnackBarAnchorView(), msg, Snackbar.LENGTH_LONG);

        snackbar.setAction(R.string.label_retry, listener);
        snackbar.show();
        return snackbar;
    }

    private void showToastLong(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        // The presenter is released and this fragment's subscriptions disposed before
        // super.onDestroyView runs.
        mChatSdkPresenter.onDestroy();

        disposableMap.dispose();

        super.onDestroyView();
    }

    @Override
    public void addListeners() {
        super.addListeners();
        // Listens to SDK events off the main thread: a new thread not yet listed, or a message
        // added or removed in a listed thread, refreshes the unread badge; a new unlisted thread
        // also reloads the whole list.
        disposableMap.add(
                ChatSDK.events().sourceOnBackground()
                        .filter(mainEventFilter())
                        .subscribe(networkEvent -> {
                            if (networkEvent.typeIs(EventType.ThreadAdded) && !inList(networkEvent.getThread())
                                    || networkEvent.typeIs(EventType.MessageAdded, EventType.MessageRemoved) && inList(networkEvent.getThread())) {
                                mChatSdkPresenter.getTotalNewMsgs();
                            }
                            if (networkEvent.typeIs(EventType.ThreadAdded) && !inList(networkEvent.getThread()))
                                reloadData();
                        })
        );
    }


    @Override
    public void addOrUpdateThread(Thread thread) {

        // A known thread is updated in place; an unknown one gets a holder built asynchronously,
        // then is added or updated by ID depending on whether the adapter already holds it, and
        // the list is re-sorted in every case.
        ThreadHolder threadHolder = threadHolderHashMap.get(thread);
        if (null == threadHolder) {
            getOrCreateThreadHolderAsync(thread).observeOn(RX.main()).doOnSuccess(dialogHolder -> {
                if (dialogsListAdapter.getItemById(dialogHolder.getId()) == null) {
                    dialogsListAdapter.addItem(dialogHolder);
                    sortByLastMessageDate();
                } else {
                    dialogsListAdapter.updateItemById(dialogHolder);
                    sortByLastMessageDate();
                }
            }).subscribe();
        } else {
            dialogsListAdapter.updateItemById(threadHolder);
            sortByLastMessageDate();
        }
    }


    @Override
    public void initViews() {

        // Avatar loader: nothing loads without a context. The URL is completed by
        // addBaseAuthUrlToPartialUrl, sent with extra headers and sized to the action-bar avatar
        // dimension. Thread rows with no URL get a generated thread image, with the default
        // placeholder on error.
        dialogsListAdapter = new ChatThreadsAdapter(R.layout.view_holder_thread, ChatThreadsAdapter.CustomThreadDialogViewHolder.class, (imageView, url, payload) -> {
            if (getContext() != null) {
                int dimen = Dimen.from(getContext(), R.dimen.action_bar_avatar_size);
                String correctUrl = Utils.addBaseAuthUrlToPartialUrl(url);
                GlideUrl glideUrl = GlideHeader.getGlideUrlWithHeaders(correctUrl);

                int placeHolder = UIModule.config().defaultProfilePlaceholder;
                if (payload instanceof ThreadHolder) {
                    if (correctUrl == null) {
                        ThreadHolder dialogHolder = (ThreadHolder) payload;
                        dm.add(ThreadImageBuilder.getImageUriForThread(imageView.getContext(), dialogHolder.getThread(), dimen)
                                .subscribe(uri -> Glide.with(imageView).load(uri).dontAnimate().into(imageView), throwable -> imageView.setImageResource(placeHolder)));
                    } else {
                        Glide.with(this).load(glideUrl).dontAnimate().override(dimen).placeholder(placeHolder).into(imageView);
                    }

                } else {
                    Glide.with(this).load(glideUrl).dontAnimate().override(dimen).placeholder(placeHolder).into(imageView);
                }
            }
        });

        dialogsList.setAdapter(dialogsListAdapter);
        RecyclerView.ItemAnimator itemAnimator = dialogsList.getItemAnimator();
        // Change animations are turned off so that item updates redraw in place without a
        // cross-fade.
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }

        dialogsListAdapter.setOnDialogViewClickListener((view, dialog) -> {
            // A tap marks the thread read before opening it.
            dialog.markRead();
            startChatActivity(dialog.getId());
        });

        // A long press looks the thread up in the local database and feeds it to the inherited
        // relay; rows with no stored thread are ignored.
        dialogsListAdapter.setOnDialogLongClickListener(dialog -> {
            Thread t = ChatSDK.db().fetchThreadWithEntityID(dialog.getId());
            if (t != null) {
                onLongClickPublishRelay.accept(t);
            }
        });

        // Each relayed thread gets a delete confirmation; on success the list is cleared and
        // reloaded, and on error the message is shown as a toast.
        dm.add(getOnLongClickObservable().subscribe(thread -> {
            DialogUtils.showToastDialog(getContext(), 0, R.string.alert_delete_thread, R.string.delete, R.string.cancel, () -> {
                dm.add(ChatSDK.thread().deleteThread(thread).observeOn(RX.main()).subscribe(() -> {
                    clearData();
                    reloadData();
                }, throwable -> ToastHelper.show(getContext(), throwable.getLocalizedMessage())));
            }, null);
        }));

    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_chat_threads;
    }
}
