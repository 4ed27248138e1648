package app.order

/** Entry point through which the OrderActivity screen parts are injected from their hand-written component (app.di). */
interface OrderActivityComponent
