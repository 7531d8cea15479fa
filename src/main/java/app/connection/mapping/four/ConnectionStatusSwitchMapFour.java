/*
 * Builds a static lookup from Resource.Status ordinals to case numbers, here NO_CONNECTION as 1,
 * ERROR as 2 and SUCCESS as 3, so a switch can branch on small integers.
 */
package app.connection.mapping.four;

import app.payment.resource.Resource;

public final class ConnectionStatusSwitchMapFour {
    /**
     * Sized to cover every Status constant; entries not set below stay 0.
     */
    public static final int[] $SwitchMap$com$subway$core$network$Resource$Status = new int[Resource.Status.values().length];

    static {
        $SwitchMap$com$subway$core$network$Resource$Status[Resource.Status.NO_CONNECTION.ordinal()] = 1;
        $SwitchMap$com$subway$core$network$Resource$Status[Resource.Status.ERROR.ordinal()] = 2;
        $SwitchMap$com$subway$core$network$Resource$Status[Resource.Status.SUCCESS.ordinal()] = 3;
    }
}
