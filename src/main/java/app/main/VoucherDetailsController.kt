package app.main

import com.app.tgtg.activities.main.MainActivity

/** Opens the details of the voucher banner's voucher from the main screen ([host]). */
class VoucherDetailsController(val host: MainActivity)
