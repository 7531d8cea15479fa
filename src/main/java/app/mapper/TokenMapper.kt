/*
 * Converts transaction previews between a network shape, a stored entity and a model, with the
 * cached flag marking where a model came from. toEntity fills the email field from a shared token
 * that setCachedToken must supply first, otherwise its !! throws.
 */
package app.mapper

import app.transaction.TransactionPreview
import app.transaction2.TransactionPreview as TransactionPreviewEntity
import app.transactions.model.TransactionPreview as TransactionPreviewModel

object TokenMapper {
    val instance: TokenMapper get() = this


    // Must be set before toEntity is called.
    private var cachedToken:String? = null

    /**
     * This also throws on a null preview, and a null cached flag is stored as false.
     */
    fun toEntity(transactionPreview: TransactionPreviewModel?): TransactionPreviewEntity {

        return TransactionPreviewEntity(
            cached =  transactionPreview?.cached?:false,
            purchaseValue = transactionPreview?.purchaseValue,
            transactionId = transactionPreview!!.transactionId,
            transactionType = transactionPreview.transactionType,
            transactionDate = transactionPreview.transactionDate,
            loyaltyValue = transactionPreview.loyaltyValue,
            email = cachedToken!!
        )

    }
    fun setCachedToken(token:String?) {
        cachedToken = token
    }
    /**
     * Network previews are always marked as not cached, while mapEntity carries the stored flag
     * through. Both throw on a null argument.
     */
    fun mapDto(transactionPreview: TransactionPreview?):TransactionPreviewModel {
        return  TransactionPreviewModel(
            transactionType = transactionPreview?.transactionType,
            purchaseValue = transactionPreview?.purchaseValue,
            transactionDate = transactionPreview?.transactionDate,
            transactionId = transactionPreview!!.transactionId,
            loyaltyValue = transactionPreview.loyaltyValue,
            cached = false
        )
    }
    fun mapEntity(transactionPreview: TransactionPreviewEntity?): TransactionPreviewModel {
        return  TransactionPreviewModel(
            transactionType = transactionPreview?.transactionType,
            purchaseValue = transactionPreview?.purchaseValue,
            transactionDate = transactionPreview?.transactionDate,
            transactionId = transactionPreview!!.transactionId,
            loyaltyValue = transactionPreview.loyaltyValue,
            cached = transactionPreview.cached
        )
    }
}
