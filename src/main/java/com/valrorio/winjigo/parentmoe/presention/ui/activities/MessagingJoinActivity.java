/*
 * Lets the user pick a chat partner. Every edit of the search field sends the trimmed text to the
 * member search API. A successful reply replaces the shared members list, and the inner adapter
 * draws that list and reports the tapped row. The chosen member is returned to the caller as the
 * activity result. searchCall holds the one request in flight, so a newer query or onDestroy can
 * cancel it.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valrorio.winjigo.parentmoe.Member;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.RestClient;
import com.valrorio.winjigo.parentmoe.domain.models.members_search.MemberSearch;
import com.valrorio.winjigo.parentmoe.utils.ApiUtils;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picks the person to start a chat with, out of the members the server finds for the typed text.
 * The chosen one goes back to the caller as the "CHAT_MEMBER" extra (a MemberSearch).
 */
public class MessagingJoinActivity extends BaseActivity {

    /**
     * Extra key under which onMemberChosen stores the selected member; the caller reads the result
     * back with the same key.
     */
    public static final String CHAT_MEMBER = "CHAT_MEMBER";

    /**
     * Read directly by MembersAdapter. It is replaced in full only on a successful reply, so a
     * failed search leaves the previous results on screen.
     */
    private final ArrayList<MemberSearch> members = new ArrayList<>();
    private RecyclerView membersList;
    private TextView emptyView;
    private ProgressBar progressBar;
    /**
     * Null until the first search starts; kept so the next search or onDestroy can cancel it.
     */
    private Call<ArrayList<MemberSearch>> searchCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messaging_join);
        Toolbar toolbar = findViewById(R.id.toolbarMessagingJoin);
        toolbar.setTitle(R.string.screen_new_chat);
        toolbar.setNavigationIcon(R.drawable.binding_back);
        toolbar.setNavigationOnClickListener(v -> finish());
        membersList = findViewById(R.id.membersList);
        emptyView = findViewById(R.id.emptyMembers);
        progressBar = findViewById(R.id.progressMembers);
        membersList.setLayoutManager(new LinearLayoutManager(this));
        membersList.setAdapter(new MembersAdapter());
        EditText search = findViewById(R.id.searchMembers);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every keystroke. Typing "ann" starts three searches, and each one
                // cancels the one before it.
                searchMembers(s.toString().trim());
            }
        });
        // Sends an empty query so the list is filled before anything is typed.
        searchMembers("");
    }

    /**
     * A newer search replaces one still running, so the list always answers the latest text.
     */
    private void searchMembers(String text) {
        if (searchCall != null) {
            // A cancelled call reports isCanceled in its callback, and both callbacks return early
            // then. An older, slower reply therefore never overwrites the results of a newer
            // query.
            searchCall.cancel();
        }
        progressBar.setVisibility(View.VISIBLE);
        searchCall = RestClient.getInstance(this).getApis()
                .searchChatMembers("WinjigoParent", Member.getInstance().getAuthorization(), text);
        searchCall.enqueue(new Callback<ArrayList<MemberSearch>>() {
            @Override
            public void onResponse(Call<ArrayList<MemberSearch>> call, Response<ArrayList<MemberSearch>> response) {
                if (call.isCanceled()) {
                    return;
                }
                // Only the current call hides the spinner. A cancelled call returns above and
                // leaves the spinner to the newer request.
                progressBar.setVisibility(View.GONE);
                if (ApiUtils.isSuccessfulResponse(response) && response.body() != null) {
                    members.clear();
                    members.addAll(response.body());
                    membersList.getAdapter().notifyDataSetChanged();
                    // The empty view shows only when a successful search returns zero members;
                    // error paths leave it as it was.
                    emptyView.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                } else if (ApiUtils.isUnAuthorizedResponse(response)) {
                    // A rejected authorization asks the user to sign in again instead of offering
                    // a retry.
                    showLoginDialog(MessagingJoinActivity.this);
                } else {
                    // The retry reruns the search with the text this call was made for.
                    showRetrySnackBar(getString(R.string.msg_general_error), v -> searchMembers(text));
                }
            }

            @Override
            public void onFailure(Call<ArrayList<MemberSearch>> call, Throwable t) {
                if (call.isCanceled()) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                // The request never completed, so the connection snack bar offers the same query
                // again.
                showConnectionSnackBar(v -> searchMembers(text));
            }
        });
    }

    private void onMemberChosen(MemberSearch member) {
        // putExtra compiles only because MemberSearch is Serializable or Parcelable. The caller
        // receives it only if it started this screen for a result.
        setResult(RESULT_OK, new Intent().putExtra(CHAT_MEMBER, member));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (searchCall != null) {
            // Cancelling here means a late reply finds isCanceled and touches no views that are
            // already destroyed.
            searchCall.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected View getSnackBarAnchorView() {
        return findViewById(R.id.messagingJoinContainer);
    }

    /**
     * Has no list of its own and reads the activity's members field. Every change to members must
     * be followed by notifyDataSetChanged.
     */
    private class MembersAdapter extends RecyclerView.Adapter<MembersAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_member, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            MemberSearch member = members.get(position);
            holder.name.setText(member.fullName);
            holder.email.setText(member.email);
            // The listener holds the member bound at this position and passes that object straight
            // back.
            holder.itemView.setOnClickListener(v -> onMemberChosen(member));
        }

        @Override
        public int getItemCount() {
            return members.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView email;

            ViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.memberName);
                email = itemView.findViewById(R.id.memberEmail);
            }
        }
    }
}
