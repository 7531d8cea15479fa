/*
 * Maps each RegistrationError constant's ordinal to a case number for switching on error keys:
 * EMAIL_NUMBER_ERROR_KEY gives 1, ACCESS_CODE_NUMBER_ERROR_KEY 2, PROMO_IS_NOT_VALID_KEY 3 and
 * CARD_NUMBER_ERROR_KEY 4.
 */
package com.gallavex.profile_preferences.errorkeys;

import com.gallavex.profile_preferences.model.RegistrationError;

public final class ErrorKeySwitchMap {
    /**
     * Sized by the enum's constant count; any constant not assigned below keeps the int default 0.
     */
    public static final int[] $SwitchMap$com$subway$profile_preferences$registration$keys$ErrorKeys = new int[RegistrationError.values().length];

    static {
        $SwitchMap$com$subway$profile_preferences$registration$keys$ErrorKeys[RegistrationError.EMAIL_NUMBER_ERROR_KEY.ordinal()] = 1;
        $SwitchMap$com$subway$profile_preferences$registration$keys$ErrorKeys[RegistrationError.ACCESS_CODE_NUMBER_ERROR_KEY.ordinal()] = 2;
        $SwitchMap$com$subway$profile_preferences$registration$keys$ErrorKeys[RegistrationError.PROMO_IS_NOT_VALID_KEY.ordinal()] = 3;
        $SwitchMap$com$subway$profile_preferences$registration$keys$ErrorKeys[RegistrationError.CARD_NUMBER_ERROR_KEY.ordinal()] = 4;
    }
}
