package app.userreferral

/** The screen that a referral voucher row belongs to; its share button shares through that screen. */
interface VoucherClickCallback
