/*
 * Maps Resource.Status ordinals to case numbers: SUCCESS is 1, ERROR is 2 and NO_CONNECTION is 3.
 */
package com.gallavex.profile_preferences.signup;

import app.payment.resource.Resource;

public final class ConnectionStatusSwitchMap {
    /**
     * Any status not listed stays 0.
     */
    public static final int[] $SwitchMap$com$subway$core$data$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$subway$core$data$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 1;
        $SwitchMap$com$subway$core$data$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$subway$core$data$Resource$Status[Resource.Status.NO_CONNECTION.ordinal()] = 3;
    }
}
