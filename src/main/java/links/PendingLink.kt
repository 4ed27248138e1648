package links

/** A link that opened the app before it was installed, handed over at the first start. */
class PendingLink(val data: Data?) {
    class Data(val url: String?)
}
