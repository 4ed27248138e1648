/*
 * Wraps the voucher API calls, and each request carries the current user's id from the user
 * repository. It keeps two separate pieces of state. The vouchers flow is written only by
 * fetchVouchers, which publishes the ACTIVE vouchers. hasActiveVouchers is set only by
 * refreshVouchers. Neither method updates the other's state, so a caller needing both must call
 * both.
 */
package app.tracking

import app.api.ApiService
import app.order2.AppSettings2 as AppSettings
import com.app.tgtg.model.remote.voucher.Voucher
import com.app.tgtg.model.remote.voucher.VoucherState
import com.app.tgtg.model.remote.voucher.request.AddVoucherRequest
import com.app.tgtg.model.remote.voucher.request.VoucherDetailRequest
import com.app.tgtg.model.remote.voucher.request.VoucherFilterRequest
import com.app.tgtg.model.remote.voucher.request.VoucherListRequest
import com.app.tgtg.model.remote.voucher.response.AddVoucherResponse
import com.app.tgtg.model.remote.voucher.response.VoucherDetails
import com.app.tgtg.model.remote.voucher.response.VoucherFilterResponse
import com.app.tgtg.model.remote.voucher.response.VoucherList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class VoucherManager(
    private val apiService: ApiService,
    private val userRepository: UserRepository
) {
    /**
     * This is the private writable side of the vouchers flow, and outside code sees it as
     * read-only.
     */
    private val vouchersFlow = MutableStateFlow<List<Voucher>>(emptyList())
    val vouchers: StateFlow<List<Voucher>> = vouchersFlow.asStateFlow()
    /**
     * It stays at its last value when a refresh fails or returns no voucher list.
     */
    var hasActiveVouchers: Boolean = false

    suspend fun addVoucher(voucherCode:String): Result<AddVoucherResponse> {
       val userId = userRepository.getUser().userId
        // The add request also carries the device id stored in the app settings.
        val uniqueId= AppSettings.appsettings.getString("unique_device_id","")!!
        val request = AddVoucherRequest(userId, voucherCode,uniqueId)
        return apiService.addVoucher(request)
    }

    suspend fun getVoucherDetail(voucherId: String): Result<VoucherDetails> {
        val request = VoucherDetailRequest(userRepository.getUser().userId)
        // The voucher id is passed as its own argument, while the request body holds only the user
        // id.
        return apiService.getVoucherDetail(voucherId, request)
    }

    suspend fun filterVouchers(voucherId: String): Result<VoucherFilterResponse> {
        val request = VoucherFilterRequest(userRepository.getUser().userId)
        return apiService.filterVouchers(voucherId, request)
    }

    suspend fun refreshVouchers(): Result<VoucherList> {
        val request = VoucherListRequest(userRepository.getUser().userId)
        val response = apiService.getVouchers(request)
        // getOrNull returns null on failure, so the flag is left untouched in that case.
        val voucherList = response.getOrNull()
        if (voucherList != null) {
            voucherList.vouchers?.let {
                // For example, states ACTIVE and EXPIRED give true, and an empty list gives false.
                hasActiveVouchers = it.any {
                    it.state == VoucherState.ACTIVE
                }
            }
        }
        // The caller gets the same Result as the API returned, whether it succeeded or failed.
        return response
    }


    // Clears the published vouchers, then reloads the active ones when requested.
    suspend fun fetchVouchers(isFilter: Boolean) {
        // Clearing first means the published value is empty when isFilter is false, when the
        // request fails, or when the response has no voucher list.
        vouchersFlow.emit(emptyList())
        if(!isFilter){
            return
        }
        val request = VoucherListRequest(userRepository.getUser().userId)
        val response = apiService.getVouchers(request)
        if (response.isSuccess) {
            response.getOrThrow().vouchers?.let { list ->
                val activeVouchers = list.filter { it.state == VoucherState.ACTIVE }
                vouchersFlow.emit(activeVouchers)
            }
        }
    }

}
