package com.gallavex.common.payment.billing;

import app.network.result.NetworkResult;

/**
 * Switch case indices for {@link NetworkResult.Status}, indexed by ordinal.
 */
public final class ConnectionStateSwitchMap {
	/**
	 * Indexed by Status ordinal, holding 1-based case labels. Statuses not listed stay 0, which
	 * matches no case, so a switch over them falls to its default.
	 */
	public static final int[] $SwitchMap$app$network$result$NetworkResult$Status = new int[NetworkResult.Status.values().length];
	public static final int[] $SwitchMap$app$network$result$NetworkResult$Status$;
	
	static {
		NetworkResult.Status error = NetworkResult.Status.ERROR;
		$SwitchMap$app$network$result$NetworkResult$Status[error.ordinal()] = 1;
		NetworkResult.Status success = NetworkResult.Status.SUCCESS;
		$SwitchMap$app$network$result$NetworkResult$Status[success.ordinal()] = 2;
		NetworkResult.Status noConnection = NetworkResult.Status.NO_CONNECTION;
		$SwitchMap$app$network$result$NetworkResult$Status[noConnection.ordinal()] = 3;
		// Same mapping as the first table, filled from the same three constants.
		$SwitchMap$app$network$result$NetworkResult$Status$ = new int[NetworkResult.Status.values().length];
		$SwitchMap$app$network$result$NetworkResult$Status$[error.ordinal()] = 1;
		$SwitchMap$app$network$result$NetworkResult$Status$[success.ordinal()] = 2;
		$SwitchMap$app$network$result$NetworkResult$Status$[noConnection.ordinal()] = 3;
	}
}
