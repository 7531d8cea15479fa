/*
 * Builds one AcceptedPaymentsRepository per set of definition parameters. The shared data source,
 * DAO and clock go into every instance, and the clock defaults to System::currentTimeMillis.
 */
package app.menu.repository

import app.catalog.AcceptedPayments
import app.payment.datasource.PaymentRepository
import app.payment.dto.PaymentMethodsResponseDTO
import com.gallavex.core.network.NetworkBoundResource
import com.gallavex.local.dao.OptionDao
import org.koin.core.parameter.DefinitionParameters

class AcceptedPaymentsRepositoryFactory(
    private val dataSource: PaymentRepository,
    private val acceptedPaymentsDAO: OptionDao,
    private val timeProvider: () -> Long = System::currentTimeMillis
) {

    fun create(params: DefinitionParameters): NetworkBoundResource<AcceptedPayments, PaymentMethodsResponseDTO> {
        return AcceptedPaymentsRepository(
            customerId = (params.get<Any>(0) as Number).toInt(),
            dataSource = dataSource,
            acceptedPaymentsDAO = acceptedPaymentsDAO,
            timeProvider = timeProvider
        )
    }
}
