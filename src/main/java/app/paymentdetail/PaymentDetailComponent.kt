package app.paymentdetail

/** Entry point through which the PaymentDetail screen parts are injected from their hand-written component (app.di). */
interface PaymentDetailComponent
