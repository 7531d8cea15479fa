/*
 * Builds two static lookups from Resource.Status ordinals to case numbers, both mapping SUCCESS to
 * 1, ERROR to 2 and NO_CONNECTION to 3. Each is sized to cover every Status constant, so entries
 * not set stay 0. The second is filled after the first in the same static block and reuses its
 * local constants.
 */
package app.connection.mapping.two;

import app.payment.resource.Resource;

public final class ConnectionStatusSwitchMapTwo {
    public static final int[] $SwitchMap$com$subway$core$network$Resource$Status = new int[Resource.Status.values().length];
    public static final int[] $SwitchMap$com$subway$core$network$Resource$Status$;

    static {
        Resource.Status success = Resource.Status.SUCCESS;
        $SwitchMap$com$subway$core$network$Resource$Status[success.ordinal()] = 1;
        Resource.Status error = Resource.Status.ERROR;
        $SwitchMap$com$subway$core$network$Resource$Status[error.ordinal()] = 2;
        Resource.Status noConnection = Resource.Status.NO_CONNECTION;
        $SwitchMap$com$subway$core$network$Resource$Status[noConnection.ordinal()] = 3;
        // The final field has no initializer, so the language requires this single assignment
        // inside the static block.
        $SwitchMap$com$subway$core$network$Resource$Status$ = new int[Resource.Status.values().length];
        $SwitchMap$com$subway$core$network$Resource$Status$[success.ordinal()] = 1;
        $SwitchMap$com$subway$core$network$Resource$Status$[error.ordinal()] = 2;
        $SwitchMap$com$subway$core$network$Resource$Status$[noConnection.ordinal()] = 3;
    }
}
