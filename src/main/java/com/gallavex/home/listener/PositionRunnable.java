/*
 * Holds a callback and a position fixed at construction, so it can be posted as a Runnable that
 * later calls back with that same position.
 */
package com.gallavex.home.listener;

public final class PositionRunnable implements Runnable {
    public interface PositionCallback {
        void onPosition(final int position);
    }

    final PositionCallback callback;
    final int position;

    public PositionRunnable(PositionCallback callback, final int position) {
        this.callback = callback;
        this.position = position;
    }
    @Override
    public void run() {
        callback.onPosition(position);
    }
}
