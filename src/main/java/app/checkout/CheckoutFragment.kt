package app.checkout

// The embedded payment sheet and its pay action under the names that its observer
// (CheckoutObserver) and the biometric and Google Pay callbacks use.
typealias CheckoutFragment = PaymentFragment
typealias AdyenAuthorizationAction = PaymentMethodSubmitAction
typealias AdyenAuthorizationSubmit = PaymentMethodSubmitAction
