/*
 * Loads the transaction list for a squad and caches it in transactionDao. The cache is read and
 * written under getDetailsSquadUrn(), while the request uses the constructor's squadUrn.
 * TokenMapper converts rows, DTOs and entities into TransactionPreview in both directions.
 */
package app.repository

import app.mapper.TokenMapper
import app.transaction.TransactionList
import app.transactions.model.TransactionPreview
import kotlinx.coroutines.Deferred

class GetTransactionsResource(private val userRepositoryImpl: UserRepositoryImpl, private val force: Boolean, private val squadUrn:String):app.payment.resource.NetworkBoundResource<List<TransactionPreview>,TransactionList>()
{
    override fun createCall(): Deferred<TransactionList> {
        return userRepositoryImpl.userDatasource.getDeals(squadUrn)
    }

    override suspend fun loadFromDb(): List<TransactionPreview>
    {
        // sortedBy orders oldest first, and null dates sort before all others.
        return userRepositoryImpl.transactionDao.getTransactions(userRepositoryImpl.getDetailsSquadUrn()).map { TokenMapper.mapEntity(it) }.sortedBy { it?.transactionDate }
    }

    override fun processResponse(response: TransactionList): List<TransactionPreview>
    {
        // Throws NullPointerException if the response or its transactions list is null.
        return response?.transactions?.map { TokenMapper.mapDto(it) }!!
    }

    override suspend fun saveCallResult(items: List<TransactionPreview>) {
        // Set before toEntity so saved rows carry detailsSquadUrn, the key loadFromDb queries, not
        // the constructor's squadUrn.
        TokenMapper.setCachedToken(userRepositoryImpl.getDetailsSquadUrn())
        // deleteAll clears rows for every squad, not only this key.
        userRepositoryImpl.transactionDao.deleteAll()
        userRepositoryImpl.transactionDao.insertAll(items.map { TokenMapper.toEntity(it) })
    }

    /**
     * An empty cached list also returns true, not just a null one.
     */
    override fun shouldFetch(data: List<TransactionPreview>?): Boolean = data.isNullOrEmpty() || force
}
