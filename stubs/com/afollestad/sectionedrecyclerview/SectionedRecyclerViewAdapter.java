/*
 * Stand-in for afollestad sectioned-recyclerview's SectionedRecyclerViewAdapter (the served 0.5.0
 * is built on the old support library), over androidx RecyclerView. The flat list is, for each
 * section in turn, its header and then its items; subclasses give the sections and bind headers
 * and items by section and offset. Sections are always expanded and no footers are shown.
 */
package com.afollestad.sectionedrecyclerview;

import androidx.recyclerview.widget.RecyclerView;

public abstract class SectionedRecyclerViewAdapter<VH extends SectionedViewHolder> extends RecyclerView.Adapter<VH> {

    protected static final int VIEW_TYPE_HEADER = -2;
    protected static final int VIEW_TYPE_ITEM = -1;

    public abstract int getSectionCount();

    public abstract int getItemCount(int section);

    public abstract void onBindHeaderViewHolder(VH holder, int section, boolean expanded);

    /**
     * @param relativePosition the item's offset within its section
     * @param absolutePosition the item's position in the whole list
     */
    public abstract void onBindViewHolder(VH holder, int section, int relativePosition, int absolutePosition);

    /**
     * Not called, since no footers are shown.
     */
    public void onBindFooterViewHolder(VH holder, int section) {
    }

    public int getHeaderViewType(int section) {
        return VIEW_TYPE_HEADER;
    }

    public int getItemViewType(int section, int relativePosition, int absolutePosition) {
        return VIEW_TYPE_ITEM;
    }

    @Override
    public final int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            count += 1 + getItemCount(s);
        }
        return count;
    }

    @Override
    public final int getItemViewType(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? getHeaderViewType(at[0]) : getItemViewType(at[0], at[1], position);
    }

    @Override
    public final void onBindViewHolder(VH holder, int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            // Expanded is always passed as true because sections never collapse in this stub,
            // while the real adapter passes each section's own collapse state.
            onBindHeaderViewHolder(holder, at[0], true);
        } else {
            onBindViewHolder(holder, at[0], at[1], position);
        }
    }

    /**
     * The section of a flat position and the item offset in it, -1 for the section's header.
     */
    private int[] locate(int position) {
        int start = 0;
        for (int s = 0; s < getSectionCount(); s++) {
            int end = start + 1 + getItemCount(s);
            if (position < end) {
                return new int[]{s, position - start - 1};
            }
            start = end;
        }
        throw new IndexOutOfBoundsException("No row at " + position);
    }
}
