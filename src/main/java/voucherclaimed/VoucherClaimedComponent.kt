package voucherclaimed

/** Entry point through which the VoucherClaimed screen parts are injected from their hand-written component (app.di). */
interface VoucherClaimedComponent
