/*
 * Declares the backend's HTTP endpoints as Retrofit suspend functions, which Retrofit turns into
 * an implementation at run time. No path starts with a slash, so each one is appended to the path
 * of the client's base URL rather than replacing it. An argument marked @Path is URL-encoded into
 * its {placeholder}. A @Body argument becomes the request payload through the converter the
 * Retrofit instance was built with. The interface holds no state, so any order between calls comes
 * only from the ids one response supplies to a later call's path.
 */
package app.api

import app.tracking.SupportedItem
import com.app.tgtg.model.remote.AbortOrderResponse
import com.app.tgtg.model.remote.AppSettings
import com.app.tgtg.model.remote.OrderListMonthlyResult
import com.app.tgtg.model.remote.OrderListResult
import com.app.tgtg.model.remote.RedeemResponse
import com.app.tgtg.model.remote.UserData
import com.app.tgtg.model.remote.discover.request.DiscoverAllBucketsRequest
import com.app.tgtg.model.remote.discover.request.DiscoverSingleBucketRequest
import com.app.tgtg.model.remote.discover.response.DiscoverAllBucketsResponse
import com.app.tgtg.model.remote.discover.response.DiscoverSingleBucketResponse
import com.app.tgtg.model.remote.EnvironmentsResponse
import com.app.tgtg.model.remote.hiddenstores.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.request.UnlockHiddenStoreRequest
import com.app.tgtg.model.remote.hiddenstores.response.UnlockHiddenStoreResponse
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.StoreInformation
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.requests.ListItemRequest
import com.app.tgtg.model.remote.item.requests.RecommendationsListRequest
import com.app.tgtg.model.remote.item.requests.SetFavoriteRequest
import com.app.tgtg.model.remote.item.requests.TrackingEventsRequest
import com.app.tgtg.model.remote.item.response.Item
import com.app.tgtg.model.remote.item.response.ListItemResponse
import com.app.tgtg.model.remote.manufacturer.request.ManufacturerItemsRequest
import com.app.tgtg.model.remote.manufacturer.response.ManufacturerItemsResponse
import com.app.tgtg.model.remote.mapService.GeoLocation
import com.app.tgtg.model.remote.mapService.request.LocationRequest
import com.app.tgtg.model.remote.mapService.response.ReverseLookupResponse
import com.app.tgtg.model.remote.mapService.response.SearchLocationResponse
import com.app.tgtg.model.remote.mapService.response.StoreLocationsResponse
import com.app.tgtg.model.remote.order.OrderInfo
import com.app.tgtg.model.remote.order.OrderRatingItem
import com.app.tgtg.model.remote.order.OrderResult
import com.app.tgtg.model.remote.order.request.CancelOrderRequest
import com.app.tgtg.model.remote.order.request.CreateOrderRequest
import com.app.tgtg.model.remote.order.request.CreatePaymentRequest
import com.app.tgtg.model.remote.order.request.ListActiveOrdersRequest
import com.app.tgtg.model.remote.order.request.ListOrdersRequest
import com.app.tgtg.model.remote.order.request.OrderConfirmedEmailRequest
import com.app.tgtg.model.remote.order.response.CancelOrderResponse
import com.app.tgtg.model.remote.order.response.CreateOrderResponse
import com.app.tgtg.model.remote.order.response.OrderSummaryResponse
import com.app.tgtg.model.remote.order.response.PaymentResponse
import com.app.tgtg.model.remote.payment.PriceSpecifications
import com.app.tgtg.model.remote.payment.request.DeleteCardRequest
import com.app.tgtg.model.remote.payment.request.PaymentMethodsRequest
import com.app.tgtg.model.remote.payment.response.DeleteCardResponse
import com.app.tgtg.model.remote.payment.response.PaymentMethodsResponse
import com.app.tgtg.model.remote.store.requests.StoreRequest
import com.app.tgtg.model.remote.support.request.BusinessSupportRequest
import com.app.tgtg.model.remote.support.request.ConsumerSupportRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceRequest
import com.app.tgtg.model.remote.support.response.ConsumerRefundChoiceResponse
import com.app.tgtg.model.remote.support.response.ConsumerSupportResponse
import com.app.tgtg.model.remote.support.response.SupportPictureUploadResponse
import com.app.tgtg.model.remote.user.requests.AuthByRequestPinRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestPollingIdRequest
import com.app.tgtg.model.remote.user.requests.AuthByRequestTokenRequest
import com.app.tgtg.model.remote.user.requests.DirectWebToAppLoginRequest
import com.app.tgtg.model.remote.user.requests.EmailAuthenticateRequest
import com.app.tgtg.model.remote.user.requests.EmailChangeRequest
import com.app.tgtg.model.remote.user.requests.LoginByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.RedeemOrderRequest
import com.app.tgtg.model.remote.user.requests.SignUpByEmailRequest
import com.app.tgtg.model.remote.user.requests.SignUpByThirdPartyRequest
import com.app.tgtg.model.remote.user.requests.UserAddress
import com.app.tgtg.model.remote.user.requests.UserDemographicsUpdate
import com.app.tgtg.model.remote.user.response.Co2eSavedResponse
import com.app.tgtg.model.remote.user.response.EmailStatusResponse
import com.app.tgtg.model.remote.user.response.MePageResponse
import com.app.tgtg.model.remote.user.response.PushNotificationSettingsRequestResponse
import com.app.tgtg.model.remote.user.response.TelvaRexResponse
import com.app.tgtg.model.remote.privacy.DeleteUserRequest
import com.app.tgtg.model.remote.privacy.ExportUserRequest
import com.app.tgtg.model.remote.user.response.EmailAuthenticateResponse
import com.app.tgtg.model.remote.user.response.LoginResponse
import com.app.tgtg.model.remote.user.response.SignUpByEmailResponse
import com.app.tgtg.model.remote.user.response.StartupResponse
import com.app.tgtg.model.remote.user.response.UserAddressValidationResponse
import app.checkout.model.BiometricsResponse
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import okhttp3.MultipartBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path

