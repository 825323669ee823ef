/*
 * Stand-in for PowerSpinner (com.github.skydoves:powerspinner, not served here): a text view that
 * shows the chosen item of a list and, when tapped, a drop-down of the items. The items come from
 * the layout attribute app:spinner_items (a string array).
 */
package com.skydoves.powerspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PowerSpinnerView extends AppCompatTextView {

    /** Called when an item is chosen, by a tap or by {@link #selectItemByIndex}. */
    public interface OnSpinnerItemSelectedListener<T> {
        void onItemSelected(int oldIndex, T oldItem, int newIndex, T newItem);
    }

    private static final String ATTR_SPINNER_ITEMS = "spinner_items";

    private final List<CharSequence> items = new ArrayList<>();
    private int selectedIndex = -1;
    private OnSpinnerItemSelectedListener<Object> listener;
    private ListPopupWindow popup;

    public PowerSpinnerView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public PowerSpinnerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (ATTR_SPINNER_ITEMS.equals(attrs.getAttributeName(i))) {
                    int arrayId = attrs.getAttributeResourceValue(i, 0);
                    if (arrayId != 0) {
                        items.addAll(Arrays.asList(context.getResources().getTextArray(arrayId)));
                    }
                }
            }
        }
        setOnClickListener(v -> {
            if (isShowing()) {
                dismiss();
            } else {
                show();
            }
        });
    }

    @SuppressWarnings("unchecked")
    public <T> void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener<T> listener) {
        this.listener = (OnSpinnerItemSelectedListener<Object>) listener;
    }

    /** Shows the item at {@code index} and tells the listener, as a tap on it would. */
    public void selectItemByIndex(int index) {
        if (index < 0 || index >= items.size()) {
            throw new IndexOutOfBoundsException("No spinner item at " + index + " of " + items.size());
        }
        int oldIndex = selectedIndex;
        CharSequence oldItem = oldIndex >= 0 ? items.get(oldIndex) : null;
        selectedIndex = index;
        setText(items.get(index));
        dismiss();
        if (listener != null) {
            // Both items reach the listener as Strings made by toString(); PowerSpinner's default
            // adapter passes the CharSequence items themselves.
            listener.onItemSelected(oldIndex, oldItem == null ? null : oldItem.toString(), index, items.get(index).toString());
        }
    }

    private boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /** Opens the drop-down under this view. */
    private void show() {
        if (popup == null) {
            popup = new ListPopupWindow(getContext());
            popup.setAnchorView(this);
            popup.setModal(true);
            popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
            popup.setOnItemClickListener((parent, view, position, id) -> selectItemByIndex(position));
        }
        popup.show();
    }

    /** Closes the drop-down if it is open. */
    public void dismiss() {
        if (popup != null && popup.isShowing()) {
            popup.dismiss();
        }
    }
}
