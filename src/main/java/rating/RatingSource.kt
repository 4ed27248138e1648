package rating

/** Where the rating screen was opened from, handed to it as the "source" extra; tracked by its name. */
enum class RatingSource(val trackingName: String) {
    ORDER("order")
}
