package com.gallavex.common;

import shared.data.model.result.Result;

/** Switch maps from {@link Result.State} ordinals to switch case indices. */
public final class ResultStateSwitchMap {
    /**
     * Indexed by Result.State ordinal. States left unset stay 0, which a switch on these values
     * sends to its default branch.
     */
    public static final int[] $SwitchMap$shared$data$model$result$Result$State = new int[Result.State.values().length];
    public static final int[] $SwitchMap$shared$data$model$result$Result$State$;

    static {
        Result.State error = Result.State.ERROR;
        $SwitchMap$shared$data$model$result$Result$State[error.ordinal()] = 1;
        Result.State success = Result.State.SUCCESS;
        $SwitchMap$shared$data$model$result$Result$State[success.ordinal()] = 2;
        Result.State noConnection = Result.State.NO_CONNECTION;
        $SwitchMap$shared$data$model$result$Result$State[noConnection.ordinal()] = 3;
        // A second table with the same contents, so each switch that uses one keeps its own case
        // numbering.
        $SwitchMap$shared$data$model$result$Result$State$ = new int[Result.State.values().length];
        $SwitchMap$shared$data$model$result$Result$State$[error.ordinal()] = 1;
        $SwitchMap$shared$data$model$result$Result$State$[success.ordinal()] = 2;
        $SwitchMap$shared$data$model$result$Result$State$[noConnection.ordinal()] = 3;
    }
}
