package deeplink

/** Where a deep link's payload comes from (DeepLinkParser.source). */
enum class DeepLinkSource {
    PUSH_PAYLOAD,
}
