/*
 * Binds the parent's children to rows showing name, code and photo. Two kinds of taps go to one
 * listener and are told apart by an action constant. A null list is replaced with an empty one, so
 * the other methods never need a null check.
 */
package com.valrorio.winjigo.parentmoe.presention.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.valrorio.winjigo.parentmoe.R;
import com.valrorio.winjigo.parentmoe.domain.controllers.communicator.OnListInteractionListener;
import com.valrorio.winjigo.parentmoe.domain.models.details.Child;

import java.util.ArrayList;

/**
 * The parent's children: a tap selects the child (touch action 2), the delete icon removes it (1).
 */
public class ChildrenListAdapter extends RecyclerView.Adapter<ChildrenListAdapter.ViewHolder> {

    /**
     * Passed as the second argument of onListInteraction, so the listener can switch on it.
     */
    public static final int ACTION_DELETE = 1;
    public static final int ACTION_SELECT = 2;

    private final Context context;
    private final ArrayList<Child> children;
    private final OnListInteractionListener listener;

    public ChildrenListAdapter(Context context, ArrayList<Child> children, OnListInteractionListener listener) {
        this.context = context;
        // Otherwise the caller's list is kept by reference, and changes to it need a notify call
        // on this adapter.
        this.children = children == null ? new ArrayList<>() : children;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_child, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Child child = children.get(position);
        // Shows the full name, or the first name when the full name is null.
        holder.name.setText(child.fullName != null ? child.fullName : child.firstName);
        holder.code.setText(child.code);
        // empty_person shows while the photo loads.
        Glide.with(context).load(child.profilePictureUrl).placeholder(R.drawable.empty_person).into(holder.photo);
        // The position is read at tap time, not bind time, so it stays right after rows above
        // move. It is NO_POSITION (-1) while the row is being removed.
        holder.itemView.setOnClickListener(v -> listener.onListInteraction(child, ACTION_SELECT, holder.getBindingAdapterPosition()));
        // Delete reports the same child and position as a select; only the action code differs.
        holder.delete.setOnClickListener(v -> listener.onListInteraction(child, ACTION_DELETE, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return children.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView code;
        final View delete;

        ViewHolder(View itemView) {
            super(itemView);
            photo = itemView.findViewById(R.id.child_photo);
            name = itemView.findViewById(R.id.child_name);
            code = itemView.findViewById(R.id.child_code);
            delete = itemView.findViewById(R.id.child_delete);
        }
    }
}