/**
 * The backend API. Each call answers a Result: the body on success, the failure (an
 * [app.network.ApiError] when the backend named its error) otherwise.
 */
interface ApiService {

    // Start and settings

    @POST("api/app/v1/onStartup")
    suspend fun getStartup(): Result<StartupResponse>

    @POST("api/app/v1/settings")
    suspend fun getAppSettings(): Result<AppSettings>

    /**
     * The only GET in this group, with no input.
     */
    @GET("api/app/v1/environments")
    suspend fun getEnvironments(): Result<EnvironmentsResponse>

    // Login and sign-up

    @POST("api/auth/v5/authByEmail")
    suspend fun authenticateWithEmail(@Body request: EmailAuthenticateRequest): Result<EmailAuthenticateResponse>

    /**
     * This call and the ones after it, up to signUpByThirdParty except signUpByEmail, answer the
     * same LoginResponse, so one handler can take the outcome of any of them. This one is sent an
     * AuthByRequestPinRequest.
     */
    @POST("api/auth/v5/authByRequestPin")
    suspend fun authByPin(@Body request: AuthByRequestPinRequest): Result<LoginResponse>

    /**
     * Same LoginResponse as authByPin, from an AuthByRequestPollingIdRequest instead.
     */
    @POST("api/auth/v5/authByRequestPollingId")
    suspend fun authByPollingId(@Body request: AuthByRequestPollingIdRequest): Result<LoginResponse>

    /**
     * Same LoginResponse again, from an AuthByRequestTokenRequest.
     */
    @POST("api/auth/v5/authByRequestToken")
    suspend fun authByToken(@Body request: AuthByRequestTokenRequest): Result<LoginResponse>

    /**
     * Also answers LoginResponse, from a DirectWebToAppLoginRequest under the same v5 auth path.
     */
    @POST("api/auth/v5/directWebToAppLogin")
    suspend fun directWebLogin(@Body request: DirectWebToAppLoginRequest): Result<LoginResponse>

    /**
     * Its sign-up counterpart, signUpByThirdParty, answers the same LoginResponse type.
     */
    @POST("api/auth/v5/loginByThirdParty")
    suspend fun loginByThirdParty(@Body request: LoginByThirdPartyRequest): Result<LoginResponse>

    /**
     * Unlike signUpByThirdParty, email sign-up answers its own SignUpByEmailResponse rather than a
     * LoginResponse.
     */
    @POST("api/auth/v5/signUpByEmail")
    suspend fun signUpByEmail(@Body request: SignUpByEmailRequest): Result<SignUpByEmailResponse>

    @POST("api/auth/v5/signUpByThirdParty")
    suspend fun signUpByThirdParty(@Body request: SignUpByThirdPartyRequest): Result<LoginResponse>

    /**
     * Has neither body nor response content, so Result<Unit> only tells success from failure.
     */
    @POST("api/auth/v5/logout")
    suspend fun logout(): Result<Unit>

    // User

    @POST("api/user/v2/data")
    suspend fun sendUserData(@Body userData: UserData): Result<Unit>

