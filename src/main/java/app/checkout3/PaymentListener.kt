package app.checkout3

/**
 * Marks a screen that hosts a payment flow (the embedded checkout sheet). Its callers call no
 * member through this type.
 */
interface PaymentListener
