/*
 * Maps each Resource.Status ordinal to a compact case number for switch statements over the
 * status: ERROR 1, SUCCESS 2 and NO_CONNECTION 3, with both arrays holding identical contents.
 */
package com.gallavex.common.payment.billing;

import app.payment.resource.Resource;

/**
 * Switch case indices for {@link Resource.Status}, indexed by ordinal.
 */
public final class ConnectionStateSwitchMap {
	/**
	 * Sized to the number of Status values; any status not assigned below keeps 0, so a switch on
	 * it falls to its default branch.
	 */
	public static final int[] $SwitchMap$app$network$result$NetworkResult$Status = new int[Resource.Status.values().length];
	public static final int[] $SwitchMap$app$network$result$NetworkResult$Status$;
	
	static {
		Resource.Status error = Resource.Status.ERROR;
		$SwitchMap$app$network$result$NetworkResult$Status[error.ordinal()] = 1;
		Resource.Status success = Resource.Status.SUCCESS;
		$SwitchMap$app$network$result$NetworkResult$Status[success.ordinal()] = 2;
		Resource.Status noConnection = Resource.Status.NO_CONNECTION;
		$SwitchMap$app$network$result$NetworkResult$Status[noConnection.ordinal()] = 3;
		$SwitchMap$app$network$result$NetworkResult$Status$ = new int[Resource.Status.values().length];
		$SwitchMap$app$network$result$NetworkResult$Status$[error.ordinal()] = 1;
		$SwitchMap$app$network$result$NetworkResult$Status$[success.ordinal()] = 2;
		$SwitchMap$app$network$result$NetworkResult$Status$[noConnection.ordinal()] = 3;
	}
}
