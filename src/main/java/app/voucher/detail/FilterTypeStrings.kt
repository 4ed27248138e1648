package app.voucher.detail

import com.app.tgtg.R
import com.app.tgtg.model.remote.voucher.FilterType

/**
 * The title of the voucher popup's store list for a filter type; the popup shows the list only
 * for whitelist and blacklist vouchers.
 */
val FilterType.filterString: Int
    get() = when (this) {
        FilterType.BLACKLIST -> R.string.misc_voucher_filter_blacklist
        else -> R.string.misc_voucher_filter_whitelist
    }