    /**
     * Posts the same UserData body as sendUserData, but to a different path, and answers a
     * UserData instead of Unit.
     */
    @POST("api/user/v2/update")
    suspend fun updateUserData(@Body userData: UserData): Result<UserData>

    @GET("api/user/v2/mePage")
    suspend fun getMePage(): Result<MePageResponse>

    @GET("api/user/v2/email/status")
    suspend fun getEmailStatus(): Result<EmailStatusResponse>

    /**
     * Only success or failure comes back; any change of status has to be read again with
     * getEmailStatus.
     */
    @POST("api/user/v2/email/change")
    suspend fun requestEmailChange(@Body request: EmailChangeRequest): Result<Unit>

    @POST("api/user/v2/demographics")
    suspend fun updateDemographics(@Body update: UserDemographicsUpdate): Result<Unit>

    @GET("api/user/v2/pushNotificationSettings")
    suspend fun getPushNotificationSettings(): Result<PushNotificationSettingsRequestResponse>

    /**
     * Posts the same type that the GET above answers and gets one back, so settings can be read,
     * changed and written back in a single shape.
     */
    @POST("api/user/v2/pushNotificationSettings")
    suspend fun updatePushNotificationSettings(@Body settings: PushNotificationSettingsRequestResponse): Result<PushNotificationSettingsRequestResponse>

    /**
     * Both impact calls are GETs under api/user/v2/impact with no input.
     */
    @GET("api/user/v2/impact/co2e")
    suspend fun getCo2eSaved(): Result<Co2eSavedResponse>

    @GET("api/user/v2/impact/money")
    suspend fun getTelvaRex(): Result<TelvaRexResponse>

    /**
     * Delete and export both answer Unit, so the caller learns only whether the server accepted
     * the request.
     */
    @POST("api/user/v2/delete")
    suspend fun deleteUser(@Body request: DeleteUserRequest): Result<Unit>

    @POST("api/user/v2/export")
    suspend fun exportUser(@Body request: ExportUserRequest): Result<Unit>

    /**
     * sendTrackingEvents and postTrackingEvents take the same TrackingEventsRequest but post to
     * events and impressions respectively. The type does not tell them apart, so picking the wrong
     * method sends the batch to the other endpoint.
     */
    @POST("api/tracking/v1/events")
    suspend fun sendTrackingEvents(@Body request: TrackingEventsRequest): Result<Unit>

    @POST("api/tracking/v1/impressions")
    suspend fun postTrackingEvents(@Body request: TrackingEventsRequest): Result<Unit>

    // Discover, items and stores

