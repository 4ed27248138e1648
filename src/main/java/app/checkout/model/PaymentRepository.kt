package app.checkout.model

import app.api.ApiService
import app.order2.CheckoutRepository
import app.tracking.UserRepository
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.order.Authorization
import com.app.tgtg.model.remote.order.AuthorizationPayload
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import kotlinx.coroutines.withContext

/**
 * The checkout's calls: the order that a reservation creates, its price and address, the payment
 * methods, and the payment of the order. Each call answers the backend's Result.
 */
class PaymentRepository(
    val receiptDao: CheckoutRepository,
    val apiService: ApiService,
    val userRepository: UserRepository
) {

    // Order

    suspend fun fetchItem(itemId: String): Result<Item> =
        apiService.getItem(itemId, ItemRequest().setUserId(userRepository.getUser().userId ?: ""))

    suspend fun createOrder(itemId: String?, quantity: Int): Result<CreateOrderResponse> =
        apiService.createOrder(itemId!!, CreateOrderRequest(quantity))

    suspend fun getOrder(orderId: String): Result<OrderInfo> = apiService.getOrderStatus(orderId)

    suspend fun abortOrder(orderId: String): Result<AbortOrderResponse> = apiService.abortOrder(orderId)

    suspend fun validateAddress(orderId: String, address: UserAddress): Result<UserAddressValidationResponse> =
        apiService.validateAddress(orderId, address)

    /** The prices of the item per quantity, or null when they could not be loaded. */
    suspend fun fetchPriceSpecifications(itemId: String?, stored: Boolean): PriceSpecifications? =
        apiService.getPriceSpecifications(itemId!!).getOrNull()

    suspend fun fetchPaymentMethods(itemId: String?, request: PaymentMethodsRequest): Result<PaymentMethodsResponse?> =
        apiService.fetchPaymentMethods(request)

    // Payment

    suspend fun getPaymentStatus(paymentId: String): Result<PaymentResponse> = apiService.getPaymentStatus(paymentId)

    suspend fun fetchPayment(paymentId: String): Result<PaymentResponse> = getPaymentStatus(paymentId)

    /**
     * Pays the order [orderId] with [payload] through [provider]; [returnUrl] is where the
     * provider's page sends the user back to.
     */
    suspend fun authorize(
        orderId: String,
        payload: AuthorizationPayload,
        provider: String?,
        returnUrl: String
    ): Result<PaymentResponse> =
        apiService.authorizePayment(orderId, CreatePaymentRequest(Authorization(provider!!, returnUrl, payload)))

    suspend fun fetchOrder(orderId: String): Result<OrderResult> = apiService.getOrder(orderId)

    /** Stores the card that paid [paymentId] for later payments. */
    suspend fun saveCard(paymentId: String): Result<BiometricsResponse> = apiService.saveCard(paymentId)

    /** The encrypted secret kept on this device for the stored card [cardIdentifier]. */
    suspend fun getBioData(cardIdentifier: String?): String? =
        withContext(receiptDao.dispatcher) { receiptDao.getBioData(cardIdentifier!!) }
}
