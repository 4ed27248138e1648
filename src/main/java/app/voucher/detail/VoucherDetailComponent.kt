package app.voucher.detail

/** Entry point through which the VoucherDetail screen parts are injected from their hand-written component (app.di). */
interface VoucherDetailComponent
