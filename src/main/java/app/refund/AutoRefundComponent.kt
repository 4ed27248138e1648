package app.refund

/** Entry point through which the AutoRefund screen parts are injected from their hand-written component (app.di). */
interface AutoRefundComponent
