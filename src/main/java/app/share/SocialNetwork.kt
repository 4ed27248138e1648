package app.share

// The places the purchase success screen offers to share to, one button each. The order is the one
// com.adyen.checkout.qrcode.b_2 (kind 11) branches on by ordinal: 0 Facebook's dialog, 1 the prepared
// image share, 3 a tweet, 4 the link; Instagram (2) opens its own sheet before that branch.
enum class SocialNetwork {
    FACEBOOK,
    SNAPCHAT,
    INSTAGRAM,
    TWITTER,
    GENERIC
}