    @POST("api/discover/v1/buckets")
    suspend fun getAllBucketsDiscover(@Body request: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse>

    /**
     * Same request and response types as getAllBucketsDiscover, posted to favorites instead of
     * buckets.
     */
    @POST("api/discover/v1/favorites")
    suspend fun getAllBuckets(@Body request: DiscoverAllBucketsRequest): Result<DiscoverAllBucketsResponse>

    /**
     * Fetches one bucket, where the two calls above fetch lists of buckets.
     */
    @POST("api/discover/v1/bucket")
    suspend fun getDiscoverSingleBucket(@Body request: DiscoverSingleBucketRequest): Result<DiscoverSingleBucketResponse>

    /**
     * The path ends in a slash, so the request goes to api/item/v8/ itself.
     */
    @POST("api/item/v8/")
    suspend fun getItems(@Body request: ListItemRequest): Result<ListItemResponse>

    /**
     * Posts the same ListItemRequest as getItems, but to the count path, and answers a bare Int
     * rather than a ListItemResponse.
     */
    @POST("api/item/v8/count")
    suspend fun getItemsPaged(@Body request: ListItemRequest): Result<Int>

    @POST("api/item/v8/recommendations")
    suspend fun getRecommendations(@Body request: RecommendationsListRequest): Result<ListItemResponse>

    /**
     * Retrofit URL-encodes itemId into {itemId}; for example "abc" gives api/item/v8/abc.
     * requestItem posts the same ItemRequest to the /origin suffix and answers the same Item type.
     */
    @POST("api/item/v8/{itemId}")
    suspend fun getItem(@Path("itemId") itemId: String, @Body request: ItemRequest): Result<Item>

    @POST("api/item/v8/{itemId}/origin")
    suspend fun requestItem(@Path("itemId") itemId: String, @Body request: ItemRequest): Result<Item>

    /**
     * Takes a LatLngInfo body instead of an ItemRequest, under the /location suffix.
     */
    @POST("api/item/v8/{itemId}/location")
    suspend fun getByIdAndLocation(@Path("itemId") itemId: String?, @Body location: LatLngInfo): Result<Item>

    /**
     * Only success or failure comes back, so the new favorite state is not returned.
     */
    @POST("api/item/v8/{itemId}/setFavorite")
    suspend fun setFavorite(@Path("itemId") itemId: String?, @Body request: SetFavoriteRequest): Result<Unit>

    @POST("api/manufactureritem/v2/")
    suspend fun getManufacturerItems(@Body request: ManufacturerItemsRequest): Result<ManufacturerItemsResponse>

    /**
     * Store id in the path, StoreRequest as the body.
     */
    @POST("api/store/v1/{storeId}")
    suspend fun getStore(@Path("storeId") storeId: String, @Body request: StoreRequest): Result<StoreInformation>

    /**
     * Removing answers Unit, while unlocking answers an UnlockHiddenStoreResponse.
     */
    @POST("api/hiddenstore/v1/remove")
    suspend fun removeHiddenStore(@Body request: RemoveHiddenStoreRequest): Result<Unit>

    @POST("api/hiddenstore/v1/unlock")
    suspend fun unlockHiddenStore(@Body request: UnlockHiddenStoreRequest): Result<UnlockHiddenStoreResponse>

    // Locations

    @GET("api/location/v1/stores")
    suspend fun getStoreLocations(): Result<StoreLocationsResponse>

    /**
     * A POST with a LocationRequest body, answering SearchLocationResponse.
     */
    @POST("api/location/v1/search")
    suspend fun getMapLocation(@Body request: LocationRequest?): Result<SearchLocationResponse>

    /**
     * Takes a GeoLocation body and answers ReverseLookupResponse.
     */
    @POST("api/location/v1/reverse")
    suspend fun lookupAddress(@Body location: GeoLocation): Result<ReverseLookupResponse>

    // Orders

    @POST("api/order/v8/create/{itemId}")
    suspend fun createOrder(@Path("itemId") itemId: String, @Body request: CreateOrderRequest): Result<CreateOrderResponse>

    /**
     * Abort needs only the orderId in the path, with no body.
     */
    @POST("api/order/v8/{orderId}/abort")
    suspend fun abortOrder(@Path("orderId") orderId: String): Result<AbortOrderResponse>

    /**
     * Paying is keyed by orderId, while getPaymentStatus reads by paymentId. Both answer
     * PaymentResponse, so one type carries the result of paying and of polling it.
     */
    @POST("api/order/v8/{orderId}/pay")
    suspend fun authorizePayment(@Path("orderId") orderId: String, @Body request: CreatePaymentRequest): Result<PaymentResponse>

    @GET("api/payment/v3/{paymentId}")
    suspend fun getPaymentStatus(@Path("paymentId") paymentId: String): Result<PaymentResponse>

    /**
     * A GET answering OrderInfo, separate from getOrder's OrderResult and getOrderSummary's
     * OrderSummaryResponse.
     */
    @GET("api/order/v8/{orderId}/status")
    suspend fun getOrderStatus(@Path("orderId") orderId: String): Result<OrderInfo>

    /**
     * Validation is done by the server against the order in the path, with the UserAddress as the
     * body.
     */
    @POST("api/order/v8/{orderId}/validateAddress")
    suspend fun validateAddress(@Path("orderId") orderId: String, @Body address: UserAddress): Result<UserAddressValidationResponse>

    /**
     * Keyed by itemId, not orderId, and sends no body.
     */
    @GET("api/item/v8/{itemId}/priceSpecifications")
    suspend fun getPriceSpecifications(@Path("itemId") itemId: String): Result<PriceSpecifications>

    /**
     * Keyed by paymentId like getPaymentStatus, and answers a BiometricsResponse.
     */
    @POST("api/payment/v3/{paymentId}/saveCard")
    suspend fun saveCard(@Path("paymentId") paymentId: String): Result<BiometricsResponse>

    /**
     * Takes a ListActiveOrdersRequest and answers an OrderListResult.
     */
    @POST("api/order/v8/active")
    suspend fun listActiveOrders(@Body request: ListActiveOrdersRequest): Result<OrderListResult>

    /**
     * Trailing slash as in getItems. listOrders and listRecentOrders take the same
     * ListOrdersRequest, but only this one answers the monthly result type.
     */
    @POST("api/order/v8/")
    suspend fun listOrders(@Body request: ListOrdersRequest): Result<OrderListMonthlyResult>

    @POST("api/order/v8/recent")
    suspend fun listRecentOrders(@Body request: ListOrdersRequest): Result<OrderListResult>

    /**
     * GET by orderId with no body.
     */
    @GET("api/order/v8/{orderId}")
    suspend fun getOrder(@Path("orderId") orderId: String): Result<OrderResult>

    @GET("api/order/v8/{orderId}/summary")
    suspend fun getOrderSummary(@Path("orderId") orderId: String): Result<OrderSummaryResponse>

    /**
     * Posts a RedeemOrderRequest for the order in the path and answers RedeemResponse.
     */
    @POST("api/order/v8/{orderId}/redeem")
    suspend fun redeemOrder(@Path("orderId") orderId: String?, @Body request: RedeemOrderRequest): Result<RedeemResponse>

    /**
     * Cancel needs a CancelOrderRequest body, unlike abortOrder, which takes only the id.
     */
    @POST("api/order/v8/{orderId}/cancel")
    suspend fun cancelOrder(@Path("orderId") orderId: String, @Body request: CancelOrderRequest): Result<CancelOrderResponse>

    /**
     * A bare POST on the order with no body; only success or failure comes back.
     */
    @POST("api/order/v8/{orderId}/notCollected")
    suspend fun reportNotCollected(@Path("orderId") orderId: String): Result<Unit>

    /**
     * The OrderRatingItem is the whole body.
     */
    @POST("api/order/v8/{orderId}/rate")
    suspend fun submitRating(@Path("orderId") orderId: String, @Body rating: OrderRatingItem): Result<Unit>

    /**
     * Posts an OrderConfirmedEmailRequest for the order in the path; only success or failure comes
     * back.
     */
    @POST("api/order/v8/{orderId}/confirmationEmail")
    suspend fun sendOrderConfirmedEmail(@Path("orderId") orderId: String?, @Body request: OrderConfirmedEmailRequest): Result<Unit>

    // Payment methods and vouchers

    @POST("api/payment/v3/methods")
    suspend fun fetchPaymentMethods(@Body request: PaymentMethodsRequest): Result<PaymentMethodsResponse>

    /**
     * The card to delete travels in the body, not the path.
     */
    @POST("api/payment/v3/card/delete")
    suspend fun deleteCard(@Body request: DeleteCardRequest): Result<DeleteCardResponse>

    /**
     * Voucher list and add are posts with bodies; detail and filter below also put the voucherId
     * in the path.
     */
    @POST("api/voucher/v4/list")
    suspend fun getVouchers(@Body request: VoucherListRequest): Result<VoucherList>

    @POST("api/voucher/v4/add")
    suspend fun addVoucher(@Body request: AddVoucherRequest): Result<AddVoucherResponse>

    @POST("api/voucher/v4/{voucherId}")
    suspend fun getVoucherDetail(@Path("voucherId") voucherId: String, @Body request: VoucherDetailRequest): Result<VoucherDetails>

    /**
     * Same path shape as getVoucherDetail with a /filter suffix and its own request and response
     * types.
     */
    @POST("api/voucher/v4/{voucherId}/filter")
    suspend fun filterVouchers(@Path("voucherId") voucherId: String, @Body request: VoucherFilterRequest): Result<VoucherFilterResponse>

    // Support

    @POST("api/support/v1/consumer")
    suspend fun submitConsumerSupportRequest(@Body request: ConsumerSupportRequest): Result<ConsumerSupportResponse>

    /**
     * Answers Unit, unlike the consumer request, which answers a ConsumerSupportResponse.
     */
    @POST("api/support/v1/business")
    suspend fun submitBusinessSupportRequest(@Body request: BusinessSupportRequest): Result<Unit>

    /**
     * The email goes into the path, and Retrofit URL-encodes it so that characters such as a slash
     * cannot split the path.
     */
    @GET("api/support/v1/ticket/{email}")
    suspend fun fetchSupportTicket(@Path("email") email: String): Result<Unit>

    /**
     * Takes a ConsumerRefundChoiceRequest and answers a ConsumerRefundChoiceResponse.
     */
    @POST("api/support/v1/refundChoice")
    suspend fun submitRefundChoice(@Body request: ConsumerRefundChoiceRequest): Result<ConsumerRefundChoiceResponse>

    /**
     * The whole list is sent as the request body.
     */
    @POST("api/support/v1/items")
    suspend fun submitItemList(@Body items: ArrayList<SupportedItem>): Result<Unit>

    @Multipart
    @POST("api/support/v1/pictures")
    suspend fun uploadSupportPictures(@Part files: List<MultipartBody.Part>): Result<SupportPictureUploadResponse>
}
