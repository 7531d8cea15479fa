package com.gallavex.promotions.binding;

import com.gallavex.core.data.Result;

// Maps Result.Status constants to the case numbers used by a switch over them.
public final class OrderStatusSwitchMap {
  /**
   * Entries are indexed by enum ordinal. Only SUCCESS maps to 1; every other status stays 0 and so
   * takes the switch's default branch.
   */
  public static final int[] $SwitchMap$com$subway$core$data$Result$Status = new int[Result.Status.values().length];

  static {
    $SwitchMap$com$subway$core$data$Result$Status[Result.Status.SUCCESS.ordinal()] = 1;
  }
}
