package app.order.listeners

/** Entry point through which the OrderList screen parts are injected from their hand-written component (app.di). */
interface OrderListComponent
