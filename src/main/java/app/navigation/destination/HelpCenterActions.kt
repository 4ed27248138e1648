package app.navigation.destination

/**
 * The help centre's fixed destinations that leave it for another screen (the order list, the legal
 * page, the store login from the help centre, from the orders or from the account topic); its
 * observer tells them apart by identity.
 */
object HelpCenterActions {
    @JvmField val orderList: Destination = object : Destination() {}
    @JvmField val legal: Destination = object : Destination() {}
    @JvmField val storeLogin: Destination = object : Destination() {}
    @JvmField val storeLoginFromOrders: Destination = object : Destination() {}
    @JvmField val storeLoginFromAccount: Destination = object : Destination() {}
}
