/*
 * Describes a stored payment card read by Gson. Cards count as equal when their token, type and
 * expiry date match. equals and hashCode use the same three fields, so equal cards hash alike in
 * sets and maps.
 */
package app.payment.dto

import com.google.gson.annotations.SerializedName

data class PaymentCardDTO(@SerializedName("cardToken") val cardToken: String?,
                          @SerializedName("cardType") val cardType: String?,
                          @SerializedName("displayText") val displayText: String?,
                          @SerializedName("expiryDate") val expiryDate: String?) {

    // displayText is left out of equality and hashing
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rejects null and other types before the cast.
        if (javaClass != other?.javaClass) return false

        other as PaymentCardDTO

        if (cardToken != other.cardToken) return false
        if (cardType != other.cardType) return false
        return expiryDate == other.expiryDate
    }

    override fun hashCode(): Int {
        // A null field adds 0, so a card with all three fields null hashes to 0.
        var result = cardToken?.hashCode() ?: 0
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (expiryDate?.hashCode() ?: 0)
        return result
    }
}
