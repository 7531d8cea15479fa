package app.mapper

import app.transaction.TransactionDetails
import app.transaction2.TransactionHistory
import app.transactions.model.TransactionDetails as TransactionDetailsModel

object SessionMapper {
    // Must be set before any mapping; every mapped record takes this id.
    private var cachedId:Long? = null



    /**
     * Passing null here makes every later mapping call throw.
     */
    fun setCachedId(id: Long?) {
        cachedId = id
    }

    /**
     * A null input still yields a model whose fields are all null except transactionId. Throws
     * NullPointerException while the id is unset.
     */
    fun mapEntity(transactionDetails: TransactionHistory?): TransactionDetailsModel {
        return TransactionDetailsModel(
            vouchers = transactionDetails?.vouchers ,
            products = transactionDetails?.transactions ,
            cashier = transactionDetails?.cashier ,
            offers = transactionDetails?.offers ,
            merchantName = transactionDetails?.merchantName ,
            redeemedPoints = transactionDetails?.redeemedPoints ,
            merchantAddress = transactionDetails?.address ,
            transactionId = cachedId!!
        )
    }
    /**
     * Maps items onto products. The stored id replaces any id the details may carry.
     */
    fun mapSession(transactionDetails: TransactionDetails?):TransactionDetailsModel{
        return TransactionDetailsModel(
            transactionId =  cachedId!!,
            redeemedPoints = transactionDetails?.redeemedPoints ,
            cashier =  transactionDetails?.cashier ,
            merchantAddress = transactionDetails?.address ,
            merchantName = transactionDetails?.merchantName ,
            products = transactionDetails?.items ,
            vouchers = transactionDetails?.vouchers ,
            offers = transactionDetails?.offers
        )
    }

    /**
     * This is the inverse of mapEntity: products become transactions and merchantAddress becomes
     * address. The transactionId comes from the stored id, not from the model.
     */
    fun toEntity(transactionDetails: TransactionDetailsModel?): TransactionHistory {
        return TransactionHistory(
            transactionId =  cachedId!!,
            redeemedPoints = transactionDetails?.redeemedPoints ,
            cashier =  transactionDetails?.cashier ,
            address = transactionDetails?.merchantAddress ,
            merchantName = transactionDetails?.merchantName ,
            transactions = transactionDetails?.products ,
            vouchers = transactionDetails?.vouchers ,
            offers = transactionDetails?.offers
        )
    }
}
