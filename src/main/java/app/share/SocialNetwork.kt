package app.share

// The places the purchase success screen offers to share to, one button each
enum class SocialNetwork {
    FACEBOOK,
    INSTAGRAM,
    SNAPCHAT,
    TWITTER,
    GENERIC
}
