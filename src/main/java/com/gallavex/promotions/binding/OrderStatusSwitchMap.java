package com.gallavex.promotions.binding;

import app.payment.resource.Resource;

// Maps Resource.Status constants to the case numbers used by a switch over them.
public final class OrderStatusSwitchMap {
  /**
   * Entries are indexed by enum ordinal. Only SUCCESS maps to 1; every other status stays 0 and so
   * takes the switch's default branch.
   */
  public static final int[] $SwitchMap$com$subway$core$data$Result$Status = new int[Resource.Status.values().length];

  static {
    $SwitchMap$com$subway$core$data$Result$Status[Resource.Status.SUCCESS.ordinal()] = 1;
  }
}
