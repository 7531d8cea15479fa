/*
 * Tags a click handler with a fixed position, so one shared callback learns which item's view was
 * clicked.
 */
package com.gallavex.remote_order.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int i, View v);
    }

    final ItemClickCallback callback;
    final int position;

    public IndexedClickListener(ItemClickCallback cb, int pos) {
        callback = cb;
        position = pos;
    }

    @Override public void onClick(View v) {
        // Sends the position captured at construction.
        callback.onItemClick(position, v);
    }
}
