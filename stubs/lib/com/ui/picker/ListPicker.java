// Stand-in for the list picker dialog (not served): a dialog with a wheel of the items' texts and
// cancel and done buttons; done tells the listener the chosen item's index.
package com.ui.picker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.Button;
import android.widget.NumberPicker;
import java.util.ArrayList;
import java.util.List;

public class ListPicker<T> {

    public interface OnItemSelectedListener {
        void onItemSelected(int option1, int option2, int option3);
    }

    private final Context context;
    private final List<T> items = new ArrayList<>();
    private boolean cancelable = true;
    private String cancelText;
    private String doneText;
    private String title;
    private Typeface typeface;
    private int selectedIndex;
    private OnItemSelectedListener onItemSelectedListener;

    public ListPicker(Context context) {
        this.context = context;
    }

    /** Null is no items. */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setCancelText(String cancelText) {
        this.cancelText = cancelText;
    }

    public void setDoneText(String doneText) {
        this.doneText = doneText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    /** The item the wheel starts on. */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    /** With no items the wheel is empty and done selects nothing. */
    public void show() {
        String[] texts = new String[Math.max(1, items.size())];
        texts[0] = "";
        for (int i = 0; i < items.size(); i++) texts[i] = String.valueOf(items.get(i));
        NumberPicker wheel = new NumberPicker(context);
        wheel.setMinValue(0);
        wheel.setMaxValue(texts.length - 1);
        wheel.setDisplayedValues(texts);
        wheel.setValue(Math.max(0, Math.min(selectedIndex, texts.length - 1)));
        wheel.setWrapSelectorWheel(false);
        wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(wheel)
                .setCancelable(cancelable)
                .setPositiveButton(doneText != null ? doneText : context.getString(android.R.string.ok), (dialog, which) -> {
                    if (!items.isEmpty() && onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(wheel.getValue(), 0, 0);
                    }
                })
                .setNegativeButton(cancelText != null ? cancelText : context.getString(android.R.string.cancel), null);
        AlertDialog dialog = builder.show();
        if (typeface != null) {
            for (int which : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
                Button button = dialog.getButton(which);
                if (button != null) button.setTypeface(typeface);
            }
        }
    }
}
