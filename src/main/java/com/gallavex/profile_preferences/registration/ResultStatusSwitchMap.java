/*
 * Holds two int arrays indexed by Resource.Status ordinal with identical contents: SUCCESS maps to
 * 1 and ERROR to 2.
 */
package com.gallavex.profile_preferences.registration;

import app.payment.resource.Resource;

public final class ResultStatusSwitchMap {
    public static final int[] $SwitchMap$com$subway$core$data$Resource$Status = new int[Resource.Status.values().length];
    /**
     * Left unassigned at declaration and filled in the static block after the first array.
     */
    public static final int[] $SwitchMap$com$subway$core$data$Resource$Status$;

    static {
        Resource.Status success = Resource.Status.SUCCESS;
        $SwitchMap$com$subway$core$data$Resource$Status[success.ordinal()] = 1;
        Resource.Status error = Resource.Status.ERROR;
        $SwitchMap$com$subway$core$data$Resource$Status[error.ordinal()] = 2;
        // Any other status ordinal stays 0 in both arrays, so it matches neither case.
        $SwitchMap$com$subway$core$data$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$subway$core$data$Resource$Status$[success.ordinal()] = 1;
        $SwitchMap$com$subway$core$data$Resource$Status$[error.ordinal()] = 2;
    }
}
