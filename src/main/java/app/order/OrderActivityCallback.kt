package app.order

/** What an OrderRedeemer reports a completed swipe to: the order screen (OrderActivityListener). */
interface OrderActivityCallback
