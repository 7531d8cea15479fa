/*
 * Passes each click on to a callback with the position fixed at construction, so one callback can
 * tell several listeners apart.
 */
package com.gallavex.promotions.click;

import android.view.View;

public final class ClickListener implements View.OnClickListener {
  final ClickCallback callback;

  final int position;

  public ClickListener(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public static interface ClickCallback {
    public void onItemClick(int position, View v);
  }
}
