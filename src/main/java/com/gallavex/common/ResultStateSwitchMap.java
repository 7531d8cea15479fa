package com.gallavex.common;

import app.payment.resource.Resource;

/** Switch maps from {@link Resource.Status} ordinals to switch case indices. */
public final class ResultStateSwitchMap {
    /**
     * Indexed by Resource.Status ordinal. States left unset stay 0, which a switch on these values
     * sends to its default branch.
     */
    public static final int[] $SwitchMap$shared$data$model$result$Result$State = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$shared$data$model$result$Result$State$;

    static {
        Resource.Status error = Resource.Status.ERROR;
        $SwitchMap$shared$data$model$result$Result$State[error.ordinal()] = 1;
        Resource.Status success = Resource.Status.SUCCESS;
        $SwitchMap$shared$data$model$result$Result$State[success.ordinal()] = 2;
        Resource.Status noConnection = Resource.Status.NO_CONNECTION;
        $SwitchMap$shared$data$model$result$Result$State[noConnection.ordinal()] = 3;
        // A second table with the same contents, so each switch that uses one keeps its own case
        // numbering.
        $SwitchMap$shared$data$model$result$Result$State$ = new int[Resource.Status.values().length];
        $SwitchMap$shared$data$model$result$Result$State$[error.ordinal()] = 1;
        $SwitchMap$shared$data$model$result$Result$State$[success.ordinal()] = 2;
        $SwitchMap$shared$data$model$result$Result$State$[noConnection.ordinal()] = 3;
    }
}
