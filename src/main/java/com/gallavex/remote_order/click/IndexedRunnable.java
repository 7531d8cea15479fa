/*
 * Captures an index at construction and passes it to the callback each time the Runnable runs.
 */
package com.gallavex.remote_order.click;

public final class IndexedRunnable implements Runnable {
    public interface IndexCallback {
        void onIndex(int i);
    }

    final IndexCallback callback;
    final int index;

    public IndexedRunnable(IndexCallback cb, int pos) {
        callback = cb;
        index = pos;
    }

    @Override public void run() {
        callback.onIndex(index);
    }
}
