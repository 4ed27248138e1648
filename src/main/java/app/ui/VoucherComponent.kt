package app.ui

/** Entry point through which the Voucher screen parts are injected from their hand-written component (app.di). */
interface VoucherComponent
