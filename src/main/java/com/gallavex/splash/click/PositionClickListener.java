/*
 * Turns a view click into a callback call that also carries the position fixed at construction, so
 * one callback can serve many item views.
 */
package com.gallavex.splash.click;

import android.view.View;

import androidx.annotation.NonNull;

public final class PositionClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so reporting another position needs a new listener.
     */
    final int position;
    final ClickCallback callback;

    public PositionClickListener(@NonNull final ClickCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {
        callback.onItemClick(position, view);
    }

    public interface ClickCallback {
        void onItemClick(final int position, @NonNull final View view);
    }
}
