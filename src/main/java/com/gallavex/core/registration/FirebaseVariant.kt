package com.gallavex.core.registration

// Encodes the registration flags as "variant_<a>_<b>_<c>_<phoneNumberState>_<d>", booleans written as 1 or 0
fun RegistrationFlags.firebaseVariant(): String = let {
    "variant_${if (it.is2022Registration) 1 else 0}_${if (it.isConfirmation) 1 else 0}" +
            "_${if (it.isPostcode) 1 else 0}_${it.phoneNumberState}_${if (it.isLastName) 1 else 0}"
}
