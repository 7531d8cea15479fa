/*
 * Turns a view click into a positioned callback: each instance keeps the position fixed at
 * construction and reports it, with the clicked view, to the callback on every click.
 */
package com.gallavex.native_store_locator.listener;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
  final OnItemClickCallback callback;
  final int position;

  public ItemClickListener(OnItemClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public void onClick(View v) {
    callback.onItemClick(position, v);
  }

  public interface OnItemClickCallback {
    void onItemClick(int position, View v);
  }
}
