/*
 * Converts transaction details between two source shapes and one model, stamping every model or
 * history record with an id held in a shared mutable field. setCachedId must be called first,
 * because while the id is null each mapping function throws a NullPointerException from the !!
 * access. A null input still yields a record, with all fields null except the id.
 */
package app.mapper

import app.transaction.TransactionDetails
import app.transaction2.TransactionHistory
import app.transactions.model.TransactionDetails as TransactionDetailsModel

object SessionMapper {
    val instance: SessionMapper get() = this

    // Must be set before any mapping; every mapped record takes this id.
    private var cachedId:Long? = null



    fun setCachedId(id: Long?) {
        cachedId = id
    }

    /**
     * Fields pair by position, not by name: links become vouchers, date becomes cashier, status
     * becomes merchantAddress and so on. toEntity applies the reverse pairing.
     */
    fun mapEntity(transactionDetails: TransactionHistory?): TransactionDetailsModel {
        return TransactionDetailsModel(
            vouchers = transactionDetails?.links ,
            products = transactionDetails?.transactions ,
            cashier = transactionDetails?.date ,
            campaigns = transactionDetails?.offers ,
            merchantName = transactionDetails?.nextPageToken ,
            redeemedPoints = transactionDetails?.loyaltyPoints ,
            merchantAddress = transactionDetails?.status ,
            transactionId = cachedId!!
        )
    }
    fun mapSession(transactionDetails: TransactionDetails?):TransactionDetailsModel{
        return TransactionDetailsModel(
            transactionId =  cachedId!!,
            redeemedPoints = transactionDetails?.redeemedPoints ,
            cashier =  transactionDetails?.cashier ,
            merchantAddress = transactionDetails?.merchantAddress ,
            merchantName = transactionDetails?.merchantName ,
            products = transactionDetails?.products ,
            vouchers = transactionDetails?.vouchers ,
            campaigns = transactionDetails?.campaigns
        )
    }

    /**
     * The cached id goes into accountId here, so a round trip through mapEntity reports that id as
     * transactionId.
     */
    fun toEntity(transactionDetails: TransactionDetailsModel?): TransactionHistory {
        return TransactionHistory(
            accountId =  cachedId!!,
            loyaltyPoints = transactionDetails?.redeemedPoints ,
            date =  transactionDetails?.cashier ,
            status = transactionDetails?.merchantAddress ,
            nextPageToken = transactionDetails?.merchantName ,
            transactions = transactionDetails?.products ,
            links = transactionDetails?.vouchers ,
            offers = transactionDetails?.campaigns
        )
    }
}
