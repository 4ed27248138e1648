package app.order2

/** What a SharedCache is kept under (StoreLoginLambda kind 5). */
interface CacheOwner {
    val key: String
}
