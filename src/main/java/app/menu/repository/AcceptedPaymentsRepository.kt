/*
 * Loads a customer's accepted payment methods through the NetworkBoundResource hooks, using the
 * option DAO as the cache and the payment data source as the remote. The stored row is reused
 * until it is older than a day. The injected clock feeds both the staleness check and the mapping
 * of a fresh response.
 */
package app.menu.repository

import app.catalog.AcceptedPayments
import app.mapper.RequestMapper.toTrackingRequest
import app.payment.datasource.PaymentRepository
import app.payment.dto.PaymentMethodsResponseDTO
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.dao.OptionDao

class AcceptedPaymentsRepository(
    private val customerId: Int,
    private val dataSource: PaymentRepository,
    private val acceptedPaymentsDAO: OptionDao,
    private val timeProvider: () -> Long
) : NetworkBoundResource<AcceptedPayments, PaymentMethodsResponseDTO>() {

    /**
     * Awaits the deferred result from the data source, so a failed remote call surfaces here as
     * the awaited exception.
     */
    override suspend fun fetchRequest(): PaymentMethodsResponseDTO = dataSource.getPaymentMethod(customerId).await()

    override suspend fun loadFromDb(): AcceptedPayments? {
       return acceptedPaymentsDAO.getAcceptedPayments(customerId)
    }

    override fun mapResponse(response: PaymentMethodsResponseDTO): AcceptedPayments {
        // Delegates to the mapper with the customer id and the same clock that shouldFetch uses.
        return toTrackingRequest(response, customerId, timeProvider);
    }

    override suspend fun saveResult(acceptedPayments: AcceptedPayments?) {
        // A null result writes nothing, so the previously cached row, if any, stays in place.
        acceptedPayments?.let { acceptedPaymentsDAO.insertAcceptedPayments(it) }
    }

    override fun shouldFetch(data: AcceptedPayments?): Boolean {
        // The threshold is 24 * 3600 * 1000 = 86,400,000 ms. A row modified 25 hours earlier is
        // 90,000,000 ms old, which exceeds it and triggers a fetch. A row modified 23 hours
        // earlier is 82,800,000 ms old and is served from the DAO.
        return data == null || (timeProvider() - data.modifiedAt) > (24 * 3600 * 1000)
    }

    companion object {
    }

}
