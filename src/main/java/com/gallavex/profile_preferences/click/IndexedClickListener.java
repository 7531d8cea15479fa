/*
 * Forwards a view click to an OnItemClickListener together with the fixed position given at
 * construction, so one callback can serve many indexed views.
 */
package com.gallavex.profile_preferences.click;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final OnItemClickListener listener;
    final int position;
    public IndexedClickListener(OnItemClickListener listener, int index) {
        this.listener = listener;
        this.position = index;
    }

    @Override
    public void onClick(View v) {
        listener.onItemClick(position, v);
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View child);
    }
}
