/*
 * Adapts one fixed list position to View.OnClickListener: each instance remembers a position and,
 * on every click, passes it with the clicked view to the supplied callback.
 */
package com.gallavex.loyalty.click;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public interface ClickCallback {
        void onItemClick(int position, View view);
    }

    final ClickCallback callback;
    final int position;


    public ClickHandler(ClickCallback clickCallback, int position) {

        this.callback = clickCallback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
