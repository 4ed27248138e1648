/*
 * Converts raw strings from server responses into string lists and enum values of the order model,
 * and joins string lists back into one string. Enum lookups match exact, case-sensitive names.
 * Order state and packaging options fall back to UNKNOWN, while cancelling entity and payment
 * state return null for null or unlisted input.
 */
package animation

import com.app.tgtg.model.remote.item.response.CancellingEntity
import com.app.tgtg.model.remote.item.response.PackagingOptions
import com.app.tgtg.model.remote.item.response.PaymentState
import com.app.tgtg.model.remote.order.OrderState

internal object ResponseConverters {

    /**
     * Null and "" both give a new empty list, and the regex drops spaces around each comma, so "a
     * , b,c" becomes [a, b, c].
     */
    fun splitToList(value: String?): ArrayList<String> {

        return if (value.isNullOrEmpty()) arrayListOf() else ArrayList(value.split(Regex("\\s*,\\s*")))
    }

    /**
     * Each element gets a comma after it, so [a, b] gives "a,b,", an empty list gives "" and a
     * null list gives null.
     */
    fun joinStrings(value: List<String>?): String? {

        return value?.fold("") {acc, cur -> "$acc$cur," }
    }

    /**
     * Any unlisted name, including a lowercase form such as "active", maps to UNKNOWN instead of
     * throwing.
     */
    fun toOrderState(value: String): OrderState {
        return when (value) {
            "ACTIVE" -> OrderState.ACTIVE
            "DELIVERED" -> OrderState.DELIVERED
            "PAID" -> OrderState.PAID
            "AUTHORIZED" -> OrderState.AUTHORIZED
            "CAPTURED" -> OrderState.CAPTURED
            "CANCELLED" -> OrderState.CANCELLED
            "REFUNDED" -> OrderState.REFUNDED
            "REDEEMED" -> OrderState.REDEEMED
            "NOT_COLLECTED" -> OrderState.NOT_COLLECTED
            "AUTO_REFUNDED" -> OrderState.AUTO_REFUNDED
            "SHIPPED" -> OrderState.SHIPPED
            "REFUNDED_OR_CANCELLED" -> OrderState.REFUNDED_OR_CANCELLED
            "UNREDEEMED" -> OrderState.UNREDEEMED
            "ABORTED" -> OrderState.ABORTED
            else -> OrderState.UNKNOWN
        }
    }

    fun toPackagingOptions(value: String): PackagingOptions {
        return when (value) {
            "BAG_ALLOWED" -> PackagingOptions.BAG_ALLOWED
            "MUST_BRING_BAG" -> PackagingOptions.MUST_BRING_BAG
            "MUST_BRING_PACKAGING" -> PackagingOptions.MUST_BRING_PACKAGING
            "CANT_BRING_ANYTHING" -> PackagingOptions.CANT_BRING_ANYTHING
            "ADDITIONAL_CHARGES_MANDATED" -> PackagingOptions.ADDITIONAL_CHARGES_MANDATED
            "ADDITIONAL_CHARGES_MAY_APPLY" -> PackagingOptions.ADDITIONAL_CHARGES_MAY_APPLY
            else -> PackagingOptions.UNKNOWN
        }
    }

    /**
     * A null or unlisted value yields null, so callers must handle the absence themselves.
     */
    fun toCancellingEntity(value: String?): CancellingEntity? {
        return when (value) {
            "CONSUMER" -> CancellingEntity.CONSUMER
            "STORE" -> CancellingEntity.STORE
            "ADMIN" -> CancellingEntity.ADMIN
            else -> null
        }
    }

    /**
     * As with the cancelling entity, a null or unlisted value yields null rather than a default.
     */
    fun toPaymentState(value: String?): PaymentState? {
        return when (value) {
            "ZERO_COST" -> PaymentState.ZERO_COST
            "MONEY_RETURNED" -> PaymentState.MONEY_RETURNED
            "VOUCHER_REINSTATED" -> PaymentState.VOUCHER_REINSTATED
            "RESERVATION_LIFTED" -> PaymentState.RESERVATION_LIFTED
            else -> null
        }
    }
}
