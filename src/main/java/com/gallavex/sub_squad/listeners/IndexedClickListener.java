/*
 * Turns a View click into a call to ClickHandler.onIndexedClick, passing an index fixed at
 * construction, so one handler can tell many views apart by index.
 */
package com.gallavex.sub_squad.listeners;

import android.view.View;

public final class IndexedClickListener implements View.OnClickListener {
    final ClickHandler handler;
    final int index;

    public IndexedClickListener(ClickHandler handler, int index) {
        this.handler = handler;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        this.handler.onIndexedClick(index, v);
    }

    public interface ClickHandler {
        void onIndexedClick(int index, View v);
    }
}
