/*
 * Binds a fixed list position to a click handler, so each clicked view reports its own position
 * along with the view, with one listener instance per position.
 */
package com.gallavex.home.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public interface ItemClickHandler {
        void onItemClick(final int position, final View view);
    }

    final ItemClickHandler callback;
    final int position;

    public ItemClickListener(final ItemClickHandler callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        callback.onItemClick(position, view);
    }
}
