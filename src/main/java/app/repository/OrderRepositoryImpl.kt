/*
 * Keeps three order-related values as Gson JSON strings in a key-value store and forwards order
 * validation to the data source. Each getter parses its own key and yields null when the key is
 * absent or its text does not parse. Each setter serializes the whole object, replacing whatever
 * was stored before. validateOrder wraps the placeOrder call in a NetworkResource and exposes it
 * as LiveData, while loadCart awaits placeOrderAsync itself and turns any exception into an error
 * Resource.
 */
package app.repository

import androidx.lifecycle.LiveData
import app.order.dto.CreatedOrder
import app.order.dto.OrderData
import app.order.dto.OrderFlags
import app.order.dto.OrderValidationDTO
import app.order.dto.OrderValidationResponseDTO
import app.payment.datasource.OrderRepository
import app.payment.resource.NetworkResource
import app.payment.resource.Resource
import com.google.gson.Gson
import com.gallavex.core.prefs.KeyValueStore
import kotlinx.coroutines.Deferred

class OrderRepositoryImpl(private val dataSource: OrderRepository, private val sharedPrefs: KeyValueStore) :
    CartRepository {

    /**
     * A single Gson instance with default settings serves every read and write. By default it
     * leaves null fields out of the JSON it writes.
     */
    private val gson = Gson()
    override fun setOrderFlags(sessionValue: OrderFlags?) {
        // Gson writes a null session as the text "null", so the key stays present. getOrderFlags
        // reads that text back as null.
        sharedPrefs.putString2("need_back_order", gson.toJson(sessionValue))
    }

    override fun getCart(): OrderData? {
        var cart: OrderData? = null
        try {
            // Gson returns null for a null input string, so an absent key yields null without
            // reaching the catch block.
            cart = gson.fromJson(sharedPrefs.getString("subway_pre_order_v1", null), OrderData::class.java)
        } catch (e: Exception) {
            // an unreadable stored value counts as no value
        }
        return cart
    }

    override fun clear() {
        // Removes only the pre-order key; the stored last order and order flags are left in place.
        sharedPrefs.remove("subway_pre_order_v1")
    }

    override fun getCartState(): CreatedOrder? {
        var cart: CreatedOrder? = null
        try {
            cart = gson.fromJson<CreatedOrder>(
                sharedPrefs.getString("subway_last_order_v4", null),
                CreatedOrder::class.java
            )
        } catch (e: Exception) {
            // an unreadable stored value counts as no value
        }
        return cart

    }

    override suspend fun validateOrder(
        orderDTO: OrderValidationDTO?,
        condition: () -> Boolean
    ): LiveData<Resource<OrderValidationResponseDTO>> {
        val networkResource = object : NetworkResource<OrderValidationResponseDTO>() {
            // createCall hands back the Deferred from placeOrder without awaiting it here; build
            // receives condition and produces the value that asLiveData exposes.
            override fun createCall(): Deferred<OrderValidationResponseDTO> = dataSource.placeOrder(orderDTO)
        }
        return networkResource.build(condition).asLiveData()
    }


    override fun getOrderFlags(): OrderFlags? {
        var session: OrderFlags? = null
        try {
            session =
                gson.fromJson(sharedPrefs.getString("need_back_order", null), OrderFlags::class.java)
        } catch (e: Exception) {
            // an unreadable stored value counts as no value
        }
        return session

    }

    override fun setCartState(cart: CreatedOrder?) {
        // Unlike setCart and setOrderFlags, a null value here deletes the key instead of storing
        // "null".
        if (cart == null) {
            sharedPrefs.remove("subway_last_order_v4")
        } else sharedPrefs.putString2("subway_last_order_v4", gson.toJson(cart))

    }

    override suspend fun loadCart(
        orderDTO: OrderValidationDTO?,
        condition: () -> Boolean
    ): Resource<OrderValidationResponseDTO> {
        return try {
            // Any exception from the data-source call becomes an error Resource with null data
            // instead of propagating to the caller.
            Resource.success(dataSource.placeOrderAsync(orderDTO))
        } catch (e: Exception) {
            Resource.error(e, null)
        }
    }

    override fun setCart(cart: OrderData?) {

        // Each call rewrites the whole stored pre-order, with no merge against the previous value.
        sharedPrefs.putString2("subway_pre_order_v1", gson.toJson(cart))
    }


}
